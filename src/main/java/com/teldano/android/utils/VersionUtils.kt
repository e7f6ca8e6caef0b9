package com.teldano.android.utils

/**
 * Compares two dotted version names part by part as numbers, so "3.10.0" is newer than "3.9.2".
 * A missing part counts as 0 ("3.8" equals "3.8.0") and a part that is not a number counts as 0.
 * Returns a negative number, zero or a positive number as this version is older than, equal to or
 * newer than other.
 */
fun String.compareVersion(other: String): Int {
    val parts = trim().split(".")
    val otherParts = other.trim().split(".")
    for (i in 0 until maxOf(parts.size, otherParts.size)) {
        val part = parts.getOrNull(i)?.toIntOrNull() ?: 0
        val otherPart = otherParts.getOrNull(i)?.toIntOrNull() ?: 0
        if (part != otherPart) return part.compareTo(otherPart)
    }
    return 0
}
