/*
 * Room data access for chat messages, account details and chat configuration, where each method
 * returns an RxJava type that runs its SQL when subscribed. Inserts replace any row with the same
 * primary key. Message reads return at most 50 rows, newest first, and queryNext and queryPrevious
 * page around a timestamp.
 */
package com.teldano.android.sendbird.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
@Suppress(names = ["UNCHECKED_CAST"])
interface MessageDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: SendBirdMessage): Completable

    /**
     * As an Observable, this emits again whenever the message table changes.
     */
    @Query("select * from SendBirdMessage ORDER BY timestamp desc limit 50")
    fun query(): Observable<List<SendBirdMessage>>

    /**
     * Strictly later than timeStamp; with desc order and the limit, when more than 50 newer rows
     * exist this returns the 50 newest, not the 50 right after timeStamp.
     */
    @Query("select * from SendBirdMessage where timestamp > :timeStamp ORDER BY timestamp desc limit 50")
    fun queryNext(timeStamp: Long): Observable<List<SendBirdMessage>>

    /**
     * Strictly earlier, so passing the oldest shown timestamp loads the next older page without
     * repeating that row.
     */
    @Query("select * from SendBirdMessage where timestamp < :timeStamp ORDER BY timestamp desc limit 50")
    fun queryPrevious(
        timeStamp: Long
    ): Observable<List<SendBirdMessage>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAccountDetails(accountDetails: AccountDetails): Completable

    /**
     * Returns the row with the greatest uid; the Maybe completes empty when the table has no rows.
     */
    @Query("select * from account_details ORDER BY uid desc limit 1")
    fun getAccountDetails(): Maybe<AccountDetails>

    /**
     * Matches id exactly; the Single fails with EmptyResultSetException when no row matches.
     */
    @Query("select * from sendbirdmessage where id = :messageId ORDER BY timestamp desc limit 50")
    fun queryMessageByMessageId(messageId: Long): Single<SendBirdMessage>

    /**
     * Finds the locally created row by requestId to set its id and the other fields.
     */
    @Query("update SendBirdMessage set id=:messageId, message=:message, channelUrl=:channelUrl, type=:type, customType=:customType, isMe=:isMe, timestamp=:createdAt, metadata=:metadata, url=:url, data=:data, status=:status where requestId = :requestId")
    fun updateByRequestId(
        messageId: Long, message: String?, channelUrl: String?, type: String?, customType: String,
        isMe: Boolean, createdAt: Long, metadata: String, url: String?, data: ByteArray?,
        status: String?, requestId: String
    ): Completable

    /**
     * Also rewrites requestId; when no row has this id nothing changes and the Completable still
     * completes.
     */
    @Query("update SendBirdMessage set message=:message, channelUrl=:channelUrl, type=:type, customType=:customType, isMe=:isMe, timestamp=:createdAt, metadata=:metadata, url=:url, data=:data, status=:status, requestId=:requestId where id = :messageId")
    fun updateByMessageId(
        messageId: Long,
        message: String?,
        channelUrl: String?,
        type: String?,
        customType: String,
        isMe: Boolean,
        createdAt: Long,
        metadata: String,
        url: String?,
        data: ByteArray?,
        status: String?,
        requestId: String
    ): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatConfiguration(chatConfiguration: ChatConfiguration): Completable

    /**
     * rowid follows insertion order, and a REPLACE makes a new row, so this returns the
     * configuration written last.
     */
    @Query("select * from chat_configuration ORDER BY rowid desc limit 1")
    fun getChatConfiguration(): Maybe<ChatConfiguration>

    /**
     * Unlike the other message reads, this has no order and no limit.
     */
    @Query("select * from SendBirdMessage where customType = :type")
    fun getAllPasses(type : String) : Maybe<List<SendBirdMessage>>

    @Query("select * from SendBirdMessage where id = :messageId")
    fun getMessage(messageId: Long) : Single<SendBirdMessage>
}
