/*
 * Hosts a pager of option pages that are read from the activity intent, together with one shared
 * action button and price labels that change with the visible page. Each pager position i builds
 * its page from buttonsWithState[i], and that entry's state is kept in step with the shared button
 * through ButtonUpdater callbacks. Pages become approver observers when the pager creates them and
 * stop being observers when it destroys them, so displayApprovers reaches only live pages. The
 * presenter is subscribed from onResume to onPause, and onReturn packs the status map and option
 * ids into the activity result.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.teldano.android.R
import com.teldano.android.chat.BaseVoyaOptionBtnActionsListener
import com.teldano.android.chat.cells.options.ButtonState
import com.teldano.android.chat.cells.options.ButtonUpdater
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.TemporaryButtonStatus
import com.teldano.android.chat.cells.options.VoyaOptionBtnActionsListener
import com.teldano.android.chat.cells.options.ancillary.CarAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.FlightAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.HotelAncillariesOptionModel
import com.teldano.android.chat.cells.options.ancillary.TrainAncillariesOptionModel
import com.teldano.android.chat.cells.options.base.SelectFlowFragment
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.mixpanel.TrackingService
import io.reactivex.Completable
import java.io.Serializable

/**
 * Acts as the view for the presenter, receives the return from the extended options and broadcasts
 * approver results to the page fragments.
 */
