package com.teldano.android.chat.cells.options.extended.base

import android.content.Intent
import backend.Backend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldano.android.chat.ChatActivity
import com.teldano.android.chat.cells.options.ancillary.FlightAncillariesOptionModel
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCar
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlight
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.data.Injection
import com.teldano.android.runUntil
import com.teldano.android.signIn
import com.teldano.android.utils.ParserUtils
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val ANNA = "anna.traveller@example.com"

/** The address of a widget's file at the backend stand-in, as a chat message's url names it. */
fun widgetUrl(widgetId: String) = "https://gateway.travelapp.example/backend/api/chat/widgets/$widgetId"

/**
 * Signs [login] in with the account details on the device (as after LoginActivity), opens the
 * chat and lets ChatFragment.onSelectWidget start ExtendedOptionsActivity for the widget
 * [widgetId]: its options read from the widget file and parsed as ChatAdapter parses a message's
 * data, their states from the widget's metadata. The options screen, created and resumed.
 */
fun Backend.openWidget(widgetId: String, selectedIndex: Int = 0, login: String = ANNA): ExtendedOptionsActivity {
    signIn(login)
    val repository = Injection.provideRepository()
    repository.getAccountDetails().subscribeOn(Schedulers.io()).blockingGet()
    runUntil { runCatching { repository.getLocalAccountDetails().subscribeOn(Schedulers.io()).blockingGet() }.getOrNull() }
    val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()

    val data = repository.downloadFile(widgetUrl(widgetId)).subscribeOn(Schedulers.io()).blockingGet().string()
    val metadata = repository.downloadFile(widgetUrl(widgetId) + "/metadata").subscribeOn(Schedulers.io()).blockingGet().string()
    val type = state.widgets.map { it.asJsonObject }.first { it.get("id").asString == widgetId }.get("type").asString
    chat.currentFragment!!.onSelectWidget(selectedIndex, options(type, data), ParserUtils.getMappingFromOptionState(metadata))

    val intent = runUntil { startedActivity(ExtendedOptionsActivity::class.java) }!!
    return Robolectric.buildActivity(ExtendedOptionsActivity::class.java, intent).setup().get()
}

/** The next started activity of [type], skipping others; null when there is none. */
fun startedActivity(type: Class<*>): Intent? {
    val application = shadowOf(RuntimeEnvironment.getApplication())
    while (true) {
        val intent = application.nextStartedActivity ?: return null
        if (intent.component?.className == type.name) return intent
    }
}

/** The widget's option models as ChatAdapter builds them: a first option with ancillaries makes an upgrade widget. */
private fun options(type: String, data: String): List<OptionModel> {
    val gson = Gson()
    return when (type) {
        "flight" -> {
            val flights = gson.fromJson<List<VoyaFlight>>(data, object : TypeToken<List<VoyaFlight>>() {}.type)
            if (flights.first().ancillaries.isNullOrEmpty()) flights.map { VoyaFlightOptionModel(it) }
            else listOf(FlightAncillariesOptionModel(VoyaFlightOptionModel(flights.first()), flights.first().ancillaries!!))
        }
        "hotel" -> gson.fromJson<List<VoyaHotel>>(data, object : TypeToken<List<VoyaHotel>>() {}.type).map { VoyaHotelOptionModel(it) }
        "train" -> gson.fromJson<List<VoyaTrain>>(data, object : TypeToken<List<VoyaTrain>>() {}.type).map { VoyaTrainOptionModel(it) }
        else -> gson.fromJson<List<VoyaCar>>(data, object : TypeToken<List<VoyaCar>>() {}.type).map { VoyaCarOptionModel(it) }
    }
}

/** Every TextView text under [view], depth first. */
fun texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
