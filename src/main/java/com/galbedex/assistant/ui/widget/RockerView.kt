/*
 * Classifies touches into one of eight 45-degree sectors or center, and reports changes through
 * OnShakeListener. A touch-down reports onStart and is then classified like any move.
 * lastDirection suppresses repeats until up or cancel resets it and reports onFinish.
 */
package com.galbedex.assistant.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * 八方向摇杆：按下回调 onStart，方向改变时回调 direction，松手回调 onFinish
 */
class RockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Order matters: values()[i] picks sector i, counted counterclockwise from right. The index is
     * taken modulo 8, so DIRECTION_CENTER must stay last, where only the distance check reaches
     * it.
     */
    enum class Direction {
        DIRECTION_RIGHT, DIRECTION_UP_RIGHT, DIRECTION_UP, DIRECTION_UP_LEFT,
        DIRECTION_LEFT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    enum class DirectionMode { DIRECTION_8 }

    /** 只在方向改变时回调 */
    enum class CallBackMode { CALL_BACK_MODE_STATE_CHANGE }

    interface OnShakeListener {
        fun onStart()
        fun direction(direction: Direction?)
        fun onFinish()
    }

    private var callBackMode = CallBackMode.CALL_BACK_MODE_STATE_CHANGE
    private var listener: OnShakeListener? = null
    private var lastDirection: Direction? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    fun setCallBackMode(mode: CallBackMode) {
        callBackMode = mode
    }

    fun setOnShakeListener(mode: DirectionMode, listener: OnShakeListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> listener?.onStart()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing lastDirection makes the next gesture's first direction report even if
                // it matches the previous one.
                lastDirection = null
                listener?.onFinish()
                return true
            }
        }
        val dx = event.x - width / 2f
        val dy = height / 2f - event.y
        // 离中心不到半径的十分之一算作居中
        val direction = if (hypot(dx, dy) < min(width, height) / 20f) {
            Direction.DIRECTION_CENTER
        } else {
            val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
            // Adding 22.5 centers each sector on its direction. 30 degrees gives 52.5/45 = 1,
            // DIRECTION_UP_RIGHT. 350 gives 372.5/45 = 8, which % 8 wraps to DIRECTION_RIGHT.
            Direction.values()[((angle + 22.5) / 45).toInt() % 8]
        }
        // ACTION_DOWN falls through to here, so the first direction report follows onStart within
        // the same event.
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction != lastDirection) {
            lastDirection = direction
            listener?.direction(direction)
        }
        return true
    }
}
