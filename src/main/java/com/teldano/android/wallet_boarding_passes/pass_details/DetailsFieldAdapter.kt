/*
 * Shows each back field of a boarding pass as one list row, with the field's label as the title
 * and its value as the details. Both texts go through getLabel with the pass's labelMap, so a text
 * found as a key in that map is shown as its mapped entry, and any other text is shown as given.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

/**
 * [RecyclerView.Adapter] that can display a [Field] item.
 */
class DetailsFieldAdapter(
    private val context: Context,
    private val pass: PkPass,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_boarding_pass_details, parent, false)
        return ViewHolderDetails(view)
    }

    /**
     * The row count follows backFields, so every bound position is a valid index into that list.
     */
    override fun getItemCount(): Int = pass.boardingPass.backFields.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as ViewHolderDetails).run {
            // The cast holds because onCreateViewHolder only ever creates ViewHolderDetails.
            title.text = getLabel(pass.labelMap, pass.boardingPass.backFields[position].label)
            details.text = getLabel(pass.labelMap, pass.boardingPass.backFields[position].value)
        }
    }

    inner class ViewHolderDetails(
        val containerView: View,
    ) : RecyclerView.ViewHolder(containerView) {
        val title: TextView = containerView.findViewById(R.id.pass_title)
        val details: TextView = containerView.findViewById(R.id.pass_details)
    }
}
