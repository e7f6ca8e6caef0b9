// Stand-in for com.google.firebase.ktx.Firebase (Firebase's servers can't be reached here): the receiver of the Kotlin accessors.
package com.google.firebase.ktx

object Firebase
