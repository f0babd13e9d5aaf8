/*
 * Crops a bitmap to a centered circle for Coil. It makes a pooled square bitmap whose side is the
 * input's shorter side, paints an opaque circle into it, then draws the input's centered square
 * over that circle.
 */
package com.alnonor.library.extend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.min

class CircleCropTransformation : Transformation {

	override suspend fun transform(pool : BitmapPool, input : Bitmap, size : Size) : Bitmap {
		val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
		val minSize = min(input.width, input.height)
		val r = minSize / 2F

		val output = pool.get(minSize, minSize, input.config ?: Bitmap.Config.ARGB_8888)
		val canvas = Canvas(output)
		canvas.drawCircle(r, r, r, paint)
		// SRC_IN keeps drawn pixels only where the circle already is, so the circle must be
		// painted first.
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
		// For a 200x100 input, minSize is 100 and the source rect is (50, 0, 150, 100).
		canvas.drawBitmap(
			input,
			Rect(
				(input.width - minSize) / 2, (input.height - minSize) / 2,
				(input.width - minSize) / 2 + minSize, (input.height - minSize) / 2 + minSize
			),
			Rect(0, 0, minSize, minSize),
			paint
		)
		return output
	}

	// Shares its cache key with Coil's own circle crop transformation
	override fun key() : String = com.alnonor.library.extend.CircleCropTransformation::class.java.name
}
