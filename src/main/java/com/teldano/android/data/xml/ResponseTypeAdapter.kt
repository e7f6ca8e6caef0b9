/*
 * Reads and writes Response objects with TikXml's streaming reader and writer. fromXml starts
 * inside the element, skips its attributes, and looks up a binder for each child tag in the map
 * built in init. Each binder skips the child's attributes and stores its text as a String, so all
 * five fields keep their text as read. The loop ends before the closing tag, which the caller
 * consumes. toXml writes the non-null fields back in the order uppCvvExpiryDate, maskedCC,
 * aliasCC, cardno, aliasCVV.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<class>$$TypeAdapter" name
class `Response$$TypeAdapter`: TypeAdapter<Response> {

    /**
     * Five binders, one per mapped child tag; filled in init and only read afterwards.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<Response>> = HashMap()


    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Response {
        val localResponseObject: Response = Response()

        // Attributes sit on the opening tag, so they are drained first; Response maps none, so in
        // strict mode only xmlns-prefixed ones pass.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Runs until neither a child element nor text content is next, that is, up to the closing
        // tag.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()

                // Lookup is by exact tag name, so the binder for cardno matches <cardno> but not
                // <cardNo>.
                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, localResponseObject)
                    // The binder reads only the child's attributes and text, so the child is
                    // closed here before the next pass.
                    reader.endElement()
                    continue
                }

                // Unknown children throw in strict mode; in lenient mode the whole child is
                // skipped and reading continues with its siblings.
                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                // Text directly inside <response>, outside any child, is likewise rejected in
                // strict mode or skipped.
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
        return localResponseObject
    }

    /**
     * A null value writes nothing; for a non-null value the writer must be non-null, since !!
     * throws otherwise.
     */
    override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: Response?, overridingXmlElementTagName: String?) {
        value?.let {
            // With no override the tag is response; ResponseAlias passes response explicitly.
            if (overridingXmlElementTagName == null) {
                writer!!.beginElement("response")
            } else {
                writer!!.beginElement(overridingXmlElementTagName)
            }
            // Each field is wrapped in its own child element only when non-null, so absent fields
            // stay absent on a round trip.
            if (it.uppCvvExpiryDate != null) {
                writer!!.beginElement("uppCvvExpiryDate")
                if (it.uppCvvExpiryDate != null) {
                    writer!!.textContent((it.uppCvvExpiryDate))
                }
                writer!!.endElement()
            }
            if (it.maskedCC != null) {
                writer!!.beginElement("maskedCC")
                if (it.maskedCC != null) {
                    writer!!.textContent((it.maskedCC))
                }
                writer!!.endElement()
            }
            if (it.aliasCC != null) {
                writer!!.beginElement("aliasCC")
                if (it.aliasCC != null) {
                    writer!!.textContent((it.aliasCC))
                }
                writer!!.endElement()
            }
            if (it.cardno != null) {
                writer!!.beginElement("cardno")
                if (it.cardno != null) {
                    // cardno is written as the exact text read, unlike Request's Long, so leading
                    // zeros survive here.
                    writer!!.textContent((it.cardno))
                }
                writer!!.endElement()
            }
            if (it.aliasCVV != null) {
                writer!!.beginElement("aliasCVV")
                if (it.aliasCVV != null) {
                    writer!!.textContent((it.aliasCVV))
                }
                writer!!.endElement()
            }
            // Closes the outer element opened above, after the last optional child.
            writer!!.endElement()
        }
    }

    /**
     * Binds the child xml elements of <response>
     */

    init {
        (childElementBinders).put("uppCvvExpiryDate", object : ChildElementBinder<Response> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Response) {
                // Child attributes are skipped the same way as the parent's, with xmlns-prefixed
                // names allowed in strict mode.
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // A second <uppCvvExpiryDate> overwrites the first, as each binder assigns rather
                // than appends.
                value.uppCvvExpiryDate = reader.nextTextContent()
            }
        })
        (childElementBinders).put("maskedCC", object : ChildElementBinder<Response> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Response) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.maskedCC = reader.nextTextContent()
            }
        })
        (childElementBinders).put("aliasCC", object : ChildElementBinder<Response> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Response) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.aliasCC = reader.nextTextContent()
            }
        })
        (childElementBinders).put("cardno", object : ChildElementBinder<Response> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Response) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Stored with nextTextContent, not as a number, so the text is kept exactly as
                // sent.
                value.cardno = reader.nextTextContent()
            }
        })
        (childElementBinders).put("aliasCVV", object : ChildElementBinder<Response> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Response) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.aliasCVV = reader.nextTextContent()
            }
        })
    }
}
