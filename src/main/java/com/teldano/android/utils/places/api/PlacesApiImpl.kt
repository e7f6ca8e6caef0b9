/*
 * Wraps the Places SDK and the platform Geocoder behind PlacesApiInterface and turns their results
 * into RxJava Singles of hotels, city names, countries and postal codes. Each autocomplete query
 * builds a request with a new session token. It then hands the resulting Task to a private
 * converter, which blocks on Tasks.await when subscribed and maps the predictions into app types.
 * A place lookup by id also computes a bounding area and reverse-geocodes the coordinates before
 * ObjectMapper builds the Hotel. The client and geocoder are created once in init and shared by
 * every call.
 */
package com.teldano.android.utils.places.api

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.Hotel
import com.teldano.android.expenses.Country
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutionException

class PlacesApiImpl(val context: Context) : PlacesApiInterface {
    private var placesClient: PlacesClient
    private val geocoder: Geocoder

    /**
     * Places.initialize must run before Places.createClient. The geocoder uses the device's
     * default locale, so returned address text follows that locale.
     */
    init {
        geocoder = Geocoder(context, Locale.getDefault())
        Places.initialize(context, "YOUR_PLACES_API_KEY")
        placesClient = Places.createClient(context)
    }

    override fun getPlaces(destination: String): Single<List<Hotel>> {
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(destination)
            .build()
        // The SDK starts the request here, when getPlaces is called; subscribing to the returned
        // Single only waits for it to finish.
        val task: Task<FindAutocompletePredictionsResponse> = placesClient.findAutocompletePredictions(request)
        return asSingle(task)
    }

    override fun getCities(city: String): Single<List<String>> {
        val token = AutocompleteSessionToken.newInstance()
        // This follows the same flow as getPlaces, but TypeFilter.CITIES limits predictions to
        // cities and only their primary text is kept.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(token)
            .setQuery(city)
            .build()
        val task = placesClient.findAutocompletePredictions(request)
        return asSingleCityList(task)
    }

    override fun getCountries(country: String): Single<List<Country>> {
        val token = AutocompleteSessionToken.newInstance()
        // TypeFilter.REGIONS can also return regions that are not countries, so
        // asSingleCountryList filters again by place type.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.REGIONS)
            .setSessionToken(token)
            .setQuery(country)
            .build()
        val task = placesClient.findAutocompletePredictions(request)
        return asSingleCountryList(task)
    }

    /**
     * Unlike the other lookups, geocoding runs synchronously when this method is called, not on
     * subscription. An IOException becomes an error Single, and at most MAX_RESULTS (10) addresses
     * are mapped to their postal codes.
     */
    override fun getAddressFromLocation(location: String): Single<List<String>> {
        return try {
            val addressList = geocoder.getFromLocationName(location, MAX_RESULTS)
            val response = addressList?.map { it.postalCode }
            Single.just(response)
        } catch (e: IOException) {
            Single.error(Throwable("Error grpc failed in GeocoderImpl"))
        }
    }

