/*
 * Event with no fields; VideoService closes its floating window when it receives one.
 */
package com.galbedex.assistant.bean.event

import com.galbedex.basekit.base.BaseModel

class Start2VideoActivityEvent : BaseModel()
