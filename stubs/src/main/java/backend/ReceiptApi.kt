// Stand-in for the app's server: receipts - the to-do and assigned lists, their count, deleting them and uploading their images.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate

private val receiptTypes = setOf("UNASSIGNED", "ASSIGNED")

/**
 * [url] is the server's own address: an uploaded receipt's picture address points at it, where the
 * app's image loader (which sends no token) gets the picture.
 */
internal fun Router.receiptApi(state: State, url: () -> String) {
    // ReceiptItemList {content, totalElements}: the caller's receipts of one status, newest first, paged.
    get("ems/api/receipts") { call ->
        val type = call.query("type") ?: throw badRequest("type is required")
        if (type !in receiptTypes) throw badRequest("Unknown receipt type $type")
        val page = call.query("page")?.toIntOrNull() ?: 0
        val size = call.query("size")?.toIntOrNull() ?: 20
        if (page < 0 || size < 1) throw badRequest("page must be 0 or more and size 1 or more")
        val receipts = state.receiptsOf(call.user).filter { it.string("status") == type }
            .sortedWith(compareByDescending<JsonObject> { it.string("createdDate") }.thenByDescending { it.get("id").asInt })
        mapOf("totalElements" to receipts.size, "content" to receipts.drop(page * size).take(size).map { state.withReport(it) })
    }

    // Deletes the caller's receipts ids=1&ids=2; a receipt already in a report can't be deleted.
    delete("ems/api/receipts") { call ->
        val ids = call.queries("ids").map { it.toIntOrNull() ?: throw badRequest("ids must be numbers") }
        if (ids.isEmpty()) throw badRequest("ids is required")
        val receipts = ids.map { id -> state.receiptsOf(call.user).firstOrNull { it.get("id").asInt == id } ?: throw notFound("No receipt $id") }
        receipts.firstOrNull { it.string("status") == "ASSIGNED" }?.let { throw badRequest("Receipt ${it.get("id")} belongs to a report", 4010) }
        receipts.forEach { state.receipts.remove(it); state.receiptImages.remove(it.get("id").asInt) }
        Unit
    }

    // Receipt: a new to-do receipt from the multipart part "file" (an image); its picture is kept as it came.
    post("ems/api/receipts") { call ->
        val part = call.filePart("file") ?: throw badRequest("The request needs the multipart part file")
        if (!part.first.startsWith("image/")) throw badRequest("A receipt must be an image", 4011)
        val id = state.nextId(state.receipts, 500)
        state.receiptImages[id] = part.third
        JsonObject().apply {
            addProperty("id", id)
            addProperty("imageUrl", "${url()}/ems/api/receipts/$id/image")
            addProperty("thumbnailUrl", "${url()}/ems/api/receipts/$id/image")
            addProperty("userId", call.user.id)
            addProperty("status", "UNASSIGNED")
            addProperty("createdDate", LocalDate.now().toString())
            addProperty("originalFilename", part.second)
            addProperty("size", part.third.size)
        }.also { state.receipts.add(it) }
    }

    // The picture uploaded for a receipt, as it came.
    get("ems/api/receipts/{id}/image", public = true) { call ->
        state.receiptImages[call.vars["id"]?.toIntOrNull()] ?: throw notFound("No picture for receipt ${call.vars["id"]}")
    }
}

/** A copy of the receipt whose report is the report's current id, status and trip (as Report). */
private fun State.withReport(receipt: JsonObject): JsonObject {
    val id = receipt.get("report")?.takeUnless { it.isJsonNull }?.asJsonObject?.get("id")?.asInt ?: return receipt
    val report = reports.map { it.asJsonObject }.firstOrNull { it.get("id")?.asInt == id } ?: return receipt
    return receipt.deepCopy().apply {
        add("report", JsonObject().apply {
            addProperty("id", id)
            addProperty("status", report.string("status"))
            add("trip", report.get("trip")?.deepCopy())
        })
    }
}

/** The user's receipts, as the app's Receipt JSON. */
internal fun State.receiptsOf(user: User): List<JsonObject> =
    receipts.map { it.asJsonObject }.filter { it.get("userId")?.asLong == user.id }

/**
 * The content type, file name and bytes of the multipart/form-data part called name, or null.
 * The body's first line is the boundary. It is read a byte a char (ISO-8859-1), so that the file's
 * bytes come out as they went in; the part's headers are UTF-8.
 */
private fun Call.filePart(name: String): Triple<String, String, ByteArray>? {
    val body = bytes.toString(Charsets.ISO_8859_1)
    val boundary = body.lineSequence().firstOrNull()?.trim()?.takeIf { it.startsWith("--") } ?: return null
    return body.split(boundary).asSequence().mapNotNull { part ->
        val headers = part.substringBefore("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1).toString(Charsets.UTF_8)
        if (!headers.contains("name=\"$name\"")) return@mapNotNull null
        val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(headers)?.groupValues?.get(1) ?: ""
        Triple(type, fileName, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.firstOrNull()
}
