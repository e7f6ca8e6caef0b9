/*
 * Collects UI and session helpers in one object: keyboard-driven view animation, the logout flow,
 * Crashlytics logging with a fallback, locale checks, address formatting and tinted drawables. For
 * the keyboard animation, a global-layout listener caches an offset that the keyboard callback
 * then reads with !!, so a layout pass must happen before the first keyboard event. removeAll
 * chains device-token removal and repository logout, then notifies the view whether the chain
 * succeeds or fails. Its failures go through safeCrashlyticsLogException.
 */
package com.teldano.android.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldano.android.R
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.ScheduleProvider
import com.teldano.android.itinerary.CarAddress
import com.teldano.android.utils.Logger
import com.teldano.android.utils.Navigator

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import org.jetbrains.anko.alert

object Utils {

    fun moveViewsOnKeyboardVisibilityChanging(
            activity: Activity,

            logoHorizontalLineViews: List<View>,
            logoHorizontalLineViewWithMaxBottomYPosition: View,

            titleViews: List<View>,
            underTitleViews: List<View>,

            titleViewsAdditionalYTransition: Int,
            underTitleViewsYTransition: Int
    ) {
        // Takes the first child of the content frame as the root; the !! throws if the content
        // view is not a ViewGroup or has no children.
        val activityRootView = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        var neededYTransition: Float? = null
        // The offset is measured only on the first layout pass that runs it, then cached; later
        // layouts leave it unchanged.
        activityRootView.viewTreeObserver?.addOnGlobalLayoutListener {
            if (neededYTransition == null) {
                val cachedYPosition = IntArray(2)
                logoHorizontalLineViewWithMaxBottomYPosition.getLocationOnScreen(cachedYPosition)
                val leftSyncButtonBottomY = cachedYPosition[1] + logoHorizontalLineViewWithMaxBottomYPosition.height
                val authActivityContentTopY = getVisibleDisplayTop(activity)
                // Example: the line's bottom at screen y 500 and a visible top of 80 give -420,
                // which lifts the line's bottom up to the visible top.
                neededYTransition = -(leftSyncButtonBottomY - authActivityContentTopY).toFloat()
            }
        }
        // All values below derive from the cached offset, so a keyboard event before any layout
        // pass makes the !! throw.
        activity.addOnKeyboardChangeVisibilityListener { keyboardVisible ->
            val yTransitionCorrection = if (keyboardVisible) neededYTransition!! else 0f
            // Example: an offset of -420 with an additional 60 gives -480, so titles rise 60
            // pixels beyond the logo line.
            val titleViewsFullYTransition = neededYTransition!! - titleViewsAdditionalYTransition
            val titleViewsYTransition = if (keyboardVisible) titleViewsFullYTransition else 0f
            val underTitleViewsFullYTransition = neededYTransition!! - underTitleViewsYTransition
            val underTitleViewsCurrentYTransition = if (keyboardVisible) underTitleViewsFullYTransition else 0f
            // durations are proportional to the full transition, regardless of the keyboard state
            val dbaViewTitleTextViewsDuration = (titleViewsFullYTransition / neededYTransition!! * 200L).toLong()
            val dbaViewUnderTitleTextViewsDuration = (underTitleViewsFullYTransition / neededYTransition!! * 200L).toLong()

            // Logo lines move by exactly the cached offset with a fixed 200 ms duration.
            logoHorizontalLineViews.forEach { it.animate().translationY(yTransitionCorrection).setDuration(200) }
            titleViews.forEach { it.animate().translationY(titleViewsYTransition).setDuration(dbaViewTitleTextViewsDuration) }
            underTitleViews.forEach { it.animate().translationY(underTitleViewsCurrentYTransition).setDuration(dbaViewUnderTitleTextViewsDuration) }
        }
    }

    /**
     * Returns the top edge, in screen coordinates, of the window's visible display frame, the same
     * coordinate space as getLocationOnScreen.
     */
    private fun getVisibleDisplayTop(activity: Activity): Int {
        val rectangle = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }

    /**
     * The alert cannot be cancelled, so the user can only leave it through OK, which logs out.
     */
    fun logOutAndMoveToLoginScreenClosingPreviousScreens(activity: Activity, showAlertBeforeLogout: Boolean = true) {
        if (showAlertBeforeLogout) {
            activity.alert {
                messageResource = R.string.token_expired_alert_message
                positiveButton(android.R.string.ok) { dialog -> logOut(activity, dialog) }
                isCancelable = false
            }.show()
        } else {
            logOut(activity, null)
        }
    }

