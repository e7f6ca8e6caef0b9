/*
 * A base RecyclerView adapter that puts one spacer row before and one after a list of objects,
 * whose rows subclasses create and bind. Position 0 and the last position are spacers and the
 * object rows sit between them, so an object's index is its position minus one. refresh replaces
 * the contents of the adapter's own list and redraws every row.
 */
package com.teldano.android.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import java.lang.ref.WeakReference

abstract class ListWithFooterAndHeaderAdapter<O, VH : RecyclerView.ViewHolder>(
    val context: WeakReference<Context>,
    protected val objects: MutableList<O> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_SPACER = 0
        private const val TYPE_CARD = 1
    }

    inner class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_SPACER -> SpacerViewHolder(
                LayoutInflater.from(context.get()).inflate(R.layout.space20dp, parent, false)
            )
            TYPE_CARD -> createObjectViewHolder(parent)
            else -> throw Exception("Not registered cell type")
        }


    abstract fun createObjectViewHolder(parent: ViewGroup): VH

    abstract fun bindObjectViewHolder(holder: VH, o: O)

    abstract fun isObjectViewHolder(holder: RecyclerView.ViewHolder): Boolean

    /**
     * Spacer holders are skipped through isObjectViewHolder. With three objects, positions 1 to 3
     * bind objects 0 to 2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isObjectViewHolder(holder))
            bindObjectViewHolder(holder as VH, objects[position - 1])
    }

    // One spacer before and one after the objects
    override fun getItemCount() = objects.size + 2

    override fun getItemViewType(position: Int) = if (spacerPositions().contains(position))
        TYPE_SPACER
    else
        TYPE_CARD

    fun refresh(objects: List<O>) {
        this.objects.clear()
        this.objects.addAll(objects)
        this.notifyDataSetChanged()
    }

    /**
     * With an empty list the count is 2, so the spacers sit at positions 0 and 1.
     */
    private fun spacerPositions() = listOf(0, itemCount - 1)
}
