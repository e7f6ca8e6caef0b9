/*
 * Declares the two sides of the receipt-upload progress screen: the view draws counts or a retry
 * state, and the presenter starts, stops and retries observing.
 */
package com.teldano.android.expenses.receipts.all.upload_receipts

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface UploadReceiptsContract {
    interface View : BaseView<Presenter> {
        fun updateProgress(uploaded: Int?, totalCount: Int?)
        fun showRetryUpload()
    }

    interface Presenter : BasePresenter {
        fun retryUpload()
        fun startObservingProgress()
        fun stopObservingProgress()
    }
}
