// Stand-in for the app's server: the chat's option widgets, their approvers, the company's custom fields and selecting an option.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.util.Base64

private const val ROLE_APPROVER = "ROLE_APPROVER"
private val OPTION_TYPES = setOf("flight", "hotel", "train", "car")
/** The option states a traveller may still select (ButtonState's texts). */
private val SELECTABLE = setOf("SELECT", "ACTIVE", "RETRY")

/** The server's error codes for a checkout it refuses. */
private const val CUSTOM_FIELD_MISSING = 4401
internal const val APPROVAL_REASON_MISSING = 4402
private const val CARD_MISSING = 4403
private const val CVV_TOKEN_INVALID = 4404
private const val OPTION_NOT_SELECTABLE = 4405

internal fun Router.optionApi(state: State) {
    // The widget file that a chat message's url names: the options as the chat reads them
    // (List<VoyaFlight|VoyaHotel|VoyaTrain|VoyaCar>), each with its task and the task state of its travellers.
    get("backend/api/chat/widgets/{id}") { call ->
        val widget = widget(state, call)
        val taskState = encodedTaskState(widget.getAsJsonArray("passengers"))
        JsonArray().apply {
            widget.getAsJsonArray("options").forEach { element ->
                add(element.deepCopy().asJsonObject.apply {
                    addProperty("taskId", widget.get("taskId").asInt)
                    addProperty("taskState", taskState)
                })
            }
        }
    }

    // The widget's metadata: travelOptionStatus maps each option id to its state (SELECT, PENDING, SELECTED, INACTIVE, ...).
    get("backend/api/chat/widgets/{id}/metadata") { call ->
        JsonObject().apply { add("travelOptionStatus", widget(state, call).getAsJsonObject("travelOptionStatus").deepCopy()) }
    }

    // ApprovalSummary {message, approvalProcessTriggered, approvers: {traveller id: [{fullName}]}}: who approves a
    // booking for these travellers, grouped by traveller. Without a need for approval, nobody.
    get("backend/api/approval/summary") { call ->
        val travellerIds = ids(call.query("userIds"))
        val approvalNeeded = call.query("approvalNeeded")?.toBoolean() ?: false
        val approvers = travellerIds.associateWith { if (approvalNeeded) approversFor(state, listOf(it)) else emptyList() }
            .filterValues { it.isNotEmpty() }
        val count = approvers.values.flatten().distinctBy { it.id }.size
        val message = when {
            !approvalNeeded -> "This booking needs no approval."
            count == 0 -> "No approver is set up for these travellers: the booking goes ahead without approval."
            else -> "The booking waits until $count approver(s) accept it."
        }
        mapOf(
            "message" to message,
            "approvalProcessTriggered" to (count > 0),
            "approvers" to approvers.map { (id, users) -> id.toString() to users.map { mapOf("fullName" to fullName(it)) } }.toMap()
        )
    }

    // List<TaskState.CustomField>: the company's booking fields, values empty.
    get("backend/api/profiles/company-custom-fields") { state.customFields }

    for (type in OPTION_TYPES) {
        // SelectCFBody {id, taskId, state (Base64 TaskState JSON), cardId, cvvToken}: the traveller books
        // the option; it waits for approval when it needs one, the widget's other options end.
        post("backend/api/$type/task/select") { call -> select(state, call, type) }
    }
}

private fun widget(state: State, call: Call): JsonObject =
    state.widgets.map { it.asJsonObject }.firstOrNull {
        it.string("id") == call.vars["id"] && it.get("userId").asLong == call.user.id
    } ?: throw notFound("No widget ${call.vars["id"]}")

