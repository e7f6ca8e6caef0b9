/*
 * Hosts the receipts screen: two tabbed pages of receipts, an upload panel and a bottom sheet for
 * adding receipts, and acts as the View for a ReceiptsPresenter. onCreate builds every fragment
 * and presenter by hand and wires them together, sharing one UploadResultReceiver among the to-do
 * page, the screen presenter and the uploader. User input (back, fab, create button, results from
 * the details screen) is forwarded to the presenter, which calls back into the View methods below
 * to change the UI or navigate. The bottom sheet is driven here directly, so sheetBehavior must be
 * set in onCreate before onBackPressed or openImageSelectionMenu can run.
 */
package com.teldano.android.expenses.receipts.all

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.receipts.all.common.DeleteReceiptsDialog
import com.teldano.android.expenses.receipts.all.page.ReceiptsPagePresenter
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageFragment
import com.teldano.android.expenses.receipts.all.upload_receipts.UploadReceiptsFragment
import com.teldano.android.expenses.receipts.all.upload_receipts.UploadReceiptsPresenter
import com.teldano.android.expenses.receipts.details.ReceiptDetailsActivity
import com.teldano.android.expenses.report_selection.SelectReportActivity
import com.teldano.android.expenses.service.UploadResultReceiver
import com.teldano.android.expenses.service.UploadService
import com.teldano.android.utils.Logger
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.animateFabChange
import io.reactivex.disposables.CompositeDisposable

/**
 * ReceiptsActivity class
 */
class ReceiptsActivity : AppCompatActivity(), ReceiptsContract.View {
    companion object {
        private const val TAG = "ReceiptsActivity"
        /**
         * Intent extra key whose value onCreate reads as an ArrayList of file path strings to
         * upload on first launch.
         */
        const val BUNDLE_FILES_TO_UPLOAD = "bundle_files_to_upload"
        /**
         * Request code for ReceiptDetailsActivity; a RESULT_OK answer with this code carries the
         * id of a deleted receipt.
         */
        const val DELETE_EXPENSE_RETURN_CODE = 101
    }

    /**
     * Screen-level presenter, created in onCreate and also registered as the listener of both page
     * presenters.
     */
    private lateinit var presenter: ReceiptsContract.Presenter
    private lateinit var adapter: ReceiptsPagerAdapter
    /**
     * Controls the add-receipt bottom sheet; openImageSelectionMenu expands it and a back press
     * collapses it.
     */
    private lateinit var sheetBehavior : BottomSheetBehavior<ConstraintLayout>
    /**
     * Either the fragment restored by the fragment manager or a fresh one; in both cases it gets a
     * new presenter in onCreate.
     */
    private lateinit var uploadReceiptsFragment: UploadReceiptsFragment

    /**
     * On Create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG, "Starting receipts activity...")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipts_list)

        // Handler() binds to the looper of the calling thread, the main thread here, so upload
        // results arrive on the UI thread. One receiver is shared by the to-do page, the screen
        // presenter and the uploader presenter; the assigned page gets none.
        val receiver = UploadResultReceiver(Handler())

        /*
            Inflate the receipts fragments and the presenters
         */
        val toDoFragment = ReceiptsPageFragment.newInstance(
                getString(R.string.empty_to_do_receipts_tab_header),
                getString(R.string.empty_to_do_receipts_tab_info))
        val toDoPresenter = ReceiptsPagePresenter(
                this,
                toDoFragment,
                ReceiptsPagePresenter.Type.TODO,
                Injection.provideRepository(),
                Injection.provideSchedulerProvider(),
                uploadResultReceiver = receiver)
        toDoFragment.setPresenter(toDoPresenter)

        val assignedFragment = ReceiptsPageFragment.newInstance(
                getString(R.string.empty_assigned_receipts_tab_header),
                getString(R.string.empty_assigned_receipts_tab_info))
        val assignedPresenter = ReceiptsPagePresenter(
                this,
                assignedFragment,
                ReceiptsPagePresenter.Type.ASSIGNED,
                Injection.provideRepository(),
                Injection.provideSchedulerProvider())
        assignedFragment.setPresenter(assignedPresenter)

        // Created after both page presenters because it takes the to-do presenter; it then becomes
        // their listener, and the casts below hold because it is constructed as a
        // ReceiptsPresenter.
        presenter = ReceiptsPresenter(this, this, toDoPresenter, UploadService, receiver)
        toDoPresenter.setListener(presenter as ReceiptsPresenter)
        assignedPresenter.setListener(presenter as ReceiptsPresenter)
        adapter = ReceiptsPagerAdapter(supportFragmentManager, this, toDoFragment, assignedFragment)

