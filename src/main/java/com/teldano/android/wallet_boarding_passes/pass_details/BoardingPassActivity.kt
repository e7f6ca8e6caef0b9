/*
 * Shows one pass taken from the launching intent and handles the share and details callbacks from
 * the pass view. The pass is read and the view filled on every resume, after the base class has
 * set up the toolbar. Sharing writes the pass bytes to a file, wraps it in a FileProvider URI and
 * hands it to addPkPassFile. Opening details captures part of the view as an encoded bitmap and
 * sends it with the pass to BoardingPassDetailsActivity.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.teldano.android.R
import com.teldano.android.utils.encodeBitmap
import com.teldano.android.utils.loadBitmapFromView
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.ParserUtils
import com.teldano.android.wallet_boarding_passes.wallet.PassesAdapter

import kotlinx.android.synthetic.main.activity_display_travel_pass.*

import net.cachapa.expandablelayout.ExpandableLayout

class BoardingPassActivity : BaseBoardingPassActivity(),
    PassesAdapter.OnPassClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_travel_pass)
    }

    override fun onResume() {
        super.onResume()
        populateView()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_pass)
    }

    private fun populateView() {
        // A missing extra makes this cast throw, because null cannot be cast to the non-null
        // PkPass.
        val pkPass = intent.extras?.getSerializable(PK_PASS_EXTRA) as PkPass
        onDisplayBoardingPass(pkPass)
    }

    private fun onDisplayBoardingPass(pkPass: PkPass) {
        pk_pass_view.findViewById<ExpandableLayout>(R.id.expandable_layout).expand(false)
        pk_pass_view.populateView(pkPass)
        pk_pass_view.populateExtra(pkPass)
        pk_pass_view.setListener(this)
    }

    override fun onSharePass(filePath: ByteArray) {
        val pkPassUri = FileProvider.getUriForFile(
            this,
            resources.getString(R.string.file_provider_authority), ParserUtils.createFile(this, filePath))
        addPkPassFile(pkPassUri)
    }

    override fun onShowPassDetails(view: View, pkPass: PkPass) {
        // Only the top 70% of the view is captured; for example, a 1000-pixel-tall view gives a
        // 700-pixel-tall bitmap.
        val viewBitmap = loadBitmapFromView(view, view.width, (view.height * 0.7).toInt())

        val bundle = Bundle()
        bundle.putSerializable(PK_PASS_EXTRA, pkPass)
        bundle.putString(IMAGE_EXTRA, encodeBitmap(viewBitmap))
        Navigator.navigateTo(this, BoardingPassDetailsActivity::class.java, bundle)
    }

    override fun onClickedPassAtPosition(position: Int) {
    }
}
