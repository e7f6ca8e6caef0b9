/*
 * List adapter that shows each Field of a pass as a label and value row. Both texts are resolved
 * through the pass's labelMap and drawn in the colours given to the constructor.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.teldano.android.R

import kotlinx.android.synthetic.main.item_key_value_pass.view.*

class BoardingPassAdapter (val context: Context,
                           val list: List<Field>,
                           val pass: PkPass, private val labelColor: Int, private val valueColor: Int): BaseAdapter() {

    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given; inflating with a null parent drops the root
        // layout params of the row.
        val view = v ?: LayoutInflater.from(context).inflate(R.layout.item_key_value_pass, null)
        view.key_text.text = getLabel(pass.labelMap, list[position].label)
        view.key_text.setTextColor(labelColor)
        view.value_text.text = parseValue(pass.labelMap, list[position])
        view.value_text.setTextColor(valueColor)

        return view
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    // Item ids are just positions, so the same id can refer to a different field if the list
    // changes.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }
}
