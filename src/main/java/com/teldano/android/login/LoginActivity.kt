package com.teldano.android.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import com.teldano.android.databinding.LoginActivityBinding

/**
 * Hosts the login screen: the LoginFragment in the content frame, driven by a LoginPresenter.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added on first launch.
        val loginFragment = (supportFragmentManager.findFragmentById(R.id.contentFrame)
            ?: LoginFragment().also {
                addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame)
            }) as LoginFragment

        // A new presenter is built on every onCreate; its init hands itself to the fragment.
        LoginPresenter(
            Injection.provideRepository(),
            loginFragment,
            Injection.provideSchedulerProvider()
        )
    }
}
