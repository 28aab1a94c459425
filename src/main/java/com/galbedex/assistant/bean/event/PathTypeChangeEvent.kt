package com.galbedex.assistant.bean.event

import com.galbedex.basekit.base.BaseModel

/**
 * The saved video type changed; subscribers read the new type from SPUtil.
 */
class PathTypeChangeEvent(var type: String?) : BaseModel()
