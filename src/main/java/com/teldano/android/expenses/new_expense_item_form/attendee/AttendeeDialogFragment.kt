/*
 * Full-screen dialog for building a list of attendee names. It reads a starting list from its
 * arguments, shows it through AttendeeAdapter, and lets the user type names, add them, delete rows
 * and confirm. showDialog puts the list into the arguments, and without them the dialog starts
 * empty. On attach it takes as its listener the fragment exposed by the host activity. On Done it
 * hands the adapter's list to that listener and closes. It also watches the input field so the
 * clear button shows only while there is text.
 */
package com.teldano.android.expenses.new_expense_item_form.attendee

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.hideKeyboard
import com.teldano.android.base.toVisibility
import com.teldano.android.expenses.new_expense_item_form.ExpenseItemContainerActivity

class AttendeeDialogFragment : DialogFragment(), TextWatcher {

    private lateinit var listener: OnSelectAttendeeListener
    private lateinit var attendeeAdapter: AttendeeAdapter

    interface OnSelectAttendeeListener{
        fun onAttendeesSelected(list: ArrayList<String>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is not the activity itself but the fragment it exposes; if either cast
            // fails, the error is rethrown with a message naming the activity.
            val activity = activity as ExpenseItemContainerActivity
            val fragment = activity.fragment as OnSelectAttendeeListener
            listener = fragment
        } catch (e: ClassCastException){
            throw ClassCastException(activity.toString() + " must implement OnSelectAttendeeListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onStart() {
        super.onStart()
        // Resizing is done here because the dialog window exists by onStart; the window is
        // stretched to fill the screen in both directions and given the slide animation.
        if(dialog != null){
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.setLayout(width,height)
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_attendees,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give an empty list instead of null.
        val list = arguments?.getStringArrayList(BUNDLE_LIST_OF_ATTENDEES) ?: arrayListOf()
        // The adapter must exist before initListeners runs, because its Add and Done handlers use
        // the lateinit attendeeAdapter.
        initRecyclerView(list)
        initListeners()
    }

    private fun initRecyclerView(list: ArrayList<String>){
        view!!.findViewById<RecyclerView>(R.id.attendee_list).layoutManager = LinearLayoutManager(activity)
        // Add dividers between attendees
        val divider = DividerItemDecoration(view!!.findViewById<RecyclerView>(R.id.attendee_list).context,
            DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable or the context is unavailable.
        divider.setDrawable(ContextCompat.getDrawable(getContext()!!, R.drawable.divider)!!)
        view!!.findViewById<RecyclerView>(R.id.attendee_list).addItemDecoration(divider)

        attendeeAdapter = AttendeeAdapter(getContext()!!, list)
        view!!.findViewById<RecyclerView>(R.id.attendee_list).adapter = attendeeAdapter
    }

    private fun initListeners(){
        view!!.findViewById<ImageView>(R.id.attendee_back).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.add_attendee).setOnClickListener {
            val input = view!!.findViewById<EditText>(R.id.attendee_input)
            // Only zero-length text is skipped; the text is added as typed, without trimming, and
            // the field is cleared afterwards.
            if (!(input.text.toString().length == 0)){
                attendeeAdapter.addItem(input.text.toString())
                input.text.clear()
            }
        }

        view!!.findViewById<ImageButton>(R.id.clear_text).setOnClickListener {
            view!!.findViewById<EditText>(R.id.attendee_input).text.clear()
        }

        view!!.findViewById<AppCompatButton>(R.id.done_selection).setOnClickListener {
            view!!.findViewById<EditText>(R.id.attendee_input).hideKeyboard()
            // Passes the adapter's own list, which already holds every add and delete made in this
            // dialog.
            listener.onAttendeesSelected(attendeeAdapter.attendees)
            dismiss()
        }

        // Registered last, so typing drives afterTextChanged, the only watcher callback that does
        // any work.
        view!!.findViewById<EditText>(R.id.attendee_input).addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        // The clear button's visibility follows whether the text is non-empty, mapped to a
        // visibility value by toVisibility.
        view!!.findViewById<ImageButton>(R.id.clear_text).visibility = (s.toString().length > 0).toVisibility()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do Nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do Nothing
    }

    companion object {

        private const val BUNDLE_LIST_OF_ATTENDEES = "bundle_list_of_attendees"

        fun showDialog(fragmentManager: FragmentManager,
                       list: ArrayList<String>
        ){
            val dialog = AttendeeDialogFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(BUNDLE_LIST_OF_ATTENDEES,list)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "TAG_ATTENDEES")
        }
    }
}
