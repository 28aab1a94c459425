/*
 * Shows a live video stream in a player view, with overlay buttons for a floating window,
 * snapshot, recording and settings, and a joystick whose moves become text commands sent through
 * SocketHelper. onCreate builds the UI, loads the stored path and decoder setting into
 * MyVideoView, and then creates the AirController whose callbacks report the outcome of the photo
 * and recording commands the buttons issue. The controller is started in onResume and stopped in
 * onPause. Settings changes arrive either as an activity result carrying a new path or as EventBus
 * events that toggle overlays, the joystick, hardware decoding and the socket. isCloseSocket is
 * shared between the floating-window button and onDestroy and decides whether the socket is closed
 * when the activity ends.
 */
package com.galbedex.assistant.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.jalravo.sdk.aircontrol.AirControlListener
import com.jalravo.sdk.aircontrol.AirController
import com.galbedex.assistant.R
import com.galbedex.assistant.bean.event.EnableGuideViewEvent
import com.galbedex.assistant.bean.event.EnableRockerEvent
import com.galbedex.assistant.bean.event.EnableTakeAimViewEvent
import com.galbedex.assistant.bean.event.MediacodecChangeEvent
import com.galbedex.assistant.bean.event.PathChangeEvent
import com.galbedex.assistant.bean.event.PathTypeChangeEvent
import com.galbedex.assistant.bean.event.PlayerEvent
import com.galbedex.assistant.databinding.ActivityVideoViewBinding
import com.galbedex.assistant.listener.VideoListener
import com.galbedex.assistant.service.VideoService
import com.galbedex.assistant.ui.widget.MyVideoView
import com.galbedex.assistant.ui.widget.RCJoystickView
import com.galbedex.assistant.utils.SocketHelper
import com.galbedex.basekit.utils.CacheHelper
import com.galbedex.basekit.utils.ExecutorsHelper
import com.galbedex.basekit.utils.SPUtil
import com.galbedex.basekit.utils.ToastShow
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Player callbacks reach this class because initView passes it to setVideoListener, and joystick
 * moves reach it through setOnMoveListener.
 */
class VideoViewActivity : FragmentActivity(), VideoListener, RCJoystickView.OnMoveListener {

    /**
     * Uptime of the previous click on the video view, compared with CLICK_INTERVAL_TIME to detect
     * a double tap.
     */
    private var lastClickTime: Long = 0
    private val REQUEST_CODE_SWITCH_PATH = 100
    private var videoView: MyVideoView? = null
    private var mContext: Context? = null
    private var mBind: ActivityVideoViewBinding? = null
    private var mAirController: AirController? = null

    /**
     * True while the menu is shown and the window is not full screen; each double tap flips it.
     */
    private var showMenu = true

    private val CLICK_INTERVAL_TIME: Long = 300

    private val CACHE_ARRAY_SIZE: Int = 1500

    /**
     * Current stream path, replaced by the stored VIDEO_PATH in initData and by the settings
     * result; it is also sent with PlayerEvent.
     */
    private var path: String? = "rtsp://192.168.0.10:8554/H264Video"

