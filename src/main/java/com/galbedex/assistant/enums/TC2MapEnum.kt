/*
 * Four channels with viewType 1 to 4. valueOf(5) returns CH1.
 */
package com.galbedex.assistant.enums

/**
 * TC2 遥控器前四个通道的映射
 */
enum class TC2MapEnum(val code: String, val viewType: Int) {
    CH1("CH1", 1), CH2("CH2", 2), CH3("CH3", 3), CH4("CH4", 4);

    companion object {
        /** 未知的映射值按第一项显示 */
        fun valueOf(viewType: Int): TC2MapEnum = values().firstOrNull { it.viewType == viewType } ?: CH1
    }
}
