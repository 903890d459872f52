/*
 * Turns a URL's query into a map from parameter name to decoded value. getQueryString takes the
 * names that Uri reports. For each name, getQueryParameter scans the raw encoded query for the
 * first pair whose decoded name matches. Values are decoded as form data, and a malformed escape
 * falls back to the raw text; keys are re-encoded before they are stored. For "q=a%20b&flag" the
 * map is {q=a b, flag=}.
 */
package com.velvavik.helper

import android.net.Uri
import java.net.URLDecoder
import java.net.URLEncoder

class URLParser {

    companion object {

        /**
         * URLDecoder turns '+' into a space and throws IllegalArgumentException on a bad escape
         * such as "%zz"; the catch then returns the input unchanged.
         */
        private fun decodeUTF8(encoded: String): String = try { URLDecoder.decode(encoded, "UTF-8") } catch (e: IllegalArgumentException) { encoded }

        fun getQueryString(url: String): HashMap<String, String> {
            val uri = Uri.parse(url)
            val dict = HashMap<String, String>()
            val keys = uri.queryParameterNames
            for (key in keys) {
                if (key != null) {
                    val temp = uri.encodedQuery
                    // An absent query is scanned as an empty string.
                    val query = if (temp == null) "" else temp
                    val encodedValue = getQueryParameter(query, key)
                    if (encodedValue != null) {
                        // The map key is the name re-encoded as form data, so a name "a b" is
                        // stored as "a+b", while the value stays decoded.
                        val encodedKey = URLEncoder.encode(key, "UTF-8")
                        dict[encodedKey] = encodedValue
                    }
                }
            }
            return dict
        }

        private fun getQueryParameter(query : String, dictKey: String?): String? {
            if (dictKey == null) {
                // getQueryString skips null names before calling, so it never reaches this branch.
                throw NullPointerException("key")
            }

            // Names are compared in decoded form, as queryParameterNames returns them.

            var start = 0
            val length = query.length
            while (true) {
                // Each pass handles one '&'-separated pair from start to end; for the last pair,
                // end is the query length.
                val next = query.indexOf('&', start)
                val end = if (next != -1) next else length
                // The '=' search is not bounded by end, so it can land in a later pair. For
                // "a&b=1" at start 0, end is 1 but '=' is at 3, and the check below resets
                // separator to 1, giving the name "a".
                var separator = query.indexOf('=', start)
                // A pair without '=' has its whole text as the name
                if (separator > end || separator == -1) {
                    separator = end
                }

                val nameMatches = Uri.decode(query.substring(start, separator)) == dictKey
                if (nameMatches) {
                    // A matching name with no '=' yields an empty string; null is returned only
                    // when no pair matches.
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

                if (next == -1) {
                    return null
                }
                // Only the first matching pair is returned, so for "k=1&k=2" the value is "1".
                start = next + 1
            }
        }
    }

}
