/*
 * Process-wide mutable flags, including whether video is currently playing.
 */
package com.galbedex.basekit.utils

object CacheHelper {
    //是否正在播放视频内容
    var isPlaying = false

    var isVideoCheck = false
}
