/*
 * Shows a dialog where the user picks one loyalty program from a list that can be narrowed by
 * typing. The presenter is built in onCreateDialog. In onResume it is subscribed and asked to
 * load, then calls back into the show methods. On success the fragment builds an adapter over a
 * map from each program to its selected flag. Filter text runs through the adapter's Filter, which
 * swaps in a smaller map. A row click marks that program true and every other one false, and OK
 * passes the last clicked program to the listener.
 */
package com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.loyalty_program_picker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.UnknownErrorException
import com.teldano.android.base.Utils
import com.teldano.android.base.customizePositiveAndNegativeButtons
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Injection
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram

import java.util.Locale

import kotlinx.android.extensions.LayoutContainer

class LoyaltyProgramPickerFragment : DialogFragment(), LoyaltyProgramPickerContract.View {

	companion object {
		private const val DIALOG_TITLE_ARG = "dialogTitle"
		private const val CHOSEN_LOYALTY_PROGRAM_ID_ARG = "chosen_loyalty_program_id_arg"

		/**
		 * A Bundle cannot hold a null Int, so a null programId is stored as -1 and reaches the
		 * presenter as -1 in onResume.
		 */
		fun newInstance(dialogTitle: String, programId: Int?): LoyaltyProgramPickerFragment {
			return LoyaltyProgramPickerFragment().apply {
				val args = Bundle()
				args.putString(DIALOG_TITLE_ARG, dialogTitle)
				args.putInt(CHOSEN_LOYALTY_PROGRAM_ID_ARG, programId ?: -1)
				arguments = args
			}
		}
	}

	interface LoyaltyProgramPickerListener {
		fun onSelectLoyaltyProgram(loyaltyProgram: ProfileLoyaltyProgram)
	}

	private lateinit var mPresenter: LoyaltyProgramPickerContract.Presenter

	/**
	 * Set through setListener. If it was never set, OK does nothing.
	 */
	private var listener: LoyaltyProgramPickerListener? = null

	/**
	 * Starts null and changes only on a row click. Pressing OK without clicking a row calls no
	 * listener, even when the chosen-program argument preselects a row.
	 */
	private var selectedLoyaltyProgram: ProfileLoyaltyProgram? = null

	private lateinit var programNamesList: RecyclerView
	private lateinit var loyaltyProgramListAdapter: LoyaltyProgramListAdapter
	private lateinit var progressBar: ProgressBar

	override fun onResume() {
		super.onResume()

		mPresenter.subscribe()

		// onResume runs on every resume, so the subscribe and load steps repeat each time. The
		// second argument is true when the hosting activity was started for a result.
		val chosenLoyaltyProgramId = arguments!!.getInt(CHOSEN_LOYALTY_PROGRAM_ID_ARG)

		mPresenter.loadAllLoyaltyPrograms(
			chosenLoyaltyProgramId,
			activity?.callingActivity != null
		)
	}

	@SuppressLint("InflateParams")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// onCreateDialog runs before onResume, so mPresenter is initialized before onResume uses
		// it. A later setPresenter call replaces it.
		mPresenter = LoyaltyProgramPickerPresenter(
			Injection.provideRepository(),
			this,
			Injection.provideSchedulerProvider()
		)

		val contentView =
			LayoutInflater.from(context).inflate(R.layout.loyalty_programs_picker, null) as ViewGroup

