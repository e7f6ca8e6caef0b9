/*
 * Converts enum values into the strings Retrofit places in path, query and header parameters,
 * preferring each constant's @SerializedName value.
 */
package com.teldano.android.data

import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * An enum converter factory for enum values with names different than their @SerializedName annotated
 * strings
 */
class EnumConverterFactory : Converter.Factory() {
    /**
     * Returns null for non-enum types, so Retrofit moves on to later factories or falls back to
     * its default conversion.
     */
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<Enum<*>, String>? =
        if (type is Class<*> && type.isEnum)
            Converter { value ->
                val serializedName = try {
                    (value.javaClass.getField(value.name)
                        .getAnnotation(SerializedName::class.java))?.value
                } catch (e: Exception) {
                    null
                }
                // For example, APPROVED annotated @SerializedName("approved") becomes "approved".
                // With no annotation, or after a reflection failure, the result is toString(),
                // which is the name unless overridden.
                serializedName ?: value.toString()
            }
        else null
}
