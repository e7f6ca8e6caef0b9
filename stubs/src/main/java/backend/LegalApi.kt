// Stand-in for the app's server: the legal agreements (privacy policy, package travel directive) and the user's acceptance of them.
package backend

import java.time.OffsetDateTime
import java.time.ZoneOffset

private val TYPES = setOf("PRIVACY_POLICY", "PACKAGE_TRAVEL_DIRECTIVE")

internal fun Router.legalApi(state: State) {
    fun type(call: Call): String =
        call.query("type")?.takeIf { it in TYPES } ?: throw badRequest("type must be one of $TYPES")

    // [LegalAgreementData]: the latest active agreement of the type (none if there is none).
    get("backend/api/legal-agreements/latest") { call -> listOfNotNull(state.latestAgreement(type(call))) }

    // [AcceptedLegalAgreementData]: the user's acceptance of that latest agreement; empty while a
    // newer agreement than the one accepted waits for acceptance.
    get("backend/api/users/legal-agreements/latest") { call ->
        val latest = state.latestAgreement(type(call))
        call.user.acceptedAgreements.filter { latest != null && it.legalAgreementId == latest.id }
    }

    // Accepts the latest agreement of the type; accepting it again changes nothing.
    post("backend/api/users/legal-agreements/latest") { call ->
        val latest = state.latestAgreement(type(call)) ?: throw notFound("No ${type(call)} agreement")
        val user = call.user
        if (user.acceptedAgreements.none { it.legalAgreementId == latest.id }) {
            val id = (state.users.flatMap { it.acceptedAgreements }.maxOfOrNull { it.id } ?: 0) + 1
            val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()
            user.acceptedAgreements += AcceptedAgreement(id, user.id, latest.id, latest.type, now)
        }
        Unit
    }
}
