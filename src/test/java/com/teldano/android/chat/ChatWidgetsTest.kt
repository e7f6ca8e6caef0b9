/*
 * Checks that option widgets posted by the agent become the right chat cells and behave as
 * expected. Each custom type and JSON payload must be parsed into its ChatAdapter item type, and
 * option pages must fit their content. A boarding-pass file opens the pass screen. A widget
 * updated by the agent is reloaded from its file. A car option with extras opens the extended
 * options screen. Payloads are built from the companion's constants and posted with
 * backend.state.postToChat while a chat is open, so they arrive through its channel handler. Cells
 * are read from the list's view holders after scrolling, and the Room store through stored.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.updateChatMessage
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionsActivity
import com.teldano.android.chat.cells.options.extended.base.startedActivity
import com.teldano.android.instant_options.hotels.comesOnScreen
import com.teldano.android.isOnScreen
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.signIn
import com.teldano.android.windowBounds
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassActivity
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(AppTestRunner::class)
class ChatWidgetsTest {
    /**
     * Declared as a rule so that every screen opened here is destroyed and the store is emptied
     * after each test.
     */
    @get:Rule
    val screens = ChatScreens()
    private val backend get() = screens.backend

    @Test
    fun theAgentsOptionWidgetsAreParsedIntoTheChatList() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        // Opened without waiting for the composer; the check below waits for the first batch of
        // messages instead.
        val chat = screens.open(connected = false)
        val list = chat.findViewById<RecyclerView>(R.id.chat_view)
        val adapter = list.adapter as ChatAdapter
        // The chat's first batch (Anna's earlier messages) is listed before anything is posted: coming in
        // during the checks below, it would scroll the list back to its newest message.
        assertNotNull(runUntil { true.takeIf { list.visibility == View.VISIBLE && adapter.list.isNotEmpty() } })

        // Posted while the chat is open: each comes through the channel handler, its file downloaded.
        val widgets = listOf(
            Triple("FLIGHT_OPTIONS", FLIGHT, ChatAdapter.ItemType.FLIGHT_SELECTION),
            Triple("application/json+train", TRAIN, ChatAdapter.ItemType.TRAIN_SELECTION),
            Triple("HOTEL_OPTIONS", HOTEL, ChatAdapter.ItemType.HOTEL_SELECTION),
            Triple("CAR_OPTIONS", ChatServicesTest.WIDGET, ChatAdapter.ItemType.CAR_SELECTION),
            Triple("FLIGHT_OPTIONS", FLIGHT_WITH_ANCILLARY, ChatAdapter.ItemType.FLIGHT_ANCILLARY_SELECTION)
        ).map { (customType, json, type) -> backend.state.postToChat(anna, customType, "{}", "Options", json.toByteArray()) to type }
        // The boarding pass is posted as a zip file with the pass MIME type; pkPass builds it.
        val pass = backend.state.postToChat(anna, "PKPASS", "{}", "Your boarding pass", pkPass(), "application/vnd.apple.pkpass")

        // Maps a message id to the item type of its row, using the ordinal that getItemViewType
        // returns. Yields null while the message is not yet listed.
        fun typeOf(id: Long) = adapter.list.indexOfFirst { it.messageId == id }.takeIf { it >= 0 }
            ?.let { ChatAdapter.ItemType.values()[adapter.getItemViewType(it)] }
        // Waits until all five widgets and the pass are listed, whatever order they arrive in.
        assertNotNull(runUntil { true.takeIf { typeOf(pass.id) != null && widgets.all { typeOf(it.first.id) != null } } })
        // Each failure is labelled with the widget's customType. The train widget is posted under
        // a MIME-style type and must still map to TRAIN_SELECTION.
        for ((message, type) in widgets) assertEquals(message.customType, type, typeOf(message.id))
        assertEquals(ChatAdapter.ItemType.PKPASS_SELECTION, typeOf(pass.id))

        // Each widget's option page can be read in the list: the pager is as tall as the page's texts.
        for ((message, _) in widgets) {
            // Looked up again for each widget, since positions follow the list's current contents.
            val position = adapter.list.indexOfFirst { it.messageId == message.id }
            // Brings the row into layout so that a holder exists; its pager gets pages only once
            // the row is bound.
            list.scrollToPosition(position)
            // Waits for the cell's pager to hold at least one option page; its height is needed
            // for the offset below.
            val cell = runUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<ViewPager>(R.id.viewPager).childCount > 0 } }!!
            // The list is laid out from its bottom: this offset brings the cell's top to the list's top.
            (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, list.height - cell.height)
            // The cell as the list holds it once laid out again (a rebind may replace the view).
            val pager = runUntil {
                // The page's title has to come on screen, which shows the row was laid out again
                // at the new offset.
                list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ViewPager>(R.id.viewPager)?.takeIf { it.findViewById<View>(R.id.title).comesOnScreen() }
            }
            assertNotNull(message.customType, pager)
            // The page's button must lie inside the pager's window bounds, so a pager shorter than
            // its page's content fails here.
            assertTrue(message.customType, pager!!.windowBounds().contains(pager.findViewById<View>(R.id.btn).windowBounds()))
        }

        // The boarding pass cell opens the pass.
        list.scrollToPosition(0)
        // After scrolling back to the newest rows, the first child that has a pass_view is taken
        // as the boarding pass cell; !! fails if none appears.
        val cell = runUntil {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.pass_view) != null }
        }!!
        cell.findViewById<View>(R.id.pass_view).performClick()
        // The click starts an activity; nextStartedActivity returns its intent, and null fails the
        // test.
        val opened = nextStartedActivity()!!
        assertEquals(BoardingPassActivity::class.java.name, opened.component?.className)
        // The extra is a PkPass parsed from the zip's pass.json; its airline is the
        // organizationName written there.
        assertEquals("Lufthansa", (opened.getSerializableExtra("pk_pass_extra") as PkPass).airline)
    }

    @Test
    fun aWidgetChangedByTheAgentIsReloadedFromItsFile() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        // Waits for the composer so that the chat is connected before the widget is posted.
        val first = screens.open()
        val widget = backend.state.postToChat(anna, "FLIGHT_OPTIONS", "{}", "Options", FLIGHT.toByteArray())
        // Waits until the store holds the widget with its file downloaded.
        assertNotNull(runUntil { stored(widget.id)?.data })

        // The agent changes the widget: its file (another destination) and its option states. The
        // open chat hears of the update and stores the message without the payload it had.
        widget.bytes = FLIGHT.replace("\"Berlin\"", "\"Hamburg\"").toByteArray()
        // The new metadata sets option 9001, the FLIGHT payload's id, to SELECT.
        backend.state.updateChatMessage(widget, """{"travelOptionStatus": {"9001": "SELECT"}}""")
        // The stored copy loses its data and gains the new metadata; polled because the update
        // comes in asynchronously.
        assertNotNull(runUntil { stored(widget.id)?.takeIf { it.data == null && it.metadata.contains("travelOptionStatus") } })
        // The first screen's list keeps the old payload in memory; only the store dropped it.
        assertNotNull((first.findViewById<RecyclerView>(R.id.chat_view).adapter as ChatAdapter).list.single { it.messageId == widget.id }.data)

        // Opened again, the chat reads its store: the widget offers a reload, which fetches the file.
        val chat = screens.open()
        val list = chat.findViewById<RecyclerView>(R.id.chat_view)
        val adapter = list.adapter as ChatAdapter
        // The widget's row view, or null while it is not listed or not laid out.
        fun cell() = adapter.list.indexOfFirst { it.messageId == widget.id }.takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it) }?.itemView
        // Without data the cell offers a reload button; polled until it shows.
        val reload = runUntil { cell()?.findViewById<View>(R.id.reloadWidget)?.takeIf { it.visibility == View.VISIBLE } }!!
        // With no payload the option pager stays hidden.
        assertEquals(View.GONE, cell()!!.findViewById<View>(R.id.viewPager).visibility)
        reload.performClick()

        // After the reload the pager returns and the reload button hides.
        assertNotNull(runUntil { cell()?.takeIf { it.findViewById<View>(R.id.viewPager).visibility == View.VISIBLE } })
        assertEquals(View.GONE, cell()!!.findViewById<View>(R.id.reloadWidget).visibility)
        // Both the list and the store now hold the new file, which is told apart by its
        // destination text.
        assertTrue(String(adapter.list.single { it.messageId == widget.id }.data!!).contains("\"Hamburg\""))
        assertNotNull(runUntil { stored(widget.id)?.data?.let { String(it) }?.takeIf { it.contains("\"Hamburg\"") } })
    }

    @Test
    fun aCarOptionWithExtrasOpensItsExtrasWithThePickUpAddressToTap() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        val list = screens.open().findViewById<RecyclerView>(R.id.chat_view)
        // Posted after the chat is connected, so it comes in through the channel handler.
        val widget = backend.state.postToChat(anna, "CAR_OPTIONS", "{}", "Options", CAR_WITH_EXTRAS.toByteArray())
        val adapter = list.adapter as ChatAdapter
        // Each round scrolls to the widget once it is listed and takes its pager's first page;
        // runUntil repeats until that page exists.
        val page = runUntil {
            adapter.list.indexOfFirst { it.messageId == widget.id }.takeIf { it >= 0 }?.also { list.scrollToPosition(it) }
                ?.let { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<ViewPager>(R.id.viewPager)?.getChildAt(0) }
        }!!
        // The tap on an option with ancillaries has to start ExtendedOptionsActivity.
        page.performClick()
        // Robolectric records started activities without launching them, so the intent is taken
        // here and the screen is built from it.
        val intent = runUntil { startedActivity(ExtendedOptionsActivity::class.java) }!!
        val options = Robolectric.buildActivity(ExtendedOptionsActivity::class.java, intent).setup().get()
        // Waits for the pick-up address to be filled in.
        val address = runUntil { options.findViewById<TextView>(R.id.text_pick_up_address)?.takeIf { it.text.isNotEmpty() } }!!
        // The address must be on screen without any scrolling.
        assertTrue(address.isOnScreen())
    }

    /** The message as the chat's Room store keeps it. */
    private fun stored(id: Long): SendBirdMessage? =
        LocalDataSource.getInstance().fetchInitialMessages().blockingFirst().firstOrNull { it.messageId == id }

    /**
     * A zip holding a single pass.json entry, posted as the boarding pass file.
     */
    private fun pkPass(): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("pass.json"))
            zip.write("""{"organizationName": "Lufthansa", "description": "Boarding pass", "serialNumber": "LH2030-0512",
                "relevantDate": "2030-05-12T07:10:00+02:00",
                "boardingPass": {"transitType": "PKTransitTypeAir"}}""".toByteArray())
            // The entry is closed before use ends the stream, so the zip is complete when
            // toByteArray reads the bytes.
            zip.closeEntry()
        }
    }.toByteArray()

    companion object {
        // One flight leg, interpolated into both flight payloads' additionalInfo.
        private const val LEG = """{"duration": 75, "departure": "12/05/2030-07:10", "arrival": "12/05/2030-08:25",
            "origin": {"code": "MUC", "city": "Munich", "country": "DE"}, "destination": {"code": "BER", "city": "Berlin", "country": "DE"},
            "stops": [], "segments": [{"carrier": {"code": "LH", "name": "Lufthansa"}, "number": "LH1940", "duration": 75,
              "classInfo": {"label": "Economy"}, "origin": {"code": "MUC", "city": "Munich", "country": "DE"},
              "destination": {"code": "BER", "city": "Berlin", "country": "DE"},
              "departure": "12/05/2030-07:10", "arrival": "12/05/2030-08:25"}]}"""
        // A single flight option. Its id 9001 is the option the update test selects, and that test
        // swaps every quoted Berlin value in it for Hamburg.
        const val FLIGHT = """[{"id": 9001, "taskId": 51, "price": 189.9, "passengerCount": 1, "startLocation": "Munich", "destination": "Berlin",
            "startDate": "2030-05-12", "startTime": "07:10", "approvalNeeded": false, "approvalReasons": [], "tags": [],
            "segments": [{"flightNumber": "LH1940"}], "additionalInfo": {"legs": [$LEG]}}]"""
        // The same leg with one ancillary, a payload the adapter has to list as
        // FLIGHT_ANCILLARY_SELECTION.
        const val FLIGHT_WITH_ANCILLARY = """[{"id": 9002, "taskId": 52, "price": 35.0, "passengerCount": 1, "approvalNeeded": false,
            "approvalReasons": [], "tags": [], "segments": [{"flightNumber": "LH1940"}], "additionalInfo": {"legs": [$LEG]},
            "ancillaries": [{"id": 1, "price": 35.0, "currency": "EUR", "travelOptionId": 9002,
              "code": {"nameEn": "Extra bag", "nameDe": "Zusatzgepäck", "transactionType": "FLIGHT_LUGGAGE"}, "configurations": []}]}]"""
        // A single train option, posted under a MIME-style custom type.
        const val TRAIN = """[{"id": 9201, "taskId": 53, "price": 79.9, "passengerCount": 1, "approvalNeeded": false, "approvalReasons": [],
            "tags": [], "segments": [{"railwayCompanyCode": "DB", "ticketType": {"label": "Flexpreis"}, "trainClass": {"label": "2"},
              "trainNumber": "ICE 1006", "start": "München Hbf", "stop": "Berlin Hbf", "duration": 240.0, "stops": 0,
              "startDate": "2030-05-12", "startTime": "07:55:00", "stopDate": "2030-05-12", "stopTime": "11:55:00"}]}]"""
        // Not const, since it is built at load. An ancillaries array is inserted right after the
        // empty tags field of ChatServicesTest.WIDGET, which relies on that exact text appearing
        // there once.
        val CAR_WITH_EXTRAS = ChatServicesTest.WIDGET.replace("\"tags\": [],", """"tags": [], "ancillaries": [{"id": 2, "price": 12.0, "currency": "EUR",
            "travelOptionId": 9101, "code": {"nameEn": "Navigation", "nameDe": "Navigation", "transactionType": "RENTAL_CAR_NAVIGATION"},
            "configurations": []}],""")
        // A single hotel option whose totalPrice equals roomPrice times nightCount (189.0 × 2 =
        // 378.0).
        const val HOTEL = """[{"id": 9301, "taskId": 54, "roomCategory": "Single room", "roomPrice": 189.0, "roomCount": 1, "nightCount": 2,
            "startDate": "2030-05-12", "stopDate": "2030-05-14", "checkInFrom": "15:00", "checkOutTo": "11:00", "totalPrice": 378.0,
            "breakfast": true, "refund": true, "city": "Berlin", "passengerCount": 1, "approvalNeeded": false, "approvalReasons": [],
            "tags": [], "prismicInfo": {"title": "Hotel Spreeblick", "images": [], "city": "Berlin", "street": "Uferstraße 12",
              "rating": 8.4, "stars": 4, "wlan": true}}]"""
    }
}
