package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "request")
class Request {

    /**
     * Long because a 16-digit number is beyond Int's 10-digit range.
     */
    @field:PropertyElement(name = "cardno")
    var cardNo: Long? = null

    @field:PropertyElement(name = "cvv")
    var cvvNo: String? = null

}
