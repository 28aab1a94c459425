/*
 * Retrofit GET endpoints, relative to the client's base URL, each returning a Call for a JSON list
 * of app versions, MCU firmware or remote control settings.
 */
package com.galbedex.basekit.api

import com.galbedex.basekit.bean.AppVersionInfo
import com.galbedex.basekit.bean.MCUFirmwareInfo
import com.galbedex.basekit.bean.RemoteControlSetting
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {
    @GET("download/app/app-update.json")
    fun checkUpdateVersion(): Call<List<AppVersionInfo>>

    @GET("download/app/app-Remote-control-mcu-update.json")
    fun firmwareVersionJson(): Call<List<MCUFirmwareInfo>>

    @GET("download/app/h12/app-Remote_Control_Setting.json")
    fun h12RemoteControlSettingJson(): Call<List<RemoteControlSetting>>
}
