/*
 * Holds a named remote control configuration and its list of item settings; every field defaults
 * to null.
 */
package com.galbedex.basekit.bean

import com.galbedex.basekit.base.BaseModel

data class RemoteControlSetting(
    var id: String? = null,
    var name: String? = null,
    var remote_control_model: String? = null,
    var intro: String? = null,
    var config: List<RemoteControlSettingItem>? = null,
):BaseModel()
