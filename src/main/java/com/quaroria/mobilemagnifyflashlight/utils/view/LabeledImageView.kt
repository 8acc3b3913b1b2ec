package com.quaroria.mobilemagnifyflashlight.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that shows its content description as a word under its picture, so that a
 * button with a placeholder picture still says what it does; it shows and hides with the button.
 * The word takes the layout's android:textColor (white unless set) and sits in the bottom padding.
 */
class LabeledImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val wordPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        color = attributes.getColor(0, Color.WHITE)
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        val shown = TextUtils.ellipsize(word, wordPaint, width.toFloat(), TextUtils.TruncateAt.END)
        canvas.drawText(shown, 0, shown.length, width / 2f, height - wordPaint.descent(), wordPaint)
    }
}
