package com.teldano.android.expenses.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.teldano.android.base.toVisibility
import com.teldano.android.databinding.ActivityCameraBinding
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.utils.Logger
import com.teldano.android.utils.Navigator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Receipt camera: shows the back camera's preview on the texture, stores every picture taken as a
 * JPEG file and hands the paths to ReceiptsActivity for upload, as the gallery picker does.
 */
@Suppress("DEPRECATION")
class CameraActivity : AppCompatActivity(), TextureView.SurfaceTextureListener {

    companion object {
        private const val TAG = "CameraActivity"
        private const val CAMERA_PERMISSION_REQUEST = 200
        private const val STATE_PICTURES_TO_UPLOAD = "picturesToUpload"
    }

    private lateinit var binding: ActivityCameraBinding
    private var camera: Camera? = null
    private var cameraId = 0

    /**
     * Paths of the pictures taken on this screen, in the order they were taken.
     */
    private val picturesToUpload = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.texture.surfaceTextureListener = this
        binding.closeCamera.setOnClickListener { finish() }
        binding.btnTakepicture.setOnClickListener { takePicture() }
        binding.uploadButton.setOnClickListener { uploadPictures() }
        savedInstanceState?.getStringArrayList(STATE_PICTURES_TO_UPLOAD)?.let { picturesToUpload.addAll(it) }
        updatePictureCount()
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen reopens the camera when the texture survived the pause.
        if (binding.texture.isAvailable) {
            binding.texture.surfaceTexture?.let { openCamera(it) }
        }
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_PICTURES_TO_UPLOAD, picturesToUpload)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != CAMERA_PERMISSION_REQUEST) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.texture.surfaceTexture?.let { openCamera(it) }
        } else {
            // Without the camera there is nothing to do on this screen.
            finish()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        openCamera(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releaseCamera()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    private fun hasCameraPermission() =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * Opens the back-facing camera (or the first one when there is none) and starts its preview on
     * the given texture. Does nothing while the camera is open or the permission is missing.
     */
    private fun openCamera(surface: SurfaceTexture) {
        if (camera != null || !hasCameraPermission()) return
        try {
            cameraId = backCameraId()
            val openedCamera = Camera.open(cameraId) ?: return
            camera = openedCamera
            openedCamera.setDisplayOrientation(displayOrientation())
            openedCamera.setPreviewTexture(surface)
            openedCamera.startPreview()
        } catch (e: Exception) {
            Logger.e(TAG, "Could not open the camera: ${e.message}")
            releaseCamera()
        }
    }

    private fun releaseCamera() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    private fun backCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return id
        }
        return 0
    }

    /**
     * Rotation that makes the preview upright for the current display rotation, as the camera
     * documentation computes it.
     */
    private fun displayOrientation(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /**
     * Takes a JPEG picture, stores it in the cache directory and restarts the preview, which stops
     * after each picture.
     */
    private fun takePicture() {
        val currentCamera = camera ?: return
        binding.btnTakepicture.isEnabled = false
        currentCamera.takePicture(null, null, Camera.PictureCallback { data, pictureCamera ->
            try {
                val file = File(cacheDir, "receipt_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { it.write(data) }
                picturesToUpload.add(file.absolutePath)
                updatePictureCount()
            } catch (e: IOException) {
                Logger.e(TAG, "Could not store the picture: ${e.message}")
            }
            pictureCamera.startPreview()
            binding.btnTakepicture.isEnabled = true
        })
    }

    private fun updatePictureCount() {
        binding.imageCount.text = picturesToUpload.size.toString()
        binding.receiptCountContainer.visibility = picturesToUpload.isNotEmpty().toVisibility()
        binding.uploadButton.isEnabled = picturesToUpload.isNotEmpty()
    }

    /**
     * Opens the receipts screen, which uploads the pictures, and leaves the camera.
     */
    private fun uploadPictures() {
        if (picturesToUpload.isEmpty()) return
        val bundle = Bundle()
        bundle.putSerializable(ReceiptsActivity.BUNDLE_FILES_TO_UPLOAD, ArrayList(picturesToUpload))
        Navigator.navigateTo(this, ReceiptsActivity::class.java, bundle)
        finish()
    }
}
