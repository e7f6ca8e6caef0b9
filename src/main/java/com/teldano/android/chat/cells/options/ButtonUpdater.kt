/*
 * Paints an option button for a given state. For the states that accept a tap, it sends a
 * confirmation to the listener and then repaints the same button as PENDING by calling itself
 * again.
 */
package com.teldano.android.chat.cells.options

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.utils.ParserUtils
import org.jetbrains.anko.dip

object ButtonUpdater {

    fun setOrUpdateButton(
        btn: TextView,
        model: OptionModel,
        buttonState: ButtonState,
        listener: VoyaOptionBtnActionsListener?,
        siblingIds: List<Int>,
        toDefaultStateListener: (optionId: Int) -> Unit,
        buttonStateUpdatedListener: (buttonState: ButtonState) -> Unit
    ) {
        // The state callback fires before any painting, including on the recursive PENDING call.
        buttonStateUpdatedListener.invoke(buttonState)
        btn.background = GradientDrawable().apply {
            setColor(Color.parseColor(buttonState.backgroundColorHex))
            // Each call builds a fresh drawable with a 4dp corner radius.
            cornerRadius = btn.context.dip(4).toFloat()
        }
        btn.setTextColor(Color.parseColor(buttonState.textColorHex))
        btn.text = buttonState.displayText

        when (buttonState) {
            ButtonState.SELECT, ButtonState.RETRY, ButtonState.ACTIVE -> {
                btn.setOnClickListener {
                    // needsApproval is true only when the model's tags contain exactly APPROVAL;
                    // null tags count as false.
                    val needsApproval = model.tags?.contains("APPROVAL") ?: false
                    val taskState = ParserUtils.parseTaskTraceFromModel(model)
                    val passengers = taskState?.passengers
                    // optionId is forced non-null here, so a model without one throws when the
                    // button is tapped.
                    listener?.onConfirmClicked(
                        model.optionId!!,
                        model.taskId,
                        needsApproval,
                        passengers = passengers
                    )
                    // Moving to PENDING swaps in the empty click handler, so a second tap cannot
                    // confirm again.
                    setOrUpdateButton(
                        btn,
                        model,
                        ButtonState.PENDING,
                        listener,
                        siblingIds,
                        toDefaultStateListener,
                        buttonStateUpdatedListener
                    )
                }
            }
            else -> {
                btn.setOnClickListener {  }
            }

        }
    }

}
