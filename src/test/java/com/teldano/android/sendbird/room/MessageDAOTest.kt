/*
 * Exercises MessageDAO on an in-memory MessagesDB that is built before each test and closed after
 * it, so no data carries over. Messages are built with message(), whose createdAt is in
 * milliseconds. The DAO's Rx results are read with blocking calls.
 */
package com.teldano.android.sendbird.room

import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.teldano.android.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat's local message store: Room's generated DAO over the app's entities and queries. */
@RunWith(AppTestRunner::class)
class MessageDAOTest {
    private lateinit var db: MessagesDB
    private lateinit var dao: MessageDAO

    @Before
    fun setUp() {
        // Main-thread queries are allowed because every call here blocks on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessagesDB::class.java)
            .allowMainThreadQueries().build()
        dao = db.dao()
    }

    @After
    fun tearDown() = db.close()

    /**
     * The defaults give each message its own request id, "r" plus its id, and the status SENT.
     */
    private fun message(id: Long, createdAt: Long, requestId: String = "r$id", status: String? = "SENT") =
        SendBirdMessage(id, "text $id", "channel", "user", "", true, createdAt, "", null, null, status, requestId)

    @Test
    fun pagesHoldTheFiftyNewestMessagesNewestFirst() {
        (1L..60L).forEach { dao.insert(message(it, it * 1000)).blockingAwait() }

        // Messages 1 to 60 have createdAt 1000 to 60000, so the newest 50 are ids 60 down to 11.
        val page = dao.query().blockingFirst()
        assertEquals(50, page.size)
        assertEquals(60L, page.first().messageId)
        assertEquals(11L, page.last().messageId)
        // queryPrevious(11000) returns the ten older messages, ids 10 down to 1, newest first;
        // queryNext(59000) returns only id 60.
        assertEquals((1L..10L).reversed().toList(), dao.queryPrevious(11_000).blockingFirst().map { it.messageId })
        assertEquals(listOf(60L), dao.queryNext(59_000).blockingFirst().map { it.messageId })
    }

    @Test
    fun aConfirmedMessageTakesTheServersIdByItsRequestId() {
        dao.insert(message(-1, 5000, requestId = "local-1", status = "PENDING")).blockingAwait()

        // The pending row with id -1 is found by its request id "local-1" and gets id 42, status
        // SENT and createdAt 6000.
        dao.updateByRequestId(42, "text 42", "channel", "user", "", true, 6000, "", "", ByteArray(0), "SENT", "local-1")
            .blockingAwait()

        // getMessage(42) finds the row only if the update replaced its id.
        val confirmed = dao.getMessage(42).blockingGet()
        assertEquals("SENT", confirmed.status)
        assertEquals(6000L, confirmed.createdAt)
        assertNull(dao.getAllPasses("PASS").blockingGet().firstOrNull())
    }

    @Test
    fun theAccountIsTheLastOneStored() {
        // getAccountDetails returns null while no account is stored. After two inserts, the one
        // with langKey "de", stored last, is returned.
        assertNull(dao.getAccountDetails().blockingGet())
        dao.insertAccountDetails(AccountDetails(id = 7, langKey = "en", sendbirdConfiguration = null)).blockingAwait()
        dao.insertAccountDetails(AccountDetails(id = 9, langKey = "de", sendbirdConfiguration = null)).blockingAwait()

        assertEquals("de", dao.getAccountDetails().blockingGet()!!.langKey)
    }
}
