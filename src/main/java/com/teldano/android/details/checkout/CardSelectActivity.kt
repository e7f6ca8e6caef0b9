/*
 * Shows the card list passed in by the caller and returns the card the user picks. The caller
 * supplies an array under BUNDLE_CARDS. Picking a card sets RESULT_OK with that card under
 * BUNDLE_SELECTED_CARD and finishes, while the back button finishes with no result set. Cards
 * added through AddCardActivity come back in onActivityResult and go to the top of the list.
 */
package com.teldano.android.details.checkout

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.custom_views.CardListView
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.databinding.ActivitySelectCardBinding

class CardSelectActivity: AppCompatActivity(), CardListView.CardListViewListener {
    private lateinit var binding: ActivitySelectCardBinding

    private var cards = mutableListOf<ProxyCard>()

    companion object {
        const val BUNDLE_CARDS = "bundle_cards"
        const val BUNDLE_SELECTED_CARD = "bundle_selected_card"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must be an Array of ProxyCard; if it is absent or has another type, this cast
        // throws.
        cards = (intent.getSerializableExtra(BUNDLE_CARDS) as Array<ProxyCard>).toMutableList()
        binding.backButton.setOnClickListener { finish() }
        setCards(cards)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted. Only a RESULT_OK result carrying a ProxyCard under
        // "bundle_added_card" changes the list, and the new card is inserted at index 0.
        if (resultCode == RESULT_OK) {
            val card = data?.getSerializableExtra("bundle_added_card") as? ProxyCard
            card?.let {
                cards.add(0, it)
                setCards(cards)
            }
        }
    }

    /**
     * Hands the whole list to the view again and re-registers this activity as the listener on
     * each call.
     */
    private fun setCards(cards: List<ProxyCard>) {
        binding.selectCardListView.setCards(cards, CardListView.Type.CARD_SELECT_VIEW)
        binding.selectCardListView.setListener(listener = this)
    }

    override fun onAddCard() {
        AddCardActivity.newInstance(this)
    }

    override fun onSelect(card: ProxyCard) {
        val data = Intent()
        data.putExtra(BUNDLE_SELECTED_CARD, card)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDelete(card: ProxyCard) {

    }

    override fun makeDefault(card: ProxyCard) {
    }
}
