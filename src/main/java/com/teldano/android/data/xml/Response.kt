/*
 * Maps a <response> element's five text children to nullable Strings; each stays null when its
 * child is absent, and cardno here is text, unlike the Long in Request.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
class Response {

    @field:PropertyElement(name = "uppCvvExpiryDate")
    var uppCvvExpiryDate: String? = null

    @field:PropertyElement(name = "maskedCC")
    var maskedCC: String? = null

    @field:PropertyElement(name = "aliasCC")
    var aliasCC: String? = null

    @field:PropertyElement(name = "cardno")
    var cardno: String? = null

    @field:PropertyElement(name = "aliasCVV")
    var aliasCVV: String? = null

}
