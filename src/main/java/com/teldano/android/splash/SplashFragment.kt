/*
 * Acts as the launch screen's view. It ties the presenter's subscription to its resume and pause,
 * and turns each routing decision into either starting the next activity or asking the host to
 * show the update prompt.
 */
package com.teldano.android.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.ChatActivity
import com.teldano.android.login.LoginActivity

class SplashFragment: BaseFragment<SplashContract.Presenter>(), SplashContract.View {
    private lateinit var listener: OnShowUpdateListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement OnShowUpdateListener. A failed cast is rethrown
            // with a message that names the activity.
            listener = activity as OnShowUpdateListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnShowUpdateListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is retained across configuration changes, so the activity finds this
        // instance again by its tag.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        // Relies on the presenter having been set already, which the activity's onCreate does
        // before resume.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun showUpdate() {
        listener.showUpdateLayout()
    }

    override fun setPresenter(presenter: SplashContract.Presenter) {
        mPresenter = presenter
    }

    override fun showChat() {
        startActivity(Intent(activity, ChatActivity::class.java))
        finishSplash(activity!!)
    }

    override fun showLogin() {
        startActivity(Intent(activity, LoginActivity::class.java))
        finishSplash(activity!!)
    }

    private fun finishSplash(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    interface OnShowUpdateListener{
        fun showUpdateLayout()
    }
}
