/*
 * Converts a responseBody XML element to and from a ResponseBody object for TikXml. fromXml
 * creates an empty ResponseBody and skips every attribute. It then loops over child nodes, handing
 * each known tag to its binder in childElementBinders, which sets error or appends to alias.
 * Unknown tags and text are skipped, or raise IOException when exceptionOnUnreadXml is on. toXml
 * writes the element back, delegating each alias entry and the error to adapters looked up from
 * config.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves this adapter by the "$$TypeAdapter" suffix of the model class name
class `ResponseBody$$TypeAdapter` : TypeAdapter<ResponseBody> {

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ResponseBody? {
        val value = ResponseBody()

        // Read attributes
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // Names starting with "xmlns" never fail strict mode; any other attribute does,
            // because ResponseBody maps no attributes.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                        ("Could not map the xml attribute with the name '"
                                + attributeName
                                + "' at path "
                                + reader.getPath()
                                + " to java class. Have you annotated such a field in your "
                                + "java class to map this xml attribute? Otherwise you can turn this error message off with "
                                + "TikXml.Builder().exceptionOnUnreadXml(false).build()."))
            }
            // The value must still be consumed so the reader can advance to the next attribute.
            reader.skipAttributeValue()
        }

        // Read children
        while (true) {
            // The loop ends only when neither a child element nor text remains, that is, at this
            // element's closing tag.
            if (reader.hasElement()) {
                reader.beginElement()

                val elName = reader.nextElementName()
                // For example, <alias> selects the binder that appends to the alias list.
                val childElementBinder = childElementBinders[elName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                                ("Could not map the xml element with the tag name <"
                                        + elName
                                        + "> at path '"
                                        + reader.getPath()
                                        + "' to java class. Have you annotated such a field in your "
                                        + "java class to map this xml attribute? Otherwise you can turn this error message off with "
                                        + "TikXml.Builder().exceptionOnUnreadXml(false).build()."))
                    }
                    // This consumes the unknown child through its end tag, so endElement is not
                    // called here.
                    reader.skipRemainingElement()
                    continue
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                            ("Could not map the xml element's text content at path '"
                                    + reader.getPath()
                                    + " to java class. "
                                    + "Have you annotated such a field in your java class to map the xml element's text content? Otherwise you "
                                    + "can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."))
                }
                // Text placed directly inside responseBody has no field, so in lenient mode it is
                // dropped.
                reader.skipTextContent()
            } else {
                break
            }

        }
        return value
    }

    @Throws(IOException::class)
    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ResponseBody?, overridingXmlElementTagName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) {
            return
        }

        // Callers may rename the element, as this adapter does for its own children with "alias"
        // and "error".
        if (overridingXmlElementTagName == null) {
            writer.beginElement("responseBody")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }

        if (value.alias != null) {
            // Each entry becomes its own <alias> sibling, matching fromXml's one-entry-per-element
            // reading; an empty list writes no alias elements.
            for (field in value.alias!!) {
                config.getTypeAdapter(ResponseAlias::class.java).toXml(writer, config, field, "alias")
            }

        }

        if (value.error != null) {
            config.getTypeAdapter(Error::class.java).toXml(writer, config, value.error, "error")
        }

        writer.endElement()
    }

    // Child elements parsers
    private val childElementBinders = HashMap<String, ChildElementBinder<ResponseBody>>()

    /**
     * This block must stay below childElementBinders, because Kotlin runs initializers in
     * declaration order.
     */
    init {
        childElementBinders["error"] = object : ChildElementBinder<ResponseBody> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ResponseBody) {
                // A repeated <error> element overwrites the earlier one, so only the last is kept.
                value.error = config.getTypeAdapter(Error::class.java).fromXml(reader, config)
            }
        }
        childElementBinders["alias"] = object : ChildElementBinder<ResponseBody> {
            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ResponseBody) {
                // The list is created on first use, so alias stays null when no <alias> appears;
                // three <alias> elements give three entries.
                if (value.alias == null) {
                    value.alias = ArrayList()
                }
                value.alias!!.add(config.getTypeAdapter(ResponseAlias::class.java).fromXml(reader, config))
            }
        }
    }
}
