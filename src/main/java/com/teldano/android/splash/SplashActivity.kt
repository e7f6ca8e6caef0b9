/*
 * Hosts the launch screen: it attaches a headless SplashFragment, pairs it with a SplashPresenter,
 * and shows the update prompt when the fragment asks for it. Tapping the update button opens the
 * app's store listing.
 */
package com.teldano.android.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R
import com.teldano.android.data.Injection

class SplashActivity : AppCompatActivity(), SplashFragment.OnShowUpdateListener, View.OnClickListener {
    /**
     * Lookup key that lets a recreated activity reuse the retained fragment instead of adding a
     * second one.
     */
    private val fragmentTag = "splash_fragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        var splashFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as SplashFragment?
        if (splashFragment == null){
            splashFragment = SplashFragment()
            // The fragment is added without a container, so it draws nothing and only serves as
            // the presenter's view.
            supportFragmentManager.beginTransaction().add(splashFragment, fragmentTag).commit()
        }
        // A new presenter is built on each onCreate. Its init calls setPresenter on the fragment,
        // and this must happen before the fragment resumes and subscribes.
        SplashPresenter(Injection.provideRepository(), splashFragment, Injection.provideSchedulerProvider())
    }

    override fun showUpdateLayout() {
        findViewById<TextView>(R.id.label_update_now).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.update_now).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.update_now).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.splash_container).setBackgroundResource(R.drawable.please_update)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.update_now -> {
                val appPackageName = packageName // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market scheme first. If no activity can handle it, the
                    // catch opens the same listing over https.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
        }
    }
}
