// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * One autocomplete match. The primary text is the place's name, the secondary text the country
 * (or empty for a country); the full text joins them with ", ". A non-null style passed to the
 * getters is applied to the part of the name that matched the query.
 */
class AutocompletePrediction internal constructor(
    val placeId: String,
    val placeTypes: List<Place.Type>,
    private val primaryText: String,
    private val secondaryText: String,
    private val matchStart: Int,
    private val matchEnd: Int
) {
    fun getFullText(matchStyle: CharacterStyle?): SpannableString =
        styled(if (secondaryText.isEmpty()) primaryText else "$primaryText, $secondaryText", matchStyle)

    fun getPrimaryText(matchStyle: CharacterStyle?): SpannableString = styled(primaryText, matchStyle)

    fun getSecondaryText(matchStyle: CharacterStyle?): SpannableString = SpannableString(secondaryText)

    private fun styled(text: String, matchStyle: CharacterStyle?): SpannableString {
        val spannable = SpannableString(text)
        if (matchStyle != null && matchEnd > matchStart) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
