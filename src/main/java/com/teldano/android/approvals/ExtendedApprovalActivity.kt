/*
 * Activity that shows the detail rows of one selected travel option (flight, car, train or hotel),
 * picked by the BUNDLE_TYPE extra, with its Serializable model taken from BUNDLE_DATA and a header
 * string resource from BUNDLE_TOOLBAR. setupAdapter, called from onCreate after the layout is set,
 * builds the list, the price text and the status bar and toolbar colour for that type. The
 * activity is also the adapters' OnItemClickListener: row actions open a navigation app, open the
 * guest screen, or smooth-scroll to an expanded row using the scroller built in setupAdapter.
 */
package com.teldano.android.approvals

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.TextView
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.extended_car_rental.CarAdapter
import com.teldano.android.details.extended_flight.FlightAdapter
import com.teldano.android.details.extended_hotels.HotelAdapter
import com.teldano.android.details.extended_train.TrainAdapter
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.utils.Navigator
import java.io.Serializable

class ExtendedApprovalActivity : AppCompatActivity(), OnItemClickListener {

    /**
     * Assigned only in a matching branch of setupAdapter's when. A missing or unknown type leaves
     * it unset, and attaching it then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * One scroller is reused for every expand, and its target is reset before each start.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Adds nothing to the interface's default handling of the traveler ids.
     */
    override fun onTravelerIdsListAvailable(travelerIds: List<Long>, isExpanded: Boolean) {
        super.onTravelerIdsListAvailable(travelerIds, isExpanded)
    }

    override fun onNavigationStart(latitude: String?, longitude: String?) {
        Navigator.startNavigationApp(this, latitude, longitude)
    }

    override fun onNavigateTo(location: String?) {
        Navigator.startNavigationApp(this, location)
    }

    /**
     * The cast throws when guests is null, and it throws ClassCastException if the list type is
     * not Serializable. The title is passed as resolved text, not as a resource id.
     */
    override fun onGuestScreenStart(guests: List<InstantOptions.Travelers>?) {
        val bundle = Bundle().apply {
            putSerializable("list_of_guests",guests as Serializable)
            putString("title_name", getString(R.string.guest_information))
        }

        Navigator.navigateTo(
            this, GuestInformationActivity::class.java, bundle
        )
    }

    /**
     * Scrolls only as far as needed to bring the row into view, using the snap and speed settings
     * from setupAdapter.
     */
    override fun onExpandPosition(position: Int) {
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_data_extra_details)
        setupAdapter()

        val closeBtn = findViewById<ImageView>(R.id.close_extra_details)

        closeBtn.setOnClickListener {
            finish()
        }
    }

    private fun setupAdapter() {
        layoutManager = LinearLayoutManager(this)

        smoothScroller = object : LinearSmoothScroller(this@ExtendedApprovalActivity) {
            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_ANY stops as soon as the target is fully visible instead of aligning it
                // to the top or bottom edge.
                return SNAP_TO_ANY
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is milliseconds per pixel: at 480 dpi it is 0.125, so a 1000 px scroll
                // takes about 125 ms. That is slower than LinearSmoothScroller's default numerator
                // of 25.
                return 60f / displayMetrics.densityDpi
            }
        }

        val bundle_type = intent.getStringExtra(BUNDLE_TYPE)
        // Falls back to option_selected_btn when no header resource id is passed.
        val bundle_toolbar = intent.getIntExtra(BUNDLE_TOOLBAR, R.string.option_selected_btn)

        findViewById<TextView>(R.id.toolbar_header).setText(bundle_toolbar)

        val adapterDetails = findViewById<RecyclerView>(R.id.approval_extra_details)
        adapterDetails.layoutManager = layoutManager

        // disable changing animation on RecyclerView item
        (findViewById<RecyclerView>(R.id.approval_extra_details).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        if(bundle_type != null) {
            when(bundle_type) {
                "flight" -> {
                    // The cast throws NullPointerException if BUNDLE_DATA is missing, and
                    // ClassCastException if it holds another model type. Each adapter gets the
                    // activity as both arguments after the data.
                    val data = intent.getSerializableExtra(BUNDLE_DATA) as VoyaFlightOptionModel
                    adapter = FlightAdapter(data,this, this)
                    findViewById<TextView>(R.id.text_price).text = FormatPrice.format(resources, data.price)
                    // Flights and trains use settingsColor, while cars and hotels use
                    // colorApprovalToolbar.
                    displayStatusBar(R.color.settingsColor)
                }
                "car" -> {
                    val data = intent.getSerializableExtra(BUNDLE_DATA) as VoyaCarOptionModel
                    adapter = CarAdapter(data,this, this)
                    findViewById<TextView>(R.id.text_price).text = FormatPrice.format(resources, data.price)
                    displayStatusBar(R.color.colorApprovalToolbar)
                }
                "train" -> {
                    val data = intent.getSerializableExtra(BUNDLE_DATA) as VoyaTrainOptionModel
                    adapter = TrainAdapter(data,this, this)
                    findViewById<TextView>(R.id.text_price).text = FormatPrice.format(resources, data.price)
                    displayStatusBar(R.color.settingsColor)
                }
                "hotel" -> {
                    val data = intent.getSerializableExtra(BUNDLE_DATA) as VoyaHotelOptionModel
                    adapter = HotelAdapter(data,this, this)
                    // For hotels, the shown price is the room price rather than price.
                    findViewById<TextView>(R.id.text_price).text = FormatPrice.format(resources, data.roomPrice)
                    displayStatusBar(R.color.colorApprovalToolbar)
                }
            }
        }

        findViewById<RecyclerView>(R.id.approval_extra_details).adapter = adapter
    }

    /**
     * Paints the system status bar and the app bar container with the same colour resource.
     * Clearing translucent status and requesting system bar backgrounds lets the window draw
     * statusBarColor.
     */
    private fun displayStatusBar(@ColorRes color: Int) {
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(window.getContext(), color)
        findViewById<AppBarLayout>(R.id.toolbar_container).setBackgroundColor(ContextCompat.getColor(this, color))
    }

    companion object {
        /**
         * These are the intent extra keys that callers must use when starting this activity.
         */
        const val BUNDLE_TYPE = "bundle_type"
        const val BUNDLE_DATA = "bundle_data"
        const val BUNDLE_TOOLBAR = "bundle_toolbar"
    }

}
