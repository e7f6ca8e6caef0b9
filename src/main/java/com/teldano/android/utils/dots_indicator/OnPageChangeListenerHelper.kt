/*
 * Turns raw pager scroll callbacks into a left page, right page and fraction for subclasses, and
 * resets pages skipped in fast swipes. The previous left and right pair is kept to find pages the
 * current pair no longer covers.
 */
package com.teldano.android.utils.dots_indicator

internal abstract class OnPageChangeListenerHelper {
    
    private var lastLeftPosition = -1
    private var lastRightPosition = -1
    
    internal abstract val pageCount: Int
    
    fun onPageScrolled(position: Int, positionOffset: Float) {
        var newPositionOffset = position + positionOffset
        
        // With 5 pages, position 4 and offset 0 give 4.0, so right would be 5; nudging to 3.9999
        // keeps pages 3 and 4.
        if (newPositionOffset == pageCount - 1f)
            newPositionOffset -= 0.0001f
        
        val left = newPositionOffset.toInt()
        val right = left + 1
        
        if (right > pageCount - 1 || left == -1)
            return
        
        // For example, position 2 and offset 0.3 pass pages 2 and 3 with fraction 0.3.
        onPageScrolled(left, right, newPositionOffset % 1)
        
        // In order to reset the neighbour views to the initial state when swiping fast
        if (lastLeftPosition != -1) { // Ignore the first calling
            
            // Swiping left
            if (left > lastLeftPosition) {
                for (i in lastLeftPosition until left) {
                    resetPosition(i)
                }
            }
            
            // Swiping right
            if (right < lastRightPosition) {
                resetPosition(lastRightPosition)
                for (i in right + 1..lastRightPosition) {
                    resetPosition(i)
                }
            }
        }
        lastLeftPosition = left
        lastRightPosition = right
    }
    
    internal abstract fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float)
    
    internal abstract fun resetPosition(position: Int)
}
