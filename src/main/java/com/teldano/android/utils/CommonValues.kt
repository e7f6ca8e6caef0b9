/*
 * True only when the build flavor is exactly "dev".
 */
package com.teldano.android.utils

import com.teldano.android.BuildConfig

object CommonValues {
  fun isDevEnvironment() = BuildConfig.FLAVOR == "dev"
}
