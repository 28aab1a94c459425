/*
 * Draws a translucent base circle and a knob one third of its radius, and turns touch positions
 * into an angle and strength for the listener. Touch handling moves knobX and knobY, clamped to
 * the base circle, then invalidates so onDraw repaints. onSizeChanged recenters the knob for each
 * new size.
 */
package com.galbedex.assistant.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * 虚拟摇杆：按下拖动时回调角度(度，0 为右，逆时针，90 为上)和力度(0..100)，松手回到中心并回调 0
 */
class RCJoystickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnMoveListener {
        fun onMove(angle: Float, strength: Float)
    }

    private var listener: OnMoveListener? = null
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x80FFFFFF.toInt() }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var knobX = 0f
    private var knobY = 0f

    fun setOnMoveListener(listener: OnMoveListener?) {
        this.listener = listener
    }

    /**
     * Half the shorter side, so the base circle fits a non-square view.
     */
    private fun radius() = min(width, height) / 2f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        knobX = w / 2f
        knobY = h / 2f
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, radius(), basePaint)
        canvas.drawCircle(knobX, knobY, radius() / 3, knobPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val radius = radius()
        // Before layout the radius is 0. The touch is then not consumed, and the strength division
        // below never sees zero.
        if (radius <= 0) return false
        val centerX = width / 2f
        val centerY = height / 2f
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            knobX = centerX
            knobY = centerY
            invalidate()
            listener?.onMove(0f, 0f)
            return true
        }
        val dx = event.x - centerX
        // y is flipped so that up is positive, matching the counterclockwise angle.
        val dy = centerY - event.y
        val distance = hypot(dx, dy)
        // Adding 360 before the modulo maps atan2's range of -180 to 180 onto 0 to 360. For
        // example, straight down gives -90, which becomes 270.
        val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
        // With radius 100, a distance of 50 gives 50 and a distance of 150 saturates at 100.
        val strength = min(100f, distance / radius * 100f)
        // 摇杆头不超出底盘
        val scale = if (distance > radius) radius / distance else 1f
        // With distance 150 and radius 100, scale is 2/3, which puts the knob center on the rim in
        // the touch's direction.
        knobX = centerX + dx * scale
        knobY = centerY - dy * scale
        invalidate()
        listener?.onMove(angle.toFloat(), strength)
        return true
    }
}
