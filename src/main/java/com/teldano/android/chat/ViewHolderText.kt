/*
 * Binds a plain text message row. It shows the trimmed message, the sent-at time and YOU label
 * gated by displayTime, and an optional date header, and it marks messages flagged as added.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.utils.TimeUtils

import kotlinx.android.extensions.LayoutContainer

class ViewHolderText(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(message: String, date: Long, displayTime: Boolean, displayIsAdded: Boolean, textDate: String) {
        val textViewMessageContent = containerView.findViewById<TextView>(R.id.chat_message)
        val textViewMessageCreatedAt = containerView.findViewById<TextView>(R.id.chat_message_created_at)
        val viewYou = containerView.findViewById<TextView>(R.id.chat_label_you)
        val imageAdded = containerView.findViewById<ImageView>(R.id.image_added)
        val displayDate = containerView.findViewById<TextView>(R.id.date)
        val viewDivider = containerView.findViewById<View>(R.id.divider)

        // trim removes leading and trailing whitespace and line breaks, so they are not shown in
        // the message.
        textViewMessageContent.text = message.trim()
        textViewMessageCreatedAt.text = String.format(
                containerView.context.getString(R.string.message_sent_at),
                // Show message creation date
                TimeUtils.createdAt(date)
        )
        // Show the message sent at only when necessary
        textViewMessageCreatedAt.visibility = displayTime.toVisibility()
        // Show the YOU label only when necessary
        viewYou.visibility = displayTime.toVisibility()
        // displayIsAdded drives both the added icon and the text opacity. An added message is
        // drawn at 0.3 alpha next to the icon; any other message is drawn at full opacity.
        imageAdded.visibility = displayIsAdded.toVisibility()
        if (displayIsAdded) {
            textViewMessageContent.alpha = 0.3F
        } else {
            // The alpha is reset explicitly because a recycled holder would otherwise keep the
            // faded value from an earlier added message.
            textViewMessageContent.alpha = 1F
        }

        // Special styling for date separation
        displayDate.visibility = textDate.isEmpty().toInvertedVisibility()
        // Both views take the same value derived from textDate, so the divider only shows together
        // with the date header.
        viewDivider.visibility = textDate.isEmpty().toInvertedVisibility()
        displayDate.text = textDate
    }
}
