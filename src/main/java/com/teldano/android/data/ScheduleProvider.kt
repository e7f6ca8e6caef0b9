/*
 * Supplies RxJava schedulers: computation and io return RxJava's shared schedulers, ui targets the
 * Android main thread, and pool wraps a bounded executor.
 */
package com.teldano.android.data

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

object ScheduleProvider: BaseSchedulerProvider {
    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Lazy, so the executor and its threads are created only on the first pool() call.
     */
    private val poolScheduler: Scheduler by lazy { Schedulers.from(Executors.newFixedThreadPool(5)) }

    /**
     * All calls share one executor with five fixed threads.
     */
    override fun pool(): Scheduler = poolScheduler
}
