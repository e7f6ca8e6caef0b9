// Stand-in for the app's server: the satisfaction (NPS) surveys the travel agent sends into the chat after a trip.
package backend

/** A survey's states, as the app's chat cell names them. */
const val SURVEY_INITIAL = "INITIAL"
const val SURVEY_ANSWERED = "ANSWERED"
const val SURVEY_EXPIRED = "EXPIRED"

/** One survey of a user: open (INITIAL) until answered, or EXPIRED. */
class Survey(
    var uuid: String = "",
    var userId: Long = 0,
    var state: String = SURVEY_INITIAL,
    /** 0 (worst) to 10 (best) once answered. */
    var rating: Int? = null,
    var comment: String? = null
)

internal fun Router.surveyApi(state: State) {
    // SurveyData {data: {uuid, state}} of one of the user's surveys.
    get("nps/api/nps/{uuid}") { call ->
        val survey = survey(state, call, call.vars.getValue("uuid"))
        mapOf("data" to mapOf("uuid" to survey.uuid, "state" to survey.state))
    }

    // Survey {uuid, rating, comment}: answers an open survey once.
    put("nps/api/nps") { call ->
        val body = call.json()
        val survey = survey(state, call, body.string("uuid"))
        val rating = body.get("rating")?.takeUnless { it.isJsonNull }?.asInt
        if (rating == null || rating !in 0..10) throw badRequest("The rating must be 0 to 10")
        if (survey.state != SURVEY_INITIAL) throw badRequest("The survey is ${survey.state.lowercase()}")
        survey.state = SURVEY_ANSWERED
        survey.rating = rating
        survey.comment = body.string("comment")
        Unit
    }
}

/** The caller's survey with uuid; someone else's is as unknown as a missing one. */
private fun survey(state: State, call: Call, uuid: String?): Survey =
    state.surveys.firstOrNull { it.uuid == uuid && it.userId == call.user.id } ?: throw notFound("No survey $uuid")
