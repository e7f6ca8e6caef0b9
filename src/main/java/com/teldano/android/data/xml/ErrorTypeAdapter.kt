/*
 * Reads and writes Error objects through TikXml's streaming reader and writer. fromXml starts
 * after the caller has already entered the element. It drains the element's attributes, then looks
 * up each child tag in the binder map filled by init and lets that binder store the child's text.
 * It stops once no child or text remains, and it never consumes the closing tag, so the caller
 * must call endElement. toXml writes only non-null fields, in the fixed order message, code,
 * detail.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<class>$$TypeAdapter" name
class `Error$$TypeAdapter`: TypeAdapter<Error> {

    /**
     * Keyed by child tag name; filled once in init and only read afterwards, so each lookup in
     * fromXml is a plain map get.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<Error>> = HashMap()


    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Error {
        val localErrorObject: Error = Error()

        // Attributes sit on the opening tag, so they are drained before any child element is read;
        // none is mapped, so each one is skipped.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            // Namespace declarations such as xmlns:xsi pass even in strict mode, while an
            // attribute like id throws.
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Loops until the reader reports neither a child element nor text, which is the point just
        // before the closing tag.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()

                // Tag names match case-sensitively, so <ErrorCode> finds no binder and falls to
                // the unread-xml branch; a repeated child overwrites the earlier value.
                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, localErrorObject)
                    // The binder reads only attributes and text, so the adapter closes the child
                    // here before looking for the next one.
                    reader.endElement()
                    continue
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                // Text directly inside <error>, outside any child, is rejected in strict mode and
                // dropped otherwise.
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
        return localErrorObject
    }

    /**
     * A null value writes nothing; for a non-null value the writer must be non-null, as !! throws
     * otherwise.
     */
    override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: Error?, overridingXmlElementTagName: String?) {
        value?.let {

            // With no override the tag is error; ResponseAlias passes error explicitly, giving the
            // same name.
            if (overridingXmlElementTagName == null) {
                writer!!.beginElement("error")
            } else {
                writer!!.beginElement(overridingXmlElementTagName)
            }

            // A null field emits no element at all, so reading the output back leaves that field
            // null again.
            if (it.errorMessage != null) {
                writer!!.beginElement("errorMessage")
                if (it.errorMessage != null) {
                    writer!!.textContent((it.errorMessage))
                }
                writer!!.endElement()
            }
            if (it.errorCode != null) {
                writer!!.beginElement("errorCode")
                if (it.errorCode != null) {
                    writer!!.textContent((it.errorCode!!))
                }
                writer!!.endElement()
            }
            if (it.errorDetail != null) {
                writer!!.beginElement("errorDetail")
                if (it.errorDetail != null) {
                    writer!!.textContent((it.errorDetail))
                }
                writer!!.endElement()
            }
            writer!!.endElement()
        }
    }

    /**
     * Binds the child xml elements of <error>
     */

    init {
        (childElementBinders).put("errorMessage", object : ChildElementBinder<Error> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Error) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.errorMessage = reader.nextTextContent()
            }
        })
        (childElementBinders).put("errorCode", object : ChildElementBinder<Error> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Error) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                // Parsed as an Int, unlike the two String fields, so text 042 is stored as 42 and
                // toXml later writes 42.
                value.errorCode = reader.nextTextContentAsInt()
            }
        })
        (childElementBinders).put("errorDetail", object : ChildElementBinder<Error> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: Error) {
                while (reader.hasAttribute()) {
                    val name = reader.nextAttributeName()
                    if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                        throw IOException("Unread attribute '" + name + "' at path " + reader.getPath())
                    }
                    reader.skipAttributeValue()
                }
                value.errorDetail = reader.nextTextContent()
            }
        })
    }
}
