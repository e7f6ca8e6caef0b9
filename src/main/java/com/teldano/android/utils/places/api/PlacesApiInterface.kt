/*
 * Declares place lookups as RxJava Singles: hotels by destination, city and country suggestions,
 * postal codes for a location, and one hotel by place id.
 */
package com.teldano.android.utils.places.api

import com.teldano.android.data.models.Hotel
import com.teldano.android.expenses.Country
import io.reactivex.Single

interface PlacesApiInterface {

    fun getPlaces(destination: String): Single<List<Hotel>>

    fun getCities(city: String): Single<List<String>>

    fun getCountries(country: String): Single<List<Country>>

    fun getAddressFromLocation(location: String): Single<List<String>>

    fun getPlaceById(id: String?): Single<Hotel>
}
