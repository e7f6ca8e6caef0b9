/*
 * Abstracts four RxJava schedulers so callers can swap threading, as ImmediateSchedulerProvider
 * does.
 */
package com.teldano.android.data

import io.reactivex.Scheduler

interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler

    fun pool(): Scheduler
}
