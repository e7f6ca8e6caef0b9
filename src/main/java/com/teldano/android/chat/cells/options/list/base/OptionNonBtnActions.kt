/*
 * Declares a callback that runs a download Completable with completion, error and after-terminate
 * handlers.
 */
package com.teldano.android.chat.cells.options.list.base

import io.reactivex.Completable

interface OptionNonBtnActions {
    fun downloadMessage(
        download: Completable,
        doAfterTerminate: () -> Unit,
        onComplete: () -> Unit,
        onError: (e: Throwable) -> Unit
    )
}
