/*
 * Specializes BaseAdapter for a train option. It supplies a header row showing the first leg's
 * departure and arrival cities and its formatted departure date. It also marks the model type as
 * train and gives the title string for the return leg.
 */
package com.teldano.android.details.extended_train

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.details.common.BaseAdapter
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_train_header.view.*

class TrainAdapter(
    val train: VoyaTrainOptionModel,
    context: Context,
    listener: OnItemClickListener
) : BaseAdapter(train, context, listener) {

    // The header layout is inflated without being attached, since RecyclerView adds it to the list
    // itself.
    override fun getViewHolderHeader(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        ViewHolderHeader(
            LayoutInflater.from(context)
                .inflate(R.layout.item_train_header, viewGroup, false)
        )

    override val modelType: Model = Model.TRAIN

    override val returnLegTitle = R.string.train_extended_return

    inner class ViewHolderHeader(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Binds once, when the holder is created, from the train held by the outer adapter. If
         * legs is null each text is null, and legs must not be empty when present, because first()
         * throws on an empty list.
         */
        init {
            containerView.from_train_station.text =
                train.legs?.first()?.startPortCity
            containerView.destination_train_station.text =
                train.legs?.first()?.stopPortCity

            containerView.train_date.text =
                TimeUtils.trainTime
                    .format(train.legs?.first()?.departureDate)
        }
    }
}
