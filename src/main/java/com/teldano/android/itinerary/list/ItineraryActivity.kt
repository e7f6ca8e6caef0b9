/*
 * Shows a three-tab trip pager and a bottom sheet for adding receipts, and passes receipt picks
 * and submitted reports on to other screens. The pager adapter is built with this activity's
 * fragment manager, and its getFragment lookup lets onNewIntent hand a submitted Report to the
 * expense tab's ReportListFragment. The report list opens and closes the bottom sheet through
 * onAddNewReceipt; the sheet fades a background view in as it slides and hides it when collapsed.
 * The sheet's camera and gallery buttons collapse it before leaving this screen. Gallery results
 * come back through onActivityResult, which turns the chosen URIs into file paths and opens
 * ReceiptsActivity with them. onAddNewReceipt and onBackPressed read the lateinit sheetBehavior,
 * which is only set in onCreate.
 */
package com.teldano.android.itinerary.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.teldano.android.R
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.camera.CameraActivity
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.expenses.reports.ReportListFragment
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.getPathFromUri

class ItineraryActivity : AppCompatActivity(), ReportListFragment.OnOpenBottomSheetSelectorListener {
    companion object {
        const val BUNDLE_NEW_INTENT_SUBMITTED_REPORT = "bundle_new_intent_submitted_report"
        /**
         * Request code given to the gallery picker; onActivityResult matches it to tell gallery
         * results apart from any other result.
         */
        private const val GALLERY_IMAGE_PICKER = 100
    }

    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * One list reused across picks; it is cleared at the start of each gallery result, so only the
     * latest selection is sent on.
     */
    private val listOfReceiptsToUpload = ArrayList<String>()
    /**
     * Created when the activity is constructed and kept as a field so onNewIntent can reach the
     * live expense fragment through getFragment.
     */
    private val fragmentAdapter: ItineraryFragmentPagerAdapter =
        ItineraryFragmentPagerAdapter(
            this,
            supportFragmentManager
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_itinerary)
        sheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottom_sheet_add_receipt))
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the collapsed state hides the background view; the next drag makes it
                    // visible again in onSlide.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        findViewById<View>(R.id.report_background).visibility = View.GONE
                    }
                }
            }

            // slideOffset rises toward 1 as the sheet expands, so the background fades in with it;
            // for example, a sheet halfway open gives alpha 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                findViewById<View>(R.id.report_background).visibility = View.VISIBLE
                findViewById<View>(R.id.report_background).alpha = slideOffset
            }
        })
        findViewById<ViewPager>(R.id.tripPager).adapter = fragmentAdapter
        // With the limit equal to the page count (3), every tab's fragment is kept alive and
        // recorded in the adapter's map, so the expense tab can be found even if it was never
        // shown.
        findViewById<ViewPager>(R.id.tripPager).offscreenPageLimit = fragmentAdapter.count
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.tripPager))
        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
        findViewById<AppCompatButton>(R.id.camera_button).setOnClickListener {
            // The sheet is collapsed first, so it is already closed when the user returns from the
            // camera.
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            Navigator.navigateTo(this, CameraActivity::class.java)
        }
        findViewById<AppCompatButton>(R.id.gallery_button).setOnClickListener {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            Navigator.navigateToImageGallery(this, GALLERY_IMAGE_PICKER)
        }
        findViewById<AppCompatButton>(R.id.documents_button).setOnClickListener {
        }
    }

    /**
     * Called from ReportListFragment as a toggle: any state other than expanded, including
     * dragging or settling, expands the sheet, and an expanded sheet collapses.
     */
    override fun onAddNewReceipt() {
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The first back press closes an open sheet; the activity only finishes once the sheet is no
     * longer expanded.
     */
    override fun onBackPressed() {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is expected to carry the submitted Report under
        // BUNDLE_NEW_INTENT_SUBMITTED_REPORT; the report is passed on to the expense tab's
        // fragment.
        val report: Report = intent?.getSerializableExtra(BUNDLE_NEW_INTENT_SUBMITTED_REPORT) as Report
        (fragmentAdapter.getFragment(ItineraryFragmentPagerAdapter.EXPENSE_POSITION) as ReportListFragment)
            .onNewIntent(report)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == GALLERY_IMAGE_PICKER) {
            listOfReceiptsToUpload.clear()
            if (resultCode == Activity.RESULT_OK) {
                // Multiple selections arrive in clipData, a single one as the data; each URI
                // resolved to a file path.
                if (intent?.clipData != null) {
                    // One path is added for each selected item, in order; for example, three
                    // picked images give indices 0, 1 and 2.
                    for (i in 0 until intent.clipData?.itemCount!!) {
                        val myUri: Uri = intent.clipData!!.getItemAt(i).uri
                        listOfReceiptsToUpload.add(getPathFromUri(this, myUri)!!)
                    }
                } else if (intent?.data != null) {
                    listOfReceiptsToUpload.add(getPathFromUri(this, intent.data!!)!!)
                }
            }
            // Runs for every gallery result, whatever resultCode was, passing this pick's list
            // (empty when nothing was picked).
            val bundle = Bundle()
            bundle.putSerializable("bundle_files_to_upload", listOfReceiptsToUpload)
            Navigator.navigateTo(this, ReceiptsActivity::class.java, bundle)
        }
    }
}
