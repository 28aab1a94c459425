/*
 * Receives media player events, each with the player that raised it, which may be null.
 * MyVideoView's load calls only onPrepared and onVideoSizeChanged.
 */
package com.galbedex.assistant.listener

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 播放器回调，由 MyVideoView 转发
 */
interface VideoListener {
    fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int)
    fun onCompletion(mp: IMediaPlayer?)
    fun onPrepared(mp: IMediaPlayer?)
    fun onSeekComplete(mp: IMediaPlayer?)
    fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean
    fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean
    fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sarNum: Int, sarDen: Int)
}
