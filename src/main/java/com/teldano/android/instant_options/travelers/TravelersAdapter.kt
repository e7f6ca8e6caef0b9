/*
 * Shows a list of travelers in a RecyclerView, each row with one action button whose look and
 * click behaviour depend on the mutable `state`. The adapter keeps two lists: `list`, the rows on
 * screen (the same ArrayList the caller passed in, refilled in place), and `selection`, a separate
 * copy of the travelers already chosen. `addAll` fills `list` with search results and switches to
 * OTHER_SEARCHES, where buttons are marked by comparing ids against `selection`.
 * `setPreviousSelection` and `clearSearchAndDisplaySelection` show `selection` again with an extra
 * header row at position 0, so counting, view types and binding all shift by one in that state.
 * Clicks only report to the listener; the adapter never edits `selection` itself.
 */
package com.teldano.android.instant_options.travelers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.travelers.TravelersAdapter.AdapterState.*

class TravelersAdapter(
    val context: Context,
    val list: ArrayList<InstantOptions.Travelers>,
    val listener: OnActionButtonClickListener,
    var state: AdapterState) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds all the controls for a single traveler entry
     * */
    class ViewHolderTraveler(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The casts fail when the inflated layout lacks a view with the matching id or type.
         */
        val userName = view.findViewById(R.id.text_user_name) as TextView
        val email = view.findViewById(R.id.text_user_email) as TextView
        val actionButton = view.findViewById(R.id.remove_btn) as Button
        val mismatchLabel = view.findViewById(R.id.label_mismatching) as TextView
    }

    // Created only for the header row at position 0 in SELECTED_IN_SEARCH_SCREEN; onBindViewHolder
    // never binds it, so its content comes from the layout alone.
    class HeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
            val container = view.findViewById(R.id.header_container) as LinearLayout
    }

    /**
     * ***Select*** - the travelers travelling with in case of an Express context
     * ***Remove*** - a traveler from the list
     * ***Select*** - a traveler in the context of refining results
     * */
    interface OnActionButtonClickListener {
        /**
         * Receives the state current at click time, so the caller can tell removal from selection.
         */
        fun onItemClick(traveler: InstantOptions.Travelers, state: AdapterState)
        /**
         * Defaults to doing nothing; it is called from getItemCount, so it fires every time
         * RecyclerView asks for the count.
         */
        fun onDisableSearchForMaxTravelersReached(disable: Boolean) {}
    }
    // The state decides the row layout, the button's icon and text, and what a click does.
    enum class AdapterState {
        SELECTED,
        FIRST_SEARCH,
        /**
         * In case we are in a refine search context, and we have at least one user in the selection,
         * it removes all non-selected entries for a simpler UX
          */
        SELECTED_IN_SEARCH_SCREEN,
        OTHER_SEARCHES
    }

    /**
     * Keep a copy of all the results / selected entries from the result,
     * and filter it when we are in refine criteria mode
     * */
    var selection: ArrayList<InstantOptions.Travelers> = arrayListOf<InstantOptions.Travelers>().also {
        // A separate ArrayList, so clearing `list` in addAll or clearAll leaves the selection
        // intact.
        it.addAll(list)
    }

    /**
     * Notifies adapter of all results received from search*/
    fun addAll(list: List<InstantOptions.Travelers>) {
        // Refills the constructor's ArrayList in place, so the caller's reference to it sees the
        // new results too.
        this.list.clear()
        this.list.addAll(list)
        // In OTHER_SEARCHES, rows show "selected" or "add" by matching ids against `selection`.
        state = OTHER_SEARCHES
        notifyDataSetChanged()
    }

    /**
     * Clears adapter*/
    fun clearAll() {
        // The state is left unchanged; in SELECTED_IN_SEARCH_SCREEN the count is still 1
        // afterwards, so only the header remains.
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Updates the list with all the previously selected values*/
    fun setPreviousSelection(list: List<InstantOptions.Travelers>) {
        // Takes a fresh copy, so later changes to the passed list do not alter the selection.
        selection = arrayListOf<InstantOptions.Travelers>().also {
            it.addAll(list)
        }

        // Set before notifyDataSetChanged so the rebind applies the header offset.
        state = SELECTED_IN_SEARCH_SCREEN
        this.list.clear()
        this.list.addAll(selection)
        notifyDataSetChanged()
    }

    // Shows the stored selection again without changing it, discarding the search results in
    // `list`.
    fun clearSearchAndDisplaySelection() {
        state = SELECTED_IN_SEARCH_SCREEN
        list.clear()
        list.addAll(selection)
        notifyDataSetChanged()
    }

    // With SELECTED_IN_SEARCH_SCREEN and 3 travelers, position 0 is the header and positions 1 to
    // 3 map to list indexes 0 to 2.
    override fun getItemViewType(position: Int): Int {
        return when(state) {
            SELECTED_IN_SEARCH_SCREEN -> {
                if (position == 0) {
                    HEADER_TYPE
                } else {
                    TRAVELER_TYPE
                }
            }
            else -> {
                TRAVELER_TYPE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any view type other than TRAVELER_TYPE gets the header layout.
        if (viewType == TRAVELER_TYPE) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_traveler, parent, false)
            holder = ViewHolderTraveler(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.header_selected_travelers, parent, false)
            holder = HeaderViewHolder(view)
        }

        return holder
    }

    // The 5-traveler check uses list.size, so the header is not counted: 5 travelers in the header
    // state give a count of 6 and still report true, while 6 travelers would report false.
    override fun getItemCount(): Int {
        /**
         * Disable the 'search' button once the list holds 5 travelers */
        listener.onDisableSearchForMaxTravelersReached(list.size == 5)

        return when (state) {
            SELECTED_IN_SEARCH_SCREEN -> {
                list.size + 1
            }
            else -> {
                list.size
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when(state) {
            SELECTED_IN_SEARCH_SCREEN -> {
                val viewType = getItemViewType(position)
                if (viewType == TRAVELER_TYPE) {
                    val viewHolderTraveler = viewHolder as ViewHolderTraveler
                    // Subtracts one because the header occupies adapter position 0.
                    val traveler = list[viewHolderTraveler.adapterPosition - 1]
                    setupViewHolder(viewHolderTraveler, traveler)
                }
            }
            else -> {
                val viewHolderTraveler = viewHolder as ViewHolderTraveler
                val traveler = list[viewHolderTraveler.adapterPosition]
                setupViewHolder(viewHolderTraveler, traveler)
            }

        }
    }

    private fun setupViewHolder(viewHolderTraveler: ViewHolderTraveler, traveler: InstantOptions.Travelers) {

        viewHolderTraveler.userName.text = traveler.fullName
        viewHolderTraveler.email.text = traveler.email

        when(state) {
            // In both selected states the button acts as a remove control.
            SELECTED_IN_SEARCH_SCREEN, SELECTED -> {
                viewHolderTraveler.actionButton.setBackgroundResource(R.drawable.ic_remove_item)
                viewHolderTraveler.actionButton.setText(R.string.traveler_remove)
            }
            FIRST_SEARCH -> {
                viewHolderTraveler.actionButton.setBackgroundResource(R.drawable.ic_add_traveler)
                viewHolderTraveler.actionButton.setText(R.string.menu_add)
            }
            OTHER_SEARCHES -> {
                /**
                 * If we are in a refining search screen
                 * and traveler is already selected,
                 * display input as selected
                 * */
                val previousSelectedTraveler = selection.filter { it.id == traveler.id }
                // The traveler counts as selected only if its id matches exactly one entry in
                // `selection`; otherwise the add style is shown.
                if (previousSelectedTraveler.size == 1) {
                    viewHolderTraveler.actionButton.setBackgroundResource(R.drawable.ic_button_selected)
                    viewHolderTraveler.actionButton.setText(R.string.option_selected_btn)
                } else {
                    viewHolderTraveler.actionButton.setBackgroundResource(R.drawable.ic_add_traveler)
                    viewHolderTraveler.actionButton.setText(R.string.menu_add)
                }
            }
        }

        // The traveler is captured when the row is bound, but `state` is read when the click
        // happens, so a state change without a rebind changes what the click does.
        viewHolderTraveler.actionButton.setOnClickListener {
            when (state) {
                SELECTED_IN_SEARCH_SCREEN, SELECTED -> {
                    listener.onItemClick(traveler, state)
                }
                else -> {
                    /**
                     * Look for latest selection on screen for max traveler constraints,
                     * return item on screen for non max travel case else show an error toast */

                    if (selection.size < 5) {

                        /**
                         * Check if user has previously selected traveler
                         * when the button is clicked while searching for
                         * refining criteria
                         * */
                        val previousSelectedTraveler = selection.filter { it.id == traveler.id }
                        // Clicking a traveler who is already selected produces neither a callback
                        // nor a toast.
                        if (previousSelectedTraveler.isEmpty()) {
                            listener.onItemClick(traveler, state)
                        }
                    } else {
                        // The limit is checked on `selection`, not on the rows shown: with 5
                        // stored selections every new add is refused with this toast.
                        val message = context.resources.getString(R.string.max_one_traveler)
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            }
        }

        // Compatibility is ignored in the header state, where the button is always shown.
        if (state != SELECTED_IN_SEARCH_SCREEN) {
            // For any other reason, visibility is left as it was, which on a recycled holder is
            // whatever the previous traveler's bind set.
            when (traveler.expressCompatibilityReason) {
                InstantOptions.ExpressCompatibilityReason.COMPATIBLE -> {
                    viewHolderTraveler.actionButton.visibility = View.VISIBLE
                    viewHolderTraveler.mismatchLabel.visibility = View.GONE
                }
                InstantOptions.ExpressCompatibilityReason.MISMATCHING_GUIDELINES -> {
                    viewHolderTraveler.actionButton.visibility = View.GONE
                    viewHolderTraveler.mismatchLabel.visibility = View.VISIBLE

                    viewHolderTraveler.mismatchLabel.text = context.getString(R.string.mismatching_guidelines)
                }
                InstantOptions.ExpressCompatibilityReason.MISMATCHING_CREDIT_CARD -> {
                    viewHolderTraveler.actionButton.visibility = View.GONE
                    viewHolderTraveler.mismatchLabel.visibility = View.VISIBLE

                    viewHolderTraveler.mismatchLabel.text = context.getString(R.string.mismatching_payment_method)
                }
                else ->
                    Unit
            }
        } else {
            // Resets both views explicitly, because recycled holders may carry GONE from an
            // earlier mismatching traveler.
            viewHolderTraveler.actionButton.visibility = View.VISIBLE
            viewHolderTraveler.mismatchLabel.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The two values only need to differ; getItemViewType produces them and onCreateViewHolder
         * tells them apart.
         */
        private const val HEADER_TYPE = 1
        private const val TRAVELER_TYPE = 2
    }
}
