/*
 * Sends Single failures through the interface's default error handling against a weakly held view;
 * subclasses still implement onSuccess and handleError.
 */
package com.teldano.android.base.mvp

import com.teldano.android.chat.base.mvp.BaseView
import io.reactivex.observers.DisposableSingleObserver
import java.lang.ref.WeakReference

abstract class SingleObserverWrapper<ReturnType, Presenter>(
    view: BaseView<*>,
    override val letViewHandleUnauthorizedError: Boolean = true,
    override val weakReference: WeakReference<BaseView<*>> = WeakReference(view)
) : DisposableSingleObserver<ReturnType>(), ErrorHandlingThroughView<Presenter> {

    /**
     * An explicit super choice is needed because both parents declare onError.
     */
    override fun onError(e: Throwable) {
        super<ErrorHandlingThroughView>.onError(e)
    }

}
