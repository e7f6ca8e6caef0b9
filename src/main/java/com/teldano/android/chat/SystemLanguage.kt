/*
 * Declares two language constants, OTHER and GERMAN.
 */
package com.teldano.android.chat

enum class SystemLanguage { OTHER, GERMAN }
