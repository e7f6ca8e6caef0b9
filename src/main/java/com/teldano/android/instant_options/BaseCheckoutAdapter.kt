/*
 * Binds checkout rows in a RecyclerView: a payment row showing the first stored card or a no-cards
 * warning, and a row offering to add a card. Subclasses supply the elevation, the side margins and
 * the callbacks, and the binders route the row buttons to onAddCardCallback, onSelectCardCallback
 * or onRemoveCardCallback. The CVV typed into a payment row goes into one adapter-wide field, read
 * through getCVV. checkIfInputDataIsEntered tests that value against a card. Each edit made while
 * the CVV field has focus calls onInputChangeCallback, so a subclass can recheck completeness.
 */
package com.teldano.android.instant_options

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.data.models.PaymentGuide
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.settings.payment_options.CreditCardEnum
import java.util.Locale

abstract class BaseCheckoutAdapter(
  val context: Context
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Shared by every payment row this adapter binds, so the latest edit from any row wins; null
   * until the first edit.
   */
  private var cvv: String? = null

  /**
   * Open so a subclass can supply the CVV another way; checkIfInputDataIsEntered reads it only
   * through this getter.
   */
  open fun getCVV(): String? = cvv

  fun populateNoPaymentMethod(holder: NoPaymentMethodViewHolder) {
    val pxs = elevation
    // The cast requires container to be the row's root view, laid out directly by the
    // RecyclerView; params from any other parent throw ClassCastException.
    val params = (holder.container.layoutParams as RecyclerView.LayoutParams).apply {
      marginStart = rightLeftPadding
      marginEnd = rightLeftPadding
      bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.padding_newsletter)
    }
    holder.container.elevation = pxs
    holder.container.layoutParams = params

    with(holder) {
      addCard.setOnClickListener {
        onAddCardCallback()
      }
    }
  }

  fun populatePaymentMethod(
      holder: PaymentMethodViewHolder,
      cards: List<ProxyCard>,
      guideline: String?
  ) {

    val pxs = elevation
    // Same margin and elevation setup as populateNoPaymentMethod, so both row kinds line up.
    val params = (holder.container.layoutParams as RecyclerView.LayoutParams).apply {
      marginStart = rightLeftPadding
      marginEnd = rightLeftPadding
      bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.padding_newsletter)
    }
    holder.container.elevation = pxs
    holder.container.layoutParams = params

    if (cards.isNotEmpty()) {
      // A row bound before without cards has these fields hidden and its label styled as a warning.
      listOf(holder.changeCard, holder.cardType, holder.cardTypeDivider, holder.cardTypeLabel,
          holder.cardHolderName, holder.cardHolderNameLabel, holder.cardHolderDivider,
          holder.cardNumber, holder.cardNumberLabel, holder.cardNumberDivider)
          .forEach { it.visibility = View.VISIBLE }
      holder.infoLabel.background = null
      holder.infoLabel.setTextColor(holder.infoLabelColors)
      holder.infoLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      // The traveller-card guideline wins over the card count: with it, one card leads to add and
      // two or more lead to select. Without it, exactly one card offers the personal-card add, and
      // two or more offer the company-card removal.
      when {
        guideline == PaymentGuide.PAYMENT_TRAVELLERS_CARD.name -> {
          holder.changeCard.text =
              context.getString(R.string.checkout_dialog_change_card)
          holder.changeCard.setOnClickListener {
            if (cards.size < 2)
              onAddCardCallback()
            else
              onSelectCardCallback()
          }
        }
        cards.size == 1 -> {
          holder.changeCard.text =
              context.getString(R.string.checkout_dialog_use_personal_card)
          holder.changeCard.setOnClickListener { onAddCardCallback() }
        }
        else -> {
          holder.changeCard.text =
              context.getString(R.string.checkout_dialog_use_company_card)
          holder.changeCard.setOnClickListener { onRemoveCardCallback() }
        }
      }
      // Shows the first card's type with only its first letter capital, so "VISA" becomes "Visa";
      // a null type gives an empty field.
      holder.cardType.setText(
          (cards.first().rawType?.substring(0, 1)?.uppercase(Locale.getDefault()) ?: "") +
              (cards.first().rawType?.substring(1)?.lowercase(Locale.getDefault()) ?: "")
      )
      // Only the first card in the list is shown, whatever the count.
      holder.cardNumber.setText(cards.first().formattedNumber)
      holder.cardHolderName.setText(cards.first().name)
      // AirPlus cards need no CVV, so the CVV input is hidden for them
      holder.cvv.visibility =
          (cards.first().rawType?.uppercase(Locale.getDefault()) == CreditCardEnum.AIRPLUS.name)
              .toInvertedVisibility()
      holder.cvvDivider.visibility =
          (cards.first().rawType?.uppercase(Locale.getDefault()) == CreditCardEnum.AIRPLUS.name)
              .toInvertedVisibility()
      holder.cvvHeader.visibility =
          (cards.first().rawType?.uppercase(Locale.getDefault()) == CreditCardEnum.AIRPLUS.name)
              .toInvertedVisibility()
      // The info label follows the same AirPlus test, and its text is reset because the no-cards
      // branch may have replaced it on a recycled row.
      holder.infoLabel.visibility =
          (cards.first().rawType?.uppercase(Locale.getDefault()) == CreditCardEnum.AIRPLUS.name)
              .toInvertedVisibility()
      holder.infoLabel.text = context.getString(R.string.cvc_required)
    } else {
      holder.changeCard.visibility = View.GONE
      holder.cvv.visibility = View.GONE
      holder.cvvDivider.visibility = View.GONE
      holder.cvvHeader.visibility = View.GONE
      holder.cardType.visibility = View.GONE
      holder.cardTypeDivider.visibility = View.GONE
      holder.cardTypeLabel.visibility = View.GONE
      holder.cardHolderName.visibility = View.GONE
      holder.cardHolderNameLabel.visibility = View.GONE
      holder.cardHolderDivider.visibility = View.GONE
      holder.cardNumber.visibility = View.GONE
      holder.cardNumberLabel.visibility = View.GONE
      holder.cardNumberDivider.visibility = View.GONE
      holder.infoLabel.text =
          context.getString(R.string.checkout_dialog_no_cards_error)
      holder.infoLabel.background =
          context.getDrawable(R.drawable.bg_yellow_button_8_rounded)
      // Clearing the tint list keeps a tint from overriding the drawable's own colours.
      holder.infoLabel.backgroundTintList = null
      val color = Color.parseColor("#e3b100")
      holder.infoLabel.setTextColor(color)
      // Wrapping gives a drawable that DrawableCompat can tint, so the warning icon takes the same
      // colour as the text.
      val wrappedDrawable =
          DrawableCompat.wrap(context.getDrawable(R.drawable.ic_warning)!!)
      DrawableCompat.setTint(wrappedDrawable, color)
      holder.infoLabel.setCompoundDrawablesWithIntrinsicBounds(
          wrappedDrawable,
          null, null, null
        )
    }

    with(holder) {
      // The tag marks an EditText that already has the watcher, so rebinding a recycled holder
      // does not stack a second listener.
      if (cvv.getTag(R.id.cvc) != null) return@with
      cvv.setTag(R.id.cvc, true)
      cvv.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) = Unit

        override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) = Unit

        // Inside with(holder), a bare cvv means the holder's EditText, so the adapter's string
        // field needs the qualified receiver.
        override fun afterTextChanged(editable: Editable?) {
          this@BaseCheckoutAdapter.cvv = editable.toString()
          // Text set while the field lacks focus updates the stored value without notifying the
          // subclass.
          if (cvv.isFocused) {
            onInputChangeCallback()
          }
        }
      })

    }
  }

  /**
   * A null card is never complete, and an AirPlus card is complete without a CVV. Any other card
   * needs a CVV of 3 or 4 characters: "12" and "12345" give false, while "123" gives true.
   */
  fun checkIfInputDataIsEntered(card: ProxyCard?): Boolean {
    return if (card != null) {
      when {
        card.rawType?.uppercase(Locale.getDefault()) == CreditCardEnum.AIRPLUS.name -> {
          true
        }
        getCVV()?.length == 3 || getCVV()?.length == 4 -> {
          true
        }
        else -> false
      }
    } else false
  }

  /**
   * Called on each CVV edit made while the field has focus.
   */
  abstract fun onInputChangeCallback()

  /**
   * Reached from the no-cards row's button and from the payment row's change button in both add
   * cases.
   */
  abstract fun onAddCardCallback()

  /**
   * Reached only under the traveller-card guideline when two or more cards exist.
   */
  abstract fun onSelectCardCallback()

  /**
   * Reached when there is no traveller-card guideline and two or more cards exist.
   */
  abstract fun onRemoveCardCallback()

  /**
   * Applied to the container of both row kinds.
   */
  abstract val elevation: Float

  /**
   * Used as both start and end margin of each row, in pixels.
   */
  abstract val rightLeftPadding: Int

  /**
   * Looks up each view once when the row is created, so a rebind only sets values.
   */
  class PaymentMethodViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val cardNumber: EditText = view.findViewById(R.id.card_number)
    val cardHolderName: EditText = view.findViewById(R.id.card_holder_name)
    val cardType: EditText = view.findViewById(R.id.card_type)
    val container: LinearLayout = view.findViewById(R.id.payment_container)
    val cardHolderNameLabel: TextView = view.findViewById(R.id.card_holder_label)
    val cvv: EditText = view.findViewById(R.id.cvc)
    val cvvHeader: TextView = view.findViewById(R.id.cvcHeader)
    val cvvDivider: View = view.findViewById(R.id.cvcDivider)
    val infoLabel: TextView = view.findViewById(R.id.info_label)
    /** The label's colours as inflated, before any warning styling. */
    val infoLabelColors: ColorStateList = infoLabel.textColors
    val cardTypeDivider: View = view.findViewById(R.id.card_type_divider)
    val cardTypeLabel: TextView = view.findViewById(R.id.card_type_label)
    val cardNumberLabel: TextView = view.findViewById(R.id.card_number_label)
    val cardHolderDivider: View = view.findViewById(R.id.card_holder_divider)
    val cardNumberDivider: View = view.findViewById(R.id.card_number_divider)
    val changeCard: TextView = view.findViewById(R.id.change_card_btn)
  }

  class NoPaymentMethodViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val container: LinearLayout = view.findViewById(R.id.no_payment_container)
    val addCard: AppCompatButton = view.findViewById(R.id.add_card)

  }
}
