/*
 * Shows the rail operator's terms and conditions in a WebView, picking a German or an English page
 * once in onCreate from the device's default locale and loading the URL after passing it through
 * ServerAddress.address.
 */
package com.teldano.android.instant_options.train.container

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.data.remote.ServerAddress
import java.util.Locale

class DeutscheBahnTermsLinkActivity : AppCompatActivity() {

    companion object {
        private const val GERMAN_URL =
                "https://www.bahn.de/p/view/home/agb/agb.shtml"
        private const val ENGLISH_URL =
                "https://www.bahn.com/en/view/home/info/gtc.shtml"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deutsche_bahn)

        val locale: Locale = Locale.getDefault()
        // Locale equality compares language and country, so only plain de or de_DE match; a locale
        // such as de_AT or de_CH falls through to the English page.
        if (locale == Locale.GERMAN || locale == Locale.GERMANY) {
            findViewById<WebView>(R.id.terms_and_conditions_web_view).loadUrl(ServerAddress.address(GERMAN_URL))
        } else {
            findViewById<WebView>(R.id.terms_and_conditions_web_view).loadUrl(ServerAddress.address(ENGLISH_URL))
        }
    }
}
