/*
 * Binds a list of ProxyCard to card layouts in a RecyclerView. setCards swaps in a new list and
 * refreshes every row, getItemCount follows that list's size, and onBindViewHolder fills each row
 * from the card at its position.
 */
package com.teldano.android.details.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.ProxyCard

class CardsAdapter(val context: Context) : RecyclerView.Adapter<CardsAdapter.CardViewHolder>() {

    private var proxyCards: List<ProxyCard> = emptyList()

    /**
     * Keeps the caller's list reference rather than a copy, and redraws all rows because no
     * item-level change is computed.
     */
    fun setCards(cards: List<ProxyCard>) {
        proxyCards = cards
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing false leaves attaching the row to the RecyclerView, with parent used only for
        // layout params.
        val sliderView = inflater.inflate(R.layout.checkout_card_layout, parent, false)
        return CardViewHolder(sliderView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Each field is written twice, to a normal view and its "_white" counterpart, so both
        // variants in the layout show the same name, masked number, expiry and type logo. Views
        // are looked up on every bind because the holder caches none.
        val card = proxyCards[position]

        holder.itemView.findViewById<TextView>(R.id.text_view_card_holder).text = card.name
        holder.itemView.findViewById<TextView>(R.id.text_view_card_holder_white).text = card.name
        holder.itemView.findViewById<TextView>(R.id.text_view_card_number).text = card.maskedCard
        holder.itemView.findViewById<TextView>(R.id.text_view_card_number_white).text = card.maskedCard
        holder.itemView.findViewById<TextView>(R.id.text_view_expiry_date).text = card.expiry
        holder.itemView.findViewById<TextView>(R.id.text_view_expiry_date_white).text = card.expiry
        holder.itemView.findViewById<ImageView>(R.id.logo).setImageResource(card.typeDrawable)
        holder.itemView.findViewById<ImageView>(R.id.logo_white).setImageResource(card.typeDrawableWhite)
    }

    override fun getItemCount(): Int {
        return proxyCards.size
    }

    class CardViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {}

}
