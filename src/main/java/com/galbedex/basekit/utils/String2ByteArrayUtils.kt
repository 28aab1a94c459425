/*
 * Converts between bytes and hex text, and reads byte arrays as unsigned big-endian integers.
 */
package com.galbedex.basekit.utils

/**
 * 十六进制字符串与字节数组互转，十六进制一律大写
 */
object String2ByteArrayUtils {

    /**
     * Masking keeps bytes unsigned, so (byte)-1 prints FF.
     */
    fun byte2Hex(b: Byte): String = String.format("%02X", b.toInt() and 0xFF)

    fun bytes2Hex(bytes: ByteArray?): String {
        val sb = StringBuilder()
        // A null array gives an empty string.
        bytes?.forEach { sb.append(byte2Hex(it)) }
        return sb.toString()
    }

    /**
     * 两个字符一个字节；长度为奇数或含非十六进制字符时返回null
     */
    fun hex2Bytes(hex: String?): ByteArray? {
        if (hex == null || hex.length % 2 != 0) return null
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val high = Character.digit(hex[i * 2], 16)
            val low = Character.digit(hex[i * 2 + 1], 16)
            if (high < 0 || low < 0) return null
            // For example, "A5": high 10 shifted to 160, ORed with 5, gives 165, stored as byte
            // -91.
            bytes[i] = (high shl 4 or low).toByte()
        }
        return bytes
    }

    fun hexString2ByteArray(hex: String?): ByteArray? = hex2Bytes(hex)

    /** 无符号字节值 0..255 */
    fun byteToInt(b: Byte): Int = b.toInt() and 0xFF

    /** 大端序，最多取4个字节 */
    fun bytes2int(bytes: ByteArray): Int {
        var value = 0
        // Each byte pushes the earlier ones left, so the leading bytes of a longer array fall off.
        // For example, 01 02 03 04 05 yields 0x02030405, and four bytes starting at 0x80 or above
        // give a negative Int.
        bytes.forEach { value = value shl 8 or byteToInt(it) }
        return value
    }
}
