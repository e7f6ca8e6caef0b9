// Stand-in for the app's server (issue 6): approval tasks (for now only their count).
package backend

private const val ROLE_APPROVER = "ROLE_APPROVER"

internal fun Router.approvalApi(state: State) {
    // ApprovalCount {totalCount}: the approver's open approval tasks.
    get("backend/api/tasks/approval/count") { call ->
        val user = call.user
        if (ROLE_APPROVER !in user.authorities) throw forbidden("Only approvers have approval tasks")
        val open = state.approvals.map { it.asJsonObject }.count { approval ->
            approval.get("approverId")?.asLong == user.id &&
                approval.getAsJsonObject("approvalInfo")?.string("status") == "OPEN"
        }
        mapOf("totalCount" to open)
    }
}
