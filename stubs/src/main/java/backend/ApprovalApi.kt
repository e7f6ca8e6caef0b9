// Stand-in for the app's server (issue 6): approval tasks (for now only their count).
package backend

private const val ROLE_APPROVER = "ROLE_APPROVER"

internal fun Router.approvalApi(state: State) {
    // ApprovalCount {totalCount}: the approver's open approval tasks; -1 for a user who approves
    // nothing, which makes the chat hide its approvals menu.
    get("backend/api/tasks/approval/count") { call ->
        val user = call.user
        if (ROLE_APPROVER !in user.authorities) return@get mapOf("totalCount" to -1)
        val open = state.approvals.map { it.asJsonObject }.count { approval ->
            approval.get("approverId")?.asLong == user.id &&
                approval.getAsJsonObject("approvalInfo")?.string("status") == "OPEN"
        }
        mapOf("totalCount" to open)
    }
}
