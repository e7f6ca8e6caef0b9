/*
 * A plain pair of a country name and code, either of which may be null.
 */
package com.teldano.android.expenses

data class Country(
    val name: String?,
    val code: String?
)
