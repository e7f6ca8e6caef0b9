/*
 * Is a list of Amenity in which every override only delegates to ArrayList, so it behaves exactly
 * like ArrayList.
 */
package com.teldano.android.data.models

class OrderedAmenity : ArrayList<Amenity>() {
    override fun contains(element: Amenity): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Returns -1 when no element equals the given one.
     */
    override fun indexOf(element: Amenity): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Amenity): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal element.
     */
    override fun remove(element: Amenity): Boolean {
        return super.remove(element)
    }

    /**
     * Shifts later elements left and throws on an index that is out of range.
     */
    override fun removeAt(index: Int): Amenity {
        return super.removeAt(index)
    }
}
