package com.velvavik.model.security

/**
 * Hex text of raw bytes, two lowercase digits per byte, so binary values can travel in URLs.
 */
object Base16 {

    private val DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            val value = byte.toInt() and 0xff
            builder.append(DIGITS[value ushr 4])
            builder.append(DIGITS[value and 0x0f])
        }
        return builder.toString()
    }
}