private fun select(state: State, call: Call, type: String) {
    val body = call.json()
    val optionId = body.get("id")?.asInt ?: throw badRequest("The option id is missing")
    val widget = state.widgets.map { it.asJsonObject }.firstOrNull {
        it.string("type") == type && it.get("taskId").asInt == body.get("taskId")?.asInt && it.get("userId").asLong == call.user.id
    } ?: throw notFound("No $type task ${body.get("taskId")}")
    val option = widget.getAsJsonArray("options").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == optionId }
        ?: throw notFound("No option $optionId in task ${widget.get("taskId")}")
    val statuses = widget.getAsJsonObject("travelOptionStatus")
    if (statuses.string(optionId.toString()) !in SELECTABLE) {
        throw badRequest("Option $optionId is ${statuses.string(optionId.toString())}", OPTION_NOT_SELECTABLE)
    }

    val taskState = decodedTaskState(body.string("state"))
    val values = taskState.getAsJsonArray("companyCustomFields")?.map { it.asJsonObject } ?: emptyList()
    checkCustomFields(state, values)
    val travellerIds = widget.getAsJsonArray("passengers").mapNotNull { it.asJsonObject.get("id")?.asLong }
    val needsApproval = option.get("approvalNeeded")?.asBoolean == true && travellerIds.any { approversFor(state, listOf(it)).isNotEmpty() }
    if (needsApproval && taskState.string("reasonForApproval").isNullOrBlank()) {
        throw badRequest("A reason for the approver is required", APPROVAL_REASON_MISSING)
    }
    checkPayment(state, call.user, body)

    widget.getAsJsonArray("options").forEach { other ->
        statuses.addProperty(other.asJsonObject.get("id").asInt.toString(), "INACTIVE")
    }
    statuses.addProperty(optionId.toString(), if (needsApproval) "PENDING" else "SELECTED")
    // The widget's messages in the chat (their file: this task's options) show the new states, as when the agent changes a widget.
    val data = gson.toJson(JsonObject().apply { add("travelOptionStatus", statuses.deepCopy()) })
    state.chatMessages.filter { it.channelUrl == call.user.chat?.channelUrl && taskOf(it) == widget.get("taskId").asInt }
        .forEach { state.updateChatMessage(it, data) }
    widget.add("selection", JsonObject().apply {
        addProperty("optionId", optionId)
        add("cardId", body.get("cardId"))
        add("companyCustomFields", JsonArray().apply { values.forEach { add(it) } })
        addProperty("reasonForApproval", taskState.string("reasonForApproval"))
    })
}

/** The task of a chat message whose file is an option widget (options with their taskId); null for any other message. */
private fun taskOf(message: ChatMessage): Int? = runCatching {
    JsonParser.parseString(String(message.content()!!)).asJsonArray[0].asJsonObject.get("taskId").asInt
}.getOrNull()

/** Each of the company's required booking fields needs a value among values (TaskState.CustomField). */
internal fun checkCustomFields(state: State, values: List<JsonObject>) {
    state.customFields.map { it.asJsonObject }.filter { it.get("required")?.asBoolean == true }.forEach { field ->
        val value = values.firstOrNull { it.get("id")?.asInt == field.get("id").asInt }?.string("value")
        if (value.isNullOrBlank()) throw badRequest("${field.string("en")} is required", CUSTOM_FIELD_MISSING)
    }
}

/** With card payment on, the card must be the traveller's and, unless it is an AirPlus card, come with a CVV token of the PCI proxy. */
internal fun checkPayment(state: State, user: User, body: JsonObject) {
    val configuration = user.office?.getAsJsonObject("configuration")
    if (configuration?.get("cardTokensEnabled")?.asBoolean != true) return
    val cardId = body.get("cardId")?.takeUnless { it.isJsonNull }?.asLong
    if (cardId == null) {
        if (configuration.string("paymentGuideline") == "PAYMENT_VOYA_EXPENDITURE") return
        throw badRequest("A payment card is required", CARD_MISSING)
    }
    val card = state.proxyCards.map { it.asJsonObject }.firstOrNull { it.get("id").asLong == cardId && it.get("userId").asLong == user.id }
        ?: throw notFound("No card $cardId")
    if (card.string("type") != "AIRPLUS" && body.string("cvvToken")?.let { state.cardTokens[it] } == null) {
        throw badRequest("The CVV token is not valid", CVV_TOKEN_INVALID)
    }
}

/** The approvers of the travellers: the company's approvers who are not themselves among them. */
private fun approversFor(state: State, travellerIds: List<Long>): List<User> =
    state.users.filter { ROLE_APPROVER in it.authorities && it.id !in travellerIds }

private fun fullName(user: User) = listOfNotNull(user.account.string("firstName"), user.account.string("lastName")).joinToString(" ")

private fun ids(text: String?): List<Long> = text.orEmpty().split(",").filter { it.isNotBlank() }.map {
    it.trim().toLongOrNull() ?: throw badRequest("Not a user id: $it")
}

/** As the app reads a widget's task state: JSON, URL-encoded, then Base64. */
private fun encodedTaskState(passengers: JsonArray): String {
    val taskState = JsonObject().apply {
        add("passengers", passengers.deepCopy())
        add("companyCustomFields", null)
        addProperty("reasonForApproval", "")
    }
    val urlEncoded = URLEncoder.encode(gson.toJson(taskState), "UTF-8")
    return Base64.getEncoder().encodeToString(urlEncoded.toByteArray())
}

/** The TaskState a select sends: Base64 of its JSON. */
private fun decodedTaskState(text: String?): JsonObject = try {
    JsonParser.parseString(String(Base64.getDecoder().decode(text ?: ""))).asJsonObject
} catch (e: Exception) {
    throw badRequest("The task state is not Base64 JSON")
}
