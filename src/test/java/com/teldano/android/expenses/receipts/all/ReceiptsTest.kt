/*
 * Robolectric tests of the receipts screen, checked against the state of the backend that
 * BackendRule provides: listing, deleting, and adding receipts from the gallery and the camera.
 * addReceiptFromTheSheet clicks add-receipt on the itinerary screen, lets its lambda play the
 * picker, checks that the intent that comes back targets ReceiptsActivity, and builds that
 * activity. upload checks the to-do count and then runs a StartedUploadService. Each test then
 * polls the backend with runUntil, always reading it under synchronized(backend.state). Gallery is
 * a content provider that serves PNG pictures made in memory, with display names, so picked
 * content uris can be opened and named.
 */
package com.teldano.android.expenses.receipts.all

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.StartedUploadService
import com.teldano.android.expenses.camera.CameraActivity
import com.teldano.android.expenses.openExpensesTab
import com.teldano.android.expenses.openReceipts
import com.teldano.android.expenses.pages
import com.teldano.android.expenses.showsReceipts
import com.teldano.android.expenses.receiptImages
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageFragment
import com.teldano.android.expenses.textView
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class ReceiptsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    /**
     * A getter, so rule.backend is read at each use and not when the test class is built.
     */
    private val backend get() = rule.backend

    /**
     * Locks the same monitor the tests take when they change the state; the list is new, but its
     * JsonObjects are the state's own objects, since asJsonObject only casts.
     */
    private fun receipts(): List<JsonObject> = synchronized(backend.state) { backend.state.receipts.map { it.asJsonObject } }

    /** The receipts screen that ItineraryActivity opens after [pick] chose pictures from its add-receipt sheet. */
    private fun addReceiptFromTheSheet(itinerary: Activity = openExpensesTab(), pick: (itinerary: Activity) -> Intent): ReceiptsActivity {
        // The sheet has to be open before pick runs, because the lambda clicks the sheet's
        // buttons.
        itinerary.findViewById<View>(R.id.add_receipt).performClick()
        val intent = pick(itinerary)
        // The flow must end in an intent for ReceiptsActivity, so a wrong target fails here
        // instead of building some other screen.
        assertEquals(ReceiptsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReceiptsActivity::class.java, intent).setup().get()
    }

    /** Uploads what the receipts screen, listing [shown] to-do receipts, was opened with, as a started UploadService does. */
    private fun upload(receipts: ReceiptsActivity, shown: Int = 2): ReceiptsPageFragment {
        // pages() lists the to-do fragment first.
        val toDo = receipts.pages().first()
        // Checks the count before the upload, so a later check can show the receipt the upload
        // added, for example 2 before and 3 after.
        toDo.showsReceipts(shown)
        // Runs the pending upload here, as a started UploadService would.
        StartedUploadService().deliver()
        return toDo
    }

    @Test
    fun theToDoAndAllTabsListTheReceiptsAndDeleteRemovesTheSelectedOnes() {
        val receipts = openReceipts()
        // Destructured in pager order: to-do first, then all.
        val (toDo, all) = receipts.pages()
        toDo.showsReceipts(2)
        all.showsReceipts(1)

        // A long press starts the selection; the parking receipt of 19 Sep is chosen and deleted.
        val parking = (toDo.requireView().textView("Sep 19, 2023")!!.parent as View).receiptImages().single()
        parking.performLongClick()
        // The block always yields null, so this call only serves as a wait between the long press
        // and the tap that selects.
        runUntil(1) { null }
        parking.performClick()
        // While a selection is active, the add_receipt view opens the dialog whose delete button
        // confirms.
        receipts.findViewById<View>(R.id.add_receipt).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()

        // true.takeIf turns the condition into the non-null value that runUntil waits for; null
        // means keep polling.
        assertNotNull(runUntil { true.takeIf { receipts().none { it.get("id").asInt == 503 } } })
        toDo.showsReceipts(1)
        // The receipt that was not selected must survive the delete.
        assertTrue(receipts().any { it.get("id").asInt == 501 })
    }

    @Test
    fun aPictureFromTheGalleryIsUploadedInTheBackground() {
        val receipts = addReceiptFromTheSheet { itinerary ->
            itinerary.findViewById<View>(R.id.gallery_button).performClick()
            val chooser = nextStartedActivity()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // Six bytes are written, and the uploaded receipt's size is later checked to be 6.
            val picture = File(itinerary.cacheDir, "lunch-receipt.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
            val picked = Intent().apply { clipData = ClipData.newRawUri("receipt", Uri.fromFile(picture)) }
            // Answers the chooser as the gallery would, with the file's uri as a single ClipData
            // item.
            shadowOf(itinerary).receiveResult(chooser, Activity.RESULT_OK, picked)
            // The intent that handling the result starts; addReceiptFromTheSheet checks that it
            // targets ReceiptsActivity.
            nextStartedActivity()!!
        }
        // The user looks at the All tab and comes back while the picture uploads.
        val pager = receipts.findViewById<ViewPager>(R.id.receipt_pager)
        receipts.pages().first().showsReceipts(2)
        // Switching to the All tab and back happens while the upload is still pending.
        pager.currentItem = 1
        pager.currentItem = 0
        val toDo = upload(receipts)

        val uploaded = runUntil { receipts().firstOrNull { it.get("originalFilename")?.asString == "lunch-receipt.jpg" } }!!
        assertEquals("UNASSIGNED", uploaded.get("status").asString)
        // Matches the six bytes written to the picked file.
        assertEquals(6, uploaded.get("size").asInt)
        val progress = receipts.findViewById<TextView>(R.id.text_progress)
        // scan_progress filled with 1 and 1: one of one picture done.
        val done = receipts.getString(R.string.scan_progress, 1, 1)
        assertNotNull(runUntil { true.takeIf { progress.text.toString() == done } })
        // The two earlier to-do receipts plus the new one.
        toDo.showsReceipts(3)
    }

    /** The receipts screen after [pictures] were picked in the gallery: one comes back as the result's data, more as its clipData. */
    private fun pickInTheGallery(itinerary: Activity, vararg pictures: Uri) = addReceiptFromTheSheet(itinerary) {
        it.findViewById<View>(R.id.gallery_button).performClick()
        // One picture comes back as the result's data; several come back as clipData whose first
        // item is pictures[0], with the rest appended in order.
        val picked = if (pictures.size == 1) Intent().setData(pictures[0]) else Intent().apply {
            clipData = ClipData.newRawUri("receipts", pictures[0]).apply { pictures.drop(1).forEach { uri -> addItem(ClipData.Item(uri)) } }
        }
        // The activity the gallery click started is the one whose result is delivered.
        shadowOf(it).receiveResult(nextStartedActivity()!!, Activity.RESULT_OK, picked)
        nextStartedActivity()!!
    }

    @Test
    fun onePictureThenTwoMoreFromTheGalleryBecomeThreeReceiptsWithTheirNamesAndPictures() {
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        // Widths 3, 4 and 5 let the pictures be told apart later by bitmap width; add returns
        // image:0, image:1 and image:2.
        val (taxi, hotel, lunch) = listOf("taxi.png", "hotel.png", "lunch.png").mapIndexed { i, name -> gallery.add(name, 3 + i) }
        val itinerary = openExpensesTab()
        // The first, single pick raises the to-do count from 2 to 3.
        upload(pickInTheGallery(itinerary, taxi)).showsReceipts(3)
        val second = pickInTheGallery(itinerary, hotel, lunch)
        // The second screen expects 3 to-do receipts before its own upload.
        val toDo = upload(second, 3)

        // Only the second pick is uploaded: two of two.
        val progress = second.findViewById<TextView>(R.id.text_progress)
        assertNotNull(runUntil { true.takeIf { progress.text.toString() == second.getString(R.string.scan_progress, 2, 2) } })
        // Ids above 504 are the receipts these picks created. substringAfter('_') drops whatever
        // precedes the first underscore, and returns the whole name if there is none.
        val added = receipts().filter { it.get("id").asInt > 504 }.map { it.get("originalFilename").asString.substringAfter('_') }
        // Sorted, so the order of uploads does not matter.
        assertEquals(listOf("hotel.png", "lunch.png", "taxi.png"), added.sorted())
        // The list shows the uploaded pictures, 3, 4 and 5 pixels wide.
        val widths = { toDo.requireView().receiptImages().mapNotNull { ((it as ImageView).drawable as? BitmapDrawable)?.bitmap?.width } }
        // Taking the three smallest widths ignores any other images, as long as they are wider
        // than 5 pixels.
        assertNotNull(runUntil { true.takeIf { widths().sorted().take(3) == listOf(3, 4, 5) } })
    }

    @Test
    fun aPictureFromTheCameraIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Gives ShadowCamera a back-facing camera with id 0 and orientation 90 for CameraActivity
        // to find.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val receipts = addReceiptFromTheSheet { itinerary ->
            itinerary.findViewById<View>(R.id.camera_button).performClick()
            val intent = nextStartedActivity()!!
            assertEquals(CameraActivity::class.java.name, intent.component?.className)
            val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
            // The device's preview surface is ready.
            camera.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
            camera.findViewById<View>(R.id.btn_takepicture).performClick()
            // One shot taken, so the counter reads "1".
            assertEquals("1", camera.findViewById<TextView>(R.id.image_count).text.toString())
            camera.findViewById<View>(R.id.upload_button).performClick()
            // Uploading finishes the camera screen, which returns control to the itinerary.
            assertTrue(camera.isFinishing)
            nextStartedActivity()!!
        }
        upload(receipts).showsReceipts(3)

        // The camera's picture is stored under a name starting with "receipt_".
        val uploaded = runUntil { receipts().firstOrNull { it.get("originalFilename")?.asString?.startsWith("receipt_") == true } }!!
        assertEquals("UNASSIGNED", uploaded.get("status").asString)
    }
}

/** The phone's gallery as a documents provider: content://gallery/image:N is its picture N, with its name. */
class Gallery : ContentProvider() {
    /**
     * A name's index in this list is the N in its uri.
     */
    private val names = mutableListOf<String>()

    /** A PNG picture called [name], [width] x 2 pixels, in the gallery; its uri. */
    fun add(name: String, width: Int): Uri {
        // An RGB image of width by 2 pixels, encoded once; every open gets a fresh stream over the
        // same bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        names += name
        // names.size - 1 after the append is the new index, so the first add gives image:0.
        return Uri.parse("content://gallery/image:${names.size - 1}")
            .also { shadowOf(context!!.contentResolver).registerInputStreamSupplier(it) { png.inputStream() } }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(names[uri.lastPathSegment!!.substringAfter(':').toInt()])) }

    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
