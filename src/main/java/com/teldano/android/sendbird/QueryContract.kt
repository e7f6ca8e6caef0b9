/*
 * Declares reactive chat message queries: an initial load, paging older or newer messages from a
 * timestamp, sending, resending and reloading a widget.
 */
package com.teldano.android.sendbird

import com.teldano.android.data.DataSource
import com.teldano.android.sendbird.room.SendBirdMessage

import io.reactivex.Completable
import io.reactivex.Observable

import kotlin.Pair

interface QueryContract {
    fun fetchInitialMessages(): Observable<List<SendBirdMessage>>
    fun fetchPrevious(oldestMessageTs: Long): Observable<List<SendBirdMessage>>
    fun fetchNext(latestMessageTs: Long): Observable<List<SendBirdMessage>>
    fun sendMessage(message: String): Observable<SendBirdMessage>

    /**
     * The annotation makes MethodNotUsedException visible to Java callers, who must handle it.
     */
    @Throws(DataSource.MethodNotUsedException::class)
    fun resendMessage(oldSendBirdMessage: SendBirdMessage): Observable<Pair<SendBirdMessage, SendBirdMessage>>
    fun reloadWidget(message: SendBirdMessage): Completable
}
