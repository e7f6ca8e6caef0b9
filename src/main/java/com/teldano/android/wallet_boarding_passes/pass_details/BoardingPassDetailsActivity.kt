/*
 * Detail screen for one pass. It shows the bitmap snapshot that arrives as an encoded string and
 * lists the pass fields through DetailsFieldAdapter in a RecyclerView with dividers. Everything is
 * built once in onCreate from the intent extras, so pkPass is set before any menu item can be
 * chosen. The share item passes pkPass.filePath to ParserUtils.createFile, turns the file into a
 * FileProvider URI and hands it to the base class's addPkPassFile.
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.teldano.android.R
import com.teldano.android.utils.decodeToBitmap
import com.teldano.android.utils.ParserUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_boarding_pass_details.*

class BoardingPassDetailsActivity : BaseBoardingPassActivity() {

    // Set in initViews; as a lateinit property, reading it before then throws.
    private lateinit var pkPass: PkPass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boarding_pass_details)
        initViews()
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_pass_details)
    }

    private fun initViews() {
        val intent = intent
        intent?.let {
            pkPass = intent.extras?.getSerializable(PK_PASS_EXTRA) as PkPass
            // Subscribing on the trampoline scheduler keeps the subscription on the calling
            // thread. The empty error handler swallows decode failures, so the image view then
            // stays unset.
            val disp1 = decodeToBitmap(intent.extras?.getString(IMAGE_EXTRA))
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findViewById<ImageView>(R.id.small_pass_view).setImageBitmap(it)
                }, {})
            CompositeDisposable().add(disp1)

            val layoutManager = LinearLayoutManager(this)
            val separatorDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            // The !! throws if the divider drawable cannot be loaded.
            val divider = ContextCompat.getDrawable(this, R.drawable.guest_divider)!!
            separatorDecorator.setDrawable(divider)

            recycler_view_pass_details.addItemDecoration(separatorDecorator)
            recycler_view_pass_details.layoutManager = layoutManager
            recycler_view_pass_details.adapter = DetailsFieldAdapter(this, pkPass)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pass, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_share) {
            // getUriForFile throws if no FileProvider is registered for the
            // file_provider_authority string.
            val pkPassUri = FileProvider.getUriForFile(
                this, resources.getString(R.string.file_provider_authority), ParserUtils.createFile(this, pkPass.filePath))
            addPkPassFile(pkPassUri)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
