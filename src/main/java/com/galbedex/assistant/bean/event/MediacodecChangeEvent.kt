/*
 * Event carrying a nullable isEnable flag; VideoService switches decoding mode on it.
 */
package com.galbedex.assistant.bean.event

import com.galbedex.basekit.base.BaseModel

class MediacodecChangeEvent(var isEnable: Boolean?) : BaseModel()
