/*
 * Shows the fare options for an already chosen outbound flight part and an optional inbound flight
 * part, and leaves every decision to the presenter. onViewCreated reads the chosen parts, session
 * id and search response id from the host activity's intent, hands them to the presenter, and then
 * asks it for upsell prices. The presenter answers through the View callbacks. These switch the
 * loading, error and list views, fill the fare list, and drive the bottom price bar between the
 * verifying state and the confirmed state. Continuing opens the checkout activity, while back, new
 * search and change actions finish the activity with a result code. mPresenter is subscribed while
 * the fragment is resumed and unsubscribed on pause.
 */
package com.teldano.android.instant_options.flight.fare_selection

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.instant_options.checkout.flight.FlightCheckoutActivity
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellResponse
import com.teldano.android.utils.Navigator

/**
 * One object serves three roles: the contract View the presenter calls, the adapter's fare click
 * target, and the click listener for the four buttons wired in onViewCreated.
 */
class SelectFareFragment : BaseFragment<SelectFareContract.Presenter>(), SelectFareContract.View, SelectFareAdapter.OnFareClickListener, View.OnClickListener{

    /**
     * Assigned only in onDisplayFarePrices, so the upsell update callbacks below must not arrive
     * before the first fare list is shown, or the lateinit access throws.
     */
    private lateinit var fareAdapter: SelectFareAdapter

    /**
     * mPresenter must be set here before onViewCreated runs, because that method calls it straight
     * away.
     */
    override fun setPresenter(presenter: SelectFareContract.Presenter){
        mPresenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_fare, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each `!!` throws if the activity, its extras or a required key is missing, so this
        // screen needs an outbound part, a session id and a search response id.
        val outbound = activity!!.intent.extras!!.getSerializable("bundle_outbound_selection") as ResultFlightPart
        // getSerializable gives null for a missing key, and the non-null cast would then throw, so
        // the containsKey check is what makes a one-way trip (no inbound) yield null here.
        val inbound: ResultFlightPart? = if(activity!!.intent.extras!!.containsKey("bundle_inbound_selection")) activity!!.intent.extras!!.getSerializable("bundle_inbound_selection") as ResultFlightPart
        else null
        val sessionId = activity!!.intent.extras!!.getString("bundle_session_id")!!
        // Read under "search_response_id", but forwarded to checkout under "bundle_response_id".
        val searchResponseId = activity!!.intent.extras!!.getString("search_response_id")!!

        // All four buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        requireView().findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.new_search).text = getString(R.string.select_different_flight)
        requireView().findViewById<AppCompatButton>(R.id.new_search).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.continue_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener(this)

        // The selection is handed over before prices are requested, so the presenter already holds
        // it when getUpsellPrices runs.
        mPresenter.storeSelectedOptions(outbound, inbound, sessionId, searchResponseId)
        mPresenter.getUpsellPrices()
    }

    /**
     * This and the next two setters each toggle one view on their own, so the presenter decides
     * which combination of loading, error and list is visible.
     */
    override fun displayLoadingFarePricesAnimation(display: Boolean){
        requireView().findViewById<View>(R.id.loading_fare_text).visibility = display.toVisibility()
    }

    override fun displayError(display: Boolean){
        requireView().findViewById<View>(R.id.error_loading_fare).visibility = display.toVisibility()
    }

