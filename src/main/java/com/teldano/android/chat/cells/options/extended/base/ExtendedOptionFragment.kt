/*
 * Base for option detail fragments. It reads its option model from the arguments stored under
 * OPTION_ARG and requires the hosting activity to receive traveler id lists. Once the view exists,
 * it prepares a linear layout manager and a slowed smooth scroller for subclasses. Approver
 * updates arrive through ApproverObserver, which subclasses implement.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.chat.cells.options.list.base.OptionModel

abstract class ExtendedOptionFragment<Model : OptionModel> : Fragment(), ApproverObserver<String> {

    companion object {
        const val OPTION_ARG: String = "model_option_arg"
        /**
         * Scroll time per inch of screen; dividing it by densityDpi gives milliseconds per pixel,
         * e.g. 60 / 480 = 0.125 ms per pixel.
         */
        const val MILLISECONDS_PER_INCH: Float = 60F
    }

    protected lateinit var model: Model
    protected lateinit var layoutManager: RecyclerView.LayoutManager
    protected lateinit var smoothScroller: RecyclerView.SmoothScroller

    interface OnTravelerListReceived {
        fun onTravelerIdList(travelerid: List<Long>, approvalNeeded: Boolean);
    }

    protected lateinit var listener: OnTravelerListReceived

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // An activity that does not implement the callback fails at attach time rather than on
            // first use.
            listener = activity as OnTravelerListReceived

        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnShowUpdateListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with a NullPointerException if the fragment was created without arguments.
        @Suppress("UNCHECKED_CAST")
        model = arguments!!.getSerializable(OPTION_ARG) as Model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_ANY
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
    }

}
