/*
 * Shows a video pane that plays a stream through MyVideoView and drives camera capture through an
 * AirController. The video view stays hidden until the player reports it is prepared; then
 * playback starts, the view is shown and the host is told through Delegate, which also receives
 * close, enlarge and aspect-ratio requests. The record and snapshot icons call the controller and
 * toast the immediate return value, and the controller's completion callbacks toast the final
 * result again. The controller is created and started as soon as the view is inflated, and stop
 * tears down both player and controller.
 */
package com.galbedex.assistant.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jalravo.sdk.aircontrol.AirControlListener
import com.jalravo.sdk.aircontrol.AirController
import com.galbedex.assistant.R
import com.galbedex.assistant.listener.VideoListener
import com.galbedex.basekit.utils.CacheHelper
import com.galbedex.basekit.utils.ToastShow
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Acts as the VideoListener handed to its own MyVideoView in init, so player events arrive in the
 * overrides below.
 */
class WindowView : FrameLayout, VideoListener{
    private var ivRecord: ImageView? = null
    private var ivSnapshot: ImageView? = null
    private var ivClose: ImageView? = null
    private var ivEnlarge: ImageView? = null
    private var mVideoView: MyVideoView? = null
    private var mAirController: AirController? = null
    private var path: String? = null
    private var isRecording = false
    /**
     * Still 0 when init runs, because property initialisers run before the secondary constructor
     * bodies, so a different decoder choice takes effect only through setMediacodec.
     */
    private var mediacodec = 0
    /**
     * Host callbacks; every call goes through the nullable delegate field, so events that arrive
     * before setDelegate are dropped.
     */
    interface Delegate {
        fun close()
        fun setViewRatio(ratio: Float)
        fun enlarge()
        fun onPrepared()
    }
    private var delegate: Delegate? = null
    fun setDelegate(d: Delegate) {
        this.delegate = d
    }
    /**
     * All three constructors end in init, so the layout and the controller are set up however the
     * view is created, including from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // With attachToRoot true, the layout's children are added to this FrameLayout and the
        // returned view is this same frame.
        val view = LayoutInflater.from(context).inflate(R.layout.view_window, this, true)
        ivRecord = view.findViewById(R.id.iv_record)
        ivSnapshot = view.findViewById(R.id.iv_snapshot)
        ivClose = view.findViewById(R.id.iv_close)
        ivEnlarge = view.findViewById(R.id.iv_enlarge)
        mVideoView = view.findViewById(R.id.myVideoView)
        mVideoView?.setMediacodec(mediacodec)
        // Stays hidden until onPrepared shows it, and onError hides it again while reloading.
        mVideoView?.visibility = View.GONE
        mVideoView?.setVideoListener(this)
        // Only the aspect ratio reported by the video view is forwarded to the host.
        mVideoView?.setDelegate(object : MyVideoView.Delegate {
            override fun setViewRatio(ratio: Float) {
                delegate?.setViewRatio(ratio)
            }
        })

        // Each tap toasts the synchronous return of the request through showRetValue; the outcome
        // arrives later in onStartVideoRecordingDone or onStopVideoRecordingDone.
        ivRecord?.setOnClickListener {
            var ret: AirController.RetValue
            // isRecording changes only in the recording callbacks, so a second tap before a
            // callback repeats the same request.
            if (isRecording) {
                ret = mAirController!!.stopVideoRecording()
                val promptStopping = context.getString(R.string.prompt_stopping_video_record)
                showRetValue(ret, promptStopping)
            } else {
                ret = mAirController!!.startVideoRecording()
                val promptStarting = context.getString(R.string.prompt_starting_video_record)
                showRetValue(ret, promptStarting)
            }
        }

        ivSnapshot?.setOnClickListener {
            val ret = mAirController!!.takePhoto()
            val promptTake = context.getString(R.string.prompt_taking_photo)
            showRetValue(ret, promptTake)
        }
        ivClose?.setOnClickListener {
            delegate?.close()
        }
        ivEnlarge?.setOnClickListener {
            delegate?.enlarge()
        }

        initAirControl()
    }

    /**
     * Toasts only the listed failing return codes, each as the action's prompt followed by a
     * reason; any other value shows nothing here, leaving the completion callback to report the
     * result.
     */
    private fun showRetValue(ret: AirController.RetValue, base: String) {
        when (ret) {
            AirController.RetValue.NOT_READY -> ToastShow.showMsg(
                base + context.getString(R.string.prompt_return_not_ready)
            )
            AirController.RetValue.WAIT_PENDING -> ToastShow.showMsg(
                base + context.getString(R.string.prompt_return_wait_pending)
            )
            AirController.RetValue.CAP_NOT_READY -> ToastShow.showMsg(
                base + context.getString(R.string.prompt_return_capture_not_ready)
            )
            AirController.RetValue.NO_FREE_MEM -> ToastShow.showMsg(
                base + context.getString(R.string.prompt_return_capture_no_free_mem)
            )
            AirController.RetValue.REMOTE_ERROR, AirController.RetValue.UNKNOWN -> ToastShow.showMsg(
                base + context.getString(R.string.fail)
            )
            else -> {}
        }
    }

