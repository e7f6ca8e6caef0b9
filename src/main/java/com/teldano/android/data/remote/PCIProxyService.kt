package com.teldano.android.data.remote

import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.data.xml.TokenizeServiceResponse
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * The PCI proxy that swaps card numbers and CVVs for tokens (aliases), so card data never reaches
 * the app's own backend. It speaks XML and gets no bearer token: its client has none of
 * VoyaService's interceptors.
 */
interface PCIProxyService {

    @POST("tokenize")
    fun tokenizeCard(@Body tokenizeService: TokenizeService): Single<TokenizeServiceResponse>

    companion object {

        private const val TIMEOUT = 60L

        fun create(): PCIProxyService {
            val client = OkHttpClient.Builder()
                .addInterceptor(ServerAddress())
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build()
            // Elements the models do not map (e.g. the body's status attribute) are skipped.
            val tikXml = TikXml.Builder().exceptionOnUnreadXml(false).build()

            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl("https://pci-proxy.travelapp.example/")
                .addConverterFactory(TikXmlConverterFactory.create(tikXml))
                .build()
                .create(PCIProxyService::class.java)
        }
    }
}
