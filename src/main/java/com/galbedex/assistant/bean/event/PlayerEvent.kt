package com.galbedex.assistant.bean.event

import android.content.Context
import com.galbedex.basekit.base.BaseModel

/**
 * Asks VideoService to open the floating window and play path.
 */
class PlayerEvent(var context: Context?, var path: String?) : BaseModel()
