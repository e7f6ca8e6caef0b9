package com.teldano.android.data.remote

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the requests for the app's server hosts (gateway, travel-platform, PCI proxy) to the server
 * that the system property voya.server.url names, e.g. the backend stand-in at
 * "http://127.0.0.1:PORT": scheme, host and port change, path and query stay. Unset, nothing
 * changes. An application interceptor, so it runs before VoyaService's network interceptor that
 * adds the token for TOKEN_HOSTS, which therefore also takes localHost().
 */
class ServerAddress : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = serverUrl()
        if (server == null || request.url().host() !in HOSTS) return chain.proceed(request)
        val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "voya.server.url"

        private val HOSTS = setOf(
            "gateway.travelapp.example",
            "travel-platform.travelapp.example",
            "pci-proxy.travelapp.example"
        )

        private fun serverUrl(): HttpUrl? = System.getProperty(PROPERTY)?.let { HttpUrl.parse(it) }

        /** url on the server that the property names (its scheme, host and port), or url itself when it is unset. */
        fun address(url: String): String = serverUrl()?.let { server ->
            HttpUrl.parse(url)?.newBuilder()?.scheme(server.scheme())?.host(server.host())?.port(server.port())?.build()?.toString()
        } ?: url

        /** The host of the server that the property names, or null when it is unset. */
        fun localHost(): String? = serverUrl()?.host()
    }
}
