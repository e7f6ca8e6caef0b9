// Stand-in for org.jetbrains.anko alert dialogs (anko-commons; not served by any registry here): only the members this app calls.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Collects an alert's settings; [show] builds and shows the dialog. */
interface AlertBuilder {
    /** String resource id of the message. */
    var messageResource: Int

    /** Whether back or a tap outside dismisses the dialog. */
    var isCancelable: Boolean

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): DialogInterface
}

/** [AlertBuilder] over the framework android.app.AlertDialog. */
class AndroidAlertBuilder(ctx: Context) : AlertBuilder {
    private val builder = AlertDialog.Builder(ctx)

    override var messageResource: Int = 0
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override var isCancelable: Boolean = true
        set(value) {
            field = value
            builder.setCancelable(value)
        }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): DialogInterface = builder.show()
}

/** Configures an alert with [init]; call show() on the result to display it. */
fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AndroidAlertBuilder(this).apply(init)
