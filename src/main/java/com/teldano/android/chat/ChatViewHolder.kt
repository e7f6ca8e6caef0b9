package com.teldano.android.chat

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.chat.cells.options.ButtonState
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.databinding.OptionsCellBinding
import com.teldano.android.utils.TimeUtils

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.dip

/**
 * Chat cell (options_cell) that shows a message's travel options as swipeable pages with a dots
 * indicator. Subclasses build the pages through createAdapter; a message whose options are not
 * downloaded yet shows the reload widget instead.
 */
abstract class ChatViewHolder(
    override val containerView: View,
    val username: String
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding = OptionsCellBinding.bind(itemView)

    abstract fun createAdapter(
        options: List<OptionModel>,
        listener: OnWidgetClickListener,
        idToSelectionMapping: HashMap<String, String>?
    ): OptionsAdapter

    /**
     * A fresh adapter is set on every bind, so a recycled cell never shows the pages of the
     * message it held before.
     */
    fun bind(
        options: List<OptionModel>,
        idToSelectionMapping: HashMap<String, String>?,
        createdAt: Long,
        listener: OnWidgetClickListener,
        headerDate: String
    ) {
        bindHeaderAndTime(createdAt, headerDate)
        binding.reloadBackground.visibility = View.GONE
        binding.reloadWidget.visibility = View.GONE
        binding.reloadWidget.setOnClickListener(null)

        binding.viewPager.visibility = View.VISIBLE
        binding.viewPager.adapter = createAdapter(options, listener, idToSelectionMapping)
        // A single option needs no dots.
        binding.pageIndicatorView.visibility = if (options.size > 1) View.VISIBLE else View.GONE
        binding.pageIndicatorView.setViewPager(binding.viewPager)
    }

    /**
     * Shown for an options message whose data is missing; a tap on the widget calls onReload.
     */
    fun bindReloadWidget(onReload: () -> Unit, createdAt: Long, headerDate: String) {
        bindHeaderAndTime(createdAt, headerDate)
        binding.viewPager.adapter = null
        binding.viewPager.visibility = View.GONE
        binding.pageIndicatorView.visibility = View.GONE

        binding.reloadBackground.visibility = View.VISIBLE
        binding.reloadWidget.visibility = View.VISIBLE
        binding.reloadWidget.setOnClickListener { onReload() }
    }

    fun scrollToPosition(index: Int) {
        binding.viewPager.currentItem = index
    }

    /**
     * The tag is shown on options that need approval. When at least one option of the message
     * needs approval the others keep the tag's space (INVISIBLE), so all pages have the same
     * height; when none does, the tag takes no space.
     */
    fun defineApprovalTagVisibility(options: List<OptionModel>, position: Int): Int = when {
        options[position].approvalNeeded -> View.VISIBLE
        options.any { it.approvalNeeded } -> View.INVISIBLE
        else -> View.GONE
    }

    /**
     * True when the option's state in the message metadata is SELECTED.
     */
    fun isButtonStateSelected(idToSelectionMapping: HashMap<String, String>?, optionId: String): Boolean =
        ButtonState.getValue(idToSelectionMapping?.get(optionId)) == ButtonState.SELECTED

    /**
     * Styles the page's button after the option's state in the message metadata (a missing state
     * reads as INACTIVE, as in ButtonState.getValue). The button itself only shows the state: a
     * tap on the page opens the options screen.
     */
    fun setButton(btn: TextView, idToSelectionMapping: HashMap<String, String>?, optionId: String) {
        val buttonState = ButtonState.getValue(idToSelectionMapping?.get(optionId))
        btn.background = GradientDrawable().apply {
            setColor(Color.parseColor(buttonState.backgroundColorHex))
            cornerRadius = btn.context.dip(4).toFloat()
        }
        btn.setTextColor(Color.parseColor(buttonState.textColorHex))
        btn.text = buttonState.displayText
    }

    private fun bindHeaderAndTime(createdAt: Long, headerDate: String) {
        binding.chatMessageCreatedAt.text = String.format(
            containerView.context.getString(R.string.message_sent_at),
            TimeUtils.createdAt(createdAt)
        )
        // The day header and its divider appear only when headerDate is non-empty.
        binding.date.visibility = headerDate.isEmpty().toInvertedVisibility()
        binding.divider.visibility = headerDate.isEmpty().toInvertedVisibility()
        binding.date.text = headerDate
    }
}