    /**
     * The dialog is null when no alert was shown; otherwise it is dismissed before navigating.
     */
    internal fun logOut(activity: Activity, dialog: DialogInterface?) {
        dialog?.dismiss()
        Navigator.logout(activity)
    }

    /**
     * Gets the device token, removes it only if present, then calls repository logout; the removal
     * result is ignored by flatMapCompletable.
     */
    fun <Presenter, View> removeAll(
            voyaRepository: DataSource, view: View, schedulerProvider: BaseSchedulerProvider, mCompositeDisposable: CompositeDisposable,
            showAlertBeforeLogout: Boolean = true) where Presenter: BasePresenter, View : BaseView<Presenter>{
        // remove notification token, then log out
        mCompositeDisposable.add(
                voyaRepository.getDeviceToken()
                        .observeOn(schedulerProvider.io())
                        .flatMap {
                            if(it.component1() != null) {
                                voyaRepository.removeDeviceToken(it.component1()!!)
                            } else {
                                // With no stored token, removal is skipped and the chain continues
                                // straight to logout.
                                Single.just(true)
                            }

                        }
                        .flatMapCompletable { voyaRepository.logout() }
                        .subscribeOn(schedulerProvider.ui())
                        .subscribeWith(object : CompletableObserverWrapper<Presenter>(view) {

                            override fun onComplete() {
                                view.showRemovedAll(showAlertBeforeLogout, schedulerProvider)
                            }

                            // Passes a null context, so the Crashlytics fallback only writes to
                            // Logcat and shows no toast.
                            override fun handleError(error: Throwable): Boolean {
                                // errors are only logged, the view is notified as on success
                                safeCrashlyticsLogException(null, Exception("Unwanted exception: $error"), schedulerProvider)
                                view.showRemovedAll(showAlertBeforeLogout, schedulerProvider)
                                return true
                            }
                        })
        )
        // Runs right after subscribing, without waiting for the chain to finish.
        Logger.updateUserId(null)
    }

    /**
     * Returns true when Crashlytics accepted the message. FirebaseCrashlytics.getInstance throws
     * IllegalStateException when Firebase is not initialized, which selects the fallback and
     * returns false.
     */
    fun safeCrashlyticsLogException(context : Context?, exception: Throwable, schedulerProvider: BaseSchedulerProvider = ScheduleProvider) : Boolean {
        return try {
            FirebaseCrashlytics.getInstance().log(exception.localizedMessage)
            true
        } catch (e : IllegalStateException) {
            val exceptionMessage = exception.message.toString()
            // Example: cause message "timeout" and message "failed" give "timeout.failed".
            val messageComposerFromException = exception.cause?.message?.let { "$it.$exceptionMessage" } ?: exceptionMessage
            Log.e("CrashlyticsLogException", messageComposerFromException)
            // The toast is posted on the UI scheduler's worker and only when a context was given.
            schedulerProvider.ui().createWorker().schedule {
                context?.let {
                    val message = messageComposerFromException
                    Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                }
            }
            false
        }
    }

    /**
     * Matches only plain German or German-Germany; the no-argument overload accepts any locale
     * whose language is "de", such as Austria.
     */
    fun isGermanLocale(locale: Locale) = locale == Locale.GERMAN || locale == Locale.GERMANY
    fun isGermanLocale() = Locale.getDefault().language == "de"

    fun getColor(context: Context, color: Int): ColorStateList {
        // Builds a single-color state list that applies to every view state.
        return ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    fun getAddress(address: CarAddress?): String? {
        // Example: street "Main" and number "5" give "Main, 5"; an empty number gives "Main"; a
        // null address gives null.
        return if (address?.streetNumber.isNullOrEmpty()) address?.street else address?.street + ", " + address?.streetNumber
    }

    fun getAddressForLocation(address: CarAddress?): String {
        // Same rule as getAddress with the city appended, e.g. "Main, 5, Berlin", or "Main,
        // Berlin" without a number.
        return if (address?.streetNumber.isNullOrEmpty()) address?.street + ", " + address?.city else
            address?.street + ", " + address?.streetNumber + ", " + address?.city
    }

    fun getDrawableWithTint(context: Context, drawableResource: Int, tintColor: Int): Drawable {
        // The drawable is wrapped before tinting so DrawableCompat can apply the tint.
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableResource)!!)
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintColor))
        // Bounds are set to the intrinsic size so the drawable renders at its natural size where
        // the caller sets no bounds.
        return drawable
                .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

}
