/*
 * Loads, deletes and promotes the user's payment cards for the settings card list, running
 * repository work on the io scheduler and delivering results to the view on the ui scheduler.
 * getCards first reads the local account details and stores them. It then uses the office's
 * cardsEnabled flag to choose between stored credit cards and proxy cards, converting either kind
 * into Card rows. deleteCreditCard reads the stored account details, so it depends on a getCards
 * load having succeeded first. Every subscription is added to mCompositeDisposable.
 */
package com.teldano.android.settings.payment_options

import android.util.Log

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.AddedProxyCard
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.data.models.realm.CreditCard
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.settings.GetSettingsErrorCaseHandler

import io.reactivex.disposables.CompositeDisposable

class CardsListPresenter(
    override val repository: DataSource,
    val view: CardsListContact.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : CardsListContact.Presenter {

    /**
     * Assigned inside getCards' flatMap; reading it before that load has emitted throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountDetails:AccountDetails

    init {
        // Registers this presenter with the view during construction, before any subscribe call.
        view.setPresenter(this)
    }

    override fun subscribe() {
        getCards()
    }

    override fun getCards() {
        view.showLoadingIndicator()

        val getCardsObserver =
            repository.getLocalAccountDetails().flatMap { accountDetails ->
                this.accountDetails = accountDetails
                // Offices with cards enabled use proxy cards, all others use stored credit cards
                if (true != accountDetails.office?.configuration?.cardsEnabled) {
                    // Reached when cardsEnabled is false or when any link in the office chain is
                    // null.
                    repository.getCreditCards().map { convertCreditCardToCard(it) }
                } else {
                    // Proxy cards are fetched by the account id as a string.
                    repository.getUserProxyCards(accountDetails.id.toString()).map {
                        convertProxyToCard(it.cards)
                    }
                }
            }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<List<Card>, CardsListContact.Presenter>(view) {
                    override fun onSuccess(list: List<Card>) {
                        view.hideLoadingIndicator()
                        // An empty result from either source shows the no-cards state rather than
                        // an empty list.
                        if (list.isEmpty()) {
                            view.showNoCards()
                        } else {
                            view.showCards(list)
                        }
                    }

                    override fun handleError(e: Throwable): Boolean {
                        // The shared settings handler decides how the error is shown, and its
                        // boolean result goes back to the wrapper.
                        return GetSettingsErrorCaseHandler.handle(view, e)
                    }
                })
        mCompositeDisposable.add(getCardsObserver)
    }

    /**
     * A null list yields an empty list, so onSuccess shows the no-cards state.
     */
    private fun convertProxyToCard(it: List<ProxyCard>?): List<Card> {
        return it?.map {
            it.toCard()
        } ?: emptyList()
    }

    private fun convertCreditCardToCard(it: List<CreditCard>?): List<Card>{
        return it?.map {
            // Credit cards have no ProxyCard, so cardInfo stays null.
            Card(it.uuid.toString(), it.company, it.type, it.number)
        } ?: emptyList()
    }

    override fun addCard() {
        view.showAddCard()
    }

    override fun deleteCreditCard(uuid: String) {
        // Applies the same rule as getCards to the stored details, so the delete goes to the same
        // store the list was loaded from.
        val useProxy = true == accountDetails.office?.configuration?.cardsEnabled
        val deleteObservable = if (useProxy){
            repository.deleteProxyCard(uuid)
        }else repository.deleteCreditCards(listOf(CreditCard(uuid)))
        val deleteCreditCardObserver = deleteObservable.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : CompletableObserverWrapper<CardsListPresenter>(view){
                override fun handleError(e: Throwable): Boolean {
                    // Failures only show a delete error here; no shared error handler runs, and
                    // false is returned.
                    view.showCardFailedToDelete()
                    return false
                }

                override fun onComplete() {
                    // The uuid is passed back so the view knows which card was removed.
                    view.showCardDeletedSuccessfully(uuid)
                }

            })
        mCompositeDisposable.add(deleteCreditCardObserver)
    }

    override fun makePrimaryCard(card: ProxyCard) {
        // The account details are not used; the flatMap only makes the default-card call run after
        // that read.
        val makeCardPrimaryObservable = repository.getLocalAccountDetails().flatMap {
            // Sets primary on the caller's card object before sending it, so the flag stays set
            // even if the request fails.
            card.primary = true
            repository.makeDefaultCard(card)
        }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<AddedProxyCard, CardsListContact.Presenter>(view) {
                override fun onSuccess(t: AddedProxyCard) {
                    view.showMakePrimarySuccess(t.card)
                }

                override fun handleError(e: Throwable): Boolean {
                    // Falls back from localizedMessage to message to a fixed text, so Log.e always
                    // gets a non-null string.
                    val errorMessage = e.localizedMessage ?: e.message ?: "no message"
                    Log.e("CardsListPresenter", errorMessage, e)
                    view.showCardFailedToMakePrimary()
                    return false
                }
            })
        mCompositeDisposable.add(makeCardPrimaryObservable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Row model shared by both card sources; cardInfo is set only for proxy cards.
     */
    data class Card(var id: String?, var company: String?, var type: String?, var number: String?, var cardInfo: ProxyCard? = null)
}
