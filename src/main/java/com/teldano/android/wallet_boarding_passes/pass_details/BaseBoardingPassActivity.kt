/*
 * Shared base for the pass screens. Each subclass supplies its toolbar, which becomes the action
 * bar on every resume, with an up arrow that closes the screen. The companion object holds the
 * extra keys and the pkpass MIME type used to pass data between screens. addPkPassFile sends a
 * pass file URI through an ACTION_SEND chooser, or reports a failure when the URI is null or no
 * app accepts the intent.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.teldano.android.R
import com.teldano.android.base.Utils

abstract class BaseBoardingPassActivity : AppCompatActivity() {

    companion object {
        const val PK_PASS_EXTRA: String = "pk_pass_extra"
        const val URI_EXTRA: String = "uri_extra"
        const val IMAGE_EXTRA: String = "image_extra"
        const val PASS_MIME_TYPE = "application/pkpass"
    }

    /**
     * Runs on every resume, so getToolbar must already find its view; the subclasses call
     * setContentView in onCreate, before this.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    private fun setupToolbar(){
        setSupportActionBar(getToolbar())
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    abstract fun getToolbar(): Toolbar

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun addPkPassFile(pkPassUri: Uri?){
        if (pkPassUri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = PASS_MIME_TYPE
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, pkPassUri)

            val resInfoList = packageManager.queryIntentActivities(shareIntent, 0)

            // An empty query result means no installed activity accepts a pkpass share, so no
            // chooser is opened.
            if(resInfoList.size > 0) {
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.wallet_choose_app)))
            } else {
                initToastError(resources.getString(R.string.wallet_failed_to_add))
            }
        } else {
            initToastError(resources.getString(R.string.wallet_failed_to_add))
        }
    }

    private fun initToastError(text: String) {
        val exn = RuntimeException(text)

        // The toast appears only when this logging call returns true; otherwise the failure stays
        // silent for the user.
        if (Utils.safeCrashlyticsLogException(this, exn)) {
            val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
