/*
 * Lists one hotel's room offers and sends the user's choices on to other screens. The Hotel
 * arrives through the arguments set by newInstance and is read in onViewCreated. It then feeds a
 * RoomAdapter that calls back into this fragment through OnSelectOfferListener. Choosing an offer
 * opens hotel checkout with both the hotel and the offer, and a gallery click opens the gallery
 * activity with the image list. onOfferSelected reads hotel, so it only works after onViewCreated
 * has run.
 */
package com.teldano.android.instant_options.hotels.details.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.Offer
import com.teldano.android.instant_options.checkout.hotel.HotelCheckoutActivity
import com.teldano.android.instant_options.hotels.details.hotel.HotelGalleryActivity
import com.teldano.android.utils.Navigator

class RoomExtendedFragment : Fragment(),
    RoomAdapter.OnSelectOfferListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var hotel: Hotel

    companion object {
        private const val ARGUMENT_HOTEL = "argument_hotel"

        /**
         * Keeping the Hotel in arguments rather than a field lets the framework hand it back when
         * it recreates the fragment.
         */
        fun newInstance(hotel: Hotel) =
            RoomExtendedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGUMENT_HOTEL, hotel)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_room_extended, container, false)
    }

    /**
     * The strings are copied into an ArrayList because putStringArrayList accepts only that type;
     * activity!! throws if the fragment is detached.
     */
    override fun onGalleryClick(listOfImages: List<String>) {
        listOfImages?.let {
            val bundle = Bundle().apply {
                putStringArrayList(
                    "gallery_list",
                    ArrayList(it.toMutableList())
                )
            }
            Navigator.navigateTo(
                activity!!,
                HotelGalleryActivity::class.java,
                bundle
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments hold no Hotel.
        hotel = arguments?.getSerializable(ARGUMENT_HOTEL) as Hotel
        requireView().findViewById<RecyclerView>(R.id.room_offers).layoutManager =
            LinearLayoutManager(activity!!)
        (requireView().findViewById<RecyclerView>(R.id.room_offers).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Only the first room is shown with every offer; first() throws NoSuchElementException
        // when rooms is empty.
        requireView().findViewById<RecyclerView>(R.id.room_offers).adapter =
            RoomAdapter(activity!!, hotel.rooms.first(), hotel.offers, this)
    }

    override fun onOfferSelected(offer: Offer) {
        // The keys are literal strings, so any change must match wherever checkout reads them.
        val bundle = Bundle().apply {
            putSerializable("bundle_hotel", hotel)
            putSerializable("bundle_offer", offer)
        }
        // When the fragment is detached, activity is null and the selection is silently dropped.
        activity?.let {
            Navigator.navigateTo(
                it,
                HotelCheckoutActivity::class.java,
                bundle
            )
        }
    }

    /**
     * Fragment has no onBackPressed, so this comes from the adapter listener; it closes the host
     * activity.
     */
    override fun onBackPressed() {
        activity?.finish()
    }
}
