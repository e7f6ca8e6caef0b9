/*
 * Hosts the approvals screen: a two-page ViewPager with pending and history tabs, made of text
 * buttons with underline views, plus a back button that goes to chat and clears the stack. Tab
 * clicks move the pager and restyle the tabs, and onPageSelected applies the same styling when the
 * user swipes. Activity results and new intents are forwarded to the pending-list fragment, which
 * is looked up through the adapter's position map.
 */
package com.teldano.android.approvals.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.teldano.android.R
import com.teldano.android.approvals.list.pending.ApprovalListFragment
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.activity_approval_list.*

class ApprovalListActivity : AppCompatActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_list)
        val adapter = ApprovalFragmentPagerAdapter(supportFragmentManager)

        approval_pager.adapter = adapter
        approval_pager.addOnPageChangeListener(this)
        // A limit equal to the page count (2) keeps both pages alive while the user switches tabs,
        // so both stay reachable through getFragment.
        approval_pager.offscreenPageLimit = adapter.count
        history_button.setOnClickListener(this)
        pending_button.setOnClickListener(this)
        back.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.history_button -> {
                // When the pager actually moves, onPageSelected also runs and repeats this
                // styling. The styling here also covers a click on the tab that is already
                // current.
                approval_pager.setCurrentItem(HISTORY_POSITION,true)
                pending_underline.visibility = View.GONE
                history_underline.visibility = View.VISIBLE
                history_button.setTextColor(ContextCompat.getColor(this, R.color.colorSideMenuTitle))
                pending_button.setTextColor(ContextCompat.getColor(this, R.color.colorApprovalUnselected))
            }
            R.id.pending_button -> {
                approval_pager.setCurrentItem(PENDING_POSITION,true)
                pending_underline.visibility = View.VISIBLE
                history_underline.visibility = View.GONE
                pending_button.setTextColor(ContextCompat.getColor(this, R.color.colorSideMenuTitle))
                history_button.setTextColor(ContextCompat.getColor(this, R.color.colorApprovalUnselected))
            }
            R.id.back -> {
                Navigator.navigateToChatAndClearStack(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes only to the pending fragment. Nothing is forwarded while that fragment
        // is not instantiated, because getFragment then yields null.
        val fragmentByTag =
            getFragment<ApprovalListFragment?>(PENDING_POSITION)
        fragmentByTag?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents that carry extras are handled. The task id and status go to the pending
        // list so it can update that task, and a detached fragment is skipped.
        if (intent?.extras != null) {
            val taskId = intent.extras?.getLong("task_id")
            val status = intent.extras?.getString("status")
            val fragmentByTag =
                getFragment<ApprovalListFragment?>(PENDING_POSITION)
            if (fragmentByTag != null && !fragmentByTag.isDetached) {
                fragmentByTag.updateStatus(taskId!!, status!!)
            }
        }
    }

    // Unchecked cast of the adapter's entry to the caller's type. Callers ask for a nullable type,
    // so a missing entry comes back as null.
    private fun <T> getFragment(index: Int): T {
        val adapter = approval_pager.adapter as ApprovalFragmentPagerAdapter
        return adapter.getFragment(index) as T
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing to do here
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing to do here
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                pending_underline.visibility = View.VISIBLE
                history_underline.visibility = View.GONE
                pending_button.setTextColor(ContextCompat.getColor(this, R.color.colorSideMenuTitle))
                history_button.setTextColor(ContextCompat.getColor(this, R.color.colorApprovalUnselected))

            }
            1 -> {
                pending_underline.visibility = View.GONE
                history_underline.visibility = View.VISIBLE
                history_button.setTextColor(ContextCompat.getColor(this, R.color.colorSideMenuTitle))
                pending_button.setTextColor(ContextCompat.getColor(this, R.color.colorApprovalUnselected))
            }
        }
    }

    companion object {
        private const val PENDING_POSITION = 0
        private const val HISTORY_POSITION =1
    }
}
