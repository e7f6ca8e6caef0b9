/*
 * Hosts the reset-password screen. onCreate reuses the fragment already in contentFrame or adds a
 * new one, then builds a ResetPasswordPresenter from the repository, that fragment and the
 * scheduler provider. dispatchTouchEvent lets a tap outside the focused text field drop focus and
 * close the keyboard.
 */
package com.teldano.android.reset_password

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import com.teldano.android.data.Injection
import org.jetbrains.anko.bundleOf

class ResetPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reset_password_activity)

        // After recreation the restored fragment is found here, so a second copy is not added on
        // top of it.
        val resetPasswordFragment =
            (supportFragmentManager.findFragmentById(R.id.contentFrame)
                    ?: createFragment()) as ResetPasswordFragment

        // The activity does not keep a reference to the presenter it constructs.
        ResetPasswordPresenter(
            Injection.provideRepository(),
            resetPasswordFragment,
            Injection.provideSchedulerProvider()
        )
    }

    private fun createFragment(): ResetPasswordFragment {
        return ResetPasswordFragment().apply {
            arguments = bundleOf()
            addFragmentToActivity(supportFragmentManager, this, R.id.contentFrame)
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused text field
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. The raw screen coordinates are compared with the field's
        // global visible rect, so both use screen space.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the view that was tapped still receives the touch.
        return super.dispatchTouchEvent(event)
    }
}
