/*
 * Wraps one optional response, error and request element; any child that is absent stays null.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml
class ResponseAlias {

    @field:Element(name = "response")
    var response: Response? = null

    @field:Element(name = "error")
    var error: Error? = null

    @field:Element(name = "request")
    var request: Request? = null

}
