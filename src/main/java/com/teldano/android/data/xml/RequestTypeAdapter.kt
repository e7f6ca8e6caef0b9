/*
 * Reads and writes Request objects with TikXml's streaming reader and writer. fromXml is entered
 * with the reader already inside the element. It skips attributes, dispatches each child tag
 * through the binder map built in init, and stops before the closing tag, which the caller ends.
 * toXml writes cvv before cardno and omits any null field, while fromXml accepts the children in
 * any order.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<class>$$TypeAdapter" name
class `Request$$TypeAdapter`: TypeAdapter<Request> {

    /**
     * Holds one binder per mapped child tag, cvv and cardno; any other tag counts as unread xml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<Request>> = HashMap()

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Request {
        val localRequestObject: Request = Request()

        // Only xmlns-prefixed attributes escape the strict-mode error; every attribute is skipped,
        // as Request maps none.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Ends when neither a child element nor text is next, leaving the closing tag for the
        // caller.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()

                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, localRequestObject)
                    reader.endElement()
                    continue
                }

                // An unknown child such as <expiry> throws in strict mode; otherwise its whole
                // subtree is skipped and the loop goes on.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                // Text directly inside <request>, outside any child, is handled the same way as an
                // unknown child.
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    break
                }
            }
        }
        return localRequestObject
    }

    /**
     * A null value writes nothing; when value is non-null the writer must be non-null, since !!
     * throws otherwise.
     */
    override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: Request?, overridingXmlElementTagName: String?) {
        value?.let {
            if (overridingXmlElementTagName == null) {
                writer!!.beginElement("request")
            } else {
                writer!!.beginElement(overridingXmlElementTagName)
            }
            // Output order is fixed here, cvv then cardno, which need not match the order the
            // children were read in.
            if (it.cvvNo != null) {
                writer!!.beginElement("cvv")
                if (it.cvvNo != null) {
                    writer!!.textContent((it.cvvNo!!))
                }
                writer!!.endElement()
            }
            if (it.cardNo != null) {
                writer!!.beginElement("cardno")
                if (it.cardNo != null) {
                    writer!!.textContent((it.cardNo!!))
                }
                writer!!.endElement()
            }
            // Closes the request element opened above, after both optional children.
            writer!!.endElement()
        }
    }

    /**
     * Binds the child xml elements of <request>
     */
    init {
        (childElementBinders).put("cvv", object : ChildElementBinder<Request> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Request) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Read as text, so a leading zero is kept. A repeated <cvv> overwrites the earlier value.
                value.cvvNo = reader.nextTextContent()
            }
        })

        (childElementBinders).put("cardno", object : ChildElementBinder<Request> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Request) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Parsed as a Long, so text 0123 is stored as 123 and toXml later writes 123; the
                // original digit count is not kept.
                value.cardNo = reader.nextTextContentAsLong()
            }
        })
    }

}
