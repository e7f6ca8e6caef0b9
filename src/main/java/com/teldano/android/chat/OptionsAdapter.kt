package com.teldano.android.chat

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.teldano.android.chat.cells.options.list.base.OptionModel

/**
 * Pager adapter with one page per option. Subclasses build, attach and return each page's view in
 * instantiateItem; that view is the page's key, and destroyItem detaches it again.
 */
abstract class OptionsAdapter(
    val options: List<OptionModel>,
    val listener: OnWidgetClickListener
) : PagerAdapter() {

    abstract override fun instantiateItem(container: ViewGroup, position: Int): Any

    override fun getCount(): Int = options.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
