/*
 * Initializes the shared LibKit helpers and the app update utility with the application context
 * when the process starts.
 */
package com.galbedex.assistant

import android.annotation.SuppressLint
import android.app.Application
import com.galbedex.basekit.utils.LibKit
import update.UpdateAppUtils

class MyApp : Application() {

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        LibKit.init(applicationContext)
        LibKit.getHandler()
        UpdateAppUtils.init(applicationContext)
    }
}
