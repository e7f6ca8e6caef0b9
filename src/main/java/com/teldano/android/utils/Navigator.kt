/*
 * Central helpers for leaving the current screen: starting the app's own activities with chosen
 * intent flags, extras and request codes, handing places and routes to the maps app, and opening
 * web pages with ACTION_VIEW. The object holds no state. Each method builds one Intent from its
 * arguments and starts it from the given Context, Activity or Fragment. Variants that return a
 * result deliver it to the onActivityResult of whichever activity or fragment started them,
 * matched by the given request code. logout also finishes the task's activities and resets
 * tracking.
 */
package com.teldano.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.chat.ChatActivity
import com.teldano.android.login.LoginActivity
import com.teldano.android.mixpanel.TrackingService
import java.io.Serializable

object Navigator {

    //region activity navigation

    fun startNavigationApp(context: Context, address: String?) {
        // The address goes into the query as given, and a null address becomes the text null.
        // geo:0,0 with q asks the maps app to search for that text.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$address")
        val uriIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Because the package is fixed, resolveActivity returns null when the maps app is missing,
        // which leads to the toast instead of a failed start.
        uriIntent.`package` = "com.google.android.apps.maps"
        if (uriIntent.resolveActivity(context.packageManager) != null)
            context.startActivity(uriIntent)
        else
            Toast.makeText(
                context,
                context.getString(R.string.toast_error_google_maps),
                Toast.LENGTH_LONG
            ).show()
    }

    fun startNavigationApp(context: Context, latitude: String?, longitude: String?) {
        // Coordinates 52.5 and 13.4 give google.navigation:q=52.5,13.4, which asks for directions
        // to that point rather than a search.
        val gmmIntentUri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val uriIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        uriIntent.`package` = "com.google.android.apps.maps"
        if (uriIntent.resolveActivity(context.packageManager) != null)
            context.startActivity(uriIntent)
        else
            Toast.makeText(
                context,
                context.getString(R.string.toast_error_google_maps),
                Toast.LENGTH_LONG
            ).show()
    }

    fun navigateToAndClearStack(context: Context, clazz: Class<*>) {
        val intent = Intent(context, clazz).apply {
            // If the target is already in the task, the activities above it are closed; without
            // SINGLE_TOP, a standard-mode target is also recreated with this intent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }

    fun navigateToChatAndClearStack(context: Context) {
        val intent = Intent(context, ChatActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }


    fun navigateBackWithNewIntent(context: Context, clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(context, clazz).apply {
            // Adding SINGLE_TOP keeps the existing instance, which receives the bundle through
            // onNewIntent instead of being recreated.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    fun navigateTo(context: Context, clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(context, clazz)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun navigateTo(context: Context?, clazz: Class<*>) {
        val intent = Intent(context, clazz).apply {
            // An existing instance is moved to the top of the task instead of a new one being
            // created, and the activities that were above it stay in place.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        context?.startActivity(intent)
    }

    fun navigateToWithBundleAndGetResult(
        context: Activity,
        clazz: Class<*>,
        bundle: Bundle,
        resultId: Int
    ) {
        val intent = Intent(context, clazz).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtras(bundle)
        }

        context.startActivityForResult(intent, resultId)
    }

    /**
     * The intent is built from the activity but started from the fragment, so the fragment's
     * onActivityResult receives the result for resultId.
     */
    fun navigateToWithBundleAndGetResult(
        context: Activity,
        fragment: Fragment,
        clazz: Class<*>,
        bundle: Bundle,
        resultId: Int
    ) {
        val intent = Intent(context, clazz).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtras(bundle)
        }

        fragment.startActivityForResult(intent, resultId)
    }

    fun navigateToAndGetResult(context: Activity, clazz: Class<*>, resultId: Int) {
        val intent = Intent(context, clazz).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }

        context.startActivityForResult(intent, resultId)
    }

    fun navigateToImageGallery(activity: Activity, resultCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        // Letting the picker return several images means the result may carry them as clip data
        // rather than a single data URI. The value passed as resultCode is used as the request
        // code.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            resultCode
        )
    }

    fun navigateTo(context: Context, clazz: Class<*>, tag: String, serializable: Serializable?) {
        val intent = Intent(context, clazz)
        intent.putExtra(tag, serializable)
        context.startActivity(intent)
    }

    /**
     * Unlike the other result variants, no launch flags are set here.
     */
    fun navigateTo(context: Activity, clazz: Class<*>, bundle: Bundle, resultId: Int) {
        val intent = Intent(context, clazz)
        intent.putExtras(bundle)
        context.startActivityForResult(intent, resultId)
    }

    fun logout(activity: Activity) {
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent)
        // Login is started first, then this activity and those below it with the same affinity are
        // finished, so back does not return to signed-in screens.
        ActivityCompat.finishAffinity(activity)

        TrackingService.getInstance(activity).reset()
    }

    fun openLink(context: Context, link: String) {
        val urlToOpen = if (link.startsWith("www"))"https://$link" else link
        val openBrowser = Intent(Intent.ACTION_VIEW)
        openBrowser.data = Uri.parse(urlToOpen)
        // Any exception from startActivity, such as no app handling the URI, is caught and ignored
        // without telling the user.
        try{
            context.startActivity(openBrowser)
        }catch (e:Exception){  }
    }

    fun startTermsAndConditions(context: Context) {
        val openBrowser = Intent(Intent.ACTION_VIEW)
        // The URL comes from string resources, so it can differ per locale.
        openBrowser.data = Uri.parse(context.getString(R.string.terms_link))
        context.startActivity(openBrowser)
    }

    fun startPrivacyPage(context: Context) {
        val openBrowser = Intent(Intent.ACTION_VIEW)
        openBrowser.data = Uri.parse(context.getString(R.string.privacy_link))
        context.startActivity(openBrowser)
    }

    fun startFAQ(context: Context) {
        // A German locale picks the German help-center page, and every other locale gets the
        // English one.
        val baseUrl =
            if (Utils.isGermanLocale()) "https://helpdesk.example/hc/de"
            else "https://helpdesk.example/hc/en-gb"
        val openBrowser = Intent(Intent.ACTION_VIEW)
        openBrowser.data = Uri.parse(baseUrl)
        context.startActivity(openBrowser)
    }

}
