/*
 * Shows all stored boarding passes as overlapping cards in a RecyclerView and acts as the view for
 * AllPassesPresenter. onCreate builds the parser and presenter, starts loading, and sets up the
 * list. The presenter then answers through the contract callbacks, and its subscriptions follow
 * onResume and onPause. The filter button hands the first list the presenter delivered back to it,
 * and card taps either share the pass file or open the details screen with a snapshot of the card.
 */
package com.teldano.android.wallet_boarding_passes.wallet

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gojuno.koptional.Optional
import com.google.gson.Gson
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.utils.encodeBitmap
import com.teldano.android.utils.loadBitmapFromView
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.ParserUtils
import com.teldano.android.wallet_boarding_passes.BoardingPassParser
import com.teldano.android.wallet_boarding_passes.BoardingPassParserImpl
import com.teldano.android.wallet_boarding_passes.pass_details.BaseBoardingPassActivity
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassDetailsActivity
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass

class AllPassesActivity : BaseBoardingPassActivity(), PassesAdapter.OnPassClickListener,
        AllPassesContract.View<AllPassesPresenter>, View.OnClickListener {

    /**
     * Set in onCreate and replaceable through setPresenter.
     */
    private lateinit var mPresenter: AllPassesContract.Presenter
    private lateinit var adapter: PassesAdapter
    /**
     * Holds only the first delivered list, kept as the unfiltered source that each filter call
     * starts from; later filtered deliveries never overwrite it.
     */
    private var originalList: List<Optional<PkPass>> = emptyList()
    private var firstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_passes)

        val mContext = this

        TrackingService.getInstance(mContext).track(TrackingService.TrackingEvent.VIEW_BOARDING_PASSES)

        findViewById<AppCompatButton>(R.id.filter_button).setOnClickListener(this)

        val mRepository = Injection.provideRepository()
        val mSchedulerProvider = Injection.provideSchedulerProvider()

        val parser: BoardingPassParser = BoardingPassParserImpl(mContext, Gson(), mRepository)
        mPresenter = AllPassesPresenter(parser, this, mSchedulerProvider)
        mPresenter.getAllBoardingFiles()

        val viewManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.pass_list_recycler_view)
                .layoutManager = viewManager

        findViewById<RecyclerView>(R.id.pass_list_recycler_view).addItemDecoration(OverlapDecoration(mContext))
        adapter = PassesAdapter(mContext, originalList, this)
        findViewById<RecyclerView>(R.id.pass_list_recycler_view)
                .adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: AllPassesPresenter) {
        mPresenter = presenter
    }

    override fun onDisplayBoardingPasses(boardingPasses: List<Optional<PkPass>>) {
        if (firstTime) {
            originalList = boardingPasses
            firstTime = false
        }
        // The empty label is hidden on every delivery, even an empty one; only onEmptyViewDisplay
        // shows it.
        findViewById<TextView>(R.id.empty_list).visibility = View.GONE
        adapter.addAll(boardingPasses)
    }


    override fun onErrorParsingBoardingPasses() {
        Toast.makeText(this, R.string.error_parsing_boarding_passes, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_all_passes)
    }

    override fun onClickedPassAtPosition(position: Int) {
        findViewById<RecyclerView>(R.id.pass_list_recycler_view).smoothScrollToPosition(position)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.filter_button -> {
                mPresenter.filter(originalList)
            }
        }
    }

    override fun onEmptyViewDisplay() {
        // Passing an empty list removes all cards before the empty label is shown.
        adapter.addAll(arrayListOf())
        findViewById<TextView>(R.id.empty_list).visibility = View.VISIBLE
    }

    override fun changeButtonText(resourceId: Int) {
        findViewById<AppCompatButton>(R.id.filter_button).setText(resourceId)
    }

    override fun onSharePass(filePath: ByteArray) {
        // createFile writes the raw pass bytes to a file, which is exposed through the
        // FileProvider authority from resources before being handed to addPkPassFile.
        addPkPassFile(FileProvider.getUriForFile(this, resources.getString(R.string.file_provider_authority),
                ParserUtils.createFile(this, filePath)))
    }

    override fun onShowPassDetails(view: View, pkPass: PkPass) {
        // The snapshot keeps the full width and the top 70 percent of the card; a 400 px tall card
        // gives a 280 px tall bitmap, with any fraction dropped by toInt.
        val bitmap = loadBitmapFromView(view, view.width, (view.height * 0.7).toInt())
        val bundle = Bundle().apply {

            // The pass travels as a Serializable and the snapshot as the string from encodeBitmap,
            // under plain string keys the receiving screen has to use as well.
            putSerializable("pk_pass_extra", pkPass)
            putString("image_extra", encodeBitmap(bitmap))
        }
        Navigator.navigateTo(this, BoardingPassDetailsActivity::class.java, bundle)
    }

    /**
     * Pulls every card after the first upward by pass_overlapping_bottom pixels through a negative
     * top offset, so the cards stack over one another. With a 40 px dimension, the second card
     * starts 40 px above the first card's bottom edge.
     */
    class OverlapDecoration(val context: Context) : RecyclerView.ItemDecoration() {
        private val verticalOverlap = -context.resources.getDimensionPixelSize(R.dimen.pass_overlapping_bottom)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                return
            }
            outRect.set(0, verticalOverlap, 0, 0)
        }
    }
}
