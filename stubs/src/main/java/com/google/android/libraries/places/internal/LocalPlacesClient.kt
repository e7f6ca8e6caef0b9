// Stand-in for the Google Places SDK's client (its server can't be reached here): answers from the bundled place data.
package com.google.android.libraries.places.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.Executors

/**
 * Each request is answered on a background thread (never the main looper, so Tasks.await and
 * listeners with an executor work under Robolectric without idling the looper).
 */
internal class LocalPlacesClient(private val catalog: () -> PlaceCatalog) : PlacesClient {

    override fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> = answer {
        FindAutocompletePredictionsResponse(catalog().autocomplete(request.query, request.typeFilter))
    }

    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = answer {
        val place = catalog().fetch(request.placeId, request.placeFields)
            ?: throw ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place has the id ${request.placeId}"))
        FetchPlaceResponse(place)
    }

    private fun <T> answer(work: () -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        EXECUTOR.execute {
            try {
                source.setResult(work())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    companion object {
        private val EXECUTOR = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "places-stand-in").apply { isDaemon = true }
        }
    }
}
