/*
 * Shows the user's saved payment cards and lets them add a card, delete one or make one primary. A
 * presenter is subscribed in onResume and unsubscribed in onPause, and it calls back into the View
 * methods here. Those methods switch visibility between a card list view, a RecyclerView fed by
 * CardsListAdapter, a Compose empty state and a progress bar. Deleting asks for confirmation in a
 * dialog whose positive button calls the presenter. A successful delete restarts the whole
 * activity. View access through binding is valid only between onCreateView and onDestroyView.
 */
package com.teldano.android.settings.payment_options

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.customizePositiveAndNegativeButtons
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.common.DividerItemDecorator
import com.teldano.android.common.ListWithFooterAndHeaderAdapter
import com.teldano.android.custom_views.CardListView
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.databinding.CardsListFragmentBinding
import com.teldano.android.details.checkout.AddCardActivity
import com.teldano.android.settings.payment_options.CardsListPresenter.Card
import com.teldano.android.utils.ParserUtils

import java.lang.ref.WeakReference

import kotlinx.android.extensions.LayoutContainer

/**
 * Also acts as the listener for paymentCardListView, so its add, make-default and delete actions
 * arrive in onAddCard, makeDefault and onDelete.
 */
class CardsListFragment : BaseFragment<CardsListContact.Presenter>(), CardsListContact.View, CardListView.CardListViewListener {

