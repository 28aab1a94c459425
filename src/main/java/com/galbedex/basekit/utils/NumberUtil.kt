/*
 * Compares floats and doubles; the absolute difference is checked against zero, so only exact
 * equality counts, and NaN makes both the equal and the not-equal checks return false.
 */
package com.galbedex.basekit.utils

object NumberUtil {
    fun isFloatEqual(a: Float, b: Float): Boolean {
        return isDoubleEqual(a.toDouble(), b.toDouble())
    }

    fun isDoubleEqual(a: Double, b: Double): Boolean {
        return Math.abs(a - b) <= 0
    }

    fun isFloatNotEqual(a: Float, b: Float): Boolean {
        return isDoubleNotEqual(a.toDouble(), b.toDouble())
    }

    fun isDoubleNotEqual(a: Double, b: Double): Boolean {
        return Math.abs(a - b) > 0
    }
}
