package com.teldano.android.itinerary.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.itinerary.CalendarEvent
import com.teldano.android.itinerary.ItineraryCar
import com.teldano.android.itinerary.ItineraryFlight
import com.teldano.android.itinerary.ItineraryHotel
import com.teldano.android.itinerary.ItineraryTrain
import com.teldano.android.itinerary.Option
import com.teldano.android.itinerary.legs.TrainLegsActivity
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.activity_trip_details.*

/**
 * Activity that hold the details of the item you clicked on. It has a toolbar with the back button
 * a title and color depending on the option type and a list of relevant information that adapts
 * depending on the option type selected
 */
class ItemDetailsActivity : AppCompatActivity(), ItemDetailContract.View, ItemDetailAdapter.OnItemDetailClickListener {

    companion object {
        const val BUNDLE_OPTION = "bundle_option"
        const val BUNDLE_CALENDAR_EVENT = "bundle_calendar_event"
        private const val VOYA_CLIP_DATA = "voya_booking_reference_from_itinerary"
    }

    private lateinit var builder: Picasso.Builder
    private lateinit var picasso: Picasso
    private lateinit var presenter: ItemDetailPresenter
    private var mCurrentAnimator: Animator? = null

    private var mShortAnimationDuration: Int = 0
    private lateinit var option: Option
    private lateinit var startBounds: RectF
    private var startScale: Float = 0.toFloat()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details)
        builder = Picasso.Builder(this)
        picasso = builder.build()
        mShortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        presenter = ItemDetailPresenter(
            Injection.provideRepository(),
            this, Injection.provideSchedulerProvider())
        // The Option extra is required; missing extras or a different type throws here.
        option = intent.extras!!.getSerializable(BUNDLE_OPTION) as Option
        setupToolbar(option)
        // The details list is built only after the user id arrives in onUserReceived.
        presenter.getUser()
    }

    override fun onDestroy() {
        picasso.shutdown()
        super.onDestroy()
    }

    /**
     * Format the toolbar accordingly to the selected option type
     */
    private fun setupToolbar(option: Option) {
        // Option types other than these four leave the header at its layout defaults.
        if(option.travelOption is ItineraryFlight) {
            setToolbarProperties(getString(R.string.flight_details), R.color.colorDarkBlue110)
        } else if(option.travelOption is ItineraryHotel) {
            setToolbarProperties(getString(R.string.hotel_details), R.color.colorLightBlue110)
        } else if(option.travelOption is ItineraryTrain) {
            setToolbarProperties(getString(R.string.train_details), R.color.colorDestructive110)
        } else if(option.travelOption is ItineraryCar) {
            setToolbarProperties(getString(R.string.car_details), R.color.colorWarning110)
        }
    }

    private fun setToolbarProperties(text: String, backgroundColor: Int) {
        tripDetailHeader.text = text
        window.statusBarColor =  ContextCompat.getColor(this, backgroundColor)
        tripDetailHeader.setTextColor( ContextCompat.getColor(this, R.color.colorWhite100))
        tripDetailHeader.setBackgroundColor( ContextCompat.getColor(this, backgroundColor))
        tripDetailBackButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhite100))
        tripDetailBackButton.setOnClickListener {
            finish()
        }
    }

    override fun onCopyBookingReference(reference: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(VOYA_CLIP_DATA, reference)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.booking_reference_copied), Toast.LENGTH_SHORT).show()
    }

    override fun onSeeTrainChanges(trainLegs: List<TrainLeg>) {
        val bundle = Bundle()
        // Copied into an ArrayList because putSerializable needs a Serializable and the List
        // interface is not one.
        bundle.putSerializable("bundle_train_legs", ArrayList(trainLegs))
        Navigator.navigateTo(this, TrainLegsActivity::class.java, bundle)
    }

    override fun onNavigateTo(address: String) {
        Navigator.startNavigationApp(this@ItemDetailsActivity, address)
    }

    override fun onOpenWebsite(website: String) {
        val websiteToOpen = if(website.startsWith("http://") || website.startsWith("https://")) website else "http://$website"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websiteToOpen)))
    }

    override fun onStartPhoneCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    override fun onZoomIn(imageView: ImageView, url: String) {
        zoomImageFromThumb(imageView, url)
    }

    override fun onBackPressed() {
        // While the zoomed image is shown, back collapses it instead of leaving; startBounds and
        // startScale come from the last zoomImageFromThumb call.
        if (trip_expanded_image.visibility == View.VISIBLE) {
            collapse(startBounds, startScale)
        } else {
            super.onBackPressed()
        }
    }

    override fun onUserReceived(userId: Long) {
        val event = intent.extras!!.getSerializable(BUNDLE_CALENDAR_EVENT) as CalendarEvent
        // The adapter needs the user id, which is why it is created here rather than in onCreate.
        val adapter = ItemDetailAdapter(this, event, option, userId, this)
        tripDetailsRecyclerView.setHasFixedSize(true)
        tripDetailsRecyclerView.layoutManager = LinearLayoutManager(tripDetailsRecyclerView.context)
        // Change animations are disabled right after this, so rebinding an item does not
        // cross-fade.
        tripDetailsRecyclerView.adapter = adapter
        (tripDetailsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Zoom animation for an image in the details list
     */
    private fun zoomImageFromThumb(thumbView: View, imageResId: String) {
        // If there's an animation in progress, cancel it immediately and proceed with this one.
        mCurrentAnimator?.cancel()

        // Load the high-resolution "zoomed-in" image.
        val expandedImageView = findViewById<View>(R.id.trip_expanded_image) as ImageView

        // Picasso loads asynchronously, so the zoom animation below starts whether or not the
        // image has arrived.
        picasso.load(imageResId).into(expandedImageView)

        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()

        // The start bounds are the global visible rectangle of the thumbnail, and the
        // final bounds are the global visible rectangle of the container view. Also
        // set the container view's offset as the origin for the bounds, since that's
        // the origin for the positioning animation properties (X, Y).
        thumbView.getGlobalVisibleRect(startBoundsInt)
        findViewById<ConstraintLayout>(R.id.trip_container)
            .getGlobalVisibleRect(finalBoundsInt, globalOffset)
        // Both rectangles are moved into the container's coordinates, e.g. a thumb at global (40,
        // 300) with the container at (0, 80) starts at (40, 220).
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)

        startBounds = RectF(startBoundsInt)
        val finalBounds = RectF(finalBoundsInt)


        val startWidth = startBounds.width()
        val startHeight = startBounds.height()

        val finalWidth = finalBounds.width()
        val finalHeight = finalBounds.height()


        // These are float divisions, so a zero height yields Infinity or NaN instead of throwing.
        val finalRatio = finalWidth / finalHeight

        val startRatio = startWidth / startHeight

        // Scales by the dimension that fits and widens the other side of the start box to the
        // final aspect ratio, so the image is not stretched. E.g. thumb 100x100, container
        // 400x800: finalRatio 0.5 < startRatio 1, so startScale = 100/400 = 0.25 and the top and
        // bottom each grow by (0.25*800-100)/2 = 50.
        if (finalRatio > startRatio) {
            startScale = startHeight / finalHeight
            val startWidthAdjustment = (startScale * finalWidth - startWidth) / 2
            startBounds.left -= startWidthAdjustment.toInt()
            startBounds.right += startWidthAdjustment.toInt()
        } else {
            startScale = startWidth / finalWidth
            val startHeightAdjustment = (startScale * finalHeight - startHeight) / 2
            startBounds.top -= startHeightAdjustment.toInt()
            startBounds.bottom += startHeightAdjustment.toInt()
        }

        // Show the zoomed-in view. When the animation begins, it will
        // position the zoomed-in view in the place of the thumbnail.
        expandedImageView.visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(expandedImageView, View.X,
            startBounds.left, finalBounds.left))
            .with(ObjectAnimator.ofFloat(expandedImageView, View.Y,
                startBounds.top, finalBounds.top))
            .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X,
                startScale, 1f))
            .with(ObjectAnimator.ofFloat(expandedImageView,
                View.SCALE_Y, startScale, 1f))
        // mShortAnimationDuration is the platform's short animation time, set in onCreate.
        set.duration = mShortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cleared on end and on cancel so a later cancel() does not act on a finished set.
                mCurrentAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                mCurrentAnimator = null
            }
        })
        set.start()
        // Stored so a new zoom or a collapse can cancel this one mid-flight.
        mCurrentAnimator = set

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and hide the expanded image.
        expandedImageView.setOnClickListener {
            // The fields are read at click time, so this collapses to the most recent start
            // bounds.
            collapse(startBounds, startScale)
        }
    }

    private fun collapse(startBounds: RectF, startScale: Float) {
        // Only end values are given below, so collapsing starts from wherever a cancelled zoom-in
        // left the view.
        mCurrentAnimator?.cancel()
        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        val set = AnimatorSet()
        set.play(ObjectAnimator
            .ofFloat(trip_expanded_image, View.X, startBounds.left))
            .with(ObjectAnimator
                .ofFloat(trip_expanded_image, View.Y, startBounds.top))
            .with(ObjectAnimator
                .ofFloat(trip_expanded_image, View.SCALE_X, startScale))
            .with(ObjectAnimator
                .ofFloat(trip_expanded_image, View.SCALE_Y, startScale))
        set.duration = mShortAnimationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                trip_expanded_image.visibility = View.GONE
                mCurrentAnimator = null
            }

            // A new zoom cancels this set before making the view VISIBLE, so hiding here does not
            // undo that zoom.
            override fun onAnimationCancel(animation: Animator) {
                trip_expanded_image.visibility = View.GONE
                mCurrentAnimator = null
            }
        })
        set.start()
        mCurrentAnimator = set
    }
}
