package com.sollevia.whatsat.extension

import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels, rounded, with the screen's density.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Int.toPx(): Int = toPx

/**
 * Density-independent pixels to pixels with the density of the view's resources.
 */
fun View.toPx(dp: Int): Float = dp * resources.displayMetrics.density
