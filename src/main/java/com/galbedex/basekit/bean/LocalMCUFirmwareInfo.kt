package com.galbedex.basekit.bean

import com.galbedex.basekit.base.BaseModel

/**
 * @description:用于描述 mcu 固件的描述信息
 */
data class LocalMCUFirmwareInfo(var productName:String?,var version:String?):BaseModel()
