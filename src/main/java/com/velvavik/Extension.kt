package com.velvavik

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import java.math.BigDecimal
import java.math.RoundingMode

class Extension {
    companion object {
        /*
         * Colours the first occurrence of textToBold inside text black.
         */
        fun makeSectionOfTextBold(text: String, textToBold: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            // A blank or whitespace-only target returns the text without styling.
            if (textToBold.trim { it <= ' ' } != "") {
                val startingIndex = text.indexOf(textToBold)
                val endingIndex = startingIndex + textToBold.length
                // indexOf gives -1 when the target is absent, and the text is then returned
                // without styling.
                if (startingIndex >= 0 && endingIndex >= 0) {
                    builder.append(text)
                    builder.setSpan(ForegroundColorSpan(Color.BLACK), startingIndex, endingIndex, 0)
                } else {
                    builder.append(text)
                }
            } else {
                builder.append(text)
            }

            return builder
        }

        fun round(value: Double, places: Int): BigDecimal {
            // BigDecimal(Double) keeps the exact binary value. For example, 2.675 rounded to 2
            // places becomes 2.67, because the stored value is just below 2.675.
            var bd = BigDecimal(value)
            bd = bd.setScale(places, RoundingMode.HALF_EVEN)
            println(bd)
            return bd
        }
    }
}
