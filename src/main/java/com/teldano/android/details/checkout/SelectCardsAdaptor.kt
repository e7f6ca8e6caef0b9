/*
 * Binds a list of ProxyCard objects to card views for a card slider and highlights the card at
 * currentItem. bindVH fills each view, sets its scale and overlay with no animation, and records
 * the holder under its position in viewHolders. Setting currentItem walks those recorded holders,
 * shows the overlay only on the new current card, and animates the old card down to 0.8 and the
 * new one up to 1.
 */
package com.teldano.android.details.checkout

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.islamkhsh.CardSliderAdapter
import com.teldano.android.R
import com.teldano.android.data.models.ProxyCard

import kotlinx.android.synthetic.main.checkout_card_layout.view.*

class SelectCardsAdaptor(private val cards: List<ProxyCard>) :
    CardSliderAdapter<SelectCardsAdaptor.CardViewHolder>() {
    // Maps each adapter position to the holder last bound there, with one entry per holder.
    private val viewHolders: SparseArray<CardViewHolder> = SparseArray()
    var currentItem: Int = 0
        set(value) {
            val oldItem = field
            field = value
            if (oldItem == value) {
                return
            }
            // Only holders already bound are updated; any other position gets its look from bindVH
            // when it is bound.
            for (index in 0 until viewHolders.size()) {
                val item = viewHolders.keyAt(index)
                val holder: CardViewHolder = viewHolders.valueAt(index)
                if (item != currentItem) {
                    holder.itemView.gradient_overlay.visibility = View.GONE
                } else {
                    holder.itemView.gradient_overlay.visibility = View.VISIBLE
                }
                // Only the old and new current cards animate. For example, moving from 2 to 3
                // shrinks the holder at 2 and grows the one at 3.
                if (item == oldItem) {
                    scaleView(holder.itemView, 0.8f)
                } else if (item == currentItem) {
                    scaleView(holder.itemView, 1f)
                }
            }
        }

    override fun bindVH(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.itemView.apply {
            text_view_card_holder.text = card.name
            text_view_card_holder_white.text = card.name
            text_view_card_number.text = card.formattedNumber
            text_view_card_number_white.text = card.formattedNumber
            text_view_expiry_date.text = card.formattedExpiry
            text_view_expiry_date_white.text = card.formattedExpiry
            logo.setImageResource(card.typeDrawable)
            logo_white.setImageResource(card.typeDrawableWhite)

            if (position != currentItem) {
                // A duration of 0 applies the scale at once, so a recycled view does not animate
                // from the state of its old card.
                scaleView(this, 0.8f, 0)
                gradient_overlay.visibility = View.GONE
            } else {
                scaleView(this, 1f, 0)
                gradient_overlay.visibility = View.VISIBLE
            }
        }

        // A recycled holder may still be listed under its old position. Removing that entry stops
        // the currentItem setter from restyling a view that now shows another card.
        val staleIndex = viewHolders.indexOfValue(holder)
        if (staleIndex >= 0) viewHolders.removeAt(staleIndex)
        viewHolders.put(position, holder)
    }

    private fun scaleView(v: View, endScale: Float, duration: Long = 300) {
        val holderX = PropertyValuesHolder.ofFloat("scaleX", endScale)
        val holderY = PropertyValuesHolder.ofFloat("scaleY", endScale)
        val animator = ObjectAnimator.ofPropertyValuesHolder(v, holderX, holderY)
        animator.duration = duration
        // A new animation on the same view cancels one that is already running.
        animator.setAutoCancel(true)
        animator.start()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.checkout_card_layout, parent, false)
        )
    }

    override fun getItemCount(): Int = cards.size

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
