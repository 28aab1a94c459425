package com.galbedex.basekit.bean

import com.galbedex.basekit.base.BaseModel

/**
 * @description:放置 mcu 配置信息的实体类
 */
data class RemoteControlSettingItem (
    var index:Int? = null,
    var mapping: Int? = null, //通道
    var min: Int? = null,
    var mid: Int? = null,
    var max: Int? = null,
    var ooc: Int? = null,
    var reverse: Boolean = false, //反向
):BaseModel()
