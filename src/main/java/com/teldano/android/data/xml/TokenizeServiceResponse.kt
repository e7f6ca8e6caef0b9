package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The PCI proxy's answer to a TokenizeService. Its body lists the aliases in request order, each
 * with the tokens (response) or an error.
 */
@Xml(name = "aliasCCResponse")
class TokenizeServiceResponse {

    @field:Element(name = "body")
    var body: ResponseBody? = null
}
