package com.galbedex.assistant.bean.event

import com.galbedex.basekit.base.BaseModel

/**
 * The video path and its type after the user switched the source.
 */
class PathChangeEvent(var path: String?, var type: String?) : BaseModel()
