/*
 * Pairs the checkout view with its presenter. The presenter exposes the row list and loads data,
 * while the view renders rows, opens other screens and reports the user's picks back through the
 * completion callback given to each show call.
 */
package com.teldano.android.instant_options.checkout.base

import android.content.Intent
import android.os.Bundle
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.ProxyCard

interface ExpressCheckoutContract {

    interface View : BaseView<Presenter> {

        fun updateItems()

        fun updateItem(atIndex: Int)

        fun showToast(resourceId: Int, errorCode: Int?)

        fun showCardSelector(cards: List<ProxyCard>, completion: (card: ProxyCard) -> Unit)

        fun showAddCardScreen(
            enforceTemporaryCard: Boolean,
            completion: (card: ProxyCard) -> Unit
        )

        fun showApprovalAlert(completion: () -> Unit)

        fun setProgressVisible(visible: Boolean)

        fun setErrorLoadingDataVisible(visible: Boolean)

        fun back()

        fun dismiss()

        fun showTerms()

        fun showTrainSegmentDetails(bundle: Bundle, completion: (data: Intent?) -> Unit)

        fun navigateToTrainFareSelection(intent: Intent)
    }

    interface Presenter : BasePresenter {

        /**
         * Rows in display order; the fragment's adapter reads the size and elements from this list
         * on every layout and bind, so changes should be followed by updateItems or updateItem.
         */
        val items: List<Item>
        fun loadAllData()
        fun selectItem(item: Item)
    }
}
