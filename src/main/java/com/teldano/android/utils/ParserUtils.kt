/*
 * Helpers that turn app data into display text, colours and times, and convert between JSON and
 * its encoded forms. The task-state round trip is the main data path: encodeTaskState writes JSON,
 * URL-encodes it as UTF-8 and then Base64-encodes it, while parseTaskTraceFromModel undoes those
 * steps in reverse order through parseEncodedTaskState before Gson reads the result. Both
 * directions share CHARACTER_ENCODING and the NO_WRAP flag, so the two stay compatible. The other
 * helpers hold no state and can be called in any order.
 */
package com.teldano.android.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Base64
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.teldano.android.R
import com.teldano.android.base.Base64Wrapper
import com.teldano.android.base.UrlDecoderWrapper
import com.teldano.android.base.UrlEncoderWrapper
import com.teldano.android.chat.OptionsDeserializer
import com.teldano.android.chat.SystemLanguage
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.TaskState
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.expenses.Translations
import com.teldano.android.sendbird.room.AccountDetails
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class ParserUtils {
    companion object {
        /**
         * KClass.toString() yields the qualified name prefixed by "class ", and that text is the
         * log tag.
         */
        private val TAG = ParserUtils::class.toString()
        const val CHARACTER_ENCODING = "UTF-8"
        private const val POSITION_SUFFIX_ST = 0
        private const val POSITION_SUFFIX_ND = 1
        private const val POSITION_SUFFIX_RD = 2
        private const val POSITION_SUFFIX_TH = 3
        const val SPACING_CREDIT_NUMBER = "   "
        /**
         * Encoding and decoding both use NO_WRAP, so the encoded text has no line breaks and
         * decoding expects none.
         */
        const val DEFAULT_VALUE_FOR_ENCODER_DECODER_FLAGS = Base64.NO_WRAP

        /**
         * The country name is shown in the default language, so a German default with "FR" yields
         * "Frankreich". A null code yields an empty string.
         */
        fun getCountryNameFromCode(countryCode: String?): String {
            if (countryCode == null) return ""
            val locale = Locale(Locale.getDefault().language, countryCode)
            return locale.getDisplayCountry(locale)
        }

        /**
         * This returns only the travelOptionStatus map; the parsing matches parseMetadata. A null
         * or empty input yields null without calling Gson.
         */
        fun getMappingFromOptionState(optionsState: String?): HashMap<String, String>? {
            if (optionsState.isNullOrEmpty()) return null
            val builder = GsonBuilder()
            val deserializer = OptionsDeserializer()
            builder.registerTypeAdapter(VoyaService.Metadata::class.java, deserializer)
            val metadata = builder.create().fromJson(optionsState, VoyaService.Metadata::class.java)
            return metadata.travelOptionStatus
        }

        fun parseMetadata(metadata: String?): VoyaService.Metadata? {
            if (metadata.isNullOrEmpty()) return null
            val builder = GsonBuilder()
            val deserializer = OptionsDeserializer()
            builder.registerTypeAdapter(VoyaService.Metadata::class.java, deserializer)
            return builder.create().fromJson(metadata, VoyaService.Metadata::class.java)
        }

        /**
         * Each call writes to the same path under filesDir and replaces the previous pass. If an
         * IOException occurs, the trace is printed and the File is still returned.
         */
        fun createFile(context: Context, content: ByteArray): File {
            val file = File(context.filesDir , "docs/pass_to_share.pkpass")
            file.parentFile?.mkdirs()
            try {
                FileOutputStream(file).use { outputStream -> outputStream.write(content) }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            return file
        }

        /**
         * A malformed JSON string gives null instead of an exception.
         */
        fun parseTaskTraceFromModel(model: OptionModel): TaskState? {
            val parsedEncodedTaskState = parseEncodedTaskState(Base64Wrapper(),
                UrlDecoderWrapper(), model.base64AndUrlEncodedTaskState)

            val gson = GsonBuilder().disableHtmlEscaping().create()

            return try {
                gson.fromJson(parsedEncodedTaskState, TaskState::class.java)
            } catch (jse: JsonSyntaxException) {
                Log.e(TAG, jse.message ?: "")
                null
            }
        }

        /**
         * Only the traveler list is filled in; the second field is null and the third is empty.
         */
        fun encodeTaskState(passenger: List<InstantOptions.Travelers>?): String {
            val base64Wrapper = Base64Wrapper()
            val urlEncoder = UrlEncoderWrapper()
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val taskState = TaskState(passenger, null, "")
            val converterToString = gson.toJson(taskState)
            val encodedString = urlEncoder.encode(converterToString, CHARACTER_ENCODING)
            val bytes = encodedString.toByteArray()
            val byteArray = base64Wrapper.encode(bytes, DEFAULT_VALUE_FOR_ENCODER_DECODER_FLAGS)
            return String(byteArray)
        }

        /**
         * This reverses encodeTaskState: Base64 decoding, then UTF-8 bytes to text, then URL
         * decoding. A null input gives null.
         */
        private fun parseEncodedTaskState(mBase64 : Base64Wrapper, mUrlDecoder: UrlDecoderWrapper, base64AndUrlEncodedTaskState: String?): String? {
            return base64AndUrlEncodedTaskState?.let { mBase64.decode(it, DEFAULT_VALUE_FOR_ENCODER_DECODER_FLAGS) }
                ?.toString(charset(CHARACTER_ENCODING))?.let {
                    mUrlDecoder.decode(it, CHARACTER_ENCODING)
                }
        }

        /**
         * The whole string is lowercased first. Each letter that follows the start, whitespace,
         * '.' or an apostrophe is then uppercased, so "o'NEIL jr." becomes "O'Neil Jr.".
         */
        fun capitalizeString(string: String): String {
            val charArray = string.toLowerCase().toCharArray()
            var found = false

            for (i in charArray.indices) {
                if (!found && Character.isLetter(charArray[i])) {
                    charArray[i] = Character.toUpperCase(charArray[i])
                    found = true
                } else if (Character.isWhitespace(charArray[i]) || charArray[i] == '.' || charArray[i] == '\'') {
                    found = false
                }
            }
            return String(charArray)
        }

        /**
         * The null input and any failure in the rgb branch both return the fallback. Strings
         * without "rgb" go to Color.parseColor outside the try.
         */
        fun parseColor(color: String?, colorPrimaryTextList: Int): Int {
            if (color !== null) {
                return if (color.contains("rgb")) {
                    try {
                        // For example, "rgb(255, 0, 128)" becomes [255, 0, 128] and then
                        // "#ff0080".
                        val colores: List<Int> = color.removePrefix("rgb(")
                            .removeSuffix(")")
                            .trim()
                            .replace(" ", "")
                            .split(",")
                            .map { it.toInt() }
                        val hexString =
                            String.format("#%02x%02x%02x", colores[0], colores[1], colores[2])
                        Color.parseColor(hexString)
                    } catch (e: Exception) {
                        colorPrimaryTextList
                    }
                } else Color.parseColor(color)
            } else return colorPrimaryTextList
        }

        /**
         * A null rating yields an empty string. Every value below 8, including negatives, falls to
         * the last branch.
         */
        fun displayTextRating(context: Context, rating: Float?): String {
            if (rating == null) return ""

            return when {
                rating >= 9.0f -> context.resources.getString(R.string.rating_wonderful)  // Wonderful: 9+
                rating >= 8.0f && rating < 9.0f -> context.resources.getString(R.string.rating_very_good)  // Very Good: 8.0 - 8.9
                else -> context.resources.getString(R.string.rating_pleasant)  // Pleasant: below 8.0
            }
        }

        /**
         * suffixList must hold the st, nd, rd and th forms at indices 0 to 3. The range 11 to 13
         * is checked first, so 12 gives "th" while 22 gives "nd".
         */
        fun getDayOfMonthSuffix(n: Int, suffixList: Array<String>): String {
            if (n in 11..13) {
                return suffixList[POSITION_SUFFIX_TH]
            }
            return when (n % 10) {
                1 -> suffixList[POSITION_SUFFIX_ST]
                2 -> suffixList[POSITION_SUFFIX_ND]
                3 -> suffixList[POSITION_SUFFIX_RD]
                else -> suffixList[POSITION_SUFFIX_TH]
            }
        }

        fun generateListOfTravelersText(
            selectedTravelers: MutableList<InstantOptions.Travelers>?,
            userAccount: AccountDetails,
            andMeMessage: String,
            meMessage: String,
            and: String
        ): String? {
            // The names of the other travelers are joined with ", ", leaving out the current
            // account.
            var listOfNames = selectedTravelers?.filter { travelers ->
                travelers.id != userAccount.id
            }?.map { travelers ->
                    travelers.fullName
                }?.joinToString(", ")

            // This is true only when the account appears exactly once in the selection.
            val isMeInSelectedTravelers =
                (selectedTravelers?.count { travelers -> travelers.id == userAccount.id } == 1)

            // If the account is selected together with others, andMeMessage is appended, for
            // example "A, B" plus the message. If the account is the only one selected, the result
            // is meMessage.
            if (isMeInSelectedTravelers && selectedTravelers?.size != 1) {
                listOfNames += andMeMessage
            } else {
                if (listOfNames.isNullOrEmpty()) {
                    listOfNames = meMessage
                } else {
                    // The final ", " (two characters) is replaced by the joiner, so "A, B, C"
                    // becomes "A, B" + and + "C".
                    val lastIndex = listOfNames.lastIndexOf(",")
                    if (lastIndex != -1) {
                        listOfNames = listOfNames.replaceRange(lastIndex, lastIndex + 2, and)
                    }
                }
            }
            return listOfNames
        }

        /**
         * Only the language code "de" maps to GERMAN; the country is ignored.
         */
        fun getSystemLanguage(locale: Locale): SystemLanguage{
            return if (locale.language == "de"){
                SystemLanguage.GERMAN
            }else{
                SystemLanguage.OTHER
            }
        }

        /**
         * A space group is inserted after every four original digits, never at the end. For
         * "1234567890123456", the loop runs 15/4 = 3 times at positions 4, 11 and 18, giving "1234
         * 5678   9012   3456". Strings of four characters or fewer stay unchanged.
         */
        fun formatCreditCardNumber(s: String, spacing: String = SPACING_CREDIT_NUMBER): String {
            val formattedString = StringBuilder(s)
            for (i in 1..(formattedString.length - 1) / 4) {
                val position = i * 4 + (i - 1) * spacing.length
                formattedString.insert(position, spacing)
            }
            return formattedString.toString()
        }

        fun getTranslationText(context: Context, translations: Translations?): String? {
            // Locales returns the ordered list from API 24 (N) onward; older versions only offer
            // the single deprecated locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }

            // Only an exact match with "de" or "de_DE" selects German. Other German locales such
            // as de_AT fall back to the English text.
            return when (locale) {
                Locale.GERMAN, Locale.GERMANY -> translations?.de
                else -> translations?.en
            }
        }

        /**
         * Together with startTimeBasedByIndex this defines slots 0 to 3: 06–10, 10–14, 14–18 and
         * 18–23:59. Index 3 reaches this else branch.
         */
        fun endTimeBasedByIndex(index: Int): String {
            return when (index) {
                0 -> "10:00"
                1 -> "14:00"
                2 -> "18:00"
                else -> "23:59"
            }
        }

        /**
         * Any index beyond 3, including negatives, starts at midnight.
         */
        fun startTimeBasedByIndex(index: Int): String {
            return when (index) {
                0 -> "06:00"
                1 -> "10:00"
                2 -> "14:00"
                3 -> "18:00"
                else -> "00:00"
            }
        }
    }
}