class ExtendedOptionsFragment : SelectFlowFragment<ExtendedOptionsContact.Presenter>(),
        ExtendedOptionsContact.View, OnReturnFromExtendedOptionsListener,
        ApproversNotification {

    companion object {
        /**
         * Both extra keys are read from the hosting activity's intent, not from fragment
         * arguments.
         */
        const val OPTIONS_ARG = "model_options_arg"
        const val OPTION_POSITION_ARG = "current_model_option_position_arg"
    }

    /**
     * Runs parallel to the pager positions and is mutated in place as button states change. It
     * must be set in onCreate before any view code runs.
     */
    private lateinit var buttonsWithState: Array<ButtonWithState>
    /**
     * Built only once, from the first page whose factory result carries a non-null model, and then
     * shared by every page's button.
     */
    private var listener: BaseVoyaOptionBtnActionsListener? = null
    /**
     * Given to ButtonUpdater as the default-state callback. For id 5 it resets every entry except
     * the one with optionId 5 to SELECT.
     */
    private lateinit var onSelected: (id: Int) -> Unit

    /** Approver Notifications **/
    private val observers = mutableListOf<ApproverObserver<String>>()

    /**
     * The contains check stops the same observer from getting approver updates twice.
     */
    override fun register(observer: ApproverObserver<String>) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * Removal uses equals, whereas destroyItem below removes by identity.
     */
    override fun unregister(observer: ApproverObserver<String>) {
        observers.remove(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val activity = requireActivity()

        // The extra must exist and hold an Array<ButtonWithState>, otherwise the cast throws. A
        // null extra also fails here because the target type is non-null.
        buttonsWithState = activity.intent.getSerializableExtra(OPTIONS_ARG) as Array<ButtonWithState>

        // Runs before the view exists, so the support action bar is in place when the options menu
        // is built.
        configureToolbarAndStatusbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.extended_options_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager is set with page scrolling off, so the previous and next buttons are the way
        // to change pages.
        requireView().findViewById<DynamicSwipeViewPager>(R.id.extended_options_view_pager).setPageScrollEnabled(false)
        val viewPager = requireView().findViewById<DynamicSwipeViewPager>(R.id.extended_options_view_pager)

        onSelected = { id ->
            buttonsWithState.forEach { buttonWithState ->
                when (buttonWithState.model.optionId) {
                    // The just-selected option keeps whatever state it has.
                    id -> Unit
                    else -> buttonWithState.state = ButtonState.SELECT
                }
            }
        }

        viewPager.apply {
            // Keeps every page alive. With 3 options the limit is 3, so all pages are created and
            // all receive approver broadcasts.
            offscreenPageLimit = buttonsWithState.size

            val activity = requireActivity()
            // These buttons are looked up in the activity's view hierarchy, not in this fragment's
            // view.
            val previousBtn = activity.findViewById<ImageButton>(R.id.extended_options_previous)
            val nextBtn = activity.findViewById<ImageButton>(R.id.extended_options_next)
            previousBtn.apply {
                setOnClickListener {
                    // ViewPager clamps an index outside 0..count-1. The button is also hidden on
                    // the first page.
                    viewPager.currentItem = viewPager.currentItem - 1
                    viewPager.currentItem = viewPager.currentItem
                }
            }
            nextBtn.apply {
                setOnClickListener {
                    viewPager.currentItem = viewPager.currentItem + 1
                    viewPager.currentItem = viewPager.currentItem
                }
            }

            // Only the visible page is resumed, while off-screen pages stay at most started.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): ExtendedOptionFragment<out OptionModel> {
                    // The factory returns a model and a fragment, and the model may be null.
                    val pair = ExtendedOptionFactory.create(buttonsWithState[position].model)
                    val model = pair.first
                    val fragment = pair.second

                    // Later pages skip this block once a listener exists, so every button action
                    // goes through the first page's model.
                    if (listener == null && model != null) {
                        listener = object : BaseVoyaOptionBtnActionsListener(mPresenter, modelIdsToStatus, this@ExtendedOptionsFragment) {
                            override val model: Model = model
                        }
                    }

                    // The page is added straight to the list, skipping register's duplicate check,
                    // so it must implement ApproverObserver<String>.
                    observers.add(fragment)
                    return fragment
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    super.destroyItem(container, position, obj)
                    // Comparing by identity removes exactly the destroyed page instance.
                    observers.removeAll { it === obj }
                }

                override fun getCount() = buttonsWithState.size
            }

            // Falls back to -1 when the extra is missing, which ViewPager clamps to page 0. The
            // page is set before the change listener is attached, so it fires no callback.
            currentItem = activity.intent.getIntExtra(OPTION_POSITION_ARG, -1)

            // The layout's original label is captured once, so a priced page can restore it after
            // an unpriced page has replaced it.
            val defaultTotalText = requireView().findViewById<TextView>(R.id.total_amount).text

            val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    previousBtn.apply {
                        // With 3 options, position 0 hides previous, position 2 hides next, and
                        // position 1 shows both.
                        visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    }
                    nextBtn.apply {
                        visibility = if (position == buttonsWithState.size - 1) {
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }

                    activity.findViewById<TextView>(R.id.toolbarHeader).apply {
                        text = titleForOptionAtPosition(position)
                    }

                    val model = buttonsWithState[position].model
                    val state = buttonsWithState[position].state

                    TrackingService.getInstance(activity).trackOptionViewed(model)

                    // A DETAILS entry is shown with SELECT on the shared button. The stored state
                    // changes only if ButtonUpdater reports an update back.
                    val modifiedState = if (state == ButtonState.DETAILS) {
                        ButtonState.SELECT
                    } else {
                        state
                    }

                    setOrUpdateButton(model, modifiedState)
                    // A price above 0 shows the formatted price under the default label. A null,
                    // zero or negative price shows the incl-tax label and the company rate text
                    // instead.
                    if (model.price?.run { this > 0 } == true) {
                        requireView().findViewById<TextView>(R.id.total_amount).text = defaultTotalText
                        val formattedPrice = FormatPrice.format(resources, model.price)
                        requireView().findViewById<TextView>(R.id.price).text = formattedPrice
                    } else {
                        requireView().findViewById<TextView>(R.id.total_amount).text = resources.getString(R.string.amount_incl_tax)
                        requireView().findViewById<TextView>(R.id.price).text = resources.getString(R.string.company_rate_text)
                    }
                }
            }

            addOnPageChangeListener(listener)

            // Deferred until the pager is laid out, and needed because setting the initial page
            // above fired no onPageSelected. Without it the first page would have no header,
            // arrows or button state.
            post {
                listener.onPageSelected(currentItem)
            }
        }
    }

    override fun displayApprovers(approvers: String, message: String?) {
        // Only pages the pager has created and not yet destroyed are in the list.
        observers.forEach { observer -> observer.update(approvers, message) }
    }

    fun getApprovers(travelerIds: List<Long>, approvalNeeded: Boolean) {
        // The result comes back only through the presenter. Whatever reaches displayApprovers is
        // broadcast to every page.
        mPresenter.getApprovers(travelerIds, approvalNeeded)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            // The home item is the close icon set in configureToolbarAndStatusbar, and it acts as
            // back.
            android.R.id.home -> {
                requireActivity().onBackPressed()
            }
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so the presenter is active only while this fragment
        // is resumed.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: ExtendedOptionsContact.Presenter) {
        mPresenter = presenter
    }

    override fun onFailedToSelectWidget(optionId: Int) {
        // Throws if no entry has this optionId.
        val item = buttonsWithState.map { it.model }.firstOrNull { it.optionId == optionId }!!

        setOrUpdateButton(item, ButtonState.RETRY)
    }

    override fun onSuccessfullySelectedWidget(optionId: Int) {
        val model = buttonsWithState.map { it.model }.firstOrNull { it.optionId == optionId }!!
        val activity = requireActivity()
        // Order matters: the selection is tracked first, then every other option becomes INACTIVE
        // and this one SELECTED, all before the activity finishes.
        TrackingService.getInstance(activity).trackOptionSelected(model)

        val filteredButtonsWithState = buttonsWithState.filter { it.model.optionId != optionId }.map { it.model }
        filteredButtonsWithState.forEach { setOrUpdateButton(it, ButtonState.INACTIVE) }
        setOrUpdateButton(model, ButtonState.SELECTED)
        this.activity?.finish()
    }

    override fun onNegativeBtnCFAlertClicked(currentState: TemporaryButtonStatus?, optionId: Int) {
        when (currentState) {
            // A RETRY dialog leaves the button untouched. Any other state, null included, resets
            // the option to SELECT.
            TemporaryButtonStatus.RETRY -> Unit
            else -> {
                val item = buttonsWithState.map { it.model }.firstOrNull { it.optionId == optionId }!!
                setOrUpdateButton(item, ButtonState.SELECT)
            }
        }
    }

    override fun downloadMessage(download: Completable, doAfterTerminate: () -> Unit, onComplete: () -> Unit, onError: (Throwable) -> Unit) = Unit

    override fun onReturn() {
        requireActivity().apply {
            Intent().apply {
                Bundle().apply {
                    // The status map is copied into a HashMap so it can go into the bundle as
                    // Serializable. The putExtra call resolves to the outer Intent, since Bundle
                    // has no putExtra.
                    putSerializable("extended_options_model_ids_to_status_arg", HashMap(modelIdsToStatus))
                    putExtra("extended_options_option_ids_arg", buttonsWithState.map { it.model.optionId }.toTypedArray())
                    putExtras(this)
                }
                // This only sets the result, and the activity is not finished here.
                setResult(Activity.RESULT_OK, this)
            }
        }
    }

    /**
     * Every page drives the single button R.id.btn. The state callback writes the new state back
     * to the entry whose model equals this model, and throws if none does.
     */
    fun setOrUpdateButton(model: OptionModel, buttonState: ButtonState) {
        ButtonUpdater.setOrUpdateButton(
                btn = requireView().findViewById(R.id.btn),
                model = model,
                buttonState = buttonState,
                listener = listener as VoyaOptionBtnActionsListener?,
                siblingIds = siblingIds(model),
                toDefaultStateListener = onSelected,
                buttonStateUpdatedListener = { updated ->
                    buttonsWithState.firstOrNull { buttonWithState ->
                        buttonWithState.model == model
                    }!!.state = updated
                }
        )
    }

    /**
     * Lists the option ids of all other entries. Each of those entries must have a non-null
     * optionId or the !! throws.
     */
    private fun siblingIds(model: OptionModel): List<Int> = buttonsWithState.filter { buttonWithState ->
        buttonWithState.model != model
    }.map {
        it.model.optionId!!
    }

    private fun configureToolbarAndStatusbar() {
        val activity = activity
        activity?.let {
            // The activity null check guards only detachment. A host that is not an
            // AppCompatActivity makes this cast throw.
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(appCompatActivity.findViewById(R.id.toolbar))
            appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            appCompatActivity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close))
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            appCompatActivity.supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(appCompatActivity, R.color.settingsColor)))

            val window = appCompatActivity.window
            // The translucent flag is cleared and system bar backgrounds are enabled so that
            // setting statusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(window.context, R.color.settingsColor)
        }
    }

    internal fun titleForOptionAtPosition(position: Int): String {
        val model = buttonsWithState[position].model
        // Ancillary models get a title for their kind. Other models get a 1-based number, so
        // position 0 formats with 1.
        return when (model) {
            is FlightAncillariesOptionModel -> getString(R.string.ancillary_flight_upgrade)
            is TrainAncillariesOptionModel -> getString(R.string.ancillary_train_upgrade)
            is CarAncillariesOptionModel -> getString(R.string.ancillary_car_upgrade)
            is HotelAncillariesOptionModel -> getString(R.string.ancillary_hotel_upgrade)
            else -> getString(R.string.extended_options_toolbar_title, position + 1)
        }
    }

    /**
     * Serializable so the array can travel as an intent extra. The state is mutable because button
     * callbacks update it in place.
     */
    data class ButtonWithState(val model: OptionModel, var state: ButtonState) : Serializable
}
