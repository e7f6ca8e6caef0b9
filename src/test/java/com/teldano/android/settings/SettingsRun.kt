package com.teldano.android.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.AddEditLoyaltyProgramActivity
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the home screen of the signed-in user, waits until it has stored the account details as
 * after the app's start, opens the side menu's entry [menuEntry] and gives the intent it starts
 * (screens the home screen started by itself, such as a legal agreement to accept, are passed
 * over).
 */
fun openFromSideMenu(menuEntry: Int): Intent {
    val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
    runUntil {
        LocalDataSource.getInstance().getLocalAccountDetails().subscribeOn(Schedulers.io())
            .map { true }.onErrorReturnItem(false).blockingGet().takeIf { it }
    }
    runUntil(1) { null }
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    chat.findViewById<View>(menuEntry).performClick()
    return nextStartedActivity()!!
}

/** Taps the settings toolbar's action [item] once the screen has enabled it, as a user would. */
fun Activity.clickToolbarAction(item: Int = R.id.ic_save) {
    val menu = findViewById<Toolbar>(R.id.toolbar).menu
    runUntil { menu.findItem(item)?.takeIf { it.isEnabled && it.isVisible } }
        ?: throw AssertionError("The action ${resources.getResourceEntryName(item)} is not enabled")
    menu.performIdentifierAction(item, 0)
}

/**
 * Starts [screen] with [intent] as the app runs here: the screen shows the backend's first answer
 * ([answered] gives a value) before its window is shown, whose first frame creates the toolbar's
 * actions.
 */
fun <T : Activity> startScreen(screen: Class<T>, intent: Intent, answered: T.() -> Any?): T {
    val started = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume()
    runUntil { started.get().answered() }
    return started.visible().get()
}

/** Clicks the view, e.g. a dialog's button, and lets the main looper run what the click posted. */
fun View.clickAndIdle() {
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The list's rows once it is laid out on a 1000 x 3000 screen. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 3000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Picks the program named [fullName] in the editor's program picker. */
fun AddEditLoyaltyProgramActivity.pickProgram(fullName: String) {
    findViewById<View>(R.id.add_edit_loyalty_program_name).performClick()
    val picker = runUntil { supportFragmentManager.findFragmentByTag("loyaltyProgramPicker") as DialogFragment? }!!
    val dialog = picker.dialog as androidx.appcompat.app.AlertDialog
    val programs = dialog.findViewById<RecyclerView>(R.id.loyalty_programs_picker_list)!!
    val row = runUntil {
        programs.rows().firstOrNull { it.findViewById<TextView>(R.id.loyalty_program_picker_name).text == fullName }
    }!!
    row.performClick()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
}
