/*
 * Hosts the express checkout screen as the MVP view: a RecyclerView whose rows come from the
 * presenter's item list, plus progress, error and approval overlays. Card selection, card entry
 * and train segment details are opened for a result, and the completion passed in is stored until
 * onActivityResult invokes it. The presenter has to be set before the view is created for data to
 * load on its own; the retry button reloads it.
 */
package com.teldano.android.instant_options.checkout.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.details.checkout.AddCardActivity
import com.teldano.android.details.checkout.CardSelectActivity
import com.teldano.android.details.checkout.CheckOutDialogFragment
import com.teldano.android.instant_options.train.container.DeutscheBahnTermsLinkActivity
import com.teldano.android.instant_options.train.details.DetailsSelectionActivity
import com.teldano.android.utils.Navigator

class ExpressCheckoutFragment : BaseFragment<ExpressCheckoutContract.Presenter>(),
    ExpressCheckoutContract.View, View.OnClickListener {

    /**
     * Created in setupRecyclerView during onViewCreated, so updateItems and updateItem must not
     * run before the view exists.
     */
    private lateinit var checkoutAdapter: ExpressCheckoutAdapter

    /**
     * When set, progress is shown inside this dialog instead of the screen's own spinner.
     */
    private var checkoutDialogFragment: CheckOutDialogFragment? = null
    /**
     * Each completion is kept until its result arrives and is then cleared, so it runs at most
     * once. A later show call replaces a pending one.
     */
    private var cardSelectorCompletion: ((card: ProxyCard) -> Unit)? = null
    private var addCardCompletion: ((card: ProxyCard) -> Unit)? = null
    private var showTrainSegmentDetailsCompletion: ((data: Intent?) -> Unit)? = null

    override fun setPresenter(presenter: ExpressCheckoutContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flight_checkout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here the error panel's new-search button is hidden, and only its retry button is wired
        // to this fragment's onClick.
        requireView().findViewById<View>(R.id.error_loading_checkout)
            .findViewById<AppCompatButton>(R.id.new_search).visibility = View.GONE
        requireView().findViewById<View>(R.id.error_loading_checkout)
            .findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        setupRecyclerView()
        // Skipped when no presenter has been set, which leaves the list empty until retry is
        // pressed.
        if (isPresenterInitialized) {
            mPresenter.loadAllData()
        }
    }

    private fun setupRecyclerView() {
        checkoutAdapter = ExpressCheckoutAdapter()
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.checkout_form).apply {
            setHasFixedSize(true)
            adapter = checkoutAdapter
            layoutManager = linearLayoutManager
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val shapeDrawable = ShapeDrawable().apply {
                intrinsicHeight = resources.getDimensionPixelOffset(R.dimen.negative_spacing_flight_fare)
                paint.color = Color.TRANSPARENT
            }
            dividerItemDecoration.setDrawable(shapeDrawable)
            addItemDecoration(dividerItemDecoration)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and any stored callbacks stay in place.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1010 marks the train-details screen. Both card screens use request code
            // 1, so the extra key present in the result decides whether the add-card callback or
            // the selector callback runs.
            if (requestCode == 1010) {
                showTrainSegmentDetailsCompletion?.invoke(data)
                showTrainSegmentDetailsCompletion = null
            } else {
                (data?.getSerializableExtra("bundle_added_card") as? ProxyCard)?.let {
                    addCardCompletion?.invoke(it)
                    addCardCompletion = null
                }
                (data?.getSerializableExtra("bundle_selected_card") as? ProxyCard)?.let {
                    cardSelectorCompletion?.invoke(it)
                    cardSelectorCompletion = null
                }
            }
        }
    }

    override fun onClick(v: View?) = when (v?.id) {
        R.id.retry -> mPresenter.loadAllData()
        else -> Unit
    }

    override fun setProgressVisible(visible: Boolean) {
        val paymentDialog = checkoutDialogFragment
        if (paymentDialog != null) {
            paymentDialog.showLoading(visible)
        } else {
            requireView().findViewById<ProgressBar>(R.id.checkout_progress_loading).visibility = visible.toVisibility()
            // The screen is disabled while the spinner shows and enabled again when it hides.
            enableScreen(!visible)
        }
    }

    override fun setErrorLoadingDataVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.error_loading_checkout).visibility = visible.toVisibility()
    }

    override fun updateItems() {
        checkoutAdapter.updateItems()
    }

    override fun updateItem(atIndex: Int) {
        checkoutAdapter.updateItem(atIndex)
    }

    override fun showToast(resourceId: Int, errorCode: Int?) {
        if (errorCode == null) {
            activity?.let { Toast.makeText(it, resourceId, Toast.LENGTH_SHORT).show() }
        } else {
            // The error code is inserted into the string resource with String.format, so that
            // resource needs a matching placeholder such as %d.
            activity?.let { Toast.makeText(it, String.format(getString(resourceId), errorCode), Toast.LENGTH_SHORT).show() }
        }
    }

    override fun showCardSelector(cards: List<ProxyCard>, completion: (card: ProxyCard) -> Unit) {
        this.cardSelectorCompletion = completion
        val intent = Intent(requireContext(), CardSelectActivity::class.java)
        // The cards travel as an array extra, and the selector returns the chosen card under
        // bundle_selected_card.
        intent.putExtra("bundle_cards", cards.toTypedArray())
        startActivityForResult(intent, 1)
    }

    override fun showAddCardScreen(enforceTemporaryCard: Boolean, completion: (card: ProxyCard) -> Unit) {
        this.addCardCompletion = completion
        val intent = Intent(requireContext(), AddCardActivity::class.java)
        // Tells the add-card screen whether to require a temporary card. The new card comes back
        // under bundle_added_card.
        intent.putExtra("bundle_temporary_enabled", enforceTemporaryCard)
        startActivityForResult(intent, 1)
    }

    override fun showApprovalAlert(completion: () -> Unit) {
        requireView().findViewById<View>(R.id.approval_warning).visibility = View.VISIBLE
        // Each call reassigns both listeners, so only the latest completion can run. Cancel just
        // hides the panel without calling it.
        requireView().findViewById<View>(R.id.approval_warning).findViewById<AppCompatButton>(R.id.cancel)
                .setOnClickListener { requireView().findViewById<View>(R.id.approval_warning).visibility = View.GONE }
        requireView().findViewById<View>(R.id.approval_warning).findViewById<AppCompatButton>(R.id.confirm)
                .setOnClickListener {
                    requireView().findViewById<View>(R.id.approval_warning).visibility = View.GONE
                    completion()
                }
    }

    override fun back() {
        activity?.finish()
    }

    override fun dismiss() {
        // Returns to chat and clears the back stack, rather than only finishing this activity.
        activity?.let { Navigator.navigateToChatAndClearStack(it) }
    }

    override fun showTerms() {
        Navigator.navigateTo(requireContext(), DeutscheBahnTermsLinkActivity::class.java)
    }

    override fun showTrainSegmentDetails(bundle: Bundle, completion: (data: Intent?) -> Unit) {
        showTrainSegmentDetailsCompletion = completion
        val intent = Intent(requireContext(), DetailsSelectionActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1010)
    }

    override fun navigateToTrainFareSelection(intent: Intent) {
        // Returns 1010 as the activity's result code along with the intent, then closes the
        // activity.
        activity?.setResult(1010, intent)
        activity?.finish()
    }

    inner class ExpressCheckoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Every position has its own view type, so each item creates its own holder
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return mPresenter.items.size
        }

        fun updateItems() {
            notifyDataSetChanged()
        }

        fun updateItem(atIndex: Int) {
            notifyItemChanged(atIndex)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Because the view type equals the position, it indexes the item list directly: the
            // item at position 3 builds the holder for view type 3.
            val item = mPresenter.items[viewType]
            val viewHolder = item.createViewHolder(requireContext(), parent)
            // Holders are never recycled, so each row keeps the holder its own item created.
            viewHolder.setIsRecyclable(false)
            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = mPresenter.items[position]
            // Each item receives the presenter as its listener argument when it is bound.
            item.bindViewHolder(holder, mPresenter, requireContext())
        }
    }
}
