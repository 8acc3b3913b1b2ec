/*
 * Keeps one rounded-rectangle Path that covers the view's bounds and clips the canvas to it while
 * the image draws. onSizeChanged and the cornerRadius setter rebuild the path through updatePath;
 * onDraw only reads it.
 */
package com.quaroria.mobilemagnifyflashlight.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to a rectangle with rounded corners.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val clipRect = RectF()

    /** The corner radius in pixels (12dp unless set). */
    var cornerRadius: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            // Uses the current width and height. Before layout these are 0, so the path stays
            // empty until onSizeChanged rebuilds it.
            updatePath(width, height)
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    private fun updatePath(w: Int, h: Int) {
        // Without reset, addRoundRect would add a second shape to the old path instead of
        // replacing it.
        clipPath.reset()
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // For example, a 200×100 view at density 2 gets 24px corner arcs from the default 12dp.
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to the saved count limits the clip to the image drawing, so the foreground
        // drawn after onDraw is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
