/*
 * Runs Gson with ApprovalDataDeserializer registered for ApprovalData over hand-built approval
 * JSON. It checks that typePath chooses the class each payload becomes, for the selected option
 * and for every suggested one. It also checks that the frame fields around the payloads are still
 * read.
 */
package com.teldano.android.approvals.data

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The approval payloads are parsed into the selection class that the type path names. */
class ApprovalDataDeserializerTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(ApprovalData::class.java, ApprovalDataDeserializer())
        .create()

    /**
     * Every option wraps its payload; the extra ignored key next to the selected payload is
     * expected to have no effect.
     */
    private fun approvalJson(typePath: String, selected: String, suggested: List<String>) = """
        {
          "id": 42,
          "typePath": "$typePath",
          "approvalInfo": {"id": 7, "reasonForApproval": "Client meeting", "status": "OPEN"},
          "selectedOption": {"payload": $selected, "ignored": true},
          "suggestedNotSelectedOptions": [${suggested.joinToString { """{"payload": $it}""" }}],
          "customerName": "Ada Lovelace",
          "travellers": [{}, {}]
        }
    """

    @Test
    fun flightsAndTrainsShareOneSelectionClass() {
        // Flight and train both parse to FlightOrTrainSelection, and the type path shows up both
        // on the data and in the payload's own type.
        for (typePath in listOf("flight", "train")) {
            val data = gson.fromJson(
                approvalJson(typePath, """{"price": 120.5, "passengerCount": 2, "type": "$typePath"}""",
                    listOf("""{"price": 99.0}""")),
                ApprovalData::class.java
            )
            val selected = data.selectedOption as FlightOrTrainSelection
            assertEquals(120.5f, selected.price)
            assertEquals(2, selected.passengerCount)
            assertEquals(typePath, selected.type)
            // The suggested payload has only a price, and it still parses to the same class.
            assertEquals(99.0f, (data.notSelectedOptions.single() as FlightOrTrainSelection).price)
            assertEquals(typePath, data.type)
        }
    }

    @Test
    fun carsAndHotelsGetTheirOwnClassesAndTheFrameIsKept() {
        val car = gson.fromJson(
            approvalJson("car", """{"price": 80.0, "startLocation": "Berlin"}""",
                listOf("""{"price": 70.0}""", """{"price": 60.0}""")),
            ApprovalData::class.java
        )
        assertEquals("Berlin", (car.selectedOption as CarSelection).startLocation)
        assertEquals(listOf(70.0f, 60.0f), car.notSelectedOptions.map { (it as CarSelection).price })
        assertEquals(42L, car.id)
        assertEquals("Ada Lovelace", car.customerName)
        // The reasonForApproval key is read into approvalReason.
        assertEquals("Client meeting", car.approvalInfo.approvalReason)
        // Two empty traveller objects still count as two travellers.
        assertEquals(2, car.travellers.size)

        val hotel = gson.fromJson(
            approvalJson("hotel", """{"totalPrice": 300.0, "nightCount": 3, "city": "Paris"}""", emptyList()),
            ApprovalData::class.java
        )
        val selected = hotel.selectedOption as HotelSelection
        // Hotels take their price from totalPrice.
        assertEquals(300.0f, selected.price)
        assertEquals(3, selected.nightCount)
        assertEquals("Paris", selected.city)
        // An empty suggested array gives an empty list, not null.
        assertTrue(hotel.notSelectedOptions.isEmpty())
    }
}
