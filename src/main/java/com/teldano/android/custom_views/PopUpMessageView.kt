/*
 * Wraps a single text message in an inflated layout and reports a tap on that text to an optional
 * listener as a request to scroll to the bottom. setMessage replaces the text, and taps are
 * ignored while no listener is set.
 */
package com.teldano.android.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldano.android.R
import kotlinx.android.synthetic.main.pop_up_last_message.view.*

class PopUpMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener{

    private var listener: OnPopUpClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_up_last_message, this, true)
        text_message.setOnClickListener(this)
    }

    fun setMessage(message: String?) {
        text_message.text = message
    }

    fun setOnPopUpClickListener(listener: OnPopUpClickListener) {
        this.listener = listener
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // Only the message view registers this as its click listener, so this is the one id
            // handled.
            R.id.text_message -> listener?.onScrollToBottom()
        }
    }

    interface OnPopUpClickListener {
        fun onScrollToBottom()
    }
}
