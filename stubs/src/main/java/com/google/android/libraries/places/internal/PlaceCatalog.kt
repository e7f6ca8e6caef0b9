// Stand-in for the Google Places server's place data (it can't be reached here): the places of places.json and the lookups the client makes in them.
package com.google.android.libraries.places.internal

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.text.Normalizer

/**
 * The places read from the class-path file places.json. Each entry has an id, a name, its types
 * (lower-case Place.Type names), the short code of its country, for regions their own short code
 * ("code") and for localities optionally the code of their region ("region"), its position
 * (lat, lng) and a viewport box (south, west, north, east).
 */
internal class PlaceCatalog(private val records: List<Record>) {

    internal class Record(
        val id: String,
        val name: String,
        val types: List<Place.Type>,
        val countryCode: String,
        val code: String?,
        val regionCode: String?,
        val latLng: LatLng,
        val viewport: LatLngBounds
    ) {
        val foldedName: String = fold(name)
        val isCountry: Boolean get() = Place.Type.COUNTRY in types
        val isRegion: Boolean get() = Place.Type.ADMINISTRATIVE_AREA_LEVEL_1 in types
    }

    private val byId: Map<String, Record> = records.associateBy { it.id }
    private val countries: Map<String, Record> = records.filter { it.isCountry }.associateBy { it.countryCode }
    private val regions: Map<Pair<String, String?>, Record> =
        records.filter { it.isRegion }.associateBy { it.countryCode to it.code }

    /**
     * Places whose name has a word starting with the query (case and accents ignored; the query may
     * span several words), kept if the filter accepts their types. Names that start with the query
     * come first, otherwise the order of the file is kept; at most [MAX_PREDICTIONS].
     */
    fun autocomplete(query: String?, filter: TypeFilter?): List<AutocompletePrediction> {
        val foldedQuery = fold(query.orEmpty().trim().replace(WHITESPACE, " "))
        if (foldedQuery.isEmpty()) return emptyList()
        return records
            .asSequence()
            .filter { filter == null || filter.accepts(it.types) }
            .mapNotNull { record -> wordPrefixMatch(record.foldedName, foldedQuery)?.let { record to it } }
            .sortedBy { (_, start) -> if (start == 0) 0 else 1 }
            .take(MAX_PREDICTIONS)
            .map { (record, start) ->
                AutocompletePrediction(
                    placeId = record.id,
                    placeTypes = record.types,
                    primaryText = record.name,
                    secondaryText = if (record.isCountry) "" else countries[record.countryCode]?.name.orEmpty(),
                    matchStart = start,
                    matchEnd = start + foldedQuery.length
                )
            }
            .toList()
    }

    /** The place with this id holding only the requested fields, or null if no place has the id. */
    fun fetch(id: String, fields: Collection<Place.Field>): Place? {
        val record = byId[id] ?: return null
        return Place(
            id = record.id.takeIf { Place.Field.ID in fields },
            name = record.name.takeIf { Place.Field.NAME in fields },
            latLng = record.latLng.takeIf { Place.Field.LAT_LNG in fields },
            viewport = record.viewport.takeIf { Place.Field.VIEWPORT in fields },
            addressComponents = if (Place.Field.ADDRESS_COMPONENTS in fields) addressOf(record) else null
        )
    }

    /** The place itself, then its region (if any), then its country. */
    private fun addressOf(record: Record): AddressComponents {
        val parts = mutableListOf(record)
        if (!record.isCountry && !record.isRegion) regions[record.countryCode to record.regionCode]?.let { parts += it }
        if (!record.isCountry) countries[record.countryCode]?.let { parts += it }
        return AddressComponents(parts.map { part ->
            AddressComponent(
                name = part.name,
                shortName = part.code ?: if (part.isCountry) part.countryCode else part.name,
                types = part.types.map { it.name.lowercase() }
            )
        })
    }

    companion object {
        private const val RESOURCE = "/com/google/android/libraries/places/places.json"
        private const val MAX_PREDICTIONS = 5
        private val WHITESPACE = Regex("\\s+")

        /** Read on first use (from the client's background thread). */
        val instance: PlaceCatalog by lazy { load() }

        /** Start of the first word of [text] that begins with [query], or null. */
        private fun wordPrefixMatch(text: String, query: String): Int? {
            for (start in text.indices) {
                val wordStart = start == 0 || !text[start - 1].isLetterOrDigit()
                if (wordStart && text.startsWith(query, start)) return start
            }
            return null
        }

        /** Lower case without accents, one character for each character so offsets carry over. */
        private fun fold(text: String): String = buildString(text.length) {
            for (ch in text) append(Character.toLowerCase(Normalizer.normalize(ch.toString(), Normalizer.Form.NFD)[0]))
        }

        private fun load(): PlaceCatalog {
            val stream = PlaceCatalog::class.java.getResourceAsStream(RESOURCE)
                ?: throw IllegalStateException("Place data $RESOURCE is not on the class path")
            val root = InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
            return PlaceCatalog(root.getAsJsonArray("places").map { parse(it.asJsonObject) })
        }

        private fun parse(json: JsonObject): Record {
            fun text(key: String): String? = json.get(key)?.takeUnless { it.isJsonNull }?.asString
            val id = text("id") ?: throw IllegalStateException("Place without id: $json")
            val box = json.getAsJsonObject("viewport") ?: throw IllegalStateException("Place $id has no viewport")
            return Record(
                id = id,
                name = text("name") ?: throw IllegalStateException("Place $id has no name"),
                types = json.getAsJsonArray("types").map { Place.Type.valueOf(it.asString.uppercase()) },
                countryCode = text("country") ?: throw IllegalStateException("Place $id has no country"),
                code = text("code"),
                regionCode = text("region"),
                latLng = LatLng(json.get("lat").asDouble, json.get("lng").asDouble),
                viewport = LatLngBounds(
                    LatLng(box.get("south").asDouble, box.get("west").asDouble),
                    LatLng(box.get("north").asDouble, box.get("east").asDouble)
                )
            )
        }
    }
}
