/*
 * Shows a two-column grid of image URLs passed in the intent, and zooms a tapped thumbnail into a
 * large image that fills the container, then shrinks it back on tap or back press. onCreate gives
 * the grid adapter a Picasso builder and this activity as its click listener, so a tap arrives in
 * onZoomIn. The zoom records startBounds and startScale, and collapse reuses them to reverse the
 * motion, so a collapse only follows a zoom. mCurrentAnimator holds the running animation, and
 * each new zoom or collapse cancels it first.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.teldano.android.R

class HotelGalleryActivity : AppCompatActivity(), View.OnClickListener,
  GridViewAdapter.OnImageClickListener {
    /**
     * Shared with the grid adapter and also used here to build the large-image loader on the first
     * zoom.
     */
    private lateinit var builder: Picasso.Builder
    /**
     * Stays null until the first zoom builds it, and onDestroy shuts it down.
     */
    private var picasso: Picasso? = null


    /**
     * Thumbnail bounds relative to the container, widened to the container's aspect ratio; set by
     * each zoom and read by collapse.
     */
    private lateinit var startBounds: RectF
    /**
     * Scale at which the full-size image covers the widened thumbnail bounds; the zoom starts from
     * it and collapse returns to it.
     */
    private var startScale = 0f
    /**
     * Set while an animation runs; both listeners clear it on end or cancel.
     */
    private var mCurrentAnimator: Animator? = null
    private var mShortAnimationDuration = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_gallery)

        findViewById<ImageButton>(R.id.close_gallery).setOnClickListener(this)
        val extras: Bundle? = intent.extras
        // With no list, the grid gets no layout manager or adapter and stays empty.
        val gallerylist = extras?.getStringArrayList(GALLERY_LIST)
        builder = Picasso.Builder(this)

        if (gallerylist != null) {
            findViewById<RecyclerView>(R.id.hotel_grid_view).layoutManager =
              GridLayoutManager(this, 2)
            val adapter =
              GridViewAdapter(
                this,
                R.layout.grid_hotel_item,
                gallerylist,
                builder,
                this
              )
            findViewById<RecyclerView>(R.id.hotel_grid_view).adapter = adapter
        }

        mShortAnimationDuration =
          resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onDestroy() {
        // Only a zoom builds the loader, so this does nothing if no image was ever expanded.
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_gallery -> finish()
        }
    }

    override fun onZoomIn(imageView: ImageView, url: String) {
        zoomImageFromThumb(imageView, url)
    }

    override fun onBackPressed() {
        // While an image is expanded, back shrinks it instead of closing the activity.
        if (findViewById<ImageView>(R.id.expanded_image).visibility == View.VISIBLE) {
            collapse(startBounds, startScale)
        } else {
            super.onBackPressed()
        }
    }

    private fun zoomImageFromThumb(thumbView: View, imageResId: String) {
        mCurrentAnimator?.cancel()

        val loader = picasso ?: builder.build().also { picasso = it }
        loader.load(imageResId).into(findViewById<ImageView>(R.id.expanded_image))

        val startBoundsInt = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startBoundsInt)
        findViewById<ConstraintLayout>(R.id.container).getGlobalVisibleRect(
          finalBounds,
          globalOffset
        )
        // Both rectangles are shifted by the container's global offset, so they are measured in
        // the same frame as the expanded image's X and Y.
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        startBounds = RectF(startBoundsInt)
        val finalBoundsF = RectF(finalBounds)
        // Widen the start bounds so they keep the aspect ratio of the final bounds
        if ((finalBoundsF.width() / finalBoundsF.height())
          > (startBounds.width() / startBounds.height())
        ) {
            // Container is relatively wider than the thumbnail, so heights are matched and the
            // start width is grown equally on both sides.
            startScale = startBounds.height() / finalBoundsF.height()
            val startWidth: Float = startScale * finalBoundsF.width()
            val deltaWidth: Float = (startWidth - startBounds.width()) / 2
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Example: a 1000x2000 container and a 200x200 thumbnail give a scale of 0.2 and a
            // start height of 400, so top and bottom each move out by 100, producing 200x400
            // bounds with the container's ratio.
            startScale = startBounds.width() / finalBoundsF.width()
            val startHeight: Float = startScale * finalBoundsF.height()
            val deltaHeight: Float = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        findViewById<ImageView>(R.id.expanded_image).visibility = View.VISIBLE

        // Top-left pivot keeps X and Y at the image's top-left corner while it scales, matching
        // startBounds.left and top.
        findViewById<ImageView>(R.id.expanded_image).pivotX = 0f
        findViewById<ImageView>(R.id.expanded_image).pivotY = 0f

        val set = AnimatorSet()
        set.play(
          ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.expanded_image), View.X, startBounds.left,
                    finalBoundsF.left
          )

        ).with(
          ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.expanded_image), View.Y, startBounds.top,
                    finalBoundsF.top
          )
        ).with(
          ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.expanded_image), View.SCALE_X, startScale, 1f
          )
        ).with(
          ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.expanded_image), View.SCALE_Y, startScale, 1f
          )
        )
        set.duration = mShortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mCurrentAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                mCurrentAnimator = null
            }
        })
        set.start()
        // Saved after start so the next zoom or collapse can cancel it.
        mCurrentAnimator = set

        findViewById<ImageView>(R.id.expanded_image).setOnClickListener {
            collapse(startBounds, startScale)
        }
    }

    /**
     * Each animator gets only an end value, so it starts from the current position and scale,
     * which lets a collapse begin partway through a zoom.
     */
    private fun collapse(startBounds: RectF, startScale: Float) {
        mCurrentAnimator?.cancel()

        val set = AnimatorSet()
        set.play(
          ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.expanded_image), View.X,
            startBounds.left
          )
        )
          .with(ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.expanded_image), View.Y, startBounds.top))
          .with(
            ObjectAnimator.ofFloat(
              findViewById<ImageView>(R.id.expanded_image), View.SCALE_X,
              startScale
            )
          )
          .with(
            ObjectAnimator.ofFloat(
              findViewById<ImageView>(R.id.expanded_image), View.SCALE_Y,
              startScale
            )
          )
        set.duration = mShortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<ImageView>(R.id.expanded_image).visibility = View.GONE
                mCurrentAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                // Hiding on cancel as well means a collapse that is cut short never leaves a
                // half-shrunk image on screen.
                findViewById<ImageView>(R.id.expanded_image).visibility = View.GONE
                mCurrentAnimator = null
            }
        })
        set.start()
        mCurrentAnimator = set
    }

    companion object {
        /**
         * Key for the string list extra that onCreate reads.
         */
        const val GALLERY_LIST = "gallery_list"
    }
}