    private var _binding: CardsListFragmentBinding? = null
    /**
     * The non-null accessor throws if used while _binding is null, that is, before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    private var mCardsListAdapter: CardsListAdapter? = null
    private var mDeleteCardAlert: AlertDialog? = null
    /**
     * Replaced wholesale on every showCards call; never edited in place here.
     */
    private var cards = mutableListOf<Card>()
    private var menu: Menu? = null
    /**
     * Remembers whether the add menu item should be visible, for a menu created after displayCard
     * already ran.
     */
    private var showsAddItem = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so it already exists when onViewCreated attaches it to the
        // RecyclerView.
        mCardsListAdapter = CardsListAdapter(context)
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so the presenter only drives the view while the
        // fragment is resumed.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ic_add -> {
                mPresenter.addCard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CardsListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.cardsList) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.list_divider) as Drawable))
            adapter = mCardsListAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so displayCard can show the add item later; when the cards came first, it is shown
        // here.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.ic_add).isVisible = showsAddItem
    }

    override fun showCards(creditCards: List<Card>) {
        cards = creditCards.toMutableList()
        displayCard(cards)
    }

    /**
     * The list is fetched again after a primary change instead of being updated locally, so the
     * new primary state comes from the presenter.
     */
    override fun showMakePrimarySuccess(card: ProxyCard) {
        mPresenter.getCards()
    }

    /**
     * Finishes the host activity and starts it again with the same intent, so the screen is
     * rebuilt and the cards load anew.
     */
    fun reloadPage() {
        requireActivity().finish();
        startActivity(requireActivity().intent)
    }

    override fun showAddCard() = AddCardActivity.newInstance(this)

    override fun showNoCards() {
       showEmptyView()
    }

    override fun showCardDeletedSuccessfully(uuid: String) {
        mDeleteCardAlert?.dismiss()
        reloadPage()
    }

    override fun showCardFailedToDelete() {
        val toast = Toast.makeText(requireContext(), R.string.credit_card_delete_failed, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun showCardFailedToMakePrimary() {
        val toast = Toast.makeText(requireContext(), R.string.credit_card_set_primary_failed, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun hideLoadingIndicator() {
        binding.loadingProgressBar.progressBar.visibility = View.GONE
    }

    /**
     * Hides both card lists. hideLoadingIndicator only hides the progress bar, so a list reappears
     * only through displayCard or showEmptyView.
     */
    override fun showLoadingIndicator() {
        binding.paymentCardListView.visibility = View.GONE
        binding.cardsList.visibility = View.GONE
        binding.loadingProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun leaveScreen() {
        requireActivity().onBackPressed()
    }

    override fun setPresenter(presenter: CardsListContact.Presenter) {
        mPresenter = presenter
    }

    /**
     * The Compose content is set again on each call. Its add action calls showAddCard directly,
     * without going through the presenter as the menu item and onAddCard do.
     */
    private fun showEmptyView() {
        binding.paymentCardListView.visibility = View.GONE
        binding.cardsList.visibility = View.GONE
        binding.noCard.apply {
            setContent {
                NoCardEmptyState { showAddCard() }
            }
        }.visibility = View.VISIBLE
    }

    override fun onAddCard() {
        mPresenter.addCard()
    }

    override fun makeDefault(card: ProxyCard) {
        mPresenter.makePrimaryCard(card)
    }

    override fun onDelete(card: ProxyCard) {
        // Wraps the ProxyCard as a Card: its id becomes a string and the ProxyCard itself is kept
        // as cardInfo, so the dialog can render it.
        showDeleteCardPrompt(Card(card.id.toString(), card.name, card.rawType, card.maskedCard, card))
    }

    /**
     * Selecting a card does nothing on this screen.
     */
    override fun onSelect(card: ProxyCard) {
    }

    private fun displayCard(cardList: List<Card>) {
        binding.noCard.visibility = View.GONE
        // The first card alone picks the mode. If it has cardInfo, only cards with cardInfo go to
        // paymentCardListView. For example, [A with info, B without] shows only A. Otherwise every
        // card goes to the RecyclerView and the add item appears.
        if ((cardList.first()).cardInfo != null) {
            binding.paymentCardListView.setCards(cardList.filter { it.cardInfo != null }.map { it.cardInfo as ProxyCard }, CardListView.Type.CARD_MANAGE_VIEW)
            binding.paymentCardListView.setListener(this)
            binding.paymentCardListView.visibility = View.VISIBLE
        } else {
            showsAddItem = true
            // If the menu does not exist yet, this does nothing, and onCreateOptionsMenu applies
            // showsAddItem later.
            menu?.findItem(R.id.ic_add)?.isVisible = true
            binding.cardsList.visibility = View.VISIBLE
            mCardsListAdapter?.refresh(cardList)
        }
    }

    private fun showDeleteCardPrompt(creditCard: Card) {
        // Reuses CardViewHolder.display, not bind, to render the card inside the dialog. The cell
        // therefore gets no click handler, and its delete button is hidden.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.credit_card_delete_alert_custom_view, null)
        val cardCell = dialogView.findViewById<ViewGroup>(R.id.credit_card_cell)
        CardViewHolder(cardCell).display(creditCard)
        cardCell.findViewById<View>(R.id.delete_credit_card_btn).visibility = View.GONE

        val dialog = AlertDialog
                .Builder(requireContext())
                .setView(dialogView)
                .setCustomTitle(layoutInflater.inflate(R.layout.alert_title, null, false).apply {
                    findViewById<TextView>(R.id.alert_title).setText(R.string.credit_card_delete_alert_title)
                })
                .setPositiveButton(R.string.credit_card_delete_alert_ok, null)
                .setNegativeButton(R.string.credit_card_delete_alert_cancel) { _, _ ->

                }.create()
        // Kept so showCardDeletedSuccessfully can dismiss this dialog.
        mDeleteCardAlert = dialog

        // getButton returns the button only once the dialog is showing, so the positive button is
        // wired in the show listener.
        dialog.setOnShowListener {
            dialog.let {
                it.customizePositiveAndNegativeButtons()
                it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // A null id is sent as an empty string.
                    mPresenter.deleteCreditCard(creditCard.id.orEmpty())
                }
            }
        }
        dialog.show()
    }


    /**
     * Holds the Context only through a WeakReference. The card list itself lives in the base
     * adapter's objects.
     */
    inner class CardsListAdapter(context: Context) : ListWithFooterAndHeaderAdapter<Card, CardViewHolder>(WeakReference(context)) {

        override fun createObjectViewHolder(parent: ViewGroup): CardViewHolder {
            return CardViewHolder(
                LayoutInflater
                        .from(context.get())
                        .inflate(
                            R.layout.credit_card_cell,
                            parent,
                            false
                        )
            )


        }

        override fun isObjectViewHolder(holder: RecyclerView.ViewHolder) = holder is CardViewHolder

        override fun bindObjectViewHolder(holder: CardViewHolder, o: Card) = holder.bind(o)

        fun isCardsEmpty() = objects.isEmpty()

        fun deleteCard(uuid: String) {
            // If no card has this uuid, nothing is removed and no change is notified.
            val cardIndex = objects.indexOfFirst { it.id == uuid }
            if(cardIndex != -1) {
                objects.removeAt(cardIndex)
                // The adapter position is the list index plus one, which assumes one row ahead of
                // the first card. For example, index 0 is notified as position 1.
                notifyItemRemoved(cardIndex +1)
            }
        }
    }

    inner class CardViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun display(creditCard: Card) {
            // A null type is looked up as an empty name.
            val creditCardByName = CreditCardEnum.getCreditCardByNaming(creditCard.type ?: "")
            containerView.findViewById<ImageView>(R.id.credit_card_logo)
                .setImageDrawable(ContextCompat.getDrawable(containerView.context, creditCardByName.cardDrawable))
            with(containerView.findViewById<TextView>(R.id.credit_card_company)) {
                // The company label is hidden entirely when the card kind has no readable name.
                if (creditCardByName.humanreadableName != null) {
                    text = creditCardByName.humanreadableName
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // The number is uppercased and then formatted with a single space as the separator.
            containerView.findViewById<TextView>(R.id.credit_card_number).text =
                ParserUtils.formatCreditCardNumber(creditCard.number.toString().uppercase(), " ")
        }

        /**
         * Adds to display a click that opens the delete confirmation for this card.
         */
        fun bind(creditCard: Card) {
            display(creditCard)
            containerView.setOnClickListener {
                showDeleteCardPrompt(creditCard)
            }
        }
    }

    /**
     * Each constant carries a fixed label string, which getType returns.
     */
    enum class CardType(private val type:String) {
        PERSONAL("Personal"), BUSINESS("Business");
        fun getType():String{
            return type
        }
    }
}
