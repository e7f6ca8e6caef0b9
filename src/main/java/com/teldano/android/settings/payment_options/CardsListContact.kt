/*
 * Defines the contract between the card list view and its presenter. The presenter loads cards,
 * adds one, deletes one by uuid or makes one primary, and the view reports each outcome through a
 * matching show method, with loading state from LoadingIndicatorView.
 */
package com.teldano.android.settings.payment_options

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.settings.LoadingIndicatorView

interface CardsListContact {
    interface View: BaseView<Presenter>,
            LoadingIndicatorView {

        fun showAddCard()

        fun showNoCards()

        fun showCards(creditCards: List<CardsListPresenter.Card>)

        fun showCardDeletedSuccessfully(uuid: String)

        fun showCardFailedToDelete()

        fun showCardFailedToMakePrimary()

        fun showMakePrimarySuccess(card: ProxyCard)

    }

    interface Presenter: BasePresenter {
        fun getCards()

        fun addCard()

        fun deleteCreditCard(uuid: String)

        fun makePrimaryCard(card: ProxyCard)
    }
}
