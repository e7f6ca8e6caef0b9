package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * One value to tokenize; the request carries either the card number or the CVV.
 */
@Xml(name = "alias")
class Alias {

    @field:Element(name = "request")
    var request: Request? = null
}
