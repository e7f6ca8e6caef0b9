package com.teldano.android.expenses.receipts.all

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.view.View
import android.widget.TextView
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
import java.io.File

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class ReceiptsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    private fun receipts(): List<JsonObject> = synchronized(backend.state) { backend.state.receipts.map { it.asJsonObject } }

    /** The receipts screen that ItineraryActivity opens after [pick] chose pictures from its add-receipt sheet. */
    private fun addReceiptFromTheSheet(pick: (itinerary: Activity) -> Intent): ReceiptsActivity {
        val itinerary = openExpensesTab()
        itinerary.findViewById<View>(R.id.add_receipt).performClick()
        val intent = pick(itinerary)
        assertEquals(ReceiptsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReceiptsActivity::class.java, intent).setup().get()
    }

    /** Uploads what the receipts screen was opened with, as the started UploadService does. */
    private fun upload(receipts: ReceiptsActivity): ReceiptsPageFragment {
        val toDo = receipts.pages().first()
        toDo.showsReceipts(2)
        StartedUploadService().deliver()
        return toDo
    }

    @Test
    fun theToDoAndAllTabsListTheReceiptsAndDeleteRemovesTheSelectedOnes() {
        val receipts = openReceipts()
        val (toDo, all) = receipts.pages()
        toDo.showsReceipts(2)
        all.showsReceipts(1)

        // A long press starts the selection; the parking receipt of 19 Sep is chosen and deleted.
        val parking = (toDo.requireView().textView("Sep 19, 2023")!!.parent as View).receiptImages().single()
        parking.performLongClick()
        runUntil(1) { null }
        parking.performClick()
        receipts.findViewById<View>(R.id.add_receipt).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()

        assertNotNull(runUntil { true.takeIf { receipts().none { it.get("id").asInt == 503 } } })
        toDo.showsReceipts(1)
        assertTrue(receipts().any { it.get("id").asInt == 501 })
    }

    @Test
    fun aPictureFromTheGalleryIsUploadedInTheBackground() {
        val receipts = addReceiptFromTheSheet { itinerary ->
            itinerary.findViewById<View>(R.id.gallery_button).performClick()
            val chooser = nextStartedActivity()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val picture = File(itinerary.cacheDir, "lunch-receipt.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
            val picked = Intent().apply { clipData = ClipData.newRawUri("receipt", Uri.fromFile(picture)) }
            shadowOf(itinerary).receiveResult(chooser, Activity.RESULT_OK, picked)
            nextStartedActivity()!!
        }
        val toDo = upload(receipts)

        val uploaded = runUntil { receipts().firstOrNull { it.get("originalFilename")?.asString == "lunch-receipt.jpg" } }!!
        assertEquals("UNASSIGNED", uploaded.get("status").asString)
        assertEquals(6, uploaded.get("size").asInt)
        val progress = receipts.findViewById<TextView>(R.id.text_progress)
        val done = receipts.getString(R.string.scan_progress, 1, 1)
        assertNotNull(runUntil { true.takeIf { progress.text.toString() == done } })
        toDo.showsReceipts(3)
    }

    @Test
    fun aPictureFromTheCameraIsUploaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val receipts = addReceiptFromTheSheet { itinerary ->
            itinerary.findViewById<View>(R.id.camera_button).performClick()
            val intent = nextStartedActivity()!!
            assertEquals(CameraActivity::class.java.name, intent.component?.className)
            val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
            // The device's preview surface is ready.
            camera.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
            camera.findViewById<View>(R.id.btn_takepicture).performClick()
            assertEquals("1", camera.findViewById<TextView>(R.id.image_count).text.toString())
            camera.findViewById<View>(R.id.upload_button).performClick()
            assertTrue(camera.isFinishing)
            nextStartedActivity()!!
        }
        upload(receipts).showsReceipts(3)

        val uploaded = runUntil { receipts().firstOrNull { it.get("originalFilename")?.asString?.startsWith("receipt_") == true } }!!
        assertEquals("UNASSIGNED", uploaded.get("status").asString)
    }
}
