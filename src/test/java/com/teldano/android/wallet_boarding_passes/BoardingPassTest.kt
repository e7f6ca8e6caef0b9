/*
 * Runs the boarding-pass flow under Robolectric against the BackendRule backend. A pass received
 * through receivePass is parsed by BoardingPassParserImpl and handed to BoardingPassActivity as
 * the serialized "pk_pass_extra" extra. The test then follows that pass through sharing, the
 * back-fields screen and AllPassesActivity. Views fill in asynchronously, so view assertions poll
 * with runUntil until the expected text or bitmap appears. Other tests cover files that parse to
 * nothing, the strings-file label loader and the backend's 404 for another user's pass, and
 * freshDevice runs after every test.
 */
package com.teldano.android.wallet_boarding_passes

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.runUntil
import com.teldano.android.signIn
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassActivity
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassDetailsActivity
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import com.teldano.android.wallet_boarding_passes.wallet.AllPassesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.io.Serializable

/** A boarding pass from the chat: the .pkpass the backend builds, parsed, shown, shared, kept in the wallet; files that are no pass. */
@RunWith(AppTestRunner::class)
class BoardingPassTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    /**
     * A getter reads the backend when it is used, after the rule has run, not when the test
     * instance is built.
     */
    private val backend get() = rule.backend

    @After
    fun stop() = freshDevice()

    @Test
    fun aPassFromTheChatOpensIsSharedAndStaysInTheWallet() {
        // The message's data holds the raw .pkpass bytes, which are later compared with the shared
        // file.
        val message = receivePass(backend, 7, "LH2034-K7Q2XM")
        // ChatPresenter parses the message's file, and ChatFragment.showBoardingPass builds this intent.
        val pkPass = parser().getPassFile(message.data!!).blockingGet().toNullable()!!
        val intent = Intent(RuntimeEnvironment.getApplication(), BoardingPassActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("pk_pass_extra", pkPass as Serializable?) })
        val screen = Robolectric.buildActivity(BoardingPassActivity::class.java, intent).setup().get()

        // texts gathers the texts on the screen, and runUntil polls until gate G24 is among them.
        // The !! turns a null result into a test failure.
        val shown = runUntil { texts(screen.window.decorView).takeIf { "G24" in it } }!!
        assertTrue(shown.toString(), listOf("Boarding pass", "Gate", "Seat", "12A", "Munich", "MUC", "Berlin", "BER", "Flight", "LH 2034").all { it in shown })
        // Only a prefix of the barcode message is checked.
        assertTrue(pkPass.barcode!!.message!!.startsWith("M1TRAVELLER/ANNA EK7Q2XM MUCBERLH 2034"))
        assertNotNull(pkPass.logo)
        // An empty ImageView gives null here, so polling continues until a BitmapDrawable with a
        // bitmap is set.
        assertNotNull(runUntil { (screen.findViewById<ImageView>(R.id.image_qr_code).drawable as BitmapDrawable?)?.bitmap })

        acceptPassShares()
        screen.findViewById<View>(R.id.share).performClick()
        // The share leaves as a chooser that wraps the send intent. The EXTRA_STREAM uri of that
        // intent is read back through sharedFile and must match the received bytes byte for byte.
        val share = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(message.data!!.contentEquals(sharedFile(screen, uri).readBytes()))

        screen.findViewById<View>(R.id.details).performClick()
        val backIntent = started(BoardingPassDetailsActivity::class.java)
        // The details screen gets the pass under the same extra key, and its back fields must
        // survive serialization unchanged.
        assertEquals(pkPass.boardingPass.backFields, (backIntent.getSerializableExtra("pk_pass_extra") as PkPass).boardingPass.backFields)
        assertTrue("Munich (MUC) 2030-05-12 07:30" in pkPass.boardingPass.backFields.map { it.value })
        val back = Robolectric.buildActivity(BoardingPassDetailsActivity::class.java, backIntent).setup().get()
        assertEquals(5, back.findViewById<RecyclerView>(R.id.recycler_view_pass_details).adapter!!.itemCount)

        val wallet = Robolectric.buildActivity(AllPassesActivity::class.java).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.pass_list_recycler_view)
        // The wallet loads its list asynchronously. The pass opened above must end up as its only
        // entry.
        assertNotNull(runUntil { list.adapter?.itemCount?.takeIf { it == 1 } })
    }

    @Test
    fun aPassWithoutHeaderFieldsOrBarcodesShowsItsFlight() {
        val message = receivePass(backend, 7, "LH2034-K7Q2XM")
        val pkPass = parser().getPassFile(message.data!!).blockingGet().toNullable()!!
        // With header fields and both barcode forms removed, the screen must still show origin,
        // destination and flight, and the QR view must stay empty.
        pkPass.boardingPass.headerFields = emptyList()
        pkPass.barcode = null
        pkPass.barcodes = emptyList()
        val intent = Intent(RuntimeEnvironment.getApplication(), BoardingPassActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("pk_pass_extra", pkPass as Serializable?) })
        val screen = Robolectric.buildActivity(BoardingPassActivity::class.java, intent).setup().get()

        val shown = runUntil { texts(screen.window.decorView).takeIf { "MUC" in it } }!!
        assertTrue(shown.toString(), listOf("Munich", "Berlin", "BER", "LH 2034").all { it in shown })
        // The QR view must have no drawable at all, even after the texts are shown.
        assertNull(screen.findViewById<ImageView>(R.id.image_qr_code).drawable)
    }

    @Test
    fun aFileThatIsNoBoardingPassParsesToNothing() {
        val parser = parser()
        // Bytes that are not a zip give an empty result rather than an error from blockingGet.
        assertNull(parser.getPassFile("not a zip".toByteArray()).blockingGet().toNullable())
        val zipWithoutPass = java.io.ByteArrayOutputStream().also { out ->
            java.util.zip.ZipOutputStream(out).use { zip ->
                zip.putNextEntry(java.util.zip.ZipEntry("pass.json"))
                // This pass.json has an eventTicket and no boarding-pass section, so it also
                // parses to nothing.
                zip.write("""{"organizationName": "Lufthansa", "eventTicket": {}}""".toByteArray())
                zip.closeEntry()
            }
        }.toByteArray()
        assertNull(parser.getPassFile(zipWithoutPass).blockingGet().toNullable())
    }

    @Test
    fun theLabelsOfThePassComeFromItsEnglishStrings() {
        // Each line has the form "KEY" = "Value"; and becomes one map entry with the quotes
        // stripped.
        val map = parser().loadFromString("\"GATE\" = \"Gate\";\n\"SEAT\" = \"Seat\";\n")
        assertEquals(mapOf("GATE" to "Gate", "SEAT" to "Seat"), map)
    }

    @Test
    fun anotherUsersPassIsNotServed() {
        // This switches the signed-in user, so the repository's request carries the second user's
        // token. The first user's pass must then answer 404.
        backend.signIn("ben.newhire@example.com")
        try {
            // blockingGet rethrows the HTTP failure as HttpException, whose status the catch
            // checks.
            Injection.provideRepository().downloadFile("${backend.url}/backend/api/boarding-passes/LH2034-K7Q2XM").blockingGet()
            fail("downloaded another user's pass")
        } catch (e: HttpException) {
            assertEquals(404, e.code())
        }
    }

    /**
     * Each call builds a new parser from the Robolectric application, a plain Gson and the
     * injected repository.
     */
    private fun parser() = BoardingPassParserImpl(RuntimeEnvironment.getApplication(), Gson(), Injection.provideRepository())
}
