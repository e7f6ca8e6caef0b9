/*
 * Hosts a single ExtendedOptionsFragment in the content frame and wires it to a new
 * ExtendedOptionsPresenter built from injected dependencies. After recreation the existing
 * fragment is reused; otherwise a fresh one is added. Callers start the activity through
 * getInstance, which packs the button states and the current position into the intent extras.
 * Detail fragments call back with traveler ids, which are forwarded to the hosting fragment's
 * getApprovers. Back presses first let the fragment run onReturn.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.GsonBuilder
import com.teldano.android.R
import com.teldano.android.base.Base64Wrapper
import com.teldano.android.base.UrlDecoderWrapper
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection

import java.util.Locale

import org.jetbrains.anko.bundleOf

class ExtendedOptionsActivity : AppCompatActivity(), ExtendedOptionFragment.OnTravelerListReceived {

    private var currentFragment: ExtendedOptionsFragment? = null

    companion object {

        fun getInstance(context: Context, buttonsWithState: List<ExtendedOptionsFragment.ButtonWithState>,
                        currentModelPosition: Int): Intent {
            return Intent(context, ExtendedOptionsActivity::class.java).apply {
                val args = Bundle()
                // The list is converted to a typed array so it can travel as one Serializable
                // extra; any reader must use the same key.
                args.putSerializable("model_options_arg", buttonsWithState.toTypedArray())
                putExtra("current_model_option_position_arg", currentModelPosition)
                putExtras(args)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.extended_options_activity)

        currentFragment = (supportFragmentManager.findFragmentById(R.id.contentFrame) as ExtendedOptionsFragment?)
                ?: createContentFragment(this)
        // The activity does not keep a reference to the presenter it creates here.
        ExtendedOptionsPresenter(
                repository = Injection.provideRepository(),
                view = currentFragment!!,
                gson = GsonBuilder()
                        .disableHtmlEscaping()
                        .create(),
                locale = Locale.getDefault(),
                mUrlDecoder = UrlDecoderWrapper(),
                mBase64 = Base64Wrapper(),
                schedulerProvider = Injection.provideSchedulerProvider()
        )
    }

    private fun createContentFragment(activity: ExtendedOptionsActivity): ExtendedOptionsFragment {
        val fragment = ExtendedOptionsFragment::class.java.newInstance()
        fragment.arguments = bundleOf()
        addFragmentToActivity(activity.supportFragmentManager, fragment, R.id.contentFrame)
        return fragment
    }

    override fun onBackPressed() {
        // The non-null assertion holds because onCreate always assigns the fragment before any
        // back press.
        currentFragment!!.onReturn()
        super.onBackPressed()
    }

    override fun onTravelerIdList(travelerid: List<Long>, approvalNeeded: Boolean) {
        currentFragment?.getApprovers(travelerid,approvalNeeded)
    }

}
