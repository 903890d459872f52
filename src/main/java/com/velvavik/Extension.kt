/*
 * Provides independent text, number, file-size and dialog helpers, as companion functions and
 * top-level extensions. The only chain is size formatting: File.formatSize and the Int overload
 * both feed the Long formatter, which picks a binary unit from the base-2 logarithm. The alert
 * helper builds and shows a dialog only while the activity is not finishing.
 */
package com.velvavik

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import java.math.BigDecimal
import java.math.RoundingMode
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Locale
import kotlin.math.log2
import kotlin.math.pow

class Extension {
    companion object {
        /*
         * Colours the first occurrence of textToBold inside text black.
         */
        fun makeSectionOfTextBold(text: String, textToBold: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            // An empty target, or one made only of characters up to the space character, adds no
            // span, and the text is appended unchanged.
            if (textToBold.trim { it <= ' ' } != "") {
                val startingIndex = text.indexOf(textToBold)
                val endingIndex = startingIndex + textToBold.length
                // indexOf returns -1 when the target is absent, so only a found, first occurrence
                // is coloured. For example, "abc abc" with "abc" spans 0 to 3.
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
            // BigDecimal(Double) keeps the exact binary value, so 2.675 is stored just below that
            // value, and round(2.675, 2) gives 2.67.
            var bd = BigDecimal(value)
            bd = bd.setScale(places, RoundingMode.HALF_EVEN)
            println(bd)
            return bd
        }
    }
}

val File.formatSize : String get() = getFormatAsFileSize(length())

fun getFormatAsFileSize(size : Int): String{
    return getFormatAsFileSize(size.toLong())
}

fun getFormatAsFileSize(size : Long): String{
    // Zero becomes 1.0 so that log2 is 0 rather than negative infinity. For example, 1536 gives
    // log2 ≈ 10.58, so exp is 1 and the result is "1.5 KB". String.format uses the default locale,
    // so the decimal separator can vary.
    val sizeAsDouble = if(size == 0L) 1.0 else size.toDouble()
    val log2 = log2(sizeAsDouble)
    val exp = log2.toInt() / 10
    val precision = when (exp){
        0 -> 0
        1 -> 1
        else -> 2
    }
    return String.format("%."+precision+"f "+ arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")[exp]+"B",
            size / 2.0.pow(exp * 10.0))
}

/**
 * Only a lowercase first character is title-cased, using the default locale, for example "hello"
 * becomes "Hello". The rest of the string is kept as is, and an empty string is returned
 * unchanged.
 */
fun String.titleCaseFirstChar(): String = if(isNotEmpty()){
    StringBuilder().append(this[0].let {
        if (Character.isLowerCase(it))
            it.titlecase(Locale.getDefault())
        else
            it.toString()
    }).append(substring(1)).toString()
} else
    this


fun Activity.showAlert(
        title : String,
        message : String,
        positiveTitle : String = "Ok",
        positiveListener : DialogInterface.OnClickListener? = null,
        cancelTitle : String? = null,
        cancelListener : DialogInterface.OnClickListener? = null
) {
    // A finishing activity gets no dialog at all. The negative button is added only when
    // cancelTitle is non-null, and a null listener leaves its button to dismiss the dialog only.
    if(!this.isFinishing){
        val builder = AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveTitle, positiveListener)
            cancelTitle?.let {
                setNegativeButton(cancelTitle, cancelListener)
            }
        }
        builder.show()
    }
}
