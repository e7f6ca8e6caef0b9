/*
 * Binds one assistant chat message row: it fills the message text, background, sent-at time, date
 * header and divider from the bind arguments. It then wires a throttled tap that reports the
 * approval task id to the chat listener, and a long press that copies the booking reference to the
 * clipboard. Views are looked up by id on every call, so bind can run again as the holder is
 * recycled, and each run replaces the previous click handlers.
 */
package com.teldano.android.chat

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.utils.TimeUtils
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer

class ViewHolderVoyaText(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    @SuppressLint("CheckResult", "SetTextI18n")
    fun bind(
        message: String,
        approvalTaskId: Long?,
        bookingReference: String?,
        date: Long,
        displayTime: Boolean,
        textDate: String,
        isError: Boolean,
        listener: ChatAdapter.OnChatInteractionListener
    ) {
        // Trimming drops leading and trailing whitespace, so a message made only of spaces shows
        // as empty.
        containerView.findViewById<TextView>(R.id.chat_message).text = message.trim()
        // Both branches set a background, so a recycled holder never keeps the error look from an
        // earlier message.
        if (isError) containerView.findViewById<TextView>(R.id.chat_message).setBackgroundResource(R.drawable.chat_background_error_message) else containerView.findViewById<TextView>(R.id.chat_message).setBackgroundResource(
            R.drawable.chat_item_background_voya
        )
        containerView.findViewById<TextView>(R.id.chat_message_created_at).text = String.format(
            containerView.context.getString(R.string.message_sent_at), TimeUtils.createdAt(
                date
            )
        )
        containerView.findViewById<TextView>(R.id.chat_message_created_at).visibility = displayTime.toVisibility()
        containerView.findViewById<TextView>(R.id.chat_label_you).visibility = displayTime.toVisibility()
        // The date header and divider are shown or hidden together, depending on whether textDate
        // is empty.
        containerView.findViewById<TextView>(R.id.date).visibility = textDate.isEmpty().toInvertedVisibility()
        containerView.findViewById<View>(R.id.divider).visibility = textDate.isEmpty().toInvertedVisibility()
        containerView.findViewById<TextView>(R.id.date).text = textDate

        // Each bind makes a new subject. throttleFirst passes the first tap and drops further taps
        // for THROTTLE_TIME seconds, so taps at 0.0s and 0.4s give one callback. approvalTaskId is
        // forwarded even when it is null.
        val onClickListener: PublishSubject<Any> = PublishSubject.create()
        onClickListener.throttleFirst(THROTTLE_TIME, TimeUnit.SECONDS)
            .subscribe { listener.onApprovalTaskClick(approvalTaskId) }

        containerView.setOnClickListener { onClickListener.onNext(Any()) }

        containerView.setOnLongClickListener {
            if (bookingReference != null) {
                // copy booking reference
                val clipboard =
                    containerView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(VOYA_CLIP_DATA, bookingReference)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    containerView.context,
                    containerView.context.getString(R.string.booking_reference_copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Returning true consumes the long press even when there is no booking reference, so
            // it is not also treated as a tap.
            true
        }
    }

    companion object {
        private const val VOYA_CLIP_DATA = "voya_booking_reference"
        private const val THROTTLE_TIME = 1L
    }
}
