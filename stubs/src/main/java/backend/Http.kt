// Stand-in for the app's server: the tiny router, the request its handlers read and the error answers.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The server's JSON writer. */
internal val gson = GsonBuilder().disableHtmlEscaping().create()

/**
 * An error answer: the HTTP status and the JSON body {exception, error, message, status} that the
 * app's ErrorHandlingThroughView reads (error is the service's own code, status the HTTP one).
 */
open class ApiError(val status: Int, val code: Int, message: String, val exception: String) : RuntimeException(message) {
    open fun body() = JsonObject().apply {
        addProperty("exception", exception)
        addProperty("error", code)
        addProperty("message", message)
        addProperty("status", status)
    }
}

fun badRequest(message: String, code: Int = 4000) = ApiError(400, code, message, "BadRequestAlertException")
fun forbidden(message: String) = ApiError(403, 4030, message, "AccessDeniedException")
fun notFound(message: String) = ApiError(404, 4040, message, "NotFoundException")
fun unauthorized() = ApiError(401, 4010, "Full authentication is required to access this resource", "InsufficientAuthenticationException")

/** One request as a handler sees it: path {vars}, query parameters (repeatable), body, caller. */
class Call(
    val vars: Map<String, String>,
    private val params: Map<String, List<String>>,
    /** The body as it came (a multipart upload's file stays as its bytes). */
    val bytes: ByteArray,
    val token: String?,
    private val caller: User?
) {
    /** The body as text (JSON, XML). */
    val body = bytes.toString(Charsets.UTF_8)

    /** The signed-in user; a route that is not public never runs without one. */
    val user: User get() = caller ?: throw unauthorized()

    fun query(name: String): String? = params[name]?.firstOrNull()

    /** Every value of a repeated query parameter. */
    fun queries(name: String): List<String> = params[name].orEmpty()

    fun json(): JsonObject = try {
        JsonParser.parseString(body).asJsonObject
    } catch (e: Exception) {
        throw badRequest("The request body must be a JSON object")
    }
}

/** The string at key, or null when it is absent or JSON null. */
fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

/** The array at key, or null when it is absent or JSON null. */
fun JsonObject.array(key: String): JsonArray? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray

/** The object at key, or null when it is absent or JSON null. */
fun JsonObject.item(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

/**
 * Method + path pattern ("backend/api/loyalty/{id}") -> handler. A handler returns the answer's
 * body (any object Gson can write) or Unit/null for an empty 200; it throws ApiError for errors.
 * Public routes run without a token.
 */
class Router {
    class Route(val method: String, val parts: List<String>, val public: Boolean, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    fun get(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = add("GET", pattern, public, handler)
    fun post(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = add("POST", pattern, public, handler)
    fun put(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = add("PUT", pattern, public, handler)
    fun delete(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = add("DELETE", pattern, public, handler)

    private fun add(method: String, pattern: String, public: Boolean, handler: (Call) -> Any?) {
        routes += Route(method, segments(pattern), public, handler)
    }

    /** The route for method and path with its {vars}, or null. A trailing slash does not count. */
    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val parts = segments(path)
        for (route in routes) {
            if (route.method != method || route.parts.size != parts.size) continue
            val vars = mutableMapOf<String, String>()
            val matches = route.parts.indices.all { i ->
                val p = route.parts[i]
                if (p.startsWith("{") && p.endsWith("}")) { vars[p.substring(1, p.length - 1)] = parts[i]; true } else p == parts[i]
            }
            if (matches) return route to vars
        }
        return null
    }

    private fun segments(path: String) = path.split("/").filter { it.isNotEmpty() }
}
