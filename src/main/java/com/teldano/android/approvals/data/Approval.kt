/*
 * Lists the three approval states, each carrying its name as text.
 */
package com.teldano.android.approvals.data

enum class Approval(val status: String) {
    DENIED("DENIED"),
    APPROVED("APPROVED"),
    OPEN("OPEN");
}
