// Stand-in for the app's server: the app version check, the account details, the chat identity and push devices.
package backend

import com.google.gson.JsonObject

internal fun Router.accountApi(state: State) {
    // AndroidVersion {value}: the lowest version still accepted; a higher one than the app's makes
    // the splash ask for an update.
    get("backend/android/minimum-version", public = true) { mapOf("value" to state.minimumVersion) }

    // AccountDetails: who is signed in, stored by the app after login.
    get("backend/api/account") { call -> accountDetails(call.user) }

    // ChatConfiguration {channelUrl, accessToken, uuid}.
    get("backend/api/sendbird/identity") { call -> call.user.chat ?: throw notFound("No chat identity for this user") }

    // NotificationToken {token} -> true once the device is registered for pushes.
    put("backend/api/devices") { call ->
        val token = call.json().string("token")
        if (token.isNullOrBlank()) throw badRequest("token is required")
        call.user.devices += token
        true
    }
}

private fun accountDetails(user: User) = JsonObject().apply {
    val first = user.account.string("firstName")
    val last = user.account.string("lastName")
    addProperty("id", user.id)
    addProperty("login", user.login)
    addProperty("birthDate", user.traveller.string("birthDate"))
    addProperty("nationality", user.traveller.string("nationality"))
    addProperty("firstName", first)
    addProperty("langKey", user.account.string("langKey"))
    addProperty("lastName", last)
    addProperty("fullName", listOfNotNull(first, last).joinToString(" "))
    addProperty("generatedPassword", user.generatedPassword)
    addProperty("gender", user.account.string("gender"))
    add("sendbirdConfiguration", user.chat?.let { gson.toJsonTree(it) })
    add("authorities", gson.toJsonTree(user.authorities))
    add("loyalties", user.loyalties.deepCopy())
    add("office", user.office?.deepCopy())
}
