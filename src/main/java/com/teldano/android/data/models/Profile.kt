/*
 * Profile holds personal, passport and preference data that Gson maps by the SerializedName keys,
 * and it replaces data-class equality with a hand-written comparison. equals compares most fields,
 * passing nullable strings through toStringOrNull. The newsletter consent only makes two profiles
 * differ when both sides have a decided status. Calendar emails are compared only when
 * alwaysSendCalendarInvites is on. hashCode folds the fields with the 31-multiplier pattern and
 * includes calendar emails only under that same flag.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import com.teldano.android.base.toStringOrNull
import com.teldano.android.data.Consent
import com.teldano.android.data.ConsentName
import com.teldano.android.data.ConsentStatus

/**
 * seat and consents have no default values, so Kotlin callers must always pass them; every other
 * property can be omitted.
 */
data class Profile(
        @SerializedName("birthDate") var birthDate: String? = null,
        @SerializedName("birthCountry") val birthCountry: String? = null,
        @SerializedName("nationality") val nationality: String? = null,
        @SerializedName("personalId") val personalId: String? = null,
        @SerializedName("personalIdValidity") val personalIdValidity: String? = null,
        @SerializedName("passportNumber") val passportNumber: String? = null,
        @SerializedName("passportIssueDate") val passportIssueDate: String? = null,
        @SerializedName("passportCountry") val passportCountry: String? = null,
        @SerializedName("passportValidity") val passportValidity: String? = null,
        @SerializedName("alwaysCheckIn") val alwaysCheckIn: Boolean? = null,
        @SerializedName("sendingMethodType") val sendingMethodType: String? = null,
        @SerializedName("calendarEmails") val calendarEmails: List<String>? = null,
        @SerializedName("seat") val seat: String?,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("consents")
        var consents: List<Consent>,
        @SerializedName("alwaysSendCalendarInvites")
        val alwaysSendCalendarInvites: Boolean = false,
        @SerializedName("notifiedByEmailForUnreadMessages")
        val sendEmailNotificationsForUnreadMessages: Boolean? = null,
) {
    /**
     * These are the values used for sendingMethodType; SENDING_METHOD_TYPE_DEFAULT is null, which
     * matches the property's own default.
     */
    companion object {
        const val SENDING_METHOD_TYPE_CHAT = "CHAT"
        const val SENDING_METHOD_TYPE_EMAIL = "EMAIL"
        val SENDING_METHOD_TYPE_DEFAULT = null
    }

    /**
     * Returns false for anything that is not a Profile. gender is never compared, and neither is
     * any consent other than the newsletter one, so profiles that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Profile) {
            if (birthDate.toStringOrNull() != other.birthDate.toStringOrNull()) return false
            if (birthCountry.toStringOrNull() != other.birthCountry.toStringOrNull()) return false
            if (nationality.toStringOrNull() != other.nationality.toStringOrNull()) return false
            if (personalId.toStringOrNull() != other.personalId.toStringOrNull()) return false
            if (personalIdValidity.toStringOrNull() != other.personalIdValidity.toStringOrNull()) return false
            if (passportNumber.toStringOrNull() != other.passportNumber.toStringOrNull()) return false
            if (passportIssueDate.toStringOrNull() != other.passportIssueDate.toStringOrNull()) return false
            if (passportCountry.toStringOrNull() != other.passportCountry.toStringOrNull()) return false
            if (passportValidity.toStringOrNull() != other.passportValidity.toStringOrNull()) return false
            if (alwaysCheckIn != other.alwaysCheckIn) return false
            if (sendingMethodType.toStringOrNull() != other.sendingMethodType.toStringOrNull()) return false
            if (seat.toStringOrNull() != other.seat.toStringOrNull()) return false
            if (alwaysSendCalendarInvites != other.alwaysSendCalendarInvites) return false
            if (sendEmailNotificationsForUnreadMessages != other.sendEmailNotificationsForUnreadMessages) return false

            // Newsletter consents only differ when both sides have a decided status
            val thisNewsletterStatus = this.consents.find {
                // Consent names and statuses are matched against the enum constant names as
                // strings. find takes the first decided newsletter entry, so a list with only
                // UNDECIDED newsletter entries yields null.
                it.name == ConsentName.NEWSLETTER.name && it.status != ConsentStatus.UNDECIDED.name
            }?.status
            val otherNewsletter = other.consents.find {
                it.name == ConsentName.NEWSLETTER.name && it.status != ConsentStatus.UNDECIDED.name
            }?.status

            // When either side is null, the consents cannot make the profiles unequal. For
            // example, a decided newsletter consent against an undecided or missing one still
            // counts as equal.
            if (thisNewsletterStatus != null && otherNewsletter != null && thisNewsletterStatus != otherNewsletter) return false

            // The flags were already matched above, so both sides agree here. joinToString joins
            // with ", ", so list order matters: ["a","b"] and ["b","a"] compare as different.
            if (alwaysSendCalendarInvites && calendarEmails?.joinToString().toStringOrNull() != other.calendarEmails?.joinToString().toStringOrNull()) return false
            return true
        }
        return false
    }

    /**
     * Starts from birthDate's hash (0 for null). For each later field it multiplies the running
     * result by 31 and adds that field's hash, or 0 for null. gender and consents are left out.
     */
    override fun hashCode(): Int {
        var result = birthDate?.hashCode() ?: 0
        result = 31 * result + (birthCountry?.hashCode() ?: 0)
        result = 31 * result + (nationality?.hashCode() ?: 0)
        result = 31 * result + (personalId?.hashCode() ?: 0)
        result = 31 * result + (personalIdValidity?.hashCode() ?: 0)
        result = 31 * result + (passportNumber?.hashCode() ?: 0)
        result = 31 * result + (passportIssueDate?.hashCode() ?: 0)
        result = 31 * result + (passportCountry?.hashCode() ?: 0)
        result = 31 * result + (passportValidity?.hashCode() ?: 0)
        result = 31 * result + (alwaysCheckIn?.hashCode() ?: 0)
        result = 31 * result + (sendingMethodType?.hashCode() ?: 0)
        // Calendar emails add their joined string's hash only when the invite flag is set,
        // mirroring equals; otherwise this step adds 0.
        result = 31 * result + (if (alwaysSendCalendarInvites) (calendarEmails?.joinToString().toStringOrNull()?.hashCode() ?: 0) else 0)
        result = 31 * result + (seat?.hashCode() ?: 0)
        // The invite flag itself adds 1 when true and 0 when false.
        result = 31 * result + (if (alwaysSendCalendarInvites) 1 else 0)
        result = 31 * result + (sendEmailNotificationsForUnreadMessages?.hashCode() ?: 0)
        return result
    }
}
