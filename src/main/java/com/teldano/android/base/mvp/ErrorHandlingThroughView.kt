package com.teldano.android.base.mvp

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.teldano.android.R
import com.teldano.android.base.getErrorMessage
import com.teldano.android.chat.base.mvp.BaseView
import retrofit2.HttpException
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Interface which can be added to classes impacting the view by manipulating it.
 * Containing default implementation for error handling.
 */
interface ErrorHandlingThroughView<Presenter> {

    val weakReference: WeakReference<BaseView<*>>
    val letViewHandleUnauthorizedError: Boolean

    /**
     * Should return weather was able to handle the error in any custom way.
     * In case false a fallback, default handling will be issued.
     */
    fun handleError(e: Throwable): Boolean



    /**
     * Custom handling wins: when handleError returns true, no default message is shown and the
     * view is not touched.
     */
    fun onError(e: Throwable) {
        /* In case was able to handle the error in any custom way,
         * skipping next steps. */
        if (handleError(e)) {
            return
        }
        // The view is read through weakReference; once that has been cleared, the error is dropped
        // without any output.
        when (val localView = weakReference.get()) {
            null -> return
            else -> when (e) {
                is HttpException -> when {
                    /* In case the request got Unauthorized { 401 } error, and the view is set
                     * to handle this exception.  */
                    e.response()?.code()
                            ?.let { it == UNAUTHORIZED_ERROR_CODE && letViewHandleUnauthorizedError }
                        ?: false -> localView.showUnauthorizedError()
                    /* By default trying to get error from json error body. */
                    else -> {
                        // A missing body makes fromJson return null, so reading response.error
                        // throws and ends in the catch, as malformed JSON does.
                        try {
                            val response = Gson().fromJson(
                                e.response()?.errorBody()?.bytes()?.toString(Charsets.UTF_8),
                                RequestError::class.java
                            )
                            // error is the service code from the body, not the HTTP status; codes
                            // not listed here show the body's message.
                            when (response.error) {
                                TODO_WITH_INVALID_PREVIOUS_TASK_EXCEPTION -> {
                                    localView.showUnknownError(R.string.error_todo_with_invalid_previous_exception)
                                }
                                USER_BIRTH_DATE_INVALID_EXCEPTION -> {
                                    localView.showUnknownError(R.string.error_birthdate_message)
                                }
                                else -> {
                                    localView.showUnknownError(response.message)
                                }
                            }

                        }catch (ex:Exception){
                            localView.showUnknownError(e.response()?.errorBody().getErrorMessage())
                        }

                    }
                }
                /* Whenever got error related to network. */
                is IOException -> localView.showNetworkError()
                else -> localView.showUnknownError(e.message)
            }
        }
    }


    companion object {
        /**
         * A 401 goes to showUnauthorizedError only when letViewHandleUnauthorizedError is true;
         * otherwise it is parsed like any other HTTP error.
         */
        const val UNAUTHORIZED_ERROR_CODE = 401
        const val USER_BIRTH_DATE_INVALID_EXCEPTION = 4314
        const val TODO_WITH_INVALID_PREVIOUS_TASK_EXCEPTION = 6205

        const val FAILED_TO_LOGIN_ERROR_CODE = 500
    }

    data class RequestError(
        @SerializedName("exception") val exception: String,
        @SerializedName("error") val error: Int,
        @SerializedName("message") val message: String,
        @SerializedName("status") val code: Int
    )
}
