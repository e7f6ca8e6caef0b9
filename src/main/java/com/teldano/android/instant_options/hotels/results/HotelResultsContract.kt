/*
 * Links the hotel results view and presenter types through the shared MVP base interfaces.
 */
package com.teldano.android.instant_options.hotels.results

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface HotelResultsContract {
    interface View : BaseView<Presenter>
    interface Presenter : BasePresenter
}
