/*
 * Enumerates the four option categories used in the options package.
 */
package com.teldano.android.chat.cells.options

enum class Model {
    FLIGHT,
    HOTEL,
    CAR,
    TRAIN
}
