/*
 * Reads the installed package's versionCode through PackageManager, using the deprecated int form.
 */
package com.galbedex.basekit.utils

import android.content.Context

object AppUtils {
    /**
     * 当前应用的版本号(versionCode)
     */
    @Suppress("DEPRECATION")
    fun getVersion(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
