package cn.torvavel.news.listen.fragment

import android.graphics.Bitmap

import androidx.palette.graphics.Palette

// Dominant color of the bitmap, or defaultColor when palette generation fails.
internal suspend inline fun dominantColor(paletteBitmap: Bitmap, defaultColor: Int): Int {
    return try {
        Palette.from(paletteBitmap).generate().getDominantColor(defaultColor)
    } catch (e: Exception) {
        defaultColor
    }
}
