/*
 * A compound view that inflates the express-options pop-up layout into itself and lets callers set
 * its message text and leading icon by resource id.
 */
package com.teldano.android.instant_options

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R

class PopUpExpressOptions @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout.pop_up_express_options, this, true)

  }

  /**
   * Both arguments are resource ids. A drawableResource of 0 leaves the text without a start icon,
   * because 0 means no drawable for a side.
   */
  fun setupPopUp(textResource: Int, drawableResource: Int) {
    findViewById<TextView>(R.id.text_message).setText(textResource)
    findViewById<TextView>(R.id.text_message)
        .setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0)
  }

  enum class PopUpType {
    FLIGHT, HOTEL, TRAIN, DEFAULT
  }
}