    private var isRecording: Boolean = false

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, VideoViewActivity::class.java)
            // The floating window's enlarge starts it from the application context.
            if (context !is Activity) starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_video_view)
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this)


        // Order matters: initView finds videoView and sets the decoder before initData sets the
        // path and loads it, and init must run before onResume, which dereferences mAirController
        // with !!.
        initView()
        initData()
        init()
        startService(Intent(this, VideoService::class.java))
    }

    private fun initView() {
        videoView = findViewById<MyVideoView?>(R.id.video)
        // A stored true selects decoder value 1 and anything else selects 0; MediacodecChangeEvent
        // later switches between the same two values.
        if (SPUtil.getBoolean(mContext!!, "ENABLE_MEDIACODEC")) {
            videoView?.setMediacodec(1)
        } else {
            videoView?.setMediacodec(0)
        }
        videoView?.setOnClickListener {
            // Clicks at 1000 and 1200 ms differ by 200, which is under 300, so the second one
            // toggles the menu. lastClickTime is updated on every click, so three quick taps
            // toggle twice.
            var clickTime = SystemClock.uptimeMillis()
            if ((clickTime - lastClickTime) < CLICK_INTERVAL_TIME) {
                showMenu = !showMenu
                if (showMenu) {
                    exitFullScreen()
                    mBind?.menu?.visibility = View.VISIBLE
                    // Passing null restores the joystick from the stored ENABLE_PANTILT setting
                    // instead of always showing it.
                    showControl(null)
                } else {
                    setFullScreen()
                    mBind?.menu?.visibility = View.GONE
                    mBind?.joystickLeft?.visibility = View.GONE
                }
            }
            lastClickTime = clickTime

        }
        videoView?.setVideoListener(this)

        mBind?.floatingActionPip?.setOnClickListener {
            // Does nothing while CacheHelper.isPlaying is set.
            if (CacheHelper.isPlaying) {
                return@setOnClickListener
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(mContext)) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                    return@setOnClickListener
                }
            }
            // Cleared so that onDestroy, which follows finish(), leaves the socket open.
            isCloseSocket = false
            EventBus.getDefault()
                .post(PlayerEvent(this.applicationContext, this.path ?: "rtsp://192.168.0.10:8554/H264Video"))
            this.finish()
        }

        mBind?.floatingActionSnapshot?.setOnClickListener {
            // takePhoto returns an immediate status that showRetValue reports; the final outcome
            // arrives later in onTakePhotoDone.
            val ret = mAirController!!.takePhoto()
            val prompt = getString(R.string.prompt_taking_photo)
            showRetValue(ret, prompt)
        }

        mBind?.floatingActionRecord?.setOnClickListener {
            // isRecording is changed only by the recording callbacks: a start that succeeded sets
            // it and a stop clears it.
            if (isRecording) {
                val ret = mAirController!!.stopVideoRecording()
                val prompt = getString(R.string.prompt_stopping_video_record)
                showRetValue(ret, prompt)
            } else {
                val ret = mAirController!!.startVideoRecording()
                val prompt = getString(R.string.prompt_starting_video_record)
                showRetValue(ret, prompt)
            }
        }

        mBind?.floatingActionSettings?.setOnClickListener {
            // The chosen path comes back in onActivityResult under REQUEST_CODE_SWITCH_PATH.
            VideoSettingActivity.start(mContext as Activity, REQUEST_CODE_SWITCH_PATH)
        }

        mBind?.joystickLeft?.setOnMoveListener(this)
        showControl(null)
    }

    private fun initData() {
        // Only the UART type opens the socket at startup; any other stored value leaves it as it
        // is.
        val sp_VideoType_System = SPUtil.getData("SP_VIDEO_TYPE")
        when (sp_VideoType_System) {
            "SP_VIDEO_TYPE_UART" -> {
                SocketHelper.initSocket()
            }
        }
        // A missing or empty stored path falls back to the default stream path.
        var path = SPUtil.getData("VIDEO_PATH")
        if (TextUtils.isEmpty(path)) {
            path = "rtsp://192.168.0.10:8554/H264Video"
        }
        this.path = path
        videoView?.setPath(path)

        // A failed load only shows a toast, and the view stays without a stream until a path or
        // decoder change calls load again.
        try {
            videoView?.load()
        } catch (e: IOException) {
            val prompt = getString(R.string.playback_failed)
            ToastShow.showMsg(prompt)
            e.printStackTrace()
        }

        if (SPUtil.getBoolean(mContext!!, "EnableGuideView")) {
            mBind?.supportLineView?.visibility = View.VISIBLE
        } else {
            mBind?.supportLineView?.visibility = View.GONE
        }

        if (SPUtil.getBoolean(mContext!!, "EnableTakeAimView")) {
            mBind?.sightView?.visibility = View.VISIBLE
        } else {
            mBind?.sightView?.visibility = View.GONE
        }
    }

    /**
     * A null argument reads the stored ENABLE_PANTILT flag, while a non-null value from
     * EnableRockerEvent is applied directly and is not stored here.
     */
    private fun showControl(isCheck: Boolean?) {
        if (isCheck == null) {
            if (SPUtil.getBoolean(mContext!!, "ENABLE_PANTILT")) {
                mBind?.joystickLeft?.visibility = View.VISIBLE
            } else {
                mBind?.joystickLeft?.visibility = View.GONE
            }
        } else {
            if (isCheck) {
                mBind?.joystickLeft?.visibility = View.VISIBLE
            } else {
                mBind?.joystickLeft?.visibility = View.GONE
            }
        }

    }

    private fun init() {
        // Receives the asynchronous results of controller commands; only the photo, recording and
        // baudrate callbacks act, and the rest are empty.
        mAirController = AirController(this, object : AirControlListener {
            override fun onCameraReady(ready: Boolean) {

            }

            override fun onCaptureReady(ready: Boolean) {
            }

            override fun onUartReady(ready: Boolean) {
            }

            override fun onFreeSpaceChanged(freeSpace: Int) {
            }

            override fun onToggleCaptureModeDone(result: AirController.Result) {
            }

            override fun onTakePhotoDone(result: AirController.Result) {
                val prompt = getString(R.string.prompt_taking_photo)
                showResult(result, prompt)
            }

            override fun onStartVideoRecordingDone(result: AirController.Result) {
                // Only SUCCESS marks recording as active, so after FAIL or TIMEOUT the next click
                // on the record button tries to start again.
                isRecording = result == AirController.Result.SUCCESS
                val prompt = getString(R.string.prompt_starting_video_record)
                showResult(result, prompt)
            }

            override fun onStopVideoRecordingDone(result: AirController.Result) {
                isRecording = false
                val prompt = getString(R.string.prompt_stopping_video_record)
                showResult(result, prompt)
            }

            override fun onSetUartBaudrateDone(result: AirController.Result) {
                val prompt = getString(R.string.prompt_setting_uart)
                showResult(result, prompt)
                // Calls this listener's own onUartReady, which is empty.
                onUartReady(true)
            }

            override fun onVideoStreamIdChanged(id: Int) {
            }

            override fun onSetVideoStreamIdDone(result: AirController.Result) {
            }

            override fun onCaptureModeChanged(captureMode: AirController.CaptureMode) {
            }

            override fun onVideoRecordingStatusChanged(inVideoRecording: Boolean) {
            }

            // Toasts the command prompt followed by the outcome word; any Result other than the
            // three listed shows nothing.
            private fun showResult(r: AirController.Result, baseString: String) {
                when (r) {
                    AirController.Result.SUCCESS -> {
                        val prompt = getString(R.string.success)
                        ToastShow.showMsg(baseString + prompt)
                    }
                    AirController.Result.FAIL -> {
                        val prompt = getString(R.string.fail)
                        ToastShow.showMsg(baseString + prompt)
                    }
                    AirController.Result.TIMEOUT -> {
                        val prompt = getString(R.string.timeout)
                        ToastShow.showMsg(baseString + prompt)
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {

    }

    override fun onCompletion(mp: IMediaPlayer?) {
    }

    /**
     * Playback starts as soon as the player reports it is prepared, whether the load came from
     * initData, a settings change, a decoder change or a reload after an error.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        videoView?.start()
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {

    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // Only an error with what equal to -10000 and extra equal to 0 reloads the stream; every
        // other error is ignored, and false is returned in all cases.
        if (what == -10000) {
            if (extra == 0) {
                try {
                    videoView?.load()
                } catch (e: IOException) {
                    ToastShow.showMsg(getString(R.string.playback_failed))
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * Reports the immediate status of a controller command. Values not listed show no toast, so
     * such a command stays silent until its callback reports the result.
     */
    private fun showRetValue(ret: AirController.RetValue, string: String) {
        when (ret) {
            AirController.RetValue.NOT_READY -> {
                val prompt = getString(R.string.prompt_return_not_ready)
                ToastShow.showMsg(string + prompt)
            }
            AirController.RetValue.WAIT_PENDING -> {
                val prompt = getString(R.string.prompt_return_wait_pending)
                ToastShow.showMsg(string + prompt)
            }
            AirController.RetValue.CAP_NOT_READY -> {
                val prompt = getString(R.string.prompt_return_capture_not_ready)
                ToastShow.showMsg(string + prompt)
            }
            AirController.RetValue.NO_FREE_MEM -> {
                val prompt = getString(R.string.prompt_return_capture_no_free_mem)
                ToastShow.showMsg(string + prompt)
            }
            AirController.RetValue.REMOTE_ERROR, AirController.RetValue.UNKNOWN -> {
                val prompt = getString(R.string.fail)
                ToastShow.showMsg(string + prompt)
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or otherwise non-OK result keeps the current path.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SWITCH_PATH -> {
                // Path and type are taken as delivered and are null if the extras are missing.
                path = data?.getStringExtra("path")
                var type = data?.getStringExtra("type")
                videoView?.setPath(path)
                videoView?.load()
                // Lets other subscribers follow the new path and type.
                EventBus.getDefault().post(PathChangeEvent(path, type))
            }
        }
    }

    /*
设置 Activity 为全屏模式
 */
    private fun setFullScreen() {
        // ORs FLAG_FULLSCREEN into the window attributes and adds FLAG_LAYOUT_NO_LIMITS so the
        // layout can extend under the system bars, then hides navigation.
        val attrs = getWindow().getAttributes()
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        getWindow().setAttributes(attrs)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        hideBottomMenu(false)
    }

    /*
退出全屏模式
*/
    private fun exitFullScreen() {
        val attrs = getWindow().getAttributes()
        // The inverted mask clears only the fullscreen bit and keeps every other window flag.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        getWindow().setAttributes(attrs)
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        hideBottomMenu(true)
    }

    /*
隐藏虚拟导航键
 */
    protected fun hideBottomMenu(show: Boolean) {
        // Passing true restores the bars. Between HONEYCOMB and KITKAT, exclusive at both ends,
        // only navigation is hidden; from KITKAT on, fullscreen and sticky immersive mode are
        // added, so a swipe shows the bars only briefly. At HONEYCOMB or below nothing changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            val v: View = this.getWindow().getDecorView()
            if (show) {
                v.setSystemUiVisibility(View.VISIBLE)
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView: View = this.getWindow().getDecorView()
            val uiOptions: Int = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.setSystemUiVisibility(if (show) 0 else uiOptions)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EnableRockerEvent) {
        showControl(event.isCheck)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(IOException::class)
    fun onEventMainThread(event: MediacodecChangeEvent) {
        // Comparing with true treats a null isEnable as disabled, and the other handlers below
        // treat isCheck the same way.
        if (event.isEnable == true) {
            videoView?.setMediacodec(1)
        } else {
            videoView?.setMediacodec(0)
        }
        // Reloads the stream so the new decoder setting takes effect.
        videoView?.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EnableGuideViewEvent) {
        if (event.isCheck == true) {
            mBind?.supportLineView?.visibility = View.VISIBLE
        } else {
            mBind?.supportLineView?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EnableTakeAimViewEvent) {
        if (event.isCheck == true) {
            mBind?.sightView?.visibility = View.VISIBLE
        } else {
            mBind?.sightView?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PathTypeChangeEvent) {
        // Acts on the stored type, not on the event's contents: MIPI_HDMI and CUSTOM close the
        // socket, UART opens it, and any other value does nothing.
        val sp_VideoType_System = SPUtil.getData("SP_VIDEO_TYPE")
        when (sp_VideoType_System) {
            "SP_VIDEO_TYPE_MIPI_HDMI" -> {
                SocketHelper.closeSocket()
            }
            "SP_VIDEO_TYPE_UART" -> {
                SocketHelper.initSocket()
            }
            "SP_VIDEO_TYPE_CUSTOM" -> {
                SocketHelper.closeSocket()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Started each time the activity returns to the foreground and stopped in onPause, so
        // start and stop calls alternate.
        mAirController!!.start()
    }

    override fun onPause() {
        super.onPause()
        mAirController!!.stop()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * True by default; only the floating-window button clears it before finishing.
     */
    private var isCloseSocket = true
    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before it is released.
        videoView?.stop()
        videoView?.release()
        if (isCloseSocket) {
            SocketHelper.closeSocket()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onMove(angle: Float, strength: Float) {
        // Worked example: angle 90 and strength 70 give valueX = 70 × 1 × 1.414 ≈ 99 and valueY ≈
        // 0, so the X1 command is sent. Angle 270 gives valueX ≈ -99 and sends X0. Angle 0 gives
        // valueY ≈ 99, which is not under 40, so nothing is sent.
        val angleRadian = Math.toRadians(angle.toDouble())
        val valueX = strength * sin(angleRadian) * sqrt(2.0)
        val valueY = strength * cos(angleRadian) * sqrt(2.0)
        // Only a mostly vertical push sends a tilt command
        if (Math.abs(valueY) < 40) {
            if (valueX > 80) {
                // The send runs on the executor so the socket write does not block the UI thread;
                // each qualifying move event queues one send.
                ExecutorsHelper.getInstance().execute {
                    SocketHelper.send13552("AT+ANGLE -X1\r\n".toByteArray())
                }
            } else if (valueX < -80) {
                ExecutorsHelper.getInstance().execute {
                    SocketHelper.send13552("AT+ANGLE -X0\r\n".toByteArray())
                }
            }
        } else {
            valueX.absoluteValue
        }
    }

    override fun onVideoSizeChanged(
        mp: IMediaPlayer?,
        width: Int,
        height: Int,
        sarNum: Int,
        sarDen: Int
    ) {
    }
}