    override fun displayList(display: Boolean){
        requireView().findViewById<RecyclerView>(R.id.fare_selection).visibility = display.toVisibility()
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when(view?.id){
            R.id.retry -> mPresenter.retryUpsellPrice()
            // Both buttons leave with RESULT_CANCELED, the same code onChangeInbound returns.
            R.id.new_search, R.id.back_button -> {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
            R.id.continue_button -> mPresenter.continueWithCurrentFareSelection()
        }
    }

    override fun onGoToCheckoutScreen(
        outbound: ResultFlightPart,
        inbound: ResultFlightPart?,
        sessionId: String,
        searchResponseId: String,
        upsell: UpsellResponse
    ) {
        // A Bundle of extras for the checkout activity. The inbound key is left out entirely when
        // there is no inbound part.
        val intent = Bundle()
        intent.putSerializable("bundle_outbound_selection", outbound)
        inbound?.let { intent.putSerializable("bundle_inbound_selection", inbound) }
        intent.putSerializable("bundle_upsell_selection", upsell)
        intent.putString("bundle_response_id", searchResponseId)
        intent.putString("bundle_session_id", sessionId)
        Navigator.navigateTo(requireContext(), FlightCheckoutActivity::class.java, intent)
    }

    override fun onDisplayFarePrices(outbound: ResultFlightPart, inbound: ResultFlightPart?, list: List<UpsellResponse>) {
        // The adapter is rebuilt on every call and gets its own ArrayList copy of the list, so the
        // presenter's list and the adapter's list are separate objects.
        fareAdapter = SelectFareAdapter(requireContext(), outbound, inbound, ArrayList(list), this@SelectFareFragment)
        requireView().findViewById<RecyclerView>(R.id.fare_selection).apply {
            setHasFixedSize(true)
            adapter = fareAdapter
            layoutManager = LinearLayoutManager(activity)

            // The divider is an invisible ShapeDrawable whose intrinsic height is
            // spacing_flight_fare pixels, so it adds gaps between cards without drawing a line.
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val transparent = ShapeDrawable()
            transparent.intrinsicHeight = resources.getDimensionPixelOffset(R.dimen.spacing_flight_fare)
            transparent.paint.color = Color.TRANSPARENT
            divider.setDrawable(transparent)
            addItemDecoration(divider)

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Paired with onPause, so presenter work is subscribed only while the fragment is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    /**
     * When a fare is clicked, the RecyclerView will smooth scroll to that position
     * and the fare details are checked.
     */
    override fun onFareClick(upsell: UpsellResponse, position: Int) {
        requireView().findViewById<RecyclerView>(R.id.fare_selection).smoothScrollToPosition(position)
        mPresenter.checkFareDetails(upsell)
    }

    /**
     * Both this callback and updateUpsell forward to the same adapter method, so how a row looks
     * depends only on the upsell object passed in.
     */
    override fun upsellIsDownloading(upsell: UpsellResponse) {
        fareAdapter.updateUpsell(upsell)
    }

    override fun updateUpsell(newUpsell: UpsellResponse) {
        fareAdapter.updateUpsell(newUpsell)
    }

    /**
     * Verifying state: the bar is shown, continue is disabled and dimmed to alpha 0.5, and the
     * price is dimmed too. For example, 129.5f becomes 129.5 as a Double for FormatPrice.
     */
    override fun showLoadingBottomBar(price: Float) {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.select_fare_label).text = getString(R.string.verifying_price)
        requireView().findViewById<AppCompatButton>(R.id.continue_button).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.continue_button).alpha = 0.5f
        requireView().findViewById<TextView>(R.id.selected_fare_price).text = FormatPrice.format(requireContext().resources, price.toDouble())
        requireView().findViewById<TextView>(R.id.selected_fare_price).alpha = 0.5f
    }

    /**
     * Confirmed state for a tapped fare: continue is enabled at full alpha, and `price!!` throws
     * if the upsell carries no price. Unlike displayResultInBottomBar, it also reports the choice
     * to the presenter.
     */
    override fun onFareSelection(upsell: UpsellResponse) {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.continue_button).isEnabled = true
        requireView().findViewById<TextView>(R.id.select_fare_label).text = getString(R.string.total_price)
        requireView().findViewById<AppCompatButton>(R.id.continue_button).alpha = 1f
        requireView().findViewById<TextView>(R.id.selected_fare_price).text = FormatPrice.format(requireContext().resources, upsell.price!!.amount.toDouble())
        requireView().findViewById<TextView>(R.id.selected_fare_price).alpha = 1f
        mPresenter.selectFare(upsell)
    }

    /**
     * Same verifying state as showLoadingBottomBar, but shows " - " because no price is known yet.
     */
    override fun showLodingBottomBarWithNoPrice() {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.select_fare_label).text = getString(R.string.verifying_price)
        requireView().findViewById<AppCompatButton>(R.id.continue_button).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.continue_button).alpha = 0.5f
        requireView().findViewById<TextView>(R.id.selected_fare_price).text = " - "
        requireView().findViewById<TextView>(R.id.selected_fare_price).alpha = 0.5f
    }

    /**
     * Confirmed state that shows the price argument and does not notify the presenter.
     */
    override fun displayResultInBottomBar(price: Float, upsell: UpsellResponse) {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.continue_button).isEnabled = true
        requireView().findViewById<TextView>(R.id.select_fare_label).text = getString(R.string.total_price)
        requireView().findViewById<AppCompatButton>(R.id.continue_button).alpha = 1f
        requireView().findViewById<TextView>(R.id.selected_fare_price).text = FormatPrice.format(requireContext().resources, price.toDouble())
        requireView().findViewById<TextView>(R.id.selected_fare_price).alpha = 1f
    }


    /**
     * GONE hides the bar and also removes its space from the layout.
     */
    override fun onDeselectFare() {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_container).visibility = View.GONE
    }


    /**
     * Finishing with RESULT_CANCELED, as back and new search do, lets the caller tell this case
     * apart from onChangeOutbound.
     */
    override fun onChangeInbound(){
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    /**
     * RESULT_OK is the only success code this screen returns to its caller.
     */
    override fun onChangeOutbound(){
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }


}
