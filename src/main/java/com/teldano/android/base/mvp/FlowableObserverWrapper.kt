/*
 * Delivers each item a Flowable emits to onSuccess and routes any error to the interface's shared
 * view-based handling. The view is kept only through a weak reference built from the constructor
 * argument.
 */
package com.teldano.android.base.mvp

import com.teldano.android.chat.base.mvp.BaseView
import io.reactivex.subscribers.DisposableSubscriber
import java.lang.ref.WeakReference

abstract class FlowableObserverWrapper<ReturnType, Presenter>(
    view: BaseView<*>,
    override val letViewHandleUnauthorizedError: Boolean = true,
    override val weakReference: WeakReference<BaseView<*>> = WeakReference(view)
) : DisposableSubscriber<ReturnType>(), ErrorHandlingThroughView<Presenter> {

    override fun onError(e: Throwable) {
        super<ErrorHandlingThroughView>.onError(e)
    }

    override fun onNext(t: ReturnType) {
        onSuccess(t)
    }

    /**
     * Completion needs no action, so only items and errors reach subclasses.
     */
    override fun onComplete() {}

    protected abstract fun onSuccess(data: ReturnType)
}
