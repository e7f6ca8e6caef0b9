/*
 * Wraps android.util.Base64 encode and decode as instance methods, passing flags through
 * unchanged.
 */
package com.teldano.android.base

import android.util.Base64

class Base64Wrapper {
    fun encode(input: ByteArray, flags: Int): ByteArray = Base64.encode(input, flags)
    fun decode(input: String, flags: Int): ByteArray = Base64.decode(input, flags)
}
