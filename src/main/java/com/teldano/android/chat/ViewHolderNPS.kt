/*
 * Binds a chat row that invites the user to a feedback survey. On each call, bind looks up the
 * row's views, sets the sent-at time and the optional date header, and puts the name into the
 * invitation text. It then styles the single button from the survey state string. That string is
 * compared with SurveyStatus names, and a feedback tap reports the row's uuid through the
 * adapter's listener.
 */
package com.teldano.android.chat

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.utils.TimeUtils

import kotlinx.android.extensions.LayoutContainer

class ViewHolderNPS(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Every branch of the when below sets the text, click listener, text color and background, so
     * a recycled holder never keeps the look or action of the row it showed before.
     */
    fun bind(
        name: String,
        date: Long,
        displayTime: Boolean,
        textDate: String,
        uuid: String,
        state: String?,
        listener: ChatAdapter.OnChatInteractionListener
    ) {
        val textViewMessageCreatedAt = containerView.findViewById<TextView>(R.id.chat_message_created_at)
        val viewYou = containerView.findViewById<TextView>(R.id.chat_label_you)
        val displayDate = containerView.findViewById<TextView>(R.id.date)
        val viewDivider = containerView.findViewById<View>(R.id.divider)
        val cellText = containerView.findViewById<TextView>(R.id.cell_text)

        textViewMessageCreatedAt.text =
            String.format(containerView.context.getString(R.string.message_sent_at),
                    // Show message creation date
                    TimeUtils.createdAt(date))
        // Show the message sent at only when necessary
        textViewMessageCreatedAt.visibility = displayTime.toVisibility()
        // Show the YOU label only when necessary
        viewYou.visibility = displayTime.toVisibility()

        // Special styling for date separation
        displayDate.visibility = textDate.isEmpty().toInvertedVisibility()
        // The date header and the divider get the same value derived from textDate, so they always
        // appear or disappear together.
        viewDivider.visibility = textDate.isEmpty().toInvertedVisibility()
        displayDate.text = textDate

        cellText.text = String.format(containerView.context.getString(R.string.message_feedback_chat), name)
        val button = containerView.findViewById<AppCompatButton>(R.id.button)
        // The match is on exact, case-sensitive enum names, so a null or unknown state falls
        // through to the else branch.
        when (state) {
            SurveyStatus.ANSWERED.name -> {
                button.text = button.context.getString(R.string.completed)
                // Replaces any listener left by an earlier bind, so a finished survey can no
                // longer trigger onClickForFeedback.
                button.setOnClickListener { }
                button.setTextColor(Color.parseColor("#61000000"))
                button.setBackgroundResource(R.drawable.bg_disabled_button)
            }
            SurveyStatus.EXPIRED.name -> {
                button.text = button.context.getString(R.string.survey_expired)
                button.setOnClickListener { }
                button.setTextColor(Color.parseColor("#61000000"))
                button.setBackgroundResource(R.drawable.bg_disabled_button)
            }
            SurveyStatus.INITIAL.name -> {
                button.text = button.context.getString(R.string.tell_us_how_it_was)
                button.setOnClickListener { listener.onClickForFeedback(uuid) }
                button.setTextColor(Color.parseColor("#ffffffff"))
                button.setBackgroundResource(R.drawable.bg_blue_button)
            }
            else -> {
                // Uses the same text, styling and action as INITIAL, so any unrecognised state
                // still lets the user open the feedback form for uuid.
                button.text = button.context.getString(R.string.tell_us_how_it_was)
                button.setOnClickListener { listener.onClickForFeedback(uuid) }
                button.setTextColor(Color.parseColor("#ffffffff"))
                button.setBackgroundResource(R.drawable.bg_blue_button)
            }
        }
    }

    enum class SurveyStatus {
        ANSWERED,
        INITIAL,
        EXPIRED
    }
}
