/*
 * Binds a chat row that opens a boarding pass. It shows or hides the sent-at time and the YOU
 * label according to displayTime, and a tap on the pass view hands the row's bytes to the adapter
 * listener.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.utils.TimeUtils

import kotlinx.android.extensions.LayoutContainer

class ViewHolderPass(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The click lambda captures byteArray, which may be null and is passed to
     * onDisplayBoardingPass unchanged. Each bind replaces the listener, so a tap always uses the
     * current row's bytes.
     */
    fun bind(
        date: Long,
        displayTime: Boolean,
        byteArray: ByteArray?,
        listener: ChatAdapter.OnChatInteractionListener
    ) {
        val textViewMessageCreatedAt = containerView.findViewById<TextView>(R.id.chat_message_created_at)
        val viewYou = containerView.findViewById<TextView>(R.id.chat_label_you)
        val viewPass = containerView.findViewById<TextView>(R.id.pass_view)

        textViewMessageCreatedAt.text =
            String.format(containerView.context.getString(R.string.message_sent_at),
                    // Show message creation date
                    TimeUtils.createdAt(date))
        // Show the message sent at only when necessary
        textViewMessageCreatedAt.visibility = displayTime.toVisibility()
        // Show the YOU label only when necessary
        viewYou.visibility = displayTime.toVisibility()
        // Clickable action to display the boarding pass
        viewPass.setOnClickListener { listener.onDisplayBoardingPass(byteArray) }
    }
}
