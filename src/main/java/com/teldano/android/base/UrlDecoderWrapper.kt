/*
 * Instance-method pass-through to URLDecoder.decode with a named charset.
 */
package com.teldano.android.base

import java.net.URLDecoder

class UrlDecoderWrapper {
    fun decode(s: String, enc: String): String = URLDecoder.decode(s, enc)
}