    override fun getPlaceById(id: String?): Single<Hotel> {
        // Only these fields are filled on the fetched Place: calculateArea reads VIEWPORT and
        // convertToSingle reverse-geocodes LAT_LNG.
        val placeFields: List<Place.Field> = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.VIEWPORT
        )
        // A null id throws here at call time, before any Single exists.
        val request = FetchPlaceRequest.builder(id!!, placeFields).build()
        val task: Task<FetchPlaceResponse> = placesClient.fetchPlace(request)
        return convertToSingle(task)
    }

    private fun asSingle(task: Task<FindAutocompletePredictionsResponse>): Single<List<Hotel>> {
        return Single.create { emitter: SingleEmitter<List<Hotel>> ->
            try {
                // Tasks.await blocks the subscribing thread until the task finishes. A failed task
                // surfaces as ExecutionException, and both caught exceptions reach the subscriber
                // as errors.
                val response = Tasks.await(task)
                // Passing null to the text getters returns plain text with no style spans. Full
                // text becomes the name, primary text the city and secondary text the country.
                val finalHotelList: MutableList<Hotel> = mutableListOf<Hotel>().also { finalList ->
                    response.autocompletePredictions.map { hotel ->
                        finalList.add(
                            Hotel(
                                id = hotel.placeId,
                                name = hotel.getFullText(null).toString(),
                                city = hotel.getPrimaryText(null).toString(),
                                country = hotel.getSecondaryText(null).toString()
                            )
                        )
                    }
                }
                emitter.onSuccess(finalHotelList)
            } catch (e: ExecutionException) {
                emitter.onError(Throwable(e))
            } catch (e: InterruptedException) {
                emitter.onError(Throwable(e))
            }
        }
    }

    private fun asSingleCityList(task: Task<FindAutocompletePredictionsResponse>): Single<List<String>> {
        return Single.create { emitter: SingleEmitter<List<String>> ->
            try {
                val response = Tasks.await(task)
                val finalCityList = mutableListOf<String>().also { finalList ->
                    response.autocompletePredictions.map { location -> finalList.add(location.getPrimaryText(null).toString()) }
                }
                emitter.onSuccess(finalCityList)
            } catch (e: ExecutionException) {
                emitter.onError(Throwable(e))
            } catch (e: InterruptedException) {
                emitter.onError(Throwable(e))
            }
        }
    }

    private fun asSingleCountryList(task: Task<FindAutocompletePredictionsResponse>): Single<List<Country>> {
        return Single.create { emitter: SingleEmitter<List<Country>> ->
            try {
                val response = Tasks.await(task)
                val finalCountryList = mutableListOf<Country>()
                // Only predictions typed COUNTRY survive, and each one triggers its own blocking
                // fetchPlace for ADDRESS_COMPONENTS, one after another. A query with three country
                // predictions therefore makes three extra requests, and one failed fetch fails the
                // whole list.
                response.autocompletePredictions
                    .filter { prediction ->
                        prediction.placeTypes
                            .contains(Place.Type.COUNTRY)
                    }.map { country ->
                        val countryCodeRequest =
                            FetchPlaceRequest.newInstance(
                                country.placeId,
                                listOf(Place.Field.ADDRESS_COMPONENTS)
                            )
                        // The short name of the first address component is used as the country
                        // code.
                        val code = Tasks.await(placesClient.fetchPlace(countryCodeRequest))
                            .place.addressComponents?.asList()?.firstOrNull()
                            .let { addressComponent -> addressComponent?.shortName }
                        finalCountryList.add(Country(name = country.getPrimaryText(null).toString(), code = code.toString()))
                    }
                emitter.onSuccess(finalCountryList)
            } catch (e: ExecutionException) {
                emitter.onError(Throwable(e))
            } catch (e: InterruptedException) {
                emitter.onError(Throwable(e))
            }
        }
    }

    private fun convertToSingle(task: Task<FetchPlaceResponse>): Single<Hotel> {
        return Single.create { emitter: SingleEmitter<Hotel> ->
            try {
                val response = Tasks.await(task)
                val (southwest, northeast) = calculateArea(response.place)
                // Asks the geocoder for one address at the place's coordinates. An IOException
                // thrown here is not caught locally, but Single.create passes it to the subscriber
                // as an error.
                val reverseGeoCoder = geocoder.getFromLocation(
                    response.place.latLng!!.latitude,
                    response.place.latLng!!.longitude,
                    1
                )
                // With no address there is no Hotel; the subscriber instead gets an error naming
                // the coordinates.
                if (reverseGeoCoder.isNullOrEmpty()) {
                    emitter.onError(
                        Throwable(
                            "No results found for ${response.place.latLng!!.latitude} and " +
                                    "${response.place.latLng!!.longitude}"
                        )
                    )
                } else {
                    val finalHotel = ObjectMapper.mapToHotel(
                        place = response.place,
                        bounds = Pair(southwest!!, northeast!!),
                        address = reverseGeoCoder
                    )
                    emitter.onSuccess(finalHotel)
                }
            } catch (e: ExecutionException) {
                emitter.onError(Throwable(e))
            } catch (e: InterruptedException) {
                emitter.onError(Throwable(e))
            }
        }
    }

    // Uses the viewport if it is large enough, otherwise a fixed-size area around its centre.
    private fun calculateArea(place: Place): Pair<LatLng?, LatLng?> {
        val southwest = place.viewport?.southwest
        val northeast = place.viewport?.northeast
        // computeDistanceBetween returns metres, so this compares the viewport's corner-to-corner
        // distance against HOTEL_EXPRESS_LOCATION_DISTANCE.
        val centre = SphericalUtil.computeDistanceBetween(
            southwest,
            northeast
        )
        return if (centre > HOTEL_EXPRESS_LOCATION_DISTANCE) {
            Pair(southwest, northeast)
        } else {
            // Offsetting the centre by -1500 m and +1500 m along heading 45 gives corners
            // southwest and northeast of it. A viewport whose corners are 1200 m apart is thus
            // replaced by a box whose corners are 3000 m apart.
            Pair(
                SphericalUtil.computeOffset(
                    place.viewport?.center,
                    -HOTEL_EXPRESS_LOCATION_DISTANCE.toDouble(), HEADING.toDouble()
                ),
                SphericalUtil.computeOffset(
                    place.viewport?.center ?: null,
                    HOTEL_EXPRESS_LOCATION_DISTANCE.toDouble(), HEADING.toDouble()
                )
            )
        }
    }

    companion object {
        /**
         * Distance in metres, used both as the minimum corner-to-corner viewport size and as the
         * centre-to-corner offset.
         */
        const val HOTEL_EXPRESS_LOCATION_DISTANCE = 1500
        /**
         * Compass heading in degrees; the negative distance moves the opposite way, toward 225
         * degrees.
         */
        const val HEADING = 45
        /**
         * Upper bound on the number of addresses requested from the geocoder.
         */
        const val MAX_RESULTS = 10
    }
}
