/*
 * Hosts the chat screen: a ChatFragment in the content frame, a side drawer of settings and trip
 * links, and a bottom sheet that collects a one-of-five survey rating with free text. The
 * OnApprovalRoleListener methods let the fragment show or hide the approval menu, set the approval
 * badge, and open or close the survey sheet. This activity in turn hands logout, survey sends and
 * back presses to that fragment. onCreate must run first, because binding and bottomSheetBehavior
 * are lateinit and every other method reads them.
 */
package com.teldano.android.chat

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.R
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.toVisibility
import com.teldano.android.custom_views.CountDrawable
import com.teldano.android.databinding.ChatActivityBinding
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.settings.account.AccountActivity
import com.teldano.android.settings.address.BusinessAddressActivity
import com.teldano.android.settings.address.PersonalAddressActivity
import com.teldano.android.settings.loyalty_programs.LoyaltyProgramsListActivity
import com.teldano.android.settings.payment_options.CardsListActivity
import com.teldano.android.settings.travel_profile.TravelerProfileActivity
import com.teldano.android.trip_and_expense.view.ui.TripAndExpenseActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.wallet_boarding_passes.wallet.AllPassesActivity
import org.jetbrains.anko.bundleOf

class ChatActivity : AppCompatActivity(), View.OnClickListener,
    ChatFragment.OnApprovalRoleListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the fragment found or created in onCreate; the null-safe calls below skip logout,
     * survey send and back handling if it is unset.
     */
    var currentFragment: ChatFragment? = null

    private lateinit var binding: ChatActivityBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Callback added by the latest onTakeSurvey call, kept so that the next call can remove it
     * before adding a new one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set before setSupportActionBar so the toolbar starts with the counter-capable layered
        // icon that displayApprovalCount looks for.
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_settings_with_counter)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Behavior of the feedback sheet; onTakeSurvey, closeSurvey and onBackPressed all drive
        // its state through this field.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.feedbackMenu.feedbackBottomSheetMenu)
        // After a configuration change the fragment manager already holds the ChatFragment, so it
        // is reused. A new one is built with empty arguments and added only on first creation,
        // which keeps two fragments from stacking in contentFrame.
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
                as ChatFragment? ?: ChatFragment::class.java.newInstance().apply {
            arguments = bundleOf()
        }.also {
            addFragmentToActivity(supportFragmentManager,
                    it, R.id.contentFrame)
        }

        setupListeners()
    }

    /**
     * The approval label and its container are shown or hidden together from the same flag.
     */
    override fun enableApprovalMenu(enable: Boolean) {
        binding.sideMenu.approvalLabel.visibility = enable.toVisibility()
        binding.sideMenu.approvalContainer.visibility = enable.toVisibility()
    }

    /**
     * Restores the counter icon if the navigation icon is no longer a LayerDrawable, then updates
     * the badge and side menu counter. Counts above 99 show the a_lot_of_approvals string, so 150
     * is never shown as "150".
     */
    override fun displayApprovalCount(count: Int) {
        // The icon can be replaced, for example by setHomeAsUpIndicator in hideIndicator;
        // reloading the counter drawable lets the badge be drawn again.
        if (binding.toolbar.navigationIcon !is LayerDrawable) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_settings_with_counter)
        }
        // Checked again because the reloaded resource is used only if it really is a
        // LayerDrawable; otherwise nothing is updated, not even the side menu counter.
        if (binding.toolbar.navigationIcon is LayerDrawable) {
            val icon = binding.toolbar.navigationIcon as LayerDrawable
            // Reuse the existing counter layer when present
            val layer = icon.findDrawableByLayerId(R.id.ic_group_count)
            val badge = if (layer is CountDrawable) layer else CountDrawable(this)
            if (count > 99) {
                badge.setCount(getString(R.string.a_lot_of_approvals))
                binding.sideMenu.approvalCounter.text = getString(R.string.a_lot_of_approvals)
            } else {
                badge.setCount(count.toString())
                binding.sideMenu.approvalCounter.text = count.toString()
            }
            // mutate() gives this icon its own drawable state, so swapping the layer does not
            // alter other drawables loaded from the same resource.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_group_count, badge)
            icon.invalidateSelf()
            binding.sideMenu.approvalCounter.visibility = View.VISIBLE
        }
    }

    /**
     * Hides only the side menu counter and swaps the toolbar icon for the plain settings icon. The
     * next displayApprovalCount call puts the counter icon back.
     */
    override fun hideIndicator() {
        binding.sideMenu.approvalCounter.visibility = View.GONE
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_settings)
    }

    /**
     * Registers this activity as the single click and checked-change handler; onClick and
     * onCheckedChanged tell the sources apart by view or id.
     */
    private fun setupListeners() {
        binding.sideMenu.menuApprovalList.setOnClickListener(this)
        binding.sideMenu.menuAccount.setOnClickListener(this)
        binding.sideMenu.menuTravelerProfile.setOnClickListener(this)
        binding.sideMenu.menuPersonalAddress.setOnClickListener(this)
        binding.sideMenu.menuLoyaltyPrograms.setOnClickListener(this)
        binding.sideMenu.menuBusinessAddress.setOnClickListener(this)
        binding.sideMenu.menuFaq.setOnClickListener(this)
        binding.sideMenu.menuActiveTrip.setOnClickListener(this)
        binding.sideMenu.menuPastTrip.setOnClickListener(this)
        binding.sideMenu.menuExpense.setOnClickListener(this)

        // Fills the settings_version string with the build label shown at the bottom of the side
        // menu.
        binding.sideMenu.appVersion.text = resources.getString(
                R.string.settings_version, "3.8.18 (27676626)"
        )

        binding.feedbackMenu.sendSurvey.setOnClickListener(this)
        binding.sideMenu.menuManagePaymentOptions.setOnClickListener(this)

        binding.sideMenu.logout.setOnClickListener(this)

        binding.feedbackMenu.cbDreadful.setOnCheckedChangeListener(this)
        binding.feedbackMenu.cbAcceptable.setOnCheckedChangeListener(this)
        binding.feedbackMenu.cbBad.setOnCheckedChangeListener(this)
        binding.feedbackMenu.cbGood.setOnCheckedChangeListener(this)
        binding.feedbackMenu.cbOutstanding.setOnCheckedChangeListener(this)
    }

    /**
     * Resets the sheet so that each survey starts empty, then expands it and attaches a fresh
     * dimming callback.
     */
    override fun onTakeSurvey() {
        // Unchecking a checked box fires onCheckedChanged, which makes the text and send button
        // visible again, so the GONE lines have to come after these.
        binding.feedbackMenu.cbDreadful.isChecked = false
        binding.feedbackMenu.cbAcceptable.isChecked = false
        binding.feedbackMenu.cbBad.isChecked = false
        binding.feedbackMenu.cbOutstanding.isChecked = false
        binding.feedbackMenu.cbGood.isChecked = false
        binding.feedbackMenu.textSurvey.text.clear()
        binding.feedbackMenu.textSurvey.visibility = View.GONE
        binding.feedbackMenu.sendSurvey.visibility = View.GONE

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Removing the old callback first keeps repeated surveys from stacking several callbacks
        // on the same behavior.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The dimmed background is hidden only once the sheet has fully collapsed, not
                // while it is still sliding down.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) binding.bg.visibility = View.GONE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Dim the background along with the sheet
                binding.bg.visibility = View.VISIBLE
                // slideOffset rises from 0 when collapsed to 1 when expanded, so a sheet that is
                // halfway open draws the background at alpha 0.5.
                binding.bg.alpha = slideOffset
            }
        }.also { sheetCallback = it })
    }

    /**
     * Makes the five boxes act as a single choice: checking one unchecks the other four and sets
     * the text hint for that rating. Each uncheck re-enters this method with isChecked false,
     * which skips every branch and only recomputes visibility.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val id = buttonView?.id

        if (id == binding.feedbackMenu.cbDreadful.id) {
            if (isChecked) {
                binding.feedbackMenu.cbAcceptable.isChecked = false
                binding.feedbackMenu.cbBad.isChecked = false
                binding.feedbackMenu.cbOutstanding.isChecked = false
                binding.feedbackMenu.cbGood.isChecked = false
                binding.feedbackMenu.textSurvey.hint = getString(R.string.hint_dreadful)
            }
        } else if (id == binding.feedbackMenu.cbAcceptable.id) {
            if (isChecked) {
                binding.feedbackMenu.cbDreadful.isChecked = false
                binding.feedbackMenu.cbBad.isChecked = false
                binding.feedbackMenu.cbOutstanding.isChecked = false
                binding.feedbackMenu.cbGood.isChecked = false
                binding.feedbackMenu.textSurvey.hint = getString(R.string.hint_acceptable)
            }
        } else if (id == binding.feedbackMenu.cbBad.id) {
            if (isChecked) {
                binding.feedbackMenu.cbDreadful.isChecked = false
                binding.feedbackMenu.cbAcceptable.isChecked = false
                binding.feedbackMenu.cbOutstanding.isChecked = false
                binding.feedbackMenu.cbGood.isChecked = false
                binding.feedbackMenu.textSurvey.hint = getString(R.string.hint_dreadful)
            }
        } else if (id == binding.feedbackMenu.cbOutstanding.id) {
            if (isChecked) {
                binding.feedbackMenu.cbDreadful.isChecked = false
                binding.feedbackMenu.cbAcceptable.isChecked = false
                binding.feedbackMenu.cbBad.isChecked = false
                binding.feedbackMenu.cbGood.isChecked = false
                binding.feedbackMenu.textSurvey.hint = getString(R.string.hint_outstanding)
            }
        } else if (id == binding.feedbackMenu.cbGood.id) {
            if (isChecked) {
                binding.feedbackMenu.cbDreadful.isChecked = false
                binding.feedbackMenu.cbAcceptable.isChecked = false
                binding.feedbackMenu.cbBad.isChecked = false
                binding.feedbackMenu.cbOutstanding.isChecked = false
                binding.feedbackMenu.textSurvey.hint = getString(R.string.hint_good)
            }
        }

        // True only when all five boxes are checked at the same moment. The text field and send
        // button are shown whenever it is false.
        val allChecked = binding.feedbackMenu.cbAcceptable.isChecked && binding.feedbackMenu.cbGood.isChecked &&
                binding.feedbackMenu.cbDreadful.isChecked && binding.feedbackMenu.cbBad.isChecked &&
                binding.feedbackMenu.cbOutstanding.isChecked
        binding.feedbackMenu.textSurvey.visibility = (!allChecked).toVisibility()
        binding.feedbackMenu.sendSurvey.visibility = (!allChecked).toVisibility()
    }

    /**
     * Matches the clicked view by identity against each menu item. Whatever was clicked, including
     * a view that matches no branch, the drawer is closed at the end.
     */
    override fun onClick(view: View?) {
        if (view == binding.sideMenu.menuActiveTrip) {
            // Active trips, past trips and expenses open the same activity, told apart only by the
            // values 1, 2 and 3.
            TripAndExpenseActivity.launch(1, this)
        } else if (view == binding.sideMenu.menuPastTrip) {
            TripAndExpenseActivity.launch(2, this)
        } else if (view == binding.sideMenu.menuExpense) {
            TripAndExpenseActivity.launch(3, this)
        } else if (view == binding.sideMenu.menuApprovalList) {
            startActivity(Intent(this, ApprovalListActivity::class.java))
        } else if (view == binding.sideMenu.menuAccount) {
            startActivity(Intent(this, AccountActivity::class.java).apply {
                // REORDER_TO_FRONT brings an existing instance of this screen forward in the task
                // instead of stacking a second copy; the other settings screens below use the same
                // flag.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuTravelerProfile) {
            startActivity(Intent(this, TravelerProfileActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuPersonalAddress) {
            startActivity(Intent(this, PersonalAddressActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuLoyaltyPrograms) {
            startActivity(Intent(this, LoyaltyProgramsListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuBusinessAddress) {
            startActivity(Intent(this, BusinessAddressActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuManagePaymentOptions) {
            startActivity(Intent(this, CardsListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            })
        } else if (view == binding.sideMenu.menuFaq) {
            Navigator.startFAQ(this)
        } else if (view == binding.sideMenu.logout) {
            // Logout is handed to the fragment; nothing happens if no fragment is attached.
            currentFragment?.logout()
        } else if (view == binding.feedbackMenu.sendSurvey) {
            currentFragment?.let {
                // Rating and typed text are read at the moment of sending and passed together to
                // the fragment.
                val rate = getRating()
                it.sendSurvey(rate, binding.feedbackMenu.textSurvey.text.toString())
            }
        }
        binding.drawerLayout.closeDrawers()
    }

    override fun closeSurvey() {
        // Collapsing triggers the sheet callback from onTakeSurvey, which hides the dimmed
        // background.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Maps the checked box to an odd score from 1 to 9, testing Dreadful first, and returns 0 when
     * none is checked. With Good checked the result is 7. onCheckedChanged keeps at most one box
     * checked, so the order matters only if that rule is bypassed.
     */
    private fun getRating(): Int {
        return if (binding.feedbackMenu.cbDreadful.isChecked) 1
        else if (binding.feedbackMenu.cbBad.isChecked) 3
        else if (binding.feedbackMenu.cbAcceptable.isChecked) 5
        else if (binding.feedbackMenu.cbGood.isChecked) 7
        else if (binding.feedbackMenu.cbOutstanding.isChecked) 9
        else 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The home button opens the side drawer and closes the soft keyboard so that it does
            // not cover the menu.
            binding.drawerLayout.openDrawer(Gravity.START)
            closeSoftKeyboard()
            true
        }
        // Itinerary and wallet entries both go through Navigator.navigateTo with their target
        // activity class.
        R.id.itinerary -> {
            Navigator.navigateTo(this, ItineraryActivity::class.java)
            true
        }
        R.id.wallet_list -> {
            Navigator.navigateTo(this, AllPassesActivity::class.java)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated chat_act_menu items appear in the toolbar.
        menuInflater.inflate(R.menu.chat_act_menu, menu)
        return true
    }

    /**
     * An expanded survey sheet is collapsed first. Otherwise the press goes to the fragment, and
     * super.onBackPressed is not called, so the activity does not finish itself here.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else
            currentFragment?.onBackPressed()
    }

}
