package com.teldano.android.itinerary.details

/**
 * This specifies the contract between the view and presenter.
 */
interface ItemDetailContract {

    interface View {
        /**
         * Called with the id of the locally stored account once it has loaded.
         */
        fun onUserReceived(userId: Long)
    }

    interface Presenter {
        fun getUser()
    }
}
