// Stand-in for the app's server: the boarding passes that the travel agent sends into the chat, as .pkpass files built from the airline's data.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The labels of the pass's fields; en.lproj/pass.strings gives each its English text. */
private val LABELS = linkedMapOf(
    "GATE" to "Gate", "SEAT" to "Seat", "PASSENGER" to "Passenger", "DATE" to "Date", "FLIGHT" to "Flight",
    "BOARDING" to "Boarding", "CLASS" to "Class", "BOOKING_REFERENCE" to "Booking reference",
    "TICKET_NUMBER" to "Ticket number", "DEPARTURE" to "Departure", "ARRIVAL" to "Arrival", "BAGGAGE" to "Baggage"
)

private val MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")

internal fun Router.passApi(state: State) {
    // The .pkpass of one of the caller's boarding passes: a zip of pass.json, its labels and images.
    get("backend/api/boarding-passes/{passId}") { call ->
        val pass = state.boardingPasses.map { it.asJsonObject }
            .firstOrNull { it.string("id") == call.vars["passId"] && it.get("userId")?.asLong == call.user.id }
            ?: throw notFound("No boarding pass ${call.vars["passId"]}")
        pkpass(pass, call.user)
    }
}

/** The zip the app's BoardingPassParserImpl reads. */
internal fun pkpass(pass: JsonObject, user: User): ByteArray {
    val colour = rgb(pass.string("backgroundColor") ?: "rgb(0,0,0)")
    val out = ByteArrayOutputStream()
    // Unlike a pass package that Apple Wallet accepts, this zip has no manifest.json of file
    // hashes and no signature file. It holds only the pass, its English labels and three images.
    ZipOutputStream(out).use { zip ->
        fun add(name: String, bytes: ByteArray) {
            zip.putNextEntry(ZipEntry(name))
            zip.write(bytes)
            zip.closeEntry()
        }
        add("pass.json", gson.toJson(passJson(pass, user)).toByteArray(Charsets.UTF_8))
        add("en.lproj/pass.strings", LABELS.entries.joinToString("\n") { "\"${it.key}\" = \"${it.value}\";" }.toByteArray(Charsets.UTF_8))
        add("icon.png", png(29, colour))
        add("logo.png", png(50, colour))
        add("logo@2x.png", png(100, colour))
    }
    return out.toByteArray()
}

private fun passJson(pass: JsonObject, user: User): JsonObject {
    val departure = LocalDateTime.parse(pass.string("departure"))
    val arrival = departure.plusMinutes(pass.get("durationMinutes").asLong)
    val boarding = departure.minusMinutes(pass.get("boardingMinutesBefore").asLong)
    val from = pass.getAsJsonObject("from")
    val to = pass.getAsJsonObject("to")
    val flight = "${pass.string("airlineCode")} ${pass.string("flightNumber")}"
    val passenger = "${user.account.string("firstName")} ${user.account.string("lastName")}"
    return JsonObject().apply {
        addProperty("formatVersion", 1)
        addProperty("serialNumber", pass.string("id"))
        addProperty("description", "Boarding pass $flight")
        addProperty("organizationName", pass.string("airline"))
        addProperty("foregroundColor", pass.string("foregroundColor"))
        addProperty("backgroundColor", pass.string("backgroundColor"))
        addProperty("labelColor", pass.string("labelColor"))
        // The pass is of use until the flight lands.
        addProperty("expirationDate", arrival.format(MINUTES))
        add("boardingPass", JsonObject().apply {
            addProperty("transitType", "PKTransitTypeAir")
            add("headerFields", fields(field("gate", "GATE", pass.string("gate")), field("seat", "SEAT", pass.string("seat"))))
            add("primaryFields", fields(field("origin", from.string("city"), from.string("code")),
                field("destination", to.string("city"), to.string("code"))))
            add("secondaryFields", fields(field("passenger", "PASSENGER", passenger),
                field("date", "DATE", departure.format(MINUTES)).apply { addProperty("dateStyle", "PKDateStyleShort") }))
            add("auxiliaryFields", fields(field("flight", "FLIGHT", flight),
                field("boarding", "BOARDING", boarding.format(MINUTES)).apply { addProperty("timeStyle", "PKDateStyleShort") },
                field("class", "CLASS", pass.string("cabin"))))
            add("backFields", fields(field("bookingReference", "BOOKING_REFERENCE", pass.string("bookingReference")),
                field("ticketNumber", "TICKET_NUMBER", pass.string("ticketNumber")),
                field("departure", "DEPARTURE", "${from.string("city")} (${from.string("code")}) ${departure.format(MINUTES).replace('T', ' ')}"),
                field("arrival", "ARRIVAL", "${to.string("city")} (${to.string("code")}) ${arrival.format(MINUTES).replace('T', ' ')}"),
                field("baggage", "BAGGAGE", pass.string("baggage"))))
        })
        // The bar-coded boarding pass: name, booking reference, route, flight, day of the year and seat.
        val barcode = JsonObject().apply {
            // This follows the IATA bar-coded boarding pass in its opening "M1", name and "E"
            // marker. Unlike that standard, its parts are joined with single spaces and not padded
            // to fixed widths, so name length and flight-number length shift every field that
            // follows.
            addProperty("message", "M1${user.account.string("lastName")?.uppercase()}/${user.account.string("firstName")?.uppercase()} " +
                "E${pass.string("bookingReference")} ${from.string("code")}${to.string("code")}${pass.string("airlineCode")} " +
                "${pass.string("flightNumber")} ${"%03d".format(departure.dayOfYear)} ${pass.string("seat")}")
            addProperty("format", "PKBarcodeFormatQR")
            addProperty("messageEncoding", "iso-8859-1")
        }
        add("barcode", barcode)
        add("barcodes", JsonArray().apply { add(barcode) })
    }
}

private fun field(key: String, label: String?, value: String?) = JsonObject().apply {
    addProperty("key", key)
    addProperty("label", label)
    addProperty("value", value)
}

private fun fields(vararg fields: JsonObject) = JsonArray().apply { fields.forEach { add(it) } }

private fun rgb(colour: String): Int {
    val (r, g, b) = colour.substringAfter("(").substringBefore(")").split(",").map { it.trim().toInt() }
    return (r shl 16) or (g shl 8) or b
}

/** A square PNG of size pixels in the airline's colour, with a white diagonal band. */
private fun png(size: Int, colour: Int): ByteArray {
    val raw = ByteArrayOutputStream()
    for (y in 0 until size) {
        raw.write(0)
        for (x in 0 until size) {
            val pixel = if (kotlin.math.abs(x - y) < size / 8) 0xFFFFFF else colour
            raw.write(pixel shr 16 and 0xFF)
            raw.write(pixel shr 8 and 0xFF)
            raw.write(pixel and 0xFF)
        }
    }
    val data = ByteArrayOutputStream().also { DeflaterOutputStream(it, Deflater()).use { zip -> zip.write(raw.toByteArray()) } }
    val out = ByteArrayOutputStream()
    out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A))
    fun chunk(type: String, body: ByteArray) {
        out.write(int(body.size))
        val typed = type.toByteArray(Charsets.US_ASCII) + body
        out.write(typed)
        out.write(int(CRC32().apply { update(typed) }.value.toInt()))
    }
    chunk("IHDR", int(size) + int(size) + byteArrayOf(8, 2, 0, 0, 0))
    chunk("IDAT", data.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

private fun int(value: Int) = byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte())
