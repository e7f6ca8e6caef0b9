/*
 * Shows the consent screen and renders whatever the presenter tells it. onCreate builds a
 * TermsAndConditionsPresenter and subscribes it. It then wires the privacy arrow and text to
 * toggle the privacy section, and the continue button to send consent. The presenter calls back
 * into the View methods: the loading pair dims and re-enables the continue button while consent is
 * in flight, setPrivacyPolicyState animates the arrow and swaps the collapsed, loading and
 * expanded layouts, and success finishes the activity. Error callbacks show toasts or, for an
 * unauthorized response, ask the presenter to clear data and log out.
 */
package com.teldano.android.settings.terms

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.teldano.android.R
import com.teldano.android.UnknownErrorException
import com.teldano.android.base.Utils
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.Injection
import com.teldano.android.utils.Navigator

class TermsAndConditionsActivity : AppCompatActivity(),
    TermsAndConditionsContract.View,
    View.OnClickListener {

    /**
     * Set in onCreate before any listener is attached, so click handlers and error callbacks can
     * use it; setPresenter may reassign it, and subscribe does so with the same instance.
     */
    private lateinit var presenter: TermsAndConditionsContract.Presenter

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_and_conditions_view)

        presenter = TermsAndConditionsPresenter(
            repository = Injection.provideRepository(),
            view = this,
            schedulerProvider = Injection.provideSchedulerProvider()
        )
        // Must run after setContentView: subscribe immediately pushes the Collapsed state, and
        // setPrivacyPolicyState looks up the privacy views by id.
        presenter.subscribe()

        // privacy policy
        val privacyButton = findViewById<ImageView>(R.id.privacy_button)
        // The arrow and the text share this activity's onClick, which sends both to the same
        // privacy toggle.
        privacyButton.setOnClickListener(this)
        val privacyText = findViewById<TextView>(R.id.privacy_text)
        privacyText.setOnClickListener(this)

        // button
        val button = findViewById<LinearLayout>(R.id.continue_button)
        // The continue button uses its own lambda rather than onClick; showLoadingButton makes it
        // unclickable while a consent request is running.
        button.setOnClickListener { presenter.setConsent() }
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun showRequestSuccessful() {
        // Consent was stored, so the screen closes; since back presses are ignored, this is the
        // normal way to leave it.
        finish()
    }

    override fun showLoadingButton() {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE

        val button = findViewById<LinearLayout>(R.id.continue_button)
        // Half opacity and no clicks keep a second consent request from being sent while the first
        // is still pending.
        button.alpha = 0.5f
        button.isClickable = false
    }

    override fun hideLoadingButton() {
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.GONE

        val button = findViewById<LinearLayout>(R.id.continue_button)
        button.alpha = 1f
        button.isClickable = true
    }

    override fun showErrorMessage() {
        Toast.makeText(this, R.string.something_went_wrong_error_msg, Toast.LENGTH_SHORT).show()
    }

    override fun setPresenter(presenter: TermsAndConditionsContract.Presenter) {
        this.presenter = presenter
    }

    override fun showUnauthorizedError() {
        presenter.removeAll()
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }

    override fun showUnknownError(errorMsg: String?) {
        // A null message is replaced with a fixed text before logging, and the toast appears only
        // when the logging helper returns true.
        if (Utils.safeCrashlyticsLogException(this, UnknownErrorException(errorMsg ?: "Error message could not be extracted"))) {
          Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun showUnknownError(errorMsgResource: Int) {
        Toast.makeText(this, errorMsgResource, Toast.LENGTH_LONG).show()
    }

    override fun showRemovedAll(showAlertBeforeLogout: Boolean, schedulerProvider: BaseSchedulerProvider) {
        // The schedulerProvider argument is not used here; only the alert flag is passed on to the
        // logout helper.
        Utils.logOutAndMoveToLoginScreenClosingPreviousScreens(this, showAlertBeforeLogout)
    }

    override fun onClick(view: View?) {
        // Any other view id is ignored.
        if (view?.id == R.id.privacy_button || view?.id == R.id.privacy_text) {
            presenter.handlePrivacyPolicyTouch()
        }
    }

    override fun setPrivacyPolicyState(state: TermsAndConditionsContract.PrivacyPolicyState) {
        // Arrow rotation is 180 degrees when collapsed and 0 when loading or expanded, each
        // animated over 250 ms; Loading shows the container with its spinner, Expanded hides the
        // spinner and fills in the text.
        if (state is TermsAndConditionsContract.PrivacyPolicyState.Collapsed) {
            findViewById<ImageView>(R.id.privacy_button)
                .animate()
                .setDuration(ANIMATION_TIME)
                .rotation(COLLAPSE)

            findViewById<LinearLayout>(R.id.privacy_container).visibility = View.GONE
        } else if (state is TermsAndConditionsContract.PrivacyPolicyState.Loading) {
            findViewById<ImageView>(R.id.privacy_button)
                .animate()
                .setDuration(ANIMATION_TIME)
                .rotation(EXPAND)
            findViewById<LinearLayout>(R.id.privacy_container).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progress_bar_privacy_policy).visibility = View.VISIBLE
        } else if (state is TermsAndConditionsContract.PrivacyPolicyState.Expanded) {
            findViewById<ImageView>(R.id.privacy_button)
                .animate()
                .setDuration(ANIMATION_TIME)
                .rotation(EXPAND)
            findViewById<LinearLayout>(R.id.privacy_container).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progress_bar_privacy_policy).visibility = View.GONE
            findViewById<TextView>(R.id.privacy_content).text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(state.content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(state.content)
                }
            // The listener is replaced on each Expanded state, so it always opens the url that
            // belongs to the content just shown.
            findViewById<AppCompatButton>(R.id.see_more_privacy)
                .setOnClickListener {
                    Navigator.openLink(this, state.url)
                }
        }
    }

    companion object {
        private const val ANIMATION_TIME = 250L
        private const val COLLAPSE = 180f
        private const val EXPAND = 0f
    }
}