		programNamesList = contentView.findViewById(R.id.loyalty_programs_picker_list)
		programNamesList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
			setDrawable(ContextCompat.getDrawable(context!!, R.drawable.list_divider)!!)
		})

		contentView.findViewById<EditText>(R.id.filter).addTextChangedListener(object : TextWatcher {

			override fun afterTextChanged(s: Editable?) {
				// Text can be typed before loading finishes, while the lateinit adapter is still
				// unset. That text is skipped and is not applied once the list arrives.
				if (this@LoyaltyProgramPickerFragment::loyaltyProgramListAdapter.isInitialized) {
					loyaltyProgramListAdapter.filter.filter(s)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})

		progressBar = contentView.findViewById(R.id.progress_bar)

		val dialog = AlertDialog.Builder(activity!!)
			.setView(contentView)
			.setPositiveButton(R.string.alert_ok) { _, _ ->
				selectedLoyaltyProgram?.let {
					listener?.onSelectLoyaltyProgram(it)
				}
			}
			.setNegativeButton(R.string.alert_cancel) { _, _ -> }
			.create()

		// newInstance always sets arguments, so the custom title and the fixed window size are
		// applied on that path.
		arguments?.let {
			val title = it.getString(DIALOG_TITLE_ARG)

			val titleView = dialog.layoutInflater.inflate(R.layout.alert_title, null, false)
			(titleView.findViewById<View>(R.id.alert_title) as TextView).text = title

			dialog.setCustomTitle(titleView)

			dialog.setOnShowListener {
				dialog.customizePositiveAndNegativeButtons()
			}

			val dialogWidth = resources.getDimensionPixelSize(R.dimen.country_list_width)
			val dialogHeight = resources.getDimensionPixelSize(R.dimen.country_list_height)

			dialog.window!!.setLayout(dialogWidth, dialogHeight)
		}

		return dialog
	}

	override fun setPresenter(presenter: LoyaltyProgramPickerContract.Presenter) {
		mPresenter = presenter
	}

	override fun showUnauthorizedError() {
		// An unauthorized response only hands control back to the presenter's removeAll. Nothing
		// is shown here.
		mPresenter.removeAll()
	}

	override fun showUnknownError(@StringRes errorMsgResource: Int) {
		Toast.makeText(context!!, errorMsgResource, Toast.LENGTH_LONG).show()
	}

	override fun showNetworkError() {
		Toast.makeText(context!!, R.string.network_error, Toast.LENGTH_LONG).show()
	}

	override fun showUnknownError(errorMsg: String?) {
		// The toast appears only when the logging call returns true. A null message is replaced by
		// fixed fallback text before it is logged.
		if (Utils.safeCrashlyticsLogException(
				context, UnknownErrorException(
					errorMsg ?: "Error message could not be extracted"
				)
			)
		) {
			Toast.makeText(context!!, R.string.unknown_error, Toast.LENGTH_LONG).show()
		}
	}

	override fun showRemovedAll(
		showAlertBeforeLogout: Boolean,
		schedulerProvider: BaseSchedulerProvider
	) {
		Utils.logOutAndMoveToLoginScreenClosingPreviousScreens(
			activity!!,
			showAlertBeforeLogout
		)
	}

	override fun showLoyaltyProgramsSuccessfullyLoaded(programs: Map<ProfileLoyaltyProgram, Boolean>) {
		progressBar.visibility = View.GONE

		// toMutableMap gives the adapter its own map, kept in insertion order, which fixes the row
		// positions. Selection edits therefore do not reach the presenter's map. The click
		// callback runs only after this assignment, so the adapter reference inside it is set.
		loyaltyProgramListAdapter = LoyaltyProgramListAdapter(programs.toMutableMap())
		{
			selectedLoyaltyProgram = it
			loyaltyProgramListAdapter.setSelected(it, true)
		}

		// A fresh layout manager and adapter are attached on every successful load. Any filter
		// text already typed is not reapplied to them.
		programNamesList.layoutManager = LinearLayoutManager(programNamesList.context)
		programNamesList.adapter = loyaltyProgramListAdapter
	}

	override fun showLoyaltyProgramsFailedToLoad() {
		showLoyaltyProgramsCantBeShown(context!!)
	}

	override fun showEmptyLoyaltyPrograms() {
		showLoyaltyProgramsCantBeShown(context!!)
	}

	/**
	 * A failed load and an empty result are handled the same way: a short toast, then the dialog
	 * closes.
	 */
	private fun showLoyaltyProgramsCantBeShown(context: Context) {
		Toast.makeText(
			context,
			R.string.loyalty_programs_picker_failed_to_load,
			Toast.LENGTH_SHORT
		).show()
		dismiss()
	}

	fun setListener(listener: LoyaltyProgramPickerListener) {
		this.listener = listener
	}

	// region Loyalty Program ViewHolder
	inner class LoyaltyProgramViewHolder(
		override val containerView: View,
		private val selectedListener: (ProfileLoyaltyProgram) -> Unit
	) : RecyclerView.ViewHolder(containerView), LayoutContainer {

		fun bind(loyaltyProgram: ProfileLoyaltyProgram, isSelected: Boolean) {
			containerView.findViewById<TextView>(R.id.loyalty_program_picker_name).text =
				loyaltyProgram.fullName

			containerView.findViewById<CheckBox>(R.id.selected).isChecked = isSelected

			// Clicking a row that is already checked does nothing, so a program cannot be
			// deselected. The box is checked at once, and the listener then reaches setSelected,
			// which rebinds every row.
			containerView.setOnClickListener {
				val shouldSelectLoyaltyProgram =
					!containerView.findViewById<CheckBox>(R.id.selected).isChecked

				if (shouldSelectLoyaltyProgram) {
					containerView.findViewById<CheckBox>(R.id.selected).isChecked = shouldSelectLoyaltyProgram

					selectedListener.invoke(loyaltyProgram)
				}
			}
		}
	}
	// endregion

	// region Loyalty Program List Adapter
	inner class LoyaltyProgramListAdapter(
		private val programs: MutableMap<ProfileLoyaltyProgram, Boolean>,
		private val selectedListener: (ProfileLoyaltyProgram) -> Unit
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

		/**
		 * This starts as the same map instance as programs, and an empty filter makes it that
		 * instance again. setSelected writes to both maps, so flags stay in step whether or not
		 * they share an instance.
		 */
		private var filteredResults: MutableMap<ProfileLoyaltyProgram, Boolean> = programs

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyProgramViewHolder {
			return LoyaltyProgramViewHolder(
				LayoutInflater.from(
					context
				).inflate(R.layout.loyalty_program_picker_cell, parent, false),
				selectedListener
			)
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// A position is an index into the entry order of filteredResults. Each call copies the
			// entries into a new list to reach it.
			val loyaltyProgram = filteredResults.entries.toList()[position].key
			val isSelected = filteredResults.entries.toList()[position].value
			(holder as LoyaltyProgramViewHolder).bind(loyaltyProgram, isSelected)
		}

		override fun getFilter(): Filter {
			return object : Filter() {

				override fun performFiltering(constraint: CharSequence): FilterResults {
					// An empty constraint returns the full map itself, not a copy. Otherwise the
					// match is a case-insensitive substring test on fullName in the default
					// locale. For example, "AIR" matches "Skyline Airways". A null fullName throws
					// here.
					val filtered = if (constraint.toString().isEmpty()) {
						programs
					} else {
						val filterMap = mutableMapOf<ProfileLoyaltyProgram, Boolean>()
						for ((loyaltyProgram, selected) in programs) {
							if (loyaltyProgram.fullName!!.toLowerCase(Locale.getDefault())
									.contains(constraint.toString().toLowerCase(Locale.getDefault()))
							) {
								filterMap[loyaltyProgram] = selected
							}
						}
						filterMap
					}

					return FilterResults().apply { values = filtered }
				}

				override fun publishResults(constraint: CharSequence, results: FilterResults) {
					// Filter delivers results on the UI thread, so the swap and the refresh happen
					// there.
					filteredResults = results.values as MutableMap<ProfileLoyaltyProgram, Boolean>

					notifyDataSetChanged()
				}
			}
		}

		override fun getItemCount() = filteredResults.size

		/**
		 * The fragment always calls this with true, which makes the program the only selected
		 * entry in both maps.
		 */
		fun setSelected(selectedProgram: ProfileLoyaltyProgram, isChecked: Boolean) {
			select(programs, selectedProgram, isChecked)
			select(filteredResults, selectedProgram, isChecked)

			notifyDataSetChanged()
		}

		private fun select(
			receiver: MutableMap<ProfileLoyaltyProgram, Boolean>,
			selectedProgram: ProfileLoyaltyProgram,
			isChecked: Boolean
		) {
			// For example, selecting A in {A:false, B:true, C:false} gives {A:true, B:false,
			// C:false}. The loop walks a copy without the target, so writes to receiver never
			// happen while receiver itself is being iterated.
			receiver[selectedProgram] = isChecked
			receiver.toMutableMap()
				.let { it.minus(selectedProgram) }
				.forEach { receiver[it.key] = false }
		}
	}
	// endregion
}