    /**
     * CacheHelper.isPlaying is set as soon as load returns without IOException, before onPrepared
     * has fired; on IOException it is left unchanged and a failure toast is shown.
     */
    fun player(path: String?) {
        this.path = path
        mVideoView?.setPath(path)
        try {
            mVideoView?.load()
            CacheHelper.isPlaying = true
        } catch (e: IOException) {
            ToastShow.showMsg(context.getString(R.string.playback_failed))
            e.printStackTrace()
        }
    }

    /**
     * Of the thirteen listener methods, only the start-recording, stop-recording and photo
     * completions act; the rest are empty.
     */
    private fun initAirControl() {
        mAirController =
            AirController(context, object : AirControlListener {
                override fun onUartReady(ready: Boolean) {
                }

                override fun onCameraReady(ready: Boolean) {
                }

                override fun onToggleCaptureModeDone(result: AirController.Result) {
                }

                override fun onStartVideoRecordingDone(result: AirController.Result) {
                    // Only a start that succeeded makes the next tap a stop request.
                    isRecording = result == AirController.Result.SUCCESS
                    var base = context.getString(R.string.prompt_starting_video_record)
                    showResult(result, base)
                }

                override fun onStopVideoRecordingDone(result: AirController.Result) {
                    // Cleared whatever the result, so after a failed stop the next record tap
                    // sends a start request again.
                    isRecording = false
                    var base = context.getString(R.string.prompt_stopping_video_record)
                    showResult(result, base)
                }

                override fun onVideoRecordingStatusChanged(inVideoRecording: Boolean) {
                }

                override fun onTakePhotoDone(result: AirController.Result) {
                    var base = context.getString(R.string.prompt_taking_photo)
                    showResult(result, base)
                }

                override fun onCaptureReady(ready: Boolean) {
                }

                override fun onCaptureModeChanged(captureMode: AirController.CaptureMode) {
                }

                override fun onSetVideoStreamIdDone(result: AirController.Result) {
                }

                override fun onVideoStreamIdChanged(videoStreamId: Int) {
                }

                override fun onSetUartBaudrateDone(result: AirController.Result) {
                }

                override fun onFreeSpaceChanged(freeMB: Int) {
                }

                // Uses the same prompt-plus-suffix pattern as showRetValue, but for final results;
                // results other than SUCCESS, FAIL and TIMEOUT show nothing.
                private fun showResult(result: AirController.Result, base: String) {
                    when (result) {
                        AirController.Result.SUCCESS -> {
                            ToastShow.showMsg(base + context.getString(R.string.success))
                        }
                        AirController.Result.FAIL -> {
                            ToastShow.showMsg(base + context.getString(R.string.fail))
                        }
                        AirController.Result.TIMEOUT -> {
                            ToastShow.showMsg(
                                base + context.getString(R.string.timeout)
                            )
                        }
                        else -> {}
                    }
                }
            })

        // Started once from init; stop is the only place here that stops it.
        mAirController?.start()
    }

    /**
     * Runs when the player finishes loading: playback starts first, then the view is shown and the
     * host is notified.
     */
    override fun onPrepared(mp: IMediaPlayer?) {
        mVideoView?.start()
        mVideoView?.visibility = View.VISIBLE
        delegate?.onPrepared()
    }

    /**
     * Updates both the field and the video view that already exists, since init read the field
     * only once.
     */
    fun setMediacodec(mediacodec: Int) {
        this.mediacodec = mediacodec
        mVideoView?.setMediacodec(mediacodec)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {

    }

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
    }

    override fun onVideoSizeChanged(
        mp: IMediaPlayer?,
        width: Int,
        height: Int,
        sar_num: Int,
        sar_den: Int
    ) { //视频宽高改变
    }

    override fun onCompletion(mp: IMediaPlayer?) { //播放结束
    }

    /**
     * Only the pair what == -10000 with extra == 0 triggers a reload of the same source and hides
     * the view until the next onPrepared; every other error is ignored here, and the method
     * returns false in every case.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == -10000 && extra == 0) {
            try {
                mVideoView?.load()
            } catch (e: IOException) {
                ToastShow.showMsg(context.getString(R.string.playback_failed))
                e.printStackTrace()
            }
            mVideoView?.visibility = View.GONE
        }
        return false
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Releases what this view opened: the player loaded through player() is stopped and released,
     * then the controller started in init is stopped.
     */
    fun stop() {
        mVideoView?.stop()
        mVideoView?.release()
        mAirController?.stop()
    }
}
