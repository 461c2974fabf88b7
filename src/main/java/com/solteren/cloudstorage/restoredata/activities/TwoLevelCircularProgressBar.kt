/*
 * Draws a progress ring that redraws on demand. setProgressValue clamps and stores the value, then
 * invalidates the view, which makes the framework call onDraw. onDraw rebuilds the ring's bounds
 * from the current size and padding on each pass, so the ring follows any resize. Both paints
 * share one stroke width.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring in two levels: a light full track, and over it an arc for the progress from 0 to 100,
 * drawn clockwise from the top.
 */
class TwoLevelCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0
    /**
     * Six density-independent pixels converted to px. The same value sets both paints and the
     * inset in onDraw, so track and arc are equally thick.
     */
    private val strokeWidth = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TwoLevelCircularProgressBar.strokeWidth
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TwoLevelCircularProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(33, 150, 243)
    }
    private val bounds = RectF()

    fun setProgressValue(value: Int) {
        // Out-of-range input is clamped: 150 draws a full ring and -5 draws none.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting the oval by half the stroke keeps the
        // ring's outer edge inside the padding.
        val inset = strokeWidth / 2
        bounds.set(
            paddingLeft + inset, paddingTop + inset,
            width - paddingRight - inset, height - paddingBottom - inset
        )
        canvas.drawOval(bounds, trackPaint)
        // -90 degrees is the top of the oval. With progress 25 the sweep is 360f * 25 / 100 = 90
        // degrees, ending at the right side.
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, progressPaint)
    }
}
