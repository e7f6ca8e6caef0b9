/*
 * Reads and writes the ResponseAlias wrapper by handing each child element to the adapter that
 * TikXml's config holds for its type. fromXml drains the wrapper's attributes. For a request,
 * response or error child, the binder calls that type's own fromXml, which reads the child's
 * attributes and children, and this adapter then closes the child. toXml opens the wrapper,
 * delegates the non-null children in the order request, response, error, and closes it.
 */
package com.teldano.android.data.xml

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml resolves adapters by the "<class>$$TypeAdapter" name
class `ResponseAlias$$TypeAdapter`: TypeAdapter<ResponseAlias> {

    /**
     * Maps the three child tags to binders that delegate to nested adapters; other tags are unread
     * xml.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ResponseAlias>> = HashMap()


    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ResponseAlias {
        val localResponseAliasObject = ResponseAlias()

        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()
            if (config.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" + name + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }
            reader.skipAttributeValue()
        }

        // Each pass handles one child; a second <response> replaces the first, since the binder
        // assigns the field again.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()

                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, localResponseAliasObject)
                    // Nested adapters stop before the child's closing tag, so it is consumed here;
                    // without it the next pass would still be inside the child element.
                    reader.endElement()
                    continue
                }

                // An unknown wrapper child throws in strict mode and is skipped otherwise.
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
                    break
                }
            }
        }
        return localResponseAliasObject
    }

    /**
     * The default tag is responseAlias; a null value writes nothing, and a non-null one needs a
     * non-null writer and config, as !! throws otherwise.
     */
    override fun toXml(writer: XmlWriter?, config: TikXmlConfig?, value: ResponseAlias?, overridingXmlElementTagName: String?) {
        value?.let {
            if (overridingXmlElementTagName == null) {
                writer!!.beginElement("responseAlias")
            } else {
                writer!!.beginElement(overridingXmlElementTagName)
            }

            if (it.request != null) {
                // The tag request is passed explicitly, so the child's name matches the binder key
                // here regardless of the nested adapter's own default.
                config!!.getTypeAdapter(Request::class.java).toXml(writer, config, it.request!!, "request")
            }

            if (it.response != null) {
                config!!.getTypeAdapter(Response::class.java).toXml(writer, config, it.response!!, "response")
            }
            if (it.error != null) {
                config!!.getTypeAdapter(Error::class.java).toXml(writer, config, it.error!!, "error")
            }

            // Closes the wrapper after all present children, so the nested elements end up inside
            // it.
            writer!!.endElement()
        }
    }

    /**
     * Binds the child xml elements of <responseAlias>
     */

    init {
        (childElementBinders).put("request", object : ChildElementBinder<ResponseAlias> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ResponseAlias) {
                // No attribute loop here: the Request adapter drains the child's attributes
                // itself.
                value.request = config.getTypeAdapter(Request::class.java).fromXml(reader, config)
            }
        })
        (childElementBinders).put("response", object : ChildElementBinder<ResponseAlias> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ResponseAlias) {
                value.response = config.getTypeAdapter(Response::class.java).fromXml(reader, config)
            }
        })
        (childElementBinders).put("error", object : ChildElementBinder<ResponseAlias> {

            override fun fromXml(reader: XmlReader, config: TikXmlConfig, value: ResponseAlias) {
                // Error here is this package's class, which takes precedence over Kotlin's
                // default-imported Error.
                value.error = config.getTypeAdapter(Error::class.java).fromXml(reader, config)
            }
        })
    }

}
