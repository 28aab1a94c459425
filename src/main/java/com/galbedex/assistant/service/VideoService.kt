/*
 * Runs a floating overlay window that plays a video stream, which the user can drag, pinch-resize
 * or tap. onCreate builds the layout params and registers with EventBus, and onDestroy
 * unregisters. addView, called directly or through a PlayerEvent, creates a WindowView, attaches
 * it and wires touch and scale handling. removeView detaches it, stops playback, clears the shared
 * CacheHelper.isPlaying flag and closes the socket. Once playback is prepared, and on every pinch,
 * the window is sized 640 times saveScale wide and viewRatio times that tall. Bound clients reach
 * the service instance through MyBinder.
 */
package com.galbedex.assistant.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
import android.view.ViewConfiguration
import android.view.WindowManager
import com.galbedex.assistant.bean.event.MediacodecChangeEvent
import com.galbedex.assistant.bean.event.PathChangeEvent
import com.galbedex.assistant.bean.event.PlayerEvent
import com.galbedex.assistant.bean.event.Start2VideoActivityEvent
import com.galbedex.assistant.common.Global
import com.galbedex.assistant.ui.activity.VideoViewActivity
import com.galbedex.assistant.ui.widget.WindowView
import com.galbedex.assistant.utils.SocketHelper
import com.galbedex.basekit.utils.BusinessUtils
import com.galbedex.basekit.utils.CacheHelper
import com.galbedex.basekit.utils.SPUtil
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoService : Service() {
    /**
     * Height-to-width ratio of the window; it starts at 0.75 (640x480) and is replaced by any
     * positive ratio the view reports.
     */
    private var viewRatio = 0.75f
    /**
     * Current pinch zoom factor, kept between 1 and the screen-fit limit computed in onScale.
     */
    private var saveScale = 1.0f
    private var mHeight = 0
    private var mScaleDetector: ScaleGestureDetector? = null

    companion object {
        //悬浮窗的3中状态
        const val WINDOW_SMALL = 0 //小窗状态
        const val WINDOW_NORMAL = 1 //普通状态
        const val WINDOW_BIG = 2 //大窗状态
    }

    private lateinit var mWindowManager: WindowManager
    private lateinit var mParams: WindowManager.LayoutParams
    private var lastX = 0f
    private var lastY = 0f
    private var path: String? = "rtsp://192.168.0.10:8554/H264Video"
    private var type: String? = null
    override fun onBind(intent: Intent?): IBinder? {
        return MyBinder()
    }

    /**
     * Lets a bound client call addView, setPath or isOpen on this service instance directly.
     */
    inner class MyBinder : Binder() {
        val binder: VideoService
            get() = this@VideoService
    }

    /**
     * The params must exist before any EventBus event arrives, because the handlers may call
     * addView, which uses them.
     */
    override fun onCreate() {
        super.onCreate()
        createWindow()
        EventBus.getDefault().register(this)
    }

    /**
     * Fills mParams once, and records the screen size in mWidth and mHeight before any view is
     * attached.
     */
    private fun createWindow() {
        mParams = WindowManager.LayoutParams()
        //窗口的管理者
        mWindowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        val displayMetrics = DisplayMetrics()
        mWindowManager.defaultDisplay.getMetrics(displayMetrics)
        mWidth = displayMetrics.widthPixels
        mHeight = displayMetrics.heightPixels
        mNormalWidth = mWidth / 2
        mNormalHeight = mHeight / 2
        mParams.format = PixelFormat.RGBA_8888 //支持透明
        // FLAG_NOT_FOCUSABLE keeps key input going to the windows underneath while the overlay
        // still receives touches.
        mParams.flags =
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        mParams.gravity = Gravity.LEFT or Gravity.TOP

        //设置悬浮窗的初始位置
        mParams.x = 0
        mParams.y = 100
    }

    private var mWindowView //悬浮窗布局，与window相对应
            : WindowView? = null
    private var mIsOpen = false
    private var mIsChangeBig = false

    /**
     * Creates and attaches a new WindowView. It replaces any earlier reference without removing
     * the earlier view, so callers check mWindowView first, as the PlayerEvent handler does.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addView(context: Context) {
        mWindowView = WindowView(context)

        // A stored true selects decoding mode 1, otherwise mode 0; the MediacodecChangeEvent
        // handler uses the same mapping.
        if (SPUtil.getBoolean(context, Global.ENABLE_MEDIACODEC)) {
            mWindowView?.setMediacodec(1)
        } else {
            mWindowView?.setMediacodec(0)
        }
        mWindowView?.setDelegate(object : WindowView.Delegate {
            // Resizes to the current zoom once the stream is ready; with saveScale 1 and a
            // reported ratio of 0.5625 this gives 640x360.
            override fun onPrepared() {
                (640 * saveScale).toInt().also { mParams.width = it }
                (viewRatio * (saveScale * 640)).toInt().also { mParams.height = it }
                mWindowManager.updateViewLayout(mWindowView, mParams)
            }

            override fun close() {
                removeView()
            }

            // Closes the overlay before opening the full-screen activity, so the stream and socket
            // are released first.
            override fun enlarge() {
                removeView()
                VideoViewActivity.start(context)
            }

            override fun setViewRatio(ratio: Float) {
                if (ratio > 0) viewRatio = ratio
            }
        })

        mScaleDetector = ScaleGestureDetector(context, SimpleScaleListenerImpl())
        // The system touch slop decides whether a press counts as a tap or a drag on release.
        offset = ViewConfiguration.get(context).scaledTouchSlop
        mParams.width = 640
        mParams.height = 480
        // The window starts with its top edge at the screen height measured in createWindow.
        mParams.y = mHeight
        mIsOpen = true
        mWindowManager.addView(mWindowView, mParams)
        mWindowView!!.measure(0, 0)
        // Returns isMoved, so the listener consumes the event after a drag and does not consume it
        // on a press or a tap.
        mWindowView?.setOnTouchListener { view, event ->
            mScaleDetector?.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMoved = false
                    lastX = event.rawX
                    lastY = event.rawY
                    start_X = event.rawX
                    start_Y = event.rawY
                }
                // Moves the window by the change since the last event: lastX 100 and rawX 130
                // shift mParams.x by 30.
                MotionEvent.ACTION_MOVE -> {
                    isMoved = true
                    val nowX = event.rawX
                    val nowY = event.rawY
                    val movedX = nowX - lastX
                    val movedY = nowY - lastY
                    mParams.x += movedX.toInt()
                    mParams.y += movedY.toInt()
                    if (mWindowView != null) mWindowManager.updateViewLayout(
                        mWindowView,
                        mParams
                    )
                    lastX = nowX
                    lastY = nowY
                }
                MotionEvent.ACTION_UP -> {
                    val endX = event.rawX
                    val endY = event.rawY
                    // A tap means both axes moved less than the slop from the press point; a tap
                    // opens the main activity.
                    isMoved = if (Math.abs(endX - start_X) < offset && Math.abs(endY - start_Y) < offset) {
                        BusinessUtils.startMainActivity(context)
                        false
                    } else {
                        true
                    }
                }
            }
            isMoved
        }
    }

    private var start_X = 0f
    private var start_Y = 0f
    private var offset = 0
    private var mWindowStatus = 0
    private var mWidth = 0
    private var mNormalWidth = 0
    private var mNormalHeight = 0
    private var mTouchX = 0f
    private var mTouchY = 0f
    private var isMoved = false

    /**
     * Order matters: isOpen and the playing flag are cleared before the view is stopped and
     * dropped, then the socket is closed.
     */
    private fun removeView() {
        mIsOpen = false
        mWindowManager.removeView(mWindowView)
        CacheHelper.isPlaying = false
        mWindowView?.stop()
        mWindowView = null
        SocketHelper.closeSocket()
    }

    val isOpen: Boolean
        get() = mIsOpen

    /**
     * Only the path is stored; the type is only used here to decide whether to open the UART
     * socket.
     */
    fun setPath(path: String?, type: String?) {
        this.path = path
        if (type == Global.SP_VIDEO_TYPE_UART) SocketHelper.initSocket()
    }

    /**
     * Removes the window only if it is still attached, so a window already closed is not removed
     * twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        CacheHelper.isPlaying = false
        if (mIsOpen) removeView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads the source type from preferences, creates the window on first use with the event's
     * context, and starts playback only if nothing is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayerEvent) {
        setPath(event.path, SPUtil.getData(Global.SP_VIDEO_TYPE))
        if (mWindowView == null) {
            addView(event.context!!)
        }
        if (!CacheHelper.isPlaying) {
            mWindowView?.player(path)
        }
    }

    /**
     * Restarts playback on the new path even when something is already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PathChangeEvent) {
        setPath(event.path, event.type)
        mWindowView?.player(path)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Start2VideoActivityEvent) {
        removeView()
    }

    /**
     * Switches decoding mode only during playback and restarts the current path so the change
     * takes effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MediacodecChangeEvent) {
        if (CacheHelper.isPlaying) {
            if (event.isEnable == true) mWindowView?.setMediacodec(1)
            else mWindowView?.setMediacodec(0)
            mWindowView?.player(path)
        }
    }

    inner class SimpleScaleListenerImpl : SimpleOnScaleGestureListener() {
        /**
         * Multiplies the zoom by this gesture's factor and clamps it. On a 1920x1080 screen with
         * ratio 0.75, maxScale is min(3, 2.25) = 2.25; a scale of 2.0 times 1.2 is clamped to
         * 2.25, which gives a 1440x1080 window.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val point = Point()
            mWindowManager.defaultDisplay.getSize(point)
            val maxScale = min(
                point.x / 640f,
                point.y / (640f * viewRatio)
            )
            saveScale *= detector.scaleFactor
            if (saveScale > maxScale) {
                saveScale = maxScale
            } else if (saveScale < 1f) {
                saveScale = 1f
            }
            (640 * saveScale).toInt().also { mParams.width = it }
            (viewRatio * (saveScale * 640)).toInt().also { mParams.height = it }
            mWindowManager.updateViewLayout(mWindowView, mParams)
            return true
        }

        /**
         * Returning true accepts every pinch, so onScale receives the gesture's updates.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
            return true
        }
    }
}
