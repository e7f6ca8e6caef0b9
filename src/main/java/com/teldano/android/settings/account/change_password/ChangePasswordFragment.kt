/*
 * Shows the change-password form and drives the presenter from the Save menu item. Save sends the
 * passwords only when the new password and its confirmation match. It then stays disabled until
 * the presenter reports a result. Success closes the keyboard and leaves the screen, and failure
 * re-enables Save. The presenter is subscribed only while the fragment is resumed.
 */
package com.teldano.android.settings.account.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.teldano.android.R
import com.teldano.android.base.closeSoftKeyboard
import com.teldano.android.base.mvp.BaseFragment
import kotlinx.android.synthetic.main.change_password_fragment.*

class ChangePasswordFragment : BaseFragment<ChangePasswordContract.Presenter>(), ChangePasswordContract.View {

    // Set in onCreateOptionsMenu so the result callbacks can re-enable Save; reading it before the
    // menu exists throws.
    private lateinit var mMenu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val root = inflater.inflate(R.layout.change_password_fragment, container, false)

        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.ic_save -> {
                // The comparison is on exact text, so "abc" and "abc " differ and show the toast;
                // two empty fields still match and are sent.
                if (new_password.text.toString() == confirm_new_password.text.toString()) {
                    // Disabled so a second tap cannot start another request before a result
                    // arrives; both result callbacks enable it again.
                    item.isEnabled = false
                    mPresenter.changePassword(old_password.text.toString(), new_password.text.toString())
                } else {
                    val toast = Toast.makeText(context!!, R.string.change_password_new_password_and_confirm_must_match, Toast.LENGTH_SHORT)
                    toast.show()
                }
                return true
            }
        }

        // Items other than Save fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        mMenu = menu
    }

    override fun onResume() {
        super.onResume()
        // Paired with unsubscribe in onPause, so presenter work is tied to the resumed period.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: ChangePasswordContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun showSuccessfullyChangedPassword() {

        mMenu.findItem(R.id.ic_save).isEnabled = true
        // The keyboard is closed before leaving so it does not stay open over the previous screen.
        activity!!.closeSoftKeyboard()
        activity!!.onBackPressed()
    }

    override fun showFailedToChangePassword() {

        mMenu.findItem(R.id.ic_save).isEnabled = true
    }


}
