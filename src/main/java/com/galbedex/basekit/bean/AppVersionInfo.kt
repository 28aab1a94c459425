/*
 * Carries an app release's version details, update notes and APK download link.
 */
package com.galbedex.basekit.bean

import com.galbedex.basekit.base.BaseModel

/**
 * forceUpdate alone is non-null, defaulting to false; every other field defaults to null.
 */
data class AppVersionInfo(
    var appName:String? = null,
    var versionCode:Int? = null,
    var versionName:String? = null,
    var updateTitle:String? = null,
    var forceUpdate:Boolean = false,
    var brief:String? = null,
    var updateApkUrl:String? = null,
):BaseModel()
