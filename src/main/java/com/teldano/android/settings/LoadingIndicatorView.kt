/*
 * Screens implement hiding and leaving; showing the indicator is optional.
 */
package com.teldano.android.settings

interface LoadingIndicatorView {

  // No-op by default.
  fun showLoadingIndicator() {
  }

  fun hideLoadingIndicator()

  fun leaveScreen()
}
