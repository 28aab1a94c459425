/*
 * Describes MCU firmware with numeric and text versions, notes and a download URL.
 */
package com.galbedex.basekit.bean

import com.galbedex.basekit.base.BaseModel

data class MCUFirmwareInfo(var name:String?,var versionCode:Double?,var versionName:String?,var brief:String?,var downloadUrl:String?):BaseModel()
