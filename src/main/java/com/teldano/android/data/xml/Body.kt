package com.teldano.android.data.xml

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Body of a tokenize request. Starts with an empty alias list, so callers may add to it directly;
 * each alias is written as its own <alias> element, in list order.
 */
@Xml(name = "body")
class Body {

    @field:Element(name = "alias")
    var alias: MutableList<Alias>? = ArrayList()
}
