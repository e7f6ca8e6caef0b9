/*
 * Turns raw field text into display text: getLabel looks text up in the label map and otherwise
 * returns the text itself or "".
 */
package com.teldano.android.wallet_boarding_passes.pass_details

import com.teldano.android.utils.TimeUtils

const val DATE_STYLE = "PKDateStyleShort"

fun getLabel(labelMap: HashMap<String, String>?, label: String?): String {
  return if (labelMap != null)
    if (labelMap.containsKey(label)) {
      labelMap[label]!!
    } else label?.let { label } ?: ""
  else label ?: ""

}

fun parseValue(labelMap: HashMap<String, String>?, field: Field): String? {
  // A short dateStyle wins over timeStyle, and a non-date field falls through to getLabel.
  return if (field.dateStyle != null && field.dateStyle == "PKDateStyleShort") {
    TimeUtils.tryToParse(field.value, TimeUtils.walletPassDate)
  } else if (field.timeStyle != null && field.timeStyle == "PKDateStyleShort") {
    TimeUtils.tryToParse(field.value, TimeUtils.dayHourFormat)
  } else {
    getLabel(labelMap, field.value)
  }
}
