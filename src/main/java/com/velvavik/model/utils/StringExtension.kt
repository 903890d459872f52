/*
 * Turns escaped newlines into real ones and fills in numbered placeholders.
 */
package com.velvavik.model.utils

fun String.removeFormatting(): String {
    return this.replace("\\n", "\n");
}

fun String.firebaseFormatting(replacement: Array<String>) : String {
    var replacedString: String = this.removeFormatting()
    // Index 0 fills "%1$s", so ["a", "b"] puts a in place of %1$s and b in place of %2$s.
    replacement.forEachIndexed {  index, element ->
        replacedString = replacedString.replace("%${(index + 1)}\$s", element)
    }
    return replacedString
}
