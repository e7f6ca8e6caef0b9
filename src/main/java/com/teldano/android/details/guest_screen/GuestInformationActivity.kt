/*
 * Shows a list of guests read from the launching intent, under a title also read from the intent.
 * A vertical RecyclerView with custom dividers lists the travelers' names through GuestAdapter.
 * The layout manager and divider are set before the adapter is attached, and the close button
 * finishes the activity.
 */
package com.teldano.android.details.guest_screen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions
import kotlinx.android.synthetic.main.activity_guest_information.*

/**
 * Activity for showing the guest information
 */
class GuestInformationActivity: AppCompatActivity(),
    View.OnClickListener {

    // These are the intent extra keys. Callers must put a serializable List of
    // InstantOptions.Travelers under LIST_OF_GUESTS and may put a String under TITLE_NAME.
    companion object {
        const val LIST_OF_GUESTS = "list_of_guests"
        const val TITLE_NAME = "title_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_information)
        initViews()

    }

    private fun initViews() {
        // This throws when the extra is absent, because a null result cannot be cast to the
        // non-null list type.
        val listOfGuests = intent.getSerializableExtra(LIST_OF_GUESTS) as
                List<InstantOptions.Travelers>
        // A missing title leaves the header blank instead of failing.
        val title = intent.getStringExtra(TITLE_NAME) ?: ""
        text_guest_title.text = title

        initRecyclerView()
        setupData(title, listOfGuests)
        btn_close.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        guest_recycler_view.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this,
            DividerItemDecoration.VERTICAL
        )
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(this,
                R.drawable.guest_divider)!!
        )
        guest_recycler_view.addItemDecoration(dividerItemDecoration)
    }

    private fun setupData(title: String, list: List<InstantOptions.Travelers>) {
        text_guest_title.text = title
        val adapter =
            GuestAdapter(
                this,
                list
            )
        guest_recycler_view.adapter = adapter
    }

    //region onclick
    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.btn_close -> finish()
        }
    }
    //endregion

}
