/*
 * Shows one hotel's details in a RecyclerView. onResume subscribes the presenter and asks it for
 * the hotel passed in the arguments. The presenter answers through displayLoading, displayHotel or
 * displayErrorLoadingHotel, and onPause unsubscribes it. Taps reported by HotelAndRoomAdapter open
 * a room screen, a gallery screen or a navigation app through Navigator.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.data.models.Data
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.HotelItem
import com.teldano.android.instant_options.hotels.details.room.RoomExtendedActivity
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_hotel_details.*

class HotelDetailsFragment: BaseFragment<HotelDetailsContract.Presenter>(), HotelAndRoomAdapter.OnItemClickListener, HotelDetailsContract.View {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is created here, before onResume uses mPresenter, with a scheduler and a
        // repository from Injection.
        mPresenter = HotelDetailsPresenter(this, Injection.provideSchedulerProvider(), Injection.provideRepository())
        return layoutInflater.inflate(R.layout.fragment_hotel_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hotel_details_recycler_view.layoutManager = LinearLayoutManager(requireActivity())
        val simpleItemAnimator = hotel_details_recycler_view.itemAnimator as SimpleItemAnimator
        // Turns off the cross-fade that SimpleItemAnimator plays when an item is reported as
        // changed.
        simpleItemAnimator.supportsChangeAnimations = false
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
        // This runs after subscribe on every resume, so returning to the screen requests the hotel
        // again. The cast throws if the arguments lack ARGUMENT_DATA.
        val hotelData = arguments?.getSerializable(ARGUMENT_DATA) as Data
        mPresenter.getHotel(hotelData)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun displayHotel(data: Data) {
        progress_bar.visibility = View.GONE
        // A new HotelItem and a new adapter are built for each result, replacing whatever the list
        // showed before.
        val hotelItem = HotelItem(data)
        val adapter = HotelAndRoomAdapter(hotelItem, requireActivity(), this)
        hotel_details_recycler_view.adapter = adapter

    }

    override fun displayLoading() {
        progress_bar.visibility = View.VISIBLE
    }

    override fun displayErrorLoadingHotel() {
        activity?.finish()
    }

    override fun onNavigationStart(latitude: String, longitude: String) {
        Navigator.startNavigationApp(requireActivity(), latitude, longitude)
    }

    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onSelectRoom(hotel: Hotel) {
        val bundle = Bundle()
        bundle.putSerializable("room_bundle", hotel)
        Navigator.navigateTo(requireActivity(), RoomExtendedActivity::class.java, bundle)
    }

    override fun onGalleryClick(listOfImages: List<String>) {
        val bundle = Bundle()
        // The list is copied because putStringArrayList accepts only an ArrayList.
        bundle.putStringArrayList("gallery_list", ArrayList(listOfImages))
        Navigator.navigateTo(requireActivity(), HotelGalleryActivity::class.java, bundle)
    }

    override fun setPresenter(presenter: HotelDetailsContract.Presenter) {
        mPresenter = presenter
    }

    companion object {
        /**
         * HotelDetailsActivity copies the intent extra into the fragment arguments under this key.
         */
        const val ARGUMENT_DATA = "argument_data"
    }

}
