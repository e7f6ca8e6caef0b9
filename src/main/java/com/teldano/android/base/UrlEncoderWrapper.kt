/*
 * Instance-method pass-through to URLEncoder.encode with a named charset.
 */
package com.teldano.android.base

import java.net.URLEncoder

class UrlEncoderWrapper {
    fun encode(s: String, enc: String): String = URLEncoder.encode(s, enc)
}
