/*
 * Event model that carries one mutable, nullable isCheck flag.
 */
package com.galbedex.assistant.bean.event

import com.galbedex.basekit.base.BaseModel

class EnableTakeAimViewEvent(var isCheck: Boolean?) : BaseModel()
