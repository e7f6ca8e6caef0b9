/*
 * Checkout row for accepting the terms, holding the checkbox state in isChecked. bindViewHolder
 * renders the HTML terms label and forwards label taps and checkbox changes to a
 * TrainTermsItemListener.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.checkout.base.Item

class TrainTermsItem(isChecked: Boolean) : Item {
    /**
     * Only the checkbox callback changes it, so a recycled row shows the user's last choice when
     * it is bound again.
     */
    var isChecked: Boolean = isChecked
        private set

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolderTermsAndConditions(
                LayoutInflater.from(context).inflate(
                        R.layout.item_accept_terms_and_conditions,
                        parent,
                        false))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is ViewHolderTermsAndConditions) {
            return
        }
        val rawText = context.getString(R.string.accept_terms_and_conditions_text)
        // Html.fromHtml turns the markup in the string resource into styled text.
        viewHolder.termsAndConditions.text = Html.fromHtml(rawText)
        viewHolder.termsAndConditions.setOnClickListener {
            (listener as? TrainTermsItemListener)?.displayTerms(this)
        }
        // The old listener is cleared first, so setting the restored state on a recycled holder
        // does not fire another item's callback.
        viewHolder.accept.setOnCheckedChangeListener(null)
        viewHolder.accept.isChecked = isChecked
        // The state is stored before the listener is notified, so the listener reads the new value
        // from the item.
        viewHolder.accept.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked = isChecked
            (listener as? TrainTermsItemListener)?.trainTermsChecked(isChecked, this)
        }
    }
}
