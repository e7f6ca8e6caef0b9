/*
 * Implements every scheduler slot with trampoline, so Rx work runs on the subscribing thread,
 * queued in order rather than spread across other threads.
 */
package com.teldano.android.data

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class ImmediateSchedulerProvider : BaseSchedulerProvider {

    override fun computation(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun io(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun ui(): Scheduler {
        return Schedulers.trampoline()
    }

    override fun pool(): Scheduler {
        return Schedulers.trampoline()
    }
}
