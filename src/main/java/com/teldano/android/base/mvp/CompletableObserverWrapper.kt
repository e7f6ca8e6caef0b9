/*
 * Sends Completable failures through the interface's default error handling, reporting to a weakly
 * held view; subclasses supply onComplete and handleError.
 */
package com.teldano.android.base.mvp

import com.teldano.android.chat.base.mvp.BaseView
import io.reactivex.observers.DisposableCompletableObserver
import java.lang.ref.WeakReference

abstract class CompletableObserverWrapper<Presenter>(
    view: BaseView<*>,
    override val letViewHandleUnauthorizedError: Boolean = true,
    override val weakReference: WeakReference<BaseView<*>> = WeakReference(view)
) : DisposableCompletableObserver(), ErrorHandlingThroughView<Presenter> {

    /**
     * Both parents declare onError, so Kotlin needs an explicit choice; this one picks the
     * interface default.
     */
    override fun onError(e: Throwable) {
        super<ErrorHandlingThroughView>.onError(e)
    }
}
