// Stand-in for the app's server: the HTTP server on 127.0.0.1 that answers the app's calls from its state.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves the paths of VoyaService (gateway and travel-platform) and PCIProxyService on one
 * address; the app reaches it when the system property voya.server.url is set to [url]. port 0
 * takes any free port. Requests carry "Authorization: Bearer <token>" from auth/login; routes
 * that are not public answer 401 without a live token. Calls run one at a time against [state].
 */
class Backend(port: Int = 0, val state: State = State.seed()) {
    private val router = Router().apply {
        authApi(state)
        accountApi(state)
        profileApi(state)
        legalApi(state)
        approvalApi(state)
        chatApi(state)
        surveyApi(state)
        itineraryApi(state)
        pciApi(state)
        hotelApi(state)
        travellerApi(state)
        optionApi(state)
        cardApi(state)
        loyaltyApi(state)
        paymentOptionsApi(state)
        expenseApi(state)
        receiptApi(state) { url }
        passApi(state)
        trainApi(state)
        flightApi(state)
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private var executor: ExecutorService? = null

    val url: String = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
    }

    fun start() {
        executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }.also { server.executor = it }
        server.start()
    }

    fun stop() {
        server.stop(0)
        executor?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val (status, answer) = try {
            synchronized(state) { dispatch(exchange, body) }
        } catch (e: ApiError) {
            e.status to gson.toJson(e.body())
        } catch (e: Exception) {
            500 to gson.toJson(ApiError(500, 5000, e.toString(), e.javaClass.simpleName).body())
        }
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            // A handler's ByteArray (a file) goes out as it is, a page as HTML, XML (the PCI proxy's) as XML, anything else as JSON.
            val bytes = if (answer is ByteArray) answer else answer.toString().toByteArray(Charsets.UTF_8)
            val type = when {
                answer is ByteArray -> "application/octet-stream"
                answer.toString().startsWith("<!DOCTYPE html>") -> "text/html; charset=utf-8"
                answer.toString().startsWith("<") -> "application/xml; charset=utf-8"
                else -> "application/json; charset=utf-8"
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun dispatch(exchange: HttpExchange, body: ByteArray): Pair<Int, Any?> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.split("/").joinToString("/") { decode(it.replace("+", "%2B")) }
        val (route, vars) = router.find(method, path)
            ?: throw ApiError(404, 4040, "No endpoint $method $path", "NoHandlerFoundException")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val session = state.session(token)
        if (!route.public && session == null) throw unauthorized()
        val result = route.handler(Call(vars, query(exchange.requestURI.rawQuery), body, token, session?.user))
        return 200 to when (result) {
            null, Unit -> null
            is ByteArray -> result
            is XmlAnswer -> result.xml
            else -> gson.toJson(result)
        }
    }

    private fun query(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }
            .map { it.substringBefore("=").let(::decode) to decode(it.substringAfter("=", "")) }
            .groupBy({ it.first }, { it.second })

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}
