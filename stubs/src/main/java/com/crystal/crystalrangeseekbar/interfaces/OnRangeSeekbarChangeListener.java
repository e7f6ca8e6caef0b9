// Stand-in for com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener (not served by any registry here): only the members this app calls.
package com.crystal.crystalrangeseekbar.interfaces;

/** Told the selected range whenever it changes. */
public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
