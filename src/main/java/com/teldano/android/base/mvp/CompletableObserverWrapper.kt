package com.teldano.android.base.mvp

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import io.reactivex.observers.DisposableCompletableObserver
import java.lang.ref.WeakReference

abstract class CompletableObserverWrapper<Presenter: BasePresenter>(
    view: BaseView<Presenter>,
    override val letViewHandleUnauthorizedError: Boolean = true,
    override val weakReference: WeakReference<BaseView<Presenter>> = WeakReference(view)
) : DisposableCompletableObserver(), ErrorHandlingThroughView<Presenter> {
    override val view: BaseView<Presenter>

    init {
        this.view = view
    }

    /**
     * Both DisposableCompletableObserver and ErrorHandlingThroughView declare onError, so the
     * override must name the interface to use its default handling.
     */
    override fun onError(e: Throwable) {
        super<ErrorHandlingThroughView>.onError(e)
    }
}
