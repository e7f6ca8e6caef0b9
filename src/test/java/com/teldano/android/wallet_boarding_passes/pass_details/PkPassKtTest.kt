package com.teldano.android.wallet_boarding_passes.pass_details

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Boarding pass field texts: labels go through the pass's label map, short styles format dates. */
class PkPassKtTest {

    private val labels = hashMapOf("GATE" to "Gate", "SEAT" to "Seat")

    private fun field(value: String?, dateStyle: String? = null, timeStyle: String? = null) =
        Field(key = "k", label = null, dateStyle = dateStyle, timeStyle = timeStyle, value = value, changeMessage = null)

    @Test
    fun labelsAreMappedOrShownAsTheyAre() {
        assertEquals("Gate", getLabel(labels, "GATE"))
        assertEquals("BOARDING", getLabel(labels, "BOARDING"))
        assertEquals("", getLabel(labels, null))
        assertEquals("GATE", getLabel(null, "GATE"))
        assertEquals("", getLabel(null, null))
    }

    @Test
    fun shortStylesFormatTheValueAsDateOrTime() {
        assertEquals("17/05/23", parseValue(labels, field("2023-05-17T10:30", dateStyle = DATE_STYLE)))
        assertEquals("17/05/23", parseValue(labels, field("2023-05-17T10:30:45", dateStyle = DATE_STYLE)))
        assertEquals("10:30", parseValue(labels, field("2023-05-17T10:30", timeStyle = DATE_STYLE)))
        // A value that is no date stays as it is, and a missing one stays null.
        assertEquals("soon", parseValue(labels, field("soon", dateStyle = DATE_STYLE)))
        assertNull(parseValue(labels, field(null, dateStyle = DATE_STYLE)))
        // Other styles fall back to the label lookup.
        assertEquals("Seat", parseValue(labels, field("SEAT", dateStyle = "PKDateStyleLong")))
        assertEquals("", parseValue(labels, field(null)))
    }
}
