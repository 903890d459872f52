package com.velvavik

import org.json.JSONArray
import org.json.JSONException

class ArrayUtil {
    companion object {
        /**
         * Converts a JSONArray into its equivalent list.
         *
         * @param jArr
         * JSONArray to convert
         * @return A list equivalent
         */
        fun convert(jArr: JSONArray): ArrayList<Any> {
            val list: ArrayList<Any> = ArrayList()
            // A JSONException stops the copy and is swallowed, so the list holds only the elements
            // read before it.
            try {
                for (i in 0 until jArr.length()) {
                    list.add(jArr[i])
                }
            } catch (e: JSONException) {
            }
            return list
        }
        /**
         * Converts a collection into its equivalent JSONArray.
         *
         * @param list
         * Collection to convert
         * @return A JSONArray equivalent
         */
        fun convert(list: Collection<Any>?): JSONArray {
            // Elements are wrapped as JSONArray values.
            return JSONArray(list)
        }
    }
}
