/*
 * TikXml model holding an optional error child and a list of alias children.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml
class ResponseBody {
    @Element(name = "error")
    var error: Error? = null

    @Element(name = "alias")
    var alias: MutableList<ResponseAlias>? = null
}
