package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The tokenize request sent to the PCI proxy: a body holding one alias per value (card number or
 * CVV) to be replaced by a token.
 */
@Xml(name = "aliasCCRequest")
class TokenizeService {

    @field:Element(name = "body")
    var body: Body? = null
}
