/*
 * Shows an ancillary option's header images. The first drawable resource goes straight into
 * image1. When a second one exists, ImageUtils turns it into a masked overlay bitmap for image2.
 */
package com.teldano.android.details.extended_ancillaries.view_holders

import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.utils.ImageUtils

class ViewHolderAncillariesHeader(private val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bind(option: AncillariesOptionModel<*>) {
        // drawables must hold at least one entry, or this index throws.
        containerView.findViewById<ImageView>(R.id.image1).setImageDrawable(
            AppCompatResources.getDrawable(containerView.context, option.drawables[0])
        )

        // With a single drawable, image2 is not touched and keeps whatever it already showed.
        if (option.drawables.size > 1) {
            val maskedOverlay = ImageUtils.generateMaskedOverlayDrawable(
                containerView.context,
                option.drawables[1]
            )
            containerView.findViewById<ImageView>(R.id.image2).setImageBitmap(maskedOverlay)
        }
    }
}
