package com.teldano.android.data

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Lets an empty response body (e.g. 200 with Content-Length 0) convert to null instead of making
 * the next converter fail on it. Registered first, so it delegates every non-empty body to the
 * converter that comes after it for the type. An Optional<T> answer (getReportByTrip) is None for
 * an empty body and the T read by the next converter otherwise.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        if (type is ParameterizedType && type.rawType == Optional::class.java) {
            val valueType = type.actualTypeArguments[0].let { (it as? WildcardType)?.upperBounds?.first() ?: it }
            val value: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, valueType, annotations)
            return Converter<ResponseBody, Optional<Any>> { body ->
                if (body.contentLength() == 0L) None else value.convert(body).toOptional()
            }
        }
        val delegate: Converter<ResponseBody, Any?> =
            retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
