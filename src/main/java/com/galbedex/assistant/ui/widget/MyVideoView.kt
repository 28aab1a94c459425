/*
 * Plays a stream through a full-size SurfaceView child. The setters store the path, decoder flag,
 * listener and delegate, but these are only read when load builds a new IjkMediaPlayer, so they
 * must be set before load. start, stop and release act on whatever player load left. Display
 * attachment works in either order: if the surface is valid when load runs it is attached there,
 * otherwise surfaceCreated attaches it later.
 */
package com.galbedex.assistant.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.galbedex.assistant.listener.VideoListener
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 视频播放控件：保存播放地址和是否硬解，把播放器回调交给 VideoListener，
 * 并把画面的高宽比交给 Delegate
 */
class MyVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    interface Delegate {
        fun setViewRatio(ratio: Float)
    }

    private val surfaceView = SurfaceView(context)
    private var player: IMediaPlayer? = null
    private var path: String? = null
    private var mediacodec = 0
    private var videoListener: VideoListener? = null
    private var delegate: Delegate? = null

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
    }

    fun setPath(path: String?) {
        this.path = path
    }

    /** 1 使用 MediaCodec 硬解，0 软解；下次 load 时生效 */
    fun setMediacodec(mediacodec: Int) {
        this.mediacodec = mediacodec
    }

    fun setVideoListener(listener: VideoListener?) {
        this.videoListener = listener
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /**
     * 释放旧的播放器，按当前地址重新打开
     */
    @Throws(IOException::class)
    fun load() {
        // Releasing first means a second load replaces the player rather than adding one.
        release()
        val mediaPlayer = IjkMediaPlayer()
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", mediacodec.toLong())
        mediaPlayer.setOnPreparedListener { videoListener?.onPrepared(it) }
        // The ratio is height over width, e.g. 1280x720 gives 0.5625. A zero width skips the
        // delegate to avoid dividing by zero, but the listener is still notified.
        mediaPlayer.setOnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            if (width > 0) delegate?.setViewRatio(height.toFloat() / width)
            videoListener?.onVideoSizeChanged(mp, width, height, sarNum, sarDen)
        }
        // setDataSource can throw IOException, which leaves load before the new player is stored,
        // so player stays null after the release above.
        mediaPlayer.setDataSource(path)
        if (surfaceView.holder.surface?.isValid == true) mediaPlayer.setDisplay(surfaceView.holder)
        player = mediaPlayer
        // Returns before preparation ends. onPrepared reports when it does.
        mediaPlayer.prepareAsync()
    }

    fun start() {
        player?.start()
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        // Does nothing without a player. Nulling the field turns later start and stop calls into
        // no-ops.
        player?.release()
        player = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaching on destroy stops the player from drawing to a surface that is gone.
        // surfaceCreated reattaches it.
        player?.setDisplay(null)
    }
}
