/*
 * Top-level extension helpers for fragment setup, text-field input and error styling,
 * soft-keyboard control, dialog buttons, API error bodies and visibility or alpha values. Most
 * helpers are independent one-call conversions or listener registrations. The keyboard-visibility
 * listener keeps its last measured height in its own closure, so each registration tracks state
 * separately. setDefaultError and resetDefaultError act as a pair, with the second undoing the
 * first. The two ResponseBody readers consume the body, so only one of them can usefully run on a
 * given body.
 */
package com.teldano.android.base

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.utils.CodeThrottle
import com.teldano.android.utils.components.country.search.CountryAdapter
import com.teldano.android.utils.components.country.search.CountryDialogFragment
import okhttp3.ResponseBody
import org.jetbrains.anko.bundleOf
import org.json.JSONObject

/**
 * commit schedules the add rather than running it at once, so the fragment is not attached when
 * this returns.
 */
fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
    val transition = fragmentManager.beginTransaction()
    transition.add(frameId, fragment)
    transition.commit()
}

/**
 * Built by reflection, so T needs a public no-argument constructor or newInstance throws.
 */
inline fun <reified T : Fragment> instanceOf(vararg params: Pair<String, Any?>): T =
    T::class.java.newInstance().apply { arguments = bundleOf(*params) }

/**
 * Each field is passed as-is, so mutable values such as loyalties are shared with the original
 * rather than copied.
 */
fun InstantOptions.Travelers.clone(): InstantOptions.Travelers {
    return InstantOptions.Travelers(
            age,
            email,
            fullName,
            firstName,
            lastName,
            id,
            isCompatible,
            name,
            gender,
            birthDate,
            loyalties,
            usedLoyalty,
            expressCompatibilityReason
    ) // doesnt work if new variables will be added and the only way is second constructor
}

/**
 * Fires on the IME search or done actions, or on a hardware Enter key-down; returning true
 * consumes the event, and other actions fall through with false.
 */
fun TextView.setOnNextAction(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            action()
            true
        } else false
    }
}

/**
 * Adds a watcher rather than replacing one, so calling this twice runs both actions on every
 * change.
 */
fun EditText.afterTextChanged(action: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            action(editable)
        }

        override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    })
}

/**
 * Measures the root height minus the visible frame; for example, a root of 2000 with a visible
 * frame of 1200 gives 800, which is more than 2000 / 4 = 500, so the keyboard is reported as
 * shown. The layout listener stays registered; nothing here removes it.
 */
fun Activity.addOnKeyboardChangeVisibilityListener(listener: (Boolean) -> Unit) {
    var previousHeightDiff: Int? = null
    (findViewById<View>(android.R.id.content) as? ViewGroup)
        ?.getChildAt(0)
        ?.viewTreeObserver
        ?.addOnGlobalLayoutListener {
            val r = Rect()
            (findViewById<View>(android.R.id.content) as? ViewGroup)
                ?.getChildAt(0)!!
                .getWindowVisibleDisplayFrame(r)

            val heightDiff = (findViewById<View>(android.R.id.content) as? ViewGroup)
                ?.getChildAt(0)!!.rootView.height - (r.bottom - r.top)

            // Only reports changes; the first layout always reports because the previous value
            // starts as null.
            if (previousHeightDiff == null || heightDiff != previousHeightDiff) {
                previousHeightDiff = heightDiff
                listener(heightDiff > (findViewById<View>(android.R.id.content) as? ViewGroup)
                    ?.getChildAt(0)!!.rootView.height / 4)
            }
        } ?: throw Exception("Should be used after content view is set")
}

/**
 * Shows the error icon at the end of the field and tints the underline; resetDefaultError reverses
 * both.
 */
fun EditText.setDefaultError() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0)
    backgroundTintList = ColorStateList
        .valueOf(ContextCompat.getColor(context, R.color.errorColor))
}

fun EditText.resetDefaultError() {
    // Also clears any popup error set through setError.
    setError(null, null)
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    backgroundTintList = ContextCompat.getColorStateList(context, R.color.default_edit_text_color_state_list)
}

/**
 * getButton returns null before the dialog is shown, so call this after show().
 */
fun AlertDialog.customizePositiveAndNegativeButtons(size: Float = 16.toFloat()) {
    listOf(getButton(AlertDialog.BUTTON_NEGATIVE), getButton(AlertDialog.BUTTON_POSITIVE))
        .forEach { button ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                button.setTextAppearance(R.style.AlertBtnStyle)
            else
                button.setTextAppearance(context, R.style.AlertBtnStyle)

             // Set after the style so this size overrides the style's text size.
             button.textSize = size
        }
}

/**
 * Both null and "" become null; blank strings such as " " are kept.
 */
fun String?.toStringOrNull(): String? {
    return if (this.isNullOrEmpty()) null else this.toString()
}

// extensions to close keyboard when we entering to activity depending on
// android:windowSoftInputMode in manifest
fun Activity.closeSoftKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE)
        as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    // Flag 0 hides the keyboard whether it was opened implicitly or explicitly.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard(activity: Activity) {
    requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.showKeyboardForced(activity: Activity) {
    requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the current state, so calling this while the keyboard is already
    // showing can hide it.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun Boolean.convertToString(context: Context) =
    if (this) context.getString(R.string.yes) else context.getString(R.string.no)

fun ResponseBody?.getApiErrorCode(): String? {
    return try {
        // string() reads the body through, so a later read of the same body fails; on a null body,
        // bad JSON or a missing key, the caught exception's message is returned.
        JSONObject(this?.string()).getString("apiErrorCode")
    } catch (e: Exception) {
        e.message
    }
}

fun ResponseBody?.getErrorMessage(): String? {
    return try {
        JSONObject(this?.string()).getString("message")
    } catch (e: Exception) {
        e.message
    }
}

fun EditText.openCountriesListOnClick(fragmentManager: FragmentManager, mainContainer: View, throttle: CodeThrottle, callback: CountryAdapter.OnCountrySelectedListener) {
    setOnClickListener { editText -> throttle.throttle {
        mainContainer.requestFocus()
        // Focus moves to mainContainer first; the field's current text is passed to the dialog.
        CountryDialogFragment.getInstance(fragmentManager, (editText as EditText).text.toString(), callback) } }
}

/**
 * Alpha values: 1 for enabled, half opacity otherwise.
 */
fun Boolean.enableButton() = if (this) 1f else 0.5f

/**
 * Any value other than GONE, including INVISIBLE, maps to GONE.
 */
fun Int.invertVisibility() = if (this == View.GONE) View.VISIBLE else View.GONE
fun Int.rotation() = if (this == View.GONE) 180f else 0f
fun Boolean.toInvertedVisibility() = if (this) View.GONE else View.VISIBLE
/**
 * False gives INVISIBLE, which keeps the view's layout space.
 */
fun Boolean.toInvisible() = if (this) View.VISIBLE else View.INVISIBLE
/**
 * Positive counts show the view; zero or negative counts hide it.
 */
fun Int.toVisibility() = if (this > 0) View.VISIBLE else View.GONE
fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
