package com.velvavik.helper

import android.net.Uri
import java.net.URLDecoder
import java.net.URLEncoder

class URLParser {

    companion object {

        /**
         * Decoding also turns '+' into a space.
         */
        private fun decodeUTF8(encoded: String): String = URLDecoder.decode(encoded, "UTF-8")

        /**
         * Maps each parameter name, re-encoded with URLEncoder, to its decoded value. A name
         * repeated in the query keeps only its first value, and a name with no '=' maps to "".
         */
        fun getQueryString(url: String): HashMap<String, String> {
            val uri = Uri.parse(url)
            val dict = HashMap<String, String>()
            val keys = uri.queryParameterNames
            for (key in keys) {
                if (key != null) {
                    val temp = uri.encodedQuery
                    val query = if (temp == null) "" else temp
                    val encodedValue = getQueryParameter(query, key)
                    if (encodedValue != null) {
                        val encodedKey = URLEncoder.encode(key, "UTF-8")
                        dict[encodedKey] = encodedValue
                    }
                }
            }
            return dict
        }

        private fun getQueryParameter(query : String, dictKey: String?): String? {
            if (dictKey == null) {
                throw NullPointerException("key")
            }

            // Names are compared in encoded form; apostrophes are escaped separately because
            // Uri.encode leaves them unchanged.
            val key = Uri.encode(dictKey, null)
            val apos = key.replace("'", "%27", true)

            var start = 0
            val length = query.length
            while (true) {
                val next = query.indexOf('&', start)
                val end = if (next != -1) next else length
                var separator = query.indexOf('=', start)
                // A pair without '=' has its whole text as the name
                if (separator > end || separator == -1) {
                    separator = end
                }

                // The name must match in full and by case, so "a" does not match the pair "ab=1".
                val nameMatches = separator - start == apos.length &&
                        query.regionMatches(start, apos, 0, apos.length, false)
                if (nameMatches) {
                    return if (separator == end) { //value empty
                        ""
                    } else {
                        decodeUTF8(
                            query.substring(
                                separator + 1,
                                end
                            )
                        )
                    }
                }

                // Reaching the last pair without a match means the name is absent.
                if (next == -1) {
                    return null
                }
                start = next + 1
            }
        }
    }

}