        // After recreation the fragment manager has already re-added the uploader to its
        // container; reusing it and adding only when none was found keeps a single uploader there,
        // while the new presenter replaces the one that belonged to the old activity.
        val restoredUploader = supportFragmentManager
                .findFragmentById(R.id.receipts_uploader_container) as? UploadReceiptsFragment
        uploadReceiptsFragment = restoredUploader ?: UploadReceiptsFragment()
        val uploadReceiptsPresenter = UploadReceiptsPresenter(
                this,
                uploadReceiptsFragment,
                UploadService,
                receiver,
                Injection.provideSchedulerProvider(),
                Injection.provideRepository(),
                CompositeDisposable()
        )
        uploadReceiptsFragment.setPresenter(uploadReceiptsPresenter)
        if (restoredUploader == null)
            addFragmentToActivity(supportFragmentManager, uploadReceiptsFragment, R.id.receipts_uploader_container)

        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_add_receipt))
        sheetBehavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback(){
            // Fades the dim background with the sheet: slideOffset runs from 0 when collapsed to 1
            // when expanded, so a half-open sheet gives alpha 0.5.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                findViewById<View>(R.id.receipts_background).visibility = View.VISIBLE
                findViewById<View>(R.id.receipts_background).alpha = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // onSlide shows the background on any movement; it is hidden again only once the
                // sheet reaches STATE_COLLAPSED.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                    findViewById<View>(R.id.receipts_background).visibility = View.GONE
                }
            }
        })

        /*
            Setup UI
         */
        // Set view pager reference and associate with tab layout
        val viewPager: DynamicSwipeViewPager = findViewById(R.id.receipt_pager)
        viewPager.adapter = adapter
        // Allow all fragments to exist in memory
        viewPager.offscreenPageLimit = adapter.count
        // Define tabs
        val tabLayout: TabLayout = findViewById(R.id.tabLayout)
        tabLayout.setupWithViewPager(findViewById(R.id.receipt_pager))
        // Back button
        val backButton: ImageView = findViewById(R.id.backButton)
        backButton.setOnClickListener { finish() }
        // Create expense button
        val createExpenseButton: AppCompatButton = findViewById(R.id.create_new_expense_item)
        createExpenseButton.setOnClickListener { presenter.handleCreateExpenseItemClick() }
        // Fab button
        val fabButton: FloatingActionButton = findViewById(R.id.add_receipt)
        fabButton.setOnClickListener { presenter.handleFabButtonClick() }
        // Listen to page changes
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }
            // The create-expense button container is shown only on position 0, the to-do page; any
            // other page hides it.
            override fun onPageSelected(position: Int) {
                val button = position == 0
                findViewById<RelativeLayout>(R.id.button_container).visibility = button.toVisibility()
            }
        })

        // Runs only on first creation: after a configuration change savedInstanceState is
        // non-null, so the files from the intent are not uploaded a second time.
        if (savedInstanceState == null) {
            val filesToUpload = intent?.extras?.get(BUNDLE_FILES_TO_UPLOAD) as ArrayList<String>
            presenter.uploadReceipts(filesToUpload)
        }
        Logger.d(TAG, "Starting receipts activity... Done")
    }

    /**
     * On Activity Result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            DELETE_EXPENSE_RETURN_CODE -> {
                // A missing data intent ends handling; a missing extra passes -1 to the presenter
                // as the id.
                data ?.let {
                    presenter.deleteReceiptWithIdentifier(
                            it.getIntExtra("deleted_expense_id", -1))
                } ?: return
            }
        }
    }

    /**
     * On Back Pressed
     */
    override fun onBackPressed() {
        // Back first collapses an open add-receipt sheet; only when the sheet is not expanded does
        // the presenter decide, possibly by calling exit().
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        else
            presenter.handleBackPress()
    }

    /**
     * Show delete receipts dialog
     */
    override fun showDeleteReceiptsDialog(completion: () -> Unit) {
        // completion runs only from onDeleteClicked, that is, when the user confirms in the
        // dialog.
        DeleteReceiptsDialog(this, object : DeleteReceiptsDialog.DeleteDialogListener {
            override fun onDeleteClicked() = completion.invoke()
        }, getString(R.string.are_you_sure)).show()
    }

    /**
     * Perform animation on fab
     */
    override fun performFabAnimation(rotation: Float, fromColor: Int, toColor: Int, drawable: Int) {
        val fab: FloatingActionButton = findViewById(R.id.add_receipt)
        fab.animateFabChange(rotation, fromColor, toColor, drawable)
    }

    /**
     * Enable scrolling view pager
     */
    override fun enableScrolling(enable: Boolean) {
        val viewPager: DynamicSwipeViewPager = findViewById(R.id.receipt_pager)
        viewPager.setPageScrollEnabled(enable)
    }

    /**
     * Open image selection menu
     */
    override fun openImageSelectionMenu() {
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Set receipt uploader visible
     */
    override fun setReceiptsUploaderVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.receipts_uploader_container)
                .visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Show receipt details
     */
    override fun showReceiptDetails(receipt: Receipt) {
        val bundle = Bundle()
        // Opened for a result with DELETE_EXPENSE_RETURN_CODE so that a deletion made in the
        // details screen comes back through onActivityResult.
        bundle.putSerializable("bundle_receipt", receipt)
        Navigator.navigateToWithBundleAndGetResult(this, ReceiptDetailsActivity::class.java,
                bundle, DELETE_EXPENSE_RETURN_CODE)
    }

    /**
     * Show create expense item
     */
    override fun showCreateExpenseItem(receipts: List<Receipt>) {
        val bundle = Bundle()
        // Copied into an ArrayList because putSerializable needs a Serializable, and a plain List
        // is not typed as one.
        bundle.putSerializable("bundle_selected_expenses", ArrayList(receipts))
        Navigator.navigateTo(this, SelectReportActivity::class.java, bundle)
    }

    /**
     * Toggle create expense button on and off
     */
    override fun enableCreateExpenseButton(enable: Boolean) {
        // Both flags are set together so that the button is both shown as disabled and ignores
        // taps.
        findViewById<AppCompatButton>(R.id.create_new_expense_item).isEnabled = enable
        findViewById<AppCompatButton>(R.id.create_new_expense_item).isClickable = enable
    }

    /**
     * Exit activity
     */
    override fun exit() {
        finish()
    }
}
