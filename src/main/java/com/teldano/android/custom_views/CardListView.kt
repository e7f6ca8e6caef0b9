/*
 * Shows payment cards in a swipeable slider, with one set of detail labels below it for the
 * selected page. setCards copies the cards in, wires the slider, adaptor, indicator and buttons,
 * then fills the labels for the first card. Each later page selection runs updateCurrentCard,
 * which rewrites the labels and stores the position in the adaptor, and the select and delete
 * buttons read that position back. User actions go to the listener from setListener, and do
 * nothing while none is set.
 */
package com.teldano.android.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.islamkhsh.viewpager2.ViewPager2
import com.teldano.android.R
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.databinding.CardListViewBinding
import com.teldano.android.details.checkout.SelectCardsAdaptor

class CardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    enum class Type {
        CARD_SELECT_VIEW,
        CARD_MANAGE_VIEW,
    }

    /**
     * This is lazy because cards is declared below it. The adaptor is built on first use, after
     * cards exists, and gets that list object, which setCards refills in place and never replaces.
     */
    private val adaptor by lazy { SelectCardsAdaptor(cards) }

    private var listener: CardListViewListener? = null

    interface CardListViewListener {
        fun onAddCard()
        fun onSelect(card: ProxyCard)
        fun makeDefault(card: ProxyCard)
        fun onDelete(card: ProxyCard)
    }

    private val binding = CardListViewBinding.inflate(LayoutInflater.from(context))

    private var cards = mutableListOf<ProxyCard>()

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        addView(binding.root)
    }

    private fun updateCurrentCard(position: Int) {
        // position must be within cards. setCards calls this only when cards is not empty.
        val card = cards[position]
        binding.cardHolder.setText(card.name)
        // Shows at most the last 9 characters of the formatted number, and null text when it is
        // null.
        binding.cardNumber.setText(card.formattedNumber?.takeLast(9))
        binding.cardExpires.setText(card.formattedExpiry)
        binding.cardType.setText(card.formattedType)

        if (card.primary) {
            binding.cardStatus.setText(context.getString(R.string.card_status_label_default))
            binding.cardStatus.setTextColor(ContextCompat.getColor(context, R.color.colorSuccess100))
            binding.icDefaultCardCheck.visibility = VISIBLE
        } else {
            binding.cardStatus.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            binding.icDefaultCardCheck.visibility = GONE
            binding.cardStatus.setText(context.getString(R.string.card_status_label_make_default))
        }

        // A new listener is set for each shown card, so it acts on the card now displayed. Tapping
        // the status of the primary card does nothing.
        binding.cardStatusLayout.setOnClickListener {
            if (card.primary) return@setOnClickListener
            else listener?.makeDefault(card)
        }

        adaptor.currentItem = position

        binding.root.invalidate()
        binding.root.requestLayout()

    }

    fun setCards(cards: List<ProxyCard>, type: Type) {
        this.cards.clear()
        this.cards.addAll(cards)

        // Removes the callback left by an earlier setCards call, so repeated calls don't stack
        // callbacks that each rewrite the labels.
        pageChangeCallback?.let { binding.cardSlider.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateCurrentCard(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeCallback = callback
        binding.cardSlider.registerOnPageChangeCallback(callback)

        binding.cardSlider.adapter = adaptor

        binding.cardSliderIndicator.setIndicatorsToShow(cards.size)
        binding.cardSlider.setPageTransformer(null)

        binding.addCard.setOnClickListener { listener?.onAddCard() }

        binding.selectCard.setOnClickListener {

            // adaptor.currentItem holds the last position that updateCurrentCard showed. Here
            // cards is the list passed to setCards.
            listener?.onSelect(cards[adaptor.currentItem])

        }

        binding.deleteCard.setOnClickListener {

            listener?.onDelete(cards[adaptor.currentItem])

        }

        // The manage view adds a delete button. The select view hides the default-status row and
        // shows a select button.
        if (type == Type.CARD_MANAGE_VIEW) {
            binding.deleteCard.visibility = VISIBLE
        } else {
            binding.cardStatusLayout.visibility = GONE
            binding.selectCard.visibility = VISIBLE
        }


        // Fills in the first card's details straight away, when there is at least one card.
        if (cards.isNotEmpty()) updateCurrentCard(0)

    }

    fun setListener(listener: CardListViewListener) {
        this.listener = listener
    }


}
