/*
 * Gives every settings screen one layout: a toolbar showing the subclass's title resource, an up
 * arrow that goes back, and a status bar in the settings color. Subclasses supply the title and
 * may give a menu resource, where null means no options menu.
 */
package com.teldano.android.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.teldano.android.R

abstract class BaseSettingsActivity : AppCompatActivity() {

  @get:StringRes
  abstract val toolbarTitleRes: Int

  @get:MenuRes
  abstract val menuRes: Int?

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.settings_base_activity)
    findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_header).text =
      resources.getString(toolbarTitleRes)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    // The built-in title is hidden so only toolbar_header shows the text; the !! relies on the
    // action bar set on the line above.
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)

    with(window) {
      // The translucent flag must be cleared and bar backgrounds drawn for statusBarColor to take
      // effect.
      clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = ContextCompat.getColor(context, R.color.settingsColor)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    return menuRes?.let {
      menuInflater.inflate(it, menu)
      true
    } ?: false
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> false
    }
  }
}
