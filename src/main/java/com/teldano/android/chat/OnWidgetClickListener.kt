package com.teldano.android.chat

import com.teldano.android.chat.cells.options.list.base.OptionModel
import java.util.HashMap

interface OnWidgetClickListener {
    /**
     * Notifier of new message update that is not the last visible message.
     * Require moving chat position to the given position.
     * @param position The index that chat have to move to.
     */
    fun onScrollToPosition(position:Int)
    /**
     * options (the state of each option by id) may be null when the message has no state yet.
     */
    fun onWidgetClick(
        uuid: Int,
        reservationOptionsList: List<OptionModel>,
        options: HashMap<String, String>?
    )
}
