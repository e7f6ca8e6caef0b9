/*
 * Shows each pass as a PkPassView in a RecyclerView, with an expandable section holding extra
 * details. Passes are stacked by giving each later position a higher elevation. Expanded state
 * lives in hashMap, keyed by position. addAll replaces the list and resets that state so only the
 * last pass is expanded. Tapping a pass other than the last toggles its section and records the
 * result. The holder reports the position of every section that reaches the fully expanded state
 * to the listener, along with share and detail actions wired through the view.
 */
package com.teldano.android.wallet_boarding_passes.wallet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gojuno.koptional.Optional
import com.teldano.android.R
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import com.teldano.android.wallet_boarding_passes.pass_details.PkPassView
import net.cachapa.expandablelayout.ExpandableLayout

class PassesAdapter(
    val context: Context,
    var list: List<Optional<PkPass>>,
    val listener: OnPassClickListener
) : RecyclerView.Adapter<PassesAdapter.HeaderHolder>() {

    private val elevation: Int =
        context.resources.getDimensionPixelSize(R.dimen.pass_elevation)

    // Expanded state of each pass, keyed by adapter position.
    private val hashMap: HashMap<Int, Boolean> = HashMap()

    interface OnPassClickListener {
        fun onShowPassDetails(view: View, pkPass: PkPass)
        fun onSharePass(filePath: ByteArray)
        fun onClickedPassAtPosition(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        return HeaderHolder(PkPassView(context))
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        // Indexes by holder.adapterPosition instead of the position argument, and an empty
        // Optional binds nothing.
        val pass = list[holder.adapterPosition].toNullable()
        pass?.let {
            holder.view.populateView(pass)
            // Expanding or collapsing without animation makes a recycled view match the stored
            // state, and a missing key counts as collapsed.
            if (hashMap[holder.adapterPosition] == true) {
                holder.view.findViewById<ExpandableLayout>(R.id.expandable_layout).expand(false)
                holder.view.populateExtra(pass)
            } else holder.view.findViewById<ExpandableLayout>(R.id.expandable_layout).collapse(false)
            // Elevation grows with position, e.g. position 3 with a 4 px dimension gives 12 px, so
            // each pass sits above the one before it.
            holder.view.elevation = holder.adapterPosition * elevation.toFloat()

            // The last pass gets no click handler, so it stays in the expanded state set by
            // addAll.
            if (holder.adapterPosition != list.size - 1) {
                holder.view.setOnClickListener {
                    if (holder.view.findViewById<ExpandableLayout>(R.id.expandable_layout).isExpanded) {
                        holder.view.findViewById<ExpandableLayout>(R.id.expandable_layout).collapse()
                        hashMap[holder.adapterPosition] = false
                    } else {
                        holder.view.findViewById<ExpandableLayout>(R.id.expandable_layout).expand()
                        // Extra details are filled only when the section is expanded.
                        holder.view.populateExtra(pass)
                        hashMap[holder.adapterPosition] = true
                    }
                }
            } else holder.view.setOnClickListener(null)
            holder.view.setListener(listener)
        }
    }

    override fun getItemCount(): Int = list.size

    fun addAll(list: List<Optional<PkPass>>) {
        this.list = list
        hashMap.clear()
        // The last pass starts out expanded.
        if (this.list.isNotEmpty()) {
            // With five passes, key 4 is set to true.
            hashMap[this.list.size - 1] = true
        }
        // A full rebind is needed because every position's expanded state may have changed.
        this.notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = position.toLong()

    inner class HeaderHolder(val view: PkPassView) :
        RecyclerView.ViewHolder(view), ExpandableLayout.OnExpansionUpdateListener {
        init {
            view.findViewById<ExpandableLayout>(R.id.expandable_layout).setOnExpansionUpdateListener(this)
        }

        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            // Only the fully expanded state is reported, not intermediate fractions or collapsing.
            if (state == ExpandableLayout.State.EXPANDED) {
                listener.onClickedPassAtPosition(adapterPosition)
            }
        }
    }

}
