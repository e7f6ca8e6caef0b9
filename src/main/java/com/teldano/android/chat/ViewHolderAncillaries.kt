/*
 * Provides the chat view holder for ancillary options, whose adapter turns each option into an
 * inflated card view. For a position, instantiateItem casts the option, sets its images, texts,
 * price and action button, then adds the view to the container and returns it. Clicks and
 * selection go through the OnWidgetClickListener together with the shared id-to-selection mapping,
 * which setButton and isButtonStateSelected read by option id.
 */
package com.teldano.android.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.utils.ImageUtils

class ViewHolderAncillaries(override val containerView: View, username: String) :
    ChatViewHolder(containerView, username) {

    override fun createAdapter(options: List<OptionModel>,
                               listener: OnWidgetClickListener,
                               idToSelectionMapping: HashMap<String, String>?) : OptionsAdapter =
        object : OptionsAdapter(options, listener) {

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Every option given to this adapter must be an AncillariesOptionModel, otherwise
                // the cast throws a ClassCastException.
                val model = options[position] as AncillariesOptionModel<*>
                val resources = container.context.resources

                val view = LayoutInflater.from(container.context).inflate(
                    R.layout.widget_ancillary,
                    container,
                    false
                )
                (view.findViewById<LinearLayout>(R.id.content_container)).clipToOutline = true

                view.setOnClickListener { listener.onWidgetClick(position, options, idToSelectionMapping) }

                var iv = view.findViewById<ImageView>(R.id.image1)
                // At least one drawable is required; the first goes into image1 unchanged.
                iv.setImageDrawable(container.context.getDrawable(model.drawables[0]))

                if(model.drawables.size > 1){
                    // A second drawable is drawn into image2 as a masked overlay bitmap; with only
                    // one drawable, image2 keeps its layout content.
                    iv = view.findViewById(R.id.image2)
                    iv.setImageBitmap(
                        ImageUtils.generateMaskedOverlayDrawable(container.context, model.drawables[1])
                    )
                }

                // The approval tag is hidden on every ancillary card.
                view.findViewById<TextView>(R.id.approval_tag).visibility = View.GONE

                val optionId = model.optionId.toString()
                val btn = view.findViewById<TextView>(R.id.btn)
                setButton(btn, idToSelectionMapping, optionId)

                // If the mapping marks this option as selected, the listener is asked to scroll to
                // its position.
                if(isButtonStateSelected(idToSelectionMapping, optionId)) {
                    listener.onScrollToPosition(position)
                }

                view.findViewById<TextView>(R.id.title).text = model.title
                view.findViewById<TextView>(R.id.subtitle).text = model.subtitle
                view.findViewById<TextView>(R.id.bookingTitle).text = model.bookingTitle
                view.findViewById<TextView>(R.id.bookingSubtitle).text = model.bookingSubtitle

                val tv = view.findViewById<TextView>(R.id.price)
                tv.text = FormatPrice.format(resources,model.price)

                container.addView(view)
                return view
            }
        }
}
