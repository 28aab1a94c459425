/*
 * Sixteen channels whose viewType runs 1 to 16 in declaration order, with a lookup from a stored
 * value back to its entry.
 */
package com.galbedex.assistant.enums

/**
 * 通道映射：code 为显示文字，viewType 为下发给遥控器的映射值
 */
enum class MapEnum(val code: String, val viewType: Int) {
    CH1("CH1", 1), CH2("CH2", 2), CH3("CH3", 3), CH4("CH4", 4),
    CH5("CH5", 5), CH6("CH6", 6), CH7("CH7", 7), CH8("CH8", 8),
    CH9("CH9", 9), CH10("CH10", 10), CH11("CH11", 11), CH12("CH12", 12),
    CH13("CH13", 13), CH14("CH14", 14), CH15("CH15", 15), CH16("CH16", 16);

    /**
     * valueOf(0) and valueOf(1) both return CH1.
     */
    companion object {
        /** 未知的映射值按第一项显示 */
        fun valueOf(viewType: Int): MapEnum = values().firstOrNull { it.viewType == viewType } ?: CH1
    }
}
