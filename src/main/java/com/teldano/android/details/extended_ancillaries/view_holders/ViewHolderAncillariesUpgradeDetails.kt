/*
 * Lists an ancillary's extra services inside the upgrades_container LinearLayout, inflating one
 * row per item in list order. Plain items get a title row, items with a subtitle get a two-line
 * row, and Spacer entries get an empty spacer row. Rows are rebuilt from scratch on each bind
 * rather than reused.
 */
package com.teldano.android.details.extended_ancillaries.view_holders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel

import kotlinx.android.extensions.LayoutContainer

class ViewHolderAncillariesUpgradeDetails(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(extraServiceItems: List<AncillariesOptionModel.ExtraServiceDetailsItem>) {
        // Clearing first keeps a recycled holder from stacking the rows of its previous bind on
        // top of the new ones. An empty list leaves the container empty.
        containerView.findViewById<LinearLayout>(R.id.upgrades_container).removeAllViews()

        // For example, [Item, Spacer, ItemWithSubtitle] adds three children in that order.
        extraServiceItems.forEach {
            // Each branch inflates its row with the container as parent but attachToRoot false, so
            // the row gets the container's layout params. The row is then added explicitly.
            when (it) {
                is AncillariesOptionModel.ExtraServiceDetailsItem.Item ->
                    LayoutInflater.from(containerView.context).inflate(
                        R.layout.item_extra_service,
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container),
                        false
                    ).apply {
                        findViewById<TextView>(R.id.title).text = it.title
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container)
                            .addView(this)
                    }
                is AncillariesOptionModel.ExtraServiceDetailsItem.ItemWithSubtitle ->
                    LayoutInflater.from(containerView.context).inflate(
                        R.layout.item_extra_service_subtitle,
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container),
                        false
                    ).apply {
                        findViewById<TextView>(R.id.title).text = it.title
                        findViewById<TextView>(R.id.txt_subtitle).text = it.subtitle
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container)
                            .addView(this)
                    }
                is AncillariesOptionModel.ExtraServiceDetailsItem.Spacer ->
                    LayoutInflater.from(containerView.context).inflate(
                        R.layout.item_extra_service_spacer,
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container),
                        false
                    ).apply {
                        // Spacer carries no data, so its row is added just as inflated.
                        containerView.findViewById<LinearLayout>(R.id.upgrades_container)
                            .addView(this)
                    }
            }
        }
    }
}
