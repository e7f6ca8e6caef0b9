/*
 * Room type converters that store lists and nested objects as JSON text in one column, building a
 * fresh Gson for each call. Each pair is inverse: one parses column text into the type and the
 * other writes it back, and Room picks the pair by parameter and return types.
 */
package com.teldano.android.sendbird.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {
    @TypeConverter
    fun fromString(value: String?): ArrayList<String>? {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose.
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<String>?): String? {
        // Gson writes a null list as the text "null", not SQL NULL, and fromString turns that text
        // back into null.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun profileProgramFromString(value: String?): ArrayList<ProfileLoyaltyProgram>? {
        // Without the generic type, Gson would build maps instead of ProfileLoyaltyProgram
        // objects.
        val listType = object : TypeToken<ArrayList<ProfileLoyaltyProgram>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromProfileProgramToString(list: ArrayList<ProfileLoyaltyProgram>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun getChatConfiguration(value: String?): ChatConfiguration? {
        return Gson().fromJson(value, ChatConfiguration::class.java)
    }

    @TypeConverter
    fun convertChatConfiguration(chatConfiguration: ChatConfiguration?): String? {
        return Gson().toJson(chatConfiguration)
    }

    @TypeConverter
    fun getOfficeConfiguration(value: String?): Configuration? {
        return Gson().fromJson(value, Configuration::class.java)
    }

    @TypeConverter
    fun convertOfficeConfiguration(officeConfiguration: Configuration?): String? {
        return Gson().toJson(officeConfiguration)
    }

    @TypeConverter
    fun getOffice(value: String?): Office? {
        return Gson().fromJson(value, Office::class.java)
    }

    @TypeConverter
    fun convertOffice(office: Office?): String? {
        return Gson().toJson(office)
    }
}
