// Stand-in for the app's server: the company's travellers that an express booking can be made for.
package backend

import com.google.gson.JsonObject

private val TRAVEL_OPTION_TYPES = setOf("hotel", "car", "flight", "train")

internal fun Router.travellerApi(state: State) {
    // List<InstantOptions.Travelers>: the caller's colleagues (same company) whose name holds name; each is
    // compatible with the first traveller (firstTravellerId) when both belong to the same company.
    get("backend/api/users/company-traveller") { call ->
        val name = call.query("name").orEmpty().trim()
        if (call.query("travelOptionType") !in TRAVEL_OPTION_TYPES) throw badRequest("Unknown travelOptionType")
        val company = company(call.user)
        val first = call.query("firstTravellerId")?.toLongOrNull()?.let { id -> state.users.firstOrNull { it.id == id } }
        state.users
            .filter { company(it) == company && fullName(it).contains(name, ignoreCase = true) }
            .map { user ->
                val compatible = first == null || company(first) == company(user)
                JsonObject().apply {
                    addProperty("id", user.id)
                    addProperty("email", user.login)
                    addProperty("firstName", user.account.string("firstName"))
                    addProperty("lastName", user.account.string("lastName"))
                    addProperty("fullName", fullName(user))
                    addProperty("name", fullName(user))
                    addProperty("gender", user.account.string("gender"))
                    addProperty("birthDate", user.traveller.string("birthDate"))
                    addProperty("compatibleWithFirstExpressTraveller", compatible)
                    addProperty("expressCompatibilityReason", if (compatible) "COMPATIBLE" else "MISMATCHING_GUIDELINES")
                    add("loyalties", user.loyalties.deepCopy())
                }
            }
    }
}

private fun company(user: User) = user.businessAddress?.string("name")

private fun fullName(user: User) =
    listOfNotNull(user.account.string("firstName"), user.account.string("lastName")).joinToString(" ")
