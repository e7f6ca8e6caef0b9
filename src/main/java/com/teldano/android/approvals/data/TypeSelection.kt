/*
 * Empty serializable open base that subclasses extend to share one type.
 */
package com.teldano.android.approvals.data

import java.io.Serializable

open class TypeSelection : Serializable
