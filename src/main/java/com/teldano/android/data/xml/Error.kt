/*
 * Maps an <error> XML element onto a Throwable, so a parsed error can be thrown; each field stays
 * null when its element is absent.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
class Error : Throwable() {

    @field:PropertyElement(name = "errorMessage")
    var errorMessage: String? = null

    @field:PropertyElement(name = "errorCode")
    var errorCode: Int? = null

    @field:PropertyElement(name = "errorDetail")
    var errorDetail: String? = null
}
