/*
 * Turns the outcome of one network call into parsed JSON or a NetworkError. A body string is
 * parsed as a JSON object, then as an array; without a body, an auth failure, an exception message
 * or the Volley error response decides the error. A parsed object is then checked against several
 * known error shapes in a fixed order, and any shape that matches sets the error and discards the
 * object. Exactly one of object, array and error is non-null once init ends.
 */
package com.velvavik.model.network

import com.android.volley.AuthFailureError
import com.android.volley.VolleyError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * data takes precedence: exception and volleyError are consulted only when data is null.
 */
class APIResponse(data:String?, exception: Exception?, volleyError: VolleyError?) {

    val data: String?
    val `object`: JSONObject?
    val array: JSONArray?
    val error:NetworkError?

    init {
        this.data = data
        var jsonObject:JSONObject? = null
        var jsonArray: JSONArray? = null
        var error:NetworkError? = null

        if(data != null){

            try {
                // The array parse is tried only if the object parse throws; if both fail, the
                // array parser's message becomes a code 1 error.
                jsonObject = JSONObject(data)
            } catch (e: Exception) {
                try {
                    jsonArray = JSONArray(data)
                } catch (e: Exception) {
                    error = NetworkError(1, e.message ?: "Invalid response")
                }
            }

        }else if(exception is AuthFailureError){
            // Checked before the generic exception case, so an auth failure maps to code 8, the
            // same code as the expired_token OAuth error.
            error = NetworkError(8, "Expired token")

        }else if(exception !=null && exception.message !=null){
            // An exception whose message is null falls through to the Volley branch below.
            error = NetworkError(1, exception.message!!)

        } else{

            // With no Volley network response these defaults give NetworkError(0, "Unknown error",
            // "", "").
            var  status = 0
            var statusMessage = "Unknown error"
            var failureReason: String = ""
            var errorCode = ""

            if(volleyError!=null && volleyError!!.networkResponse != null){
                status =volleyError!!.networkResponse.statusCode

                if(volleyError!!.networkResponse.data !=null){

                    val messageBody = String(volleyError!!.networkResponse.data)
                    // The raw body stays as the message even when the JSON parse below fails.
                    statusMessage = messageBody


                    // A missing key makes a get call throw JSONException, caught below, so values
                    // read before that point are kept.
                    try { //parse validation error
                        val responseJSONObject = JSONObject(messageBody)
                        val errorJSONObject = responseJSONObject.getJSONObject("errors")
                        if(errorJSONObject!=null) {
                            failureReason = errorJSONObject.getString("message")
                            errorCode = errorJSONObject.getString("code")
                            val errorArray = errorJSONObject.getJSONArray("errors")
                            if (errorArray != null) {

                                for (i in 0 until errorArray.length()) {
                                    val errorObject = errorArray.getJSONObject(i)

                                    if (errorObject != null) {

                                        val errorValues = errorObject.getJSONArray("errors")
                                        if (errorValues != null) {

                                            // Each entry overwrites failureReason, so the last
                                            // entry wins: [{errors:["a"]},{errors:["b"]}] yields
                                            // "b"; an empty inner array throws and ends the loop.
                                            val value = errorValues[0]
                                            if (value != null) {

                                                if (value is String) {
                                                    failureReason = value
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e:Exception){
                        e.printStackTrace();
                    }
                }

            }

            error = NetworkError(status, statusMessage, failureReason, errorCode)
        }

        // Each check below clears jsonObject once it matches, so later checks are skipped and the
        // first matching shape decides the error.
        if(jsonObject != null) {

            // Maps OAuth error strings to fixed codes, e.g. "invalid_grant" gives status 4; the
            // object is discarded whatever the value.
            if (jsonObject.has("error")) {  //parse oAuth error
                try {
                    var message = ""
                    var status = 0
                    when (jsonObject.getString("error")) {
                        "invalid_client" -> { message = "Invalid client"
                            status = 2
                        }
                        "invalid_request" ->
                            { message = "Invalid request"
                                status = 3
                            }
                        "expired_token" ->
                            { message = "Expired token"
                                status = 8
                            }
                        "invalid_grant" ->
                            { message = "There is no account with that email address and password combination"
                                status = 4
                            }
                        "access_denied" ->
                            { message = "Access denied"
                                status = 5
                            }
                        else -> {
                            // Unrecognised strings keep status 0 with "Unknown error", except the
                            // unknown-action text, which becomes code 3.
                            message = jsonObject.getString("error")
                            if(message.contains("The system is unable to find the requested action")){
                                message = "Invalid request"
                                status = 3
                            } else {
                                message = "Unknown error"
                            }
                        }
                    }
                    error = NetworkError(status, message)
                } catch (ex: JSONException) {
                    error = NetworkError(1, ex.message?: "Invalid response")
                }
                jsonObject = null;

            }

            // Only the listed messages become errors; any other message leaves the object in place
            // as a normal response.
            if (jsonObject != null && jsonObject.has("message")) { //parse other  message errors
                try {


                        when (jsonObject.getString("message")) {
                            "Record was not found" -> {
                                error = NetworkError(6, "Record was not found")
                                jsonObject = null
                            }

                            "Username could not be found." -> {
                                error = NetworkError(3, "Invalid request")
                                jsonObject = null
                            }

                            else ->{
                                if(jsonObject.getString("message").contains("No route found for")){
                                    error = NetworkError(3, "Invalid request")
                                    jsonObject = null
                                }
                            }
                        }


                } catch (e: JSONException) {
                    error = NetworkError(1, e.message ?: "Invalid response")
                    jsonObject = null
                }

            }

            // Skipped only when errors is an object with code 400; optJSONObject returns null for
            // an array, so null != 400 lets array-shaped errors through, while an object with
            // another code makes getJSONArray throw and gives code 1.
            if(jsonObject != null && jsonObject.has("errors") && jsonObject.optJSONObject("errors")?.optInt("code") != 400){ //parse error with code

                try {

                        val value = jsonObject.getJSONArray("errors").getJSONObject(0).getInt("code")
                        // Only the first entry's code is mapped, e.g. 705 gives code 9; unlisted
                        // codes leave the object for the next check.
                        when (value) {
                            704, 705, 707 -> {
                                error = NetworkError(9, "Question unavailable")
                                jsonObject = null
                            }
                            604 -> {
                                error = NetworkError(7, "Invalid login")
                                jsonObject = null
                            }
                            603 -> {
                                error = NetworkError(4, "Invalid grant")
                                jsonObject = null
                            }
                            602 -> {
                                error = NetworkError(10, "User not found")
                                jsonObject = null
                            }
                            else -> {
                            }
                        }


                } catch (ex: JSONException) {
                    error = NetworkError(1, ex.message?: "Invalid response")
                    jsonObject = null

                }

            }

            // Also reached by an array-shaped errors value with an unlisted code; getJSONObject
            // then throws, so that response ends as a code 1 error.
            if(jsonObject != null && jsonObject.has("errors")){ //parse error with code

                try {

                        val value = jsonObject.getJSONObject("errors").getInt("code")
                        if(value == 400){
                            error = NetworkError(11, "Profile not updated")
                            jsonObject = null
                        }
                } catch (ex: JSONException) {
                    error = NetworkError(1, ex.message?: "Invalid response")
                    jsonObject = null

                }

            }
        }


        this.`object` = jsonObject
        this.array = jsonArray
        this.error = error

    }
}
