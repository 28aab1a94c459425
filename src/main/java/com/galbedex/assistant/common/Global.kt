/*
 * Holds shared string constants: preference keys for feature toggles and the video source, plus
 * default stream paths for each source type.
 */
package com.galbedex.assistant.common

object Global {
    //使能
    const val ENABLE_PANTILT = "ENABLE_PANTILT"
    const val ENABLE_MEDIACODEC = "ENABLE_MEDIACODEC"
    const val SP_EnableTakeAimView = "EnableTakeAimView"
    const val SP_EnableGuideView = "EnableGuideView"
    //使能

    //视频流路径
    const val VIDEO_PATH_UART1 = "udp://@:13559"
    const val VIDEO_PATH_MIPI = "rtsp://192.168.0.10:8554/H264Video"
    const val VIDEO_PATH_HDMI = "rtsp://192.168.0.10:8554/H264Video"
    //视频流路径

    //视频流类型
    const val SP_VIDEO_TYPE = "SP_VIDEO_TYPE"
    const val SP_VIDEO_PATH = "VIDEO_PATH"
    const val SP_CUSTOM_VIDEO_PATH = "CUSTOM_VIDEO_PATH"
    const val SP_VIDEO_TYPE_MIPI_HDMI = "SP_VIDEO_TYPE_MIPI_HDMI"
    const val SP_VIDEO_TYPE_UART = "SP_VIDEO_TYPE_UART"
    /**
     * The three SP_VIDEO_TYPE_* values are the choices stored under SP_VIDEO_TYPE; setPath in
     * VideoService opens a socket only for the UART one.
     */
    const val SP_VIDEO_TYPE_CUSTOM = "SP_VIDEO_TYPE_CUSTOM"
    //视频流类型
}
