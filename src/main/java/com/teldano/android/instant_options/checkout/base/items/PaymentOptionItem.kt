/*
 * Shows one stored payment card, with a cvv field, as a row of the checkout list. createViewHolder
 * inflates the card layout into a PaymentMethodViewHolder. bindViewHolder fills that holder from
 * card and paymentGuide. It passes cvv edits and change-card taps to the listener, but only when
 * the listener implements PaymentOptionItemListener. Each bind swaps out the cvv watcher through
 * the field's tag, so a recycled row reports only to the item bound last.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.data.models.PaymentGuide
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.settings.payment_options.CreditCardEnum

/**
 * cvv is only the value put back into the field on bind; edits go to the listener and never change
 * this property.
 */
class PaymentOptionItem(val paymentGuide: PaymentGuide, val card: ProxyCard, val cvv: String?) : Item {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_checkout_payment_method, parent, false)
        return PaymentMethodViewHolder(view)
    }

    /**
     * The watcher last added to a cvv field is also kept on the field's tag, so it can be removed
     * before the field is refilled. Otherwise recycled views collect watchers, and each one reports to its own item.
     */
    private var cvvTextWatcher: TextWatcher? = null

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        // A holder of any other type is left untouched, so a mismatched view type binds as a
        // no-op.
        if (viewHolder !is PaymentMethodViewHolder) return

        // set margins
        val params = viewHolder.container.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.padding_newsletter)

        viewHolder.container.elevation = context.resources.getDimensionPixelOffset(R.dimen.elevation2).toFloat()
        // Assigning the changed params back is what makes the new bottom margin take effect on the
        // view.
        viewHolder.container.layoutParams = params

        // Only PAYMENT_TRAVELLERS_CARD shows the change-card link; every other guide hides it.
        when (paymentGuide) {
            PaymentGuide.PAYMENT_TRAVELLERS_CARD -> {
                viewHolder.changeCard.visibility = View.VISIBLE
                viewHolder.changeCard.text = context.getString(R.string.checkout_dialog_change_card)
            }
            else -> viewHolder.changeCard.visibility = View.GONE
        }

        viewHolder.cardType.setText(card.type.humanreadableName)
        viewHolder.cardNumber.setText(card.formattedNumber)
        viewHolder.cardHolderName.setText(card.name)

        // The cvv field, divider, header and info label all use the same AIRPLUS check, so they
        // show or hide together.
        viewHolder.cvv.visibility = (card.type == CreditCardEnum.AIRPLUS).toInvertedVisibility()
        viewHolder.cvvDivider.visibility = (card.type == CreditCardEnum.AIRPLUS).toInvertedVisibility()
        viewHolder.cvvHeader.visibility = (card.type == CreditCardEnum.AIRPLUS).toInvertedVisibility()

        viewHolder.infoLabel.visibility = (card.type == CreditCardEnum.AIRPLUS).toInvertedVisibility()
        viewHolder.infoLabel.text = context.getString(R.string.cvc_required)

        viewHolder.cvv.removeTextChangedListener(viewHolder.cvv.getTag(R.id.cvc) as? TextWatcher)
        // The stored cvv is set before the new watcher is attached, so restoring it does not send
        // a cvvChanged call.
        viewHolder.cvv.setText(cvv)
        cvvTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (listener is PaymentOptionItemListener) {
                    listener.cvvChanged(s.toString(), this@PaymentOptionItem)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
        }

        viewHolder.cvv.addTextChangedListener(cvvTextWatcher)
        viewHolder.cvv.setTag(R.id.cvc, cvvTextWatcher)

        // Amex cards allow four cvv digits and all other types three; assigning the array replaces
        // any filters left from an earlier bind.
        viewHolder.cvv.filters = arrayOf(InputFilter.LengthFilter(if (card.type == CreditCardEnum.AMERICAN_EXPRESS) 4 else 3))

        // setOnClickListener replaces the previous click handler, so, unlike the watcher, nothing
        // has to be removed first.
        viewHolder.changeCard.setOnClickListener {
            if (listener is PaymentOptionItemListener) {
                listener.changeCard(this)
            }
        }
    }
}
