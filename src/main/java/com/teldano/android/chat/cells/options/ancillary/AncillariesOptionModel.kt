/*
 * Wraps a parent option with a list of ancillaries, copying the parent's identifying fields and
 * deriving a summed price, a localized subtitle, icons and a detail list from the ancillaries. The
 * nested enums turn an ancillary's transaction type string into an icon and into the field names
 * its configurations must carry. ExtraServiceItemsFormatter groups each ancillary configuration
 * under its traveller names and formats the expected field values into items. It then flattens the
 * groups into one list with a traveller header before each named group and a spacer between
 * groups. Subclasses supply the three titles.
 */
package com.teldano.android.chat.cells.options.ancillary

import android.content.Context
import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.base.Utils
import com.teldano.android.chat.cells.options.list.base.OptionModel
import java.io.Serializable
import java.util.Locale

abstract class AncillariesOptionModel<T : OptionModel>(
    val parent: T,
    val ancillaries: List<VoyaAncillary>,
    val locale: Locale = Locale.getDefault()
) : OptionModel() {

    /**
     * These overrides are read from parent once, when this object is constructed; they are stored
     * values, not getters that forward to parent.
     */
    override val model: Serializable? = parent.model
    override val optionId: Int? = parent.optionId
    override val taskId: Int? = parent.taskId
    override val base64AndUrlEncodedTaskState: String? = parent.base64AndUrlEncodedTaskState
    override val tags: List<String>? = parent.tags
    override val approvalNeeded: Boolean = parent.approvalNeeded
    /**
     * A missing price counts as zero, so prices 12.5, null and 7.5 sum to 20.0, and an empty
     * ancillary list gives 0.0.
     */
    override val price: Double
        get() = ancillaries.sumOf { it.price ?: .0 }

    abstract val title: String

    abstract val bookingTitle: String

    abstract val bookingSubtitle: String

    val subtitle: String
        get() {
            // Ancillaries with no code or no name in the chosen language are dropped, so two named
            // items give "Seat + Luggage" and none gives an empty string.
            return ancillaries.mapNotNull {
                when {
                    Utils.isGermanLocale(locale) -> it.code?.nameDe
                    else -> it.code?.nameEn
                }
            }.joinToString(separator = " + ")
        }

    /**
     * AncillaryType.valueOf throws IllegalArgumentException when transactionType is not exactly
     * one constant's name; a null code or type is skipped, and if nothing is left a single
     * fallback icon is returned.
     */
    val drawables: List<Int>
        get() = ancillaries.map { it.code?.transactionType?.let { type -> AncillaryType.valueOf(type).drawable } }
            .filterNotNull()
            .ifEmpty { listOf(R.drawable.widget_ancillary_flight_other) }

    /**
     * Recomputed on every read, using the application context for string lookups.
     */
    val extraServiceDetailsItems: List<ExtraServiceDetailsItem>
        get() = ExtraServiceItemsFormatter.format(
            ancillaries = ancillaries,
            context = VoyaApp.applicationContext(),
            locale = locale
        )

    enum class AncillaryType : Serializable {
        FLIGHT_SEAT,
        FLIGHT_LUGGAGE,
        FLIGHT_PRIORITY_BOARDING,
        FLIGHT_SPEEDY_BOARDING,
        FLIGHT_OTHER,
        TRAIN_SEAT,
        TRAIN_OTHER,
        HOTEL_BREAKFAST,
        HOTEL_PARKING,
        HOTEL_CITY_TAX,
        HOTEL_WIFI,
        HOTEL_OTHER,
        RENTAL_CAR_NAVIGATION,
        RENTAL_CAR_OTHER,
        OTHER;

        // Both boarding types share one icon, city tax reuses the hotel fallback icon, and
        // FLIGHT_OTHER and OTHER reach the else branch.
        val drawable: Int
            get() = when (this) {
                FLIGHT_SEAT -> R.drawable.widget_ancillary_flight_seat
                FLIGHT_LUGGAGE -> R.drawable.widget_ancillary_flight_luggage
                FLIGHT_PRIORITY_BOARDING -> R.drawable.widget_ancillary_flight_boarding
                FLIGHT_SPEEDY_BOARDING -> R.drawable.widget_ancillary_flight_boarding
                TRAIN_SEAT -> R.drawable.widget_ancillary_train_seat
                TRAIN_OTHER -> R.drawable.widget_ancillary_train_other
                HOTEL_BREAKFAST -> R.drawable.widget_ancillary_hotel_breakfast
                HOTEL_PARKING -> R.drawable.widget_ancillary_hotel_parking
                HOTEL_CITY_TAX -> R.drawable.widget_ancillary_hotel_other
                HOTEL_WIFI -> R.drawable.widget_ancillary_hotel_wifi
                HOTEL_OTHER -> R.drawable.widget_ancillary_hotel_other
                RENTAL_CAR_NAVIGATION -> R.drawable.widget_ancillary_rental_car_navigation
                RENTAL_CAR_OTHER -> R.drawable.widget_ancillary_rental_car_other
                else -> R.drawable.widget_ancillary_flight_other
            }

        // Types that are not listed, such as HOTEL_BREAKFAST, get an empty list, which the
        // formatter treats as needing no fields and renders as a title-only item.
        val expectedFields: List<AncillaryFieldType>
            get() = when (this) {
                FLIGHT_SEAT -> listOf(AncillaryFieldType.TYPE)
                FLIGHT_LUGGAGE -> listOf(
                    AncillaryFieldType.TYPE,
                    AncillaryFieldType.COUNT,
                    AncillaryFieldType.WEIGHT
                )
                FLIGHT_PRIORITY_BOARDING -> listOf(AncillaryFieldType.DESCRIPTION)
                FLIGHT_SPEEDY_BOARDING -> listOf(AncillaryFieldType.DESCRIPTION)
                FLIGHT_OTHER -> listOf(AncillaryFieldType.DESCRIPTION)
                TRAIN_SEAT -> listOf(AncillaryFieldType.OUTBOUND_TICKETS_COUNT, AncillaryFieldType.INBOUND_TICKETS_COUNT)
                TRAIN_OTHER -> listOf(AncillaryFieldType.DESCRIPTION)
                HOTEL_OTHER -> listOf(AncillaryFieldType.DESCRIPTION)
                RENTAL_CAR_OTHER -> listOf(AncillaryFieldType.DESCRIPTION)
                OTHER -> listOf(AncillaryFieldType.DESCRIPTION)
                else -> listOf()
            }
    }

    /**
     * Matched by constant name against each configuration field's name string; PRICE appears in no
     * expectedFields list.
     */
    enum class AncillaryFieldType : Serializable {
        TYPE,
        COUNT,
        OUTBOUND_TICKETS_COUNT,
        INBOUND_TICKETS_COUNT,
        WEIGHT,
        DESCRIPTION,
        PRICE
    }

    enum class AncillaryFieldTypeValue(val value: String) : Serializable {
        STANDARD("standard"),
        EMERGENCY_EXIT("emergency-exit"),
        FRONT_ROW("front-row"),
        EXTRA_LEGROOM("extra-legroom"),
        ROUNDTRIP("roundtrip"),
        OUTBOUND("outbound"),
        INBOUND("inbound");

        companion object {
            /**
             * Case-sensitive exact match on the raw string; an unknown value returns null, which
             * the formatter turns into an empty string.
             */
            fun findByValue(value: String): AncillaryFieldTypeValue? {
                return values().firstOrNull { it.value == value }
            }
        }

        fun title(context: Context): String {
            return when (this) {
                STANDARD -> context.getString(R.string.ancillary_field_type_standard)
                EMERGENCY_EXIT -> context.getString(R.string.ancillary_field_type_emergency_exit)
                FRONT_ROW -> context.getString(R.string.ancillary_field_type_front_row)
                EXTRA_LEGROOM -> context.getString(R.string.ancillary_field_type_extra_legroom)
                ROUNDTRIP -> context.getString(R.string.ancillary_field_type_roundtrip)
                OUTBOUND -> context.getString(R.string.ancillary_field_type_outbound)
                INBOUND -> context.getString(R.string.ancillary_field_type_inbound)
            }
        }
    }

    /**
     * Spacer separates traveller groups, ItemWithSubtitle carries both traveller headers and
     * formatted field values, and Item is a bare type name.
     */
    sealed class ExtraServiceDetailsItem : Serializable {
        object Spacer : ExtraServiceDetailsItem()

        data class ItemWithSubtitle(
            val title: String,
            val subtitle: String
        ) : ExtraServiceDetailsItem()

        data class Item(val title: String) : ExtraServiceDetailsItem()
    }

    object ExtraServiceItemsFormatter {

        fun format(
            ancillaries: List<VoyaAncillary>,
            context: Context,
            locale: Locale
        ): List<ExtraServiceDetailsItem> {
            // Keys are traveller names or the placeholder; insertion order does not matter because
            // the keys are sorted before output.
            val items = mutableMapOf<String, MutableList<ExtraServiceDetailsItem>>()

            ancillaries.forEach { ancillary ->
                val type = ancillary.code?.transactionType?.let {
                    // An ancillary without a transaction type is skipped, but an unrecognized type
                    // throws instead of being skipped.
                    AncillaryType.valueOf(it)
                } ?: return@forEach

                // Without a name in the chosen language the whole ancillary is skipped, since
                // every item needs it as a title.
                val typeName = when {
                    Utils.isGermanLocale(locale) -> ancillary.code?.nameDe
                    else -> ancillary.code?.nameEn
                } ?: return@forEach

                ancillary.configurations?.forEach { config ->
                    val travellerNames = config
                        .travellers
                        ?.mapNotNull { it.name }
                        .orEmpty()
                        // Configurations without named travellers are grouped under a placeholder key
                        .ifEmpty {
                            listOf("empty_traveller")
                        }
                    // Keys are created before the configuration is validated, so a traveller whose
                    // configurations are all rejected still gets a header with no items.
                    travellerNames.forEach {
                        if (!items.containsKey(it)) {
                            items[it] = mutableListOf()
                        }
                    }

                    val configurationItems = when {
                        // No expected fields means the configuration's fields are not checked at
                        // all.
                        type.expectedFields.isEmpty() -> {
                            listOf(ExtraServiceDetailsItem.Item(title = typeName))
                        }
                        else -> {
                            // return@forEach here leaves only the current configuration's lambda,
                            // so one bad configuration does not drop the rest of the ancillary.
                            val fields = config.fields ?: return@forEach
                            val fieldNames = fields.mapNotNull { it.name }
                            val expectedFieldNames = type.expectedFields.map { it.name }
                            // Every expected name must be present; extra fields are ignored.
                            if (!fieldNames.containsAll(expectedFieldNames)) return@forEach

                            // Train seats give one item per direction instead of one joined line.
                            if (type == AncillaryType.TRAIN_SEAT) {
                                type.expectedFields.map { fieldType ->
                                    val subtitle = when (fieldType) {
                                        AncillaryFieldType.INBOUND_TICKETS_COUNT -> context.getString(R.string.ancillary_field_type_inbound)
                                        else -> context.getString(R.string.ancillary_field_type_outbound)
                                    }
                                    // first cannot throw here, because the containsAll check above
                                    // ensured a field with this name exists.
                                    val fieldValue = fields.first {
                                        it.name == fieldType.name
                                    }.value
                                    val value = when {
                                        fieldValue == null -> null
                                        // toInt throws NumberFormatException on a non-integer
                                        // string; a zero count is dropped, so outbound "2" and
                                        // inbound "0" give one outbound item reading "2 x" plus
                                        // the plural tickets string, and both zero give no items.
                                        fieldValue.toInt() == 0 -> null
                                        else -> "$fieldValue x ${context.resources.getQuantityString(R.plurals.ancillary_tickets, fieldValue.toInt())}"
                                    }
                                    value?.let { ExtraServiceDetailsItem.ItemWithSubtitle(title = subtitle, subtitle = value) }
                                }.filterNotNull()
                            } else {
                                // Values are joined with spaces in expectedFields order, so
                                // luggage with type "standard", count "2" and weight "23" gives
                                // the standard title, then "2 x", then "23 kg"; an unknown type
                                // value contributes an empty string that leaves a leading space.
                                listOf(
                                    type
                                        .expectedFields
                                        .map { fieldType ->
                                            val value = fields.first {
                                                it.name == fieldType.name
                                            }.value
                                            when (value) {
                                                null -> null
                                                else -> when (fieldType) {
                                                    AncillaryFieldType.WEIGHT -> "$value kg"
                                                    AncillaryFieldType.COUNT -> "$value x"
                                                    AncillaryFieldType.TYPE -> AncillaryFieldTypeValue
                                                        .findByValue(value)
                                                        ?.title(context)
                                                        .orEmpty()
                                                    else -> value
                                                }
                                            }
                                        }.filterNotNull().joinToString(" ").let {
                                            when {
                                                // If every expected value is null, the joined string
                                                // is empty and a title-only item is used.
                                                it.isNotEmpty() -> ExtraServiceDetailsItem.ItemWithSubtitle(title = typeName, subtitle = it)
                                                else -> ExtraServiceDetailsItem.Item(title = typeName)
                                            }
                                        }
                                )
                            }
                        }
                    }

                    // The same item objects are appended to each traveller named in the
                    // configuration.
                    travellerNames.forEach { travellerName ->
                        items[travellerName]?.addAll(configurationItems)
                    }
                }
            }

            // The placeholder key sorts first, the named travellers follow alphabetically
            return items
                .keys
                .sortedWith { lhs, rhs ->
                    when {
                        // Keys are compared with plain case-sensitive String.compareTo, so
                        // uppercase names sort before lowercase ones.
                        lhs == "empty_traveller" -> -1
                        rhs == "empty_traveller" -> 1
                        else -> lhs.compareTo(rhs)
                    }
                }
                .flatMapIndexed { index, key ->
                    listOfNotNull(
                        when (key) {
                            "empty_traveller" -> null
                            else -> ExtraServiceDetailsItem.ItemWithSubtitle(title = context.getString(R.string.traveler), subtitle = key)
                        }
                    ) + items[key]!! + listOfNotNull(
                        when (index < items.keys.size - 1) {
                            // Every group except the last is followed by a spacer, so keys
                            // placeholder, "Anna" and "Ben" give the placeholder's items, a
                            // spacer, Anna's header and items, a spacer, then Ben's header and
                            // items; the placeholder group never gets a header.
                            true -> ExtraServiceDetailsItem.Spacer
                            false -> null
                        }
                    )
                }
        }
    }
}
