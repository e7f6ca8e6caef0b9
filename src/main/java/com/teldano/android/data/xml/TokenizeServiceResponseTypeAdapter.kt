/*
 * Maps TokenizeServiceResponse to and from XML for TikXml. Reading skips the root's attributes,
 * then walks its content and hands each child tag found in childElementBinders to its binder; the
 * only entry, "body", lets the ResponseBody adapter from the config fill the body. Writing opens
 * the root tag, lets the same ResponseBody adapter write a non-null body as <body>, and closes the
 * tag. The binder map is filled once in init and only read afterwards.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<class>$$TypeAdapter" name
class `TokenizeServiceResponse$$TypeAdapter`: TypeAdapter<TokenizeServiceResponse> {

    /**
     * Keyed by the exact child tag name; a tag with no entry goes to the unmapped-element branch
     * of fromXml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<TokenizeServiceResponse>> = HashMap()

    /**
     * Starts right after the caller has read the <aliasCCResponse> tag name. Unknown attributes, children
     * and text throw when exceptionOnUnreadXml is on and are skipped otherwise.
     */
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): TokenizeServiceResponse {
        // Starts empty, so a response with no <body> child comes back with a null body.
        val localTokenizeServiceResponseObject = TokenizeServiceResponse()

        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            // Namespace declarations whose names start with "xmlns" never count as unmapped, even
            // in strict mode.
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()

                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, localTokenizeServiceResponseObject)
                    // The binder reads only the child's content; this call consumes the child's
                    // end tag so the next pass sees the following sibling.
                    reader.endElement()
                    continue
                }

                if (config.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            } else {
                if (reader.hasTextContent()) {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
                    } else {
                        reader.skipTextContent()
                    }
                } else {
                    // Neither a child nor text is next, so the reader stands at the root's end
                    // tag, which the caller consumes, as this loop does for each child.
                    break
                }
            }
        }
        return localTokenizeServiceResponseObject
    }

    /**
     * A non-null value with a null writer or config throws NullPointerException at the !!
     * assertions.
     */
    override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: TokenizeServiceResponse?, overridingXmlElementTagName: String?) {
        // A null value writes nothing, not even an empty element.
        value?.let {
            // The default root name is used unless an enclosing adapter supplies its own tag, in
            // the way the body below is written as <body>.
            if (overridingXmlElementTagName == null) {
                writer!!.beginElement("aliasCCResponse")
            } else {
                writer!!.beginElement(overridingXmlElementTagName)
            }
            if (it.body != null) {
                config!!.getTypeAdapter(ResponseBody::class.java).toXml(writer, config, it.body!!, "body")
            }
            writer!!.endElement()
        }
    }

    /**
     * Binds the child xml elements of <aliasCCResponse>
     */
    init {
        (childElementBinders).put("body", object : ChildElementBinder<TokenizeServiceResponse> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: TokenizeServiceResponse) {
                // Each <body> child replaces the field, so with two <body> children the second one
                // wins.
                value.body = config.getTypeAdapter(ResponseBody::class.java).fromXml(reader, config)
            }
        })
    }
}
