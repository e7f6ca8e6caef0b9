// Stand-in for the app's server: approval tasks, their count, pending and finished pages, one task and its decision.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

private const val ROLE_APPROVER = "ROLE_APPROVER"
private const val OPEN = "OPEN"
private val DECISIONS = setOf("APPROVED", "DENIED")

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

    // List<ApprovalData>: one page of the approver's open tasks, or with finished=true of the decided ones.
    get("backend/api/tasks/approval/v2") { call ->
        val finished = call.query("finished")?.toBoolean() ?: false
        val page = call.query("page")?.toIntOrNull() ?: 0
        val size = call.query("size")?.toIntOrNull() ?: 10
        if (page < 0 || size < 1) throw badRequest("page must be 0 or more and size 1 or more")
        val tasks = approverTasks(state, call.user).filter { (status(it) != OPEN) == finished }
        sorted(tasks, call.query("sort")).drop(page * size).take(size)
    }

    // ApprovalData: one of the approver's tasks.
    get("backend/api/tasks/{taskId}") { call ->
        task(state, call)
    }

    // The decision: the ApprovalInfo with status APPROVED, or DENIED with its denyReason, on an open task.
    put("backend/api/tasks/approval/{taskId}") { call ->
        val task = task(state, call)
        val body = call.json()
        val decision = body.string("status")
        if (decision !in DECISIONS) throw badRequest("status must be APPROVED or DENIED")
        val reason = body.string("denyReason")
        if (decision == "DENIED" && reason.isNullOrBlank()) throw badRequest("A declined request needs a reason")
        val info = task.getAsJsonObject("approvalInfo")
        if (info.string("status") != OPEN) throw badRequest("The request was already ${info.string("status")}")
        info.addProperty("status", decision)
        info.addProperty("denyReason", if (decision == "DENIED") reason!!.trim() else null)
        Unit
    }
}

private fun approverTasks(state: State, user: User): List<JsonObject> {
    if (ROLE_APPROVER !in user.authorities) throw forbidden("Only approvers have approval tasks")
    return state.approvals.map { it.asJsonObject }.filter { it.get("approverId")?.asLong == user.id }
}

private fun task(state: State, call: Call): JsonObject {
    val id = call.vars["taskId"]?.toLongOrNull() ?: throw badRequest("The task id must be a number")
    return approverTasks(state, call.user).firstOrNull { it.get("id").asLong == id }
        ?: throw notFound("No approval task $id")
}

private fun status(task: JsonObject) = task.getAsJsonObject("approvalInfo")?.string("status")

/** Sorted by "key,asc|desc" on a top-level key of the task (ISO dates compare as text); unsorted without one. */
private fun sorted(tasks: List<JsonObject>, sort: String?): List<JsonObject> {
    val key = sort?.substringBefore(",")?.takeIf { it.isNotBlank() } ?: return tasks
    val ascending = sort.substringAfter(",", "asc").equals("asc", ignoreCase = true)
    val byKey = compareBy<JsonObject> { task -> task.get(key)?.takeUnless(JsonElement::isJsonNull)?.asString }
    return tasks.sortedWith(if (ascending) byKey else byKey.reversed())
}
