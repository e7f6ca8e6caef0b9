package com.teldano.android.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The splash asks for an update only when the server's minimum version is newer than the app's (3.8.18). */
class VersionUtilsTest {

    @Test
    fun comparesPartByPartAsNumbers() {
        assertTrue("3.10.0".compareVersion("3.9.2") > 0)
        assertTrue("3.8.9".compareVersion("3.8.18") < 0)
        assertEquals(0, "3.8".compareVersion("3.8.0"))
        assertEquals(0, " 3.8.18 ".compareVersion("3.8.18"))
    }
}
