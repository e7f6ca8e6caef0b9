/*
 * Shows the user's loyalty programs in a RecyclerView and passes user actions to the presenter.
 * The presenter arrives through setPresenter, is subscribed on every onResume and unsubscribed on
 * onPause, and calls back into the show and hide methods, which switch between the list and the
 * empty view. The adapter is created in onAttach, so it exists before onViewCreated attaches it to
 * the list. The add menu item opens AddEditLoyaltyProgramActivity with no program, and tapping a
 * row opens it with that row's program.
 */
package com.teldano.android.settings.loyalty_programs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.common.DividerItemDecorator
import com.teldano.android.common.ListWithFooterAndHeaderAdapter
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.AddEditLoyaltyProgramActivity

import java.lang.ref.WeakReference

import kotlinx.android.extensions.LayoutContainer

class LoyaltyProgramsListFragment
    : BaseFragment<LoyaltyProgramsListContact.Presenter>(), LoyaltyProgramsListContact.View {

    // The presenter's init calls this, so mPresenter must be set before onResume calls subscribe
    // on it.
    override fun setPresenter(presenter: LoyaltyProgramsListContact.Presenter) {
        mPresenter = presenter
    }

    // Created in onAttach because it needs the host activity; reading it before onAttach throws.
    private lateinit var mLoyaltyProgramsListAdapter: LoyaltyProgramsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the activity's add menu item would not reach onOptionsItemSelected in this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mLoyaltyProgramsListAdapter = LoyaltyProgramsListAdapter(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the foreground, so changes made in the
        // add/edit screen appear on return.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so each subscribe has a matching unsubscribe while the screen is
        // hidden.
        mPresenter.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == R.id.ic_add) {
                mPresenter.addCard()
                true
            } else super.onOptionsItemSelected(item)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.loyalty_programs_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<RecyclerView>(R.id.loyalty_programs_list)) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecorator(ContextCompat.getDrawable(context, R.drawable.list_divider)!!))
            adapter = mLoyaltyProgramsListAdapter
        }
    }

    override fun showCard() {
        // Passing null instead of a program opens the add/edit screen with no program to edit.
        startActivity(AddEditLoyaltyProgramActivity.getInstance(requireActivity(), null).apply {
            // If an add/edit activity is already running in the task, this brings it forward
            // instead of stacking another copy.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        })
    }

    override fun showLoyaltyPrograms(programs: List<ProfileLoyaltyProgram>) {
        with(requireView()) {
            findViewById<RecyclerView>(R.id.loyalty_programs_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
            // The presenter has already sorted the programs by fullName before they arrive here.
            mLoyaltyProgramsListAdapter.refresh(programs)
        }
    }

    override fun showNoLoyaltyPrograms() {
        with(requireView()) {
            findViewById<RecyclerView>(R.id.loyalty_programs_list).visibility = View.GONE
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
        }
    }

    override fun showLoadingIndicator() {
        super.showLoadingIndicator()
    }

    override fun hideLoadingIndicator() {
        // Only hides the progress bar; the show methods set the list and empty-view visibility.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun leaveScreen() {
        // Leaves through the activity's back handling, so the screen closes as it would on a back
        // press.
        requireActivity().onBackPressed()
    }

    // Keeps a strong reference to the activity for binding rows, while the base adapter gets a
    // WeakReference that createObjectViewHolder reads back through context.get().
    inner class LoyaltyProgramsListAdapter(val activity: Activity)
        : ListWithFooterAndHeaderAdapter<ProfileLoyaltyProgram, LoyaltyProgramViewHolder>(WeakReference(activity)) {

        override fun createObjectViewHolder(parent: ViewGroup): LoyaltyProgramViewHolder {
            val view = LayoutInflater.from(this.context.get())
                    .inflate(R.layout.loyalty_program_cell, parent, false)
            return LoyaltyProgramViewHolder(view)
        }

        /**
         * Lets the base adapter tell program rows apart from its header and footer rows.
         */
        override fun isObjectViewHolder(holder: RecyclerView.ViewHolder) = holder is LoyaltyProgramViewHolder

        override fun bindObjectViewHolder(holder: LoyaltyProgramViewHolder, o: ProfileLoyaltyProgram) {
            holder.bind(activity, o)
        }
    }

    inner class LoyaltyProgramViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(activity: Activity, program: ProfileLoyaltyProgram) {
            containerView.findViewById<TextView>(R.id.loyalty_program_list_name).text = program.fullName

            // The click listener is replaced on every bind, so a recycled row always opens the
            // program it currently shows.
            containerView.setOnClickListener {
                startActivity(AddEditLoyaltyProgramActivity.getInstance(activity, program))
            }
        }
    }

}
