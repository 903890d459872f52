/*
 * Builds everything needed to send one HTTP request inside the constructor: the full URL, the
 * headers and an optional body. The base URL is picked by the API value, GET parameters become a
 * URL-encoded query string, and POST or PUT parameters become either a form-encoded or a JSON
 * body. An OAuth Authorization header is added from the stored access token except for the token
 * and password-recovery endpoints, and PayPal requests replace it with Basic credentials.
 * getHeaders and getCurl only read the state built here.
 */
package com.velvavik.model.network

import android.util.Base64
import android.util.Log
import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.model.database.User
import java.net.URLEncoder
import java.nio.charset.Charset
import org.json.JSONObject

class APIRequest @JvmOverloads constructor(api: API = API.V1, method: String, path: String, parameters: Map<String, Any>, bodyEncoding:BodyEncoding = BodyEncoding.stringEncodingUtf8,  val user: User? = null) {

    var api:API
    var method: String
    var path:String
    var parameters: Map<String, Any>
    var bodyEncoding:BodyEncoding

    /**
     * Set once in init to the full URL, including the query string for GET requests.
     */
    var link = ""
    val headers = HashMap<String, String>()

    /**
     * Stays null for GET, for empty parameters and for BodyEncoding.none.
     */
    var body:ByteArray? = null
        private set

    enum class API {
        V1,
        V2,
        PayPal
    }

    enum class BodyEncoding{
        jsonSerializationData,
        stringEncodingUtf8,
        none

    }

    companion object{
        val POST = "POST"
        val PUT = "PUT"
        val GET = "GET"
    }

    init{
        this.api  = api
        this.method =  method
        this.path = path
        this.parameters = parameters
        this.bodyEncoding = bodyEncoding

        var url: String =  when(api){
            API.V1 -> Constants.WEBSERVICE_BASE_URL + path
            API.V2 -> Constants.WEBSERVICE_BASE_V2_URL + path
            API.PayPal -> BaseConstants.PAY_PAL_API + path

        }

        // Only GET gets a query string; for methods other than GET, POST or PUT the parameters are
        // not sent at all.
        if(method == GET){
            if(!parameters.isEmpty()){
                val e = StringBuilder();
                // i starts at -1 so the first pre-increment gives 0 and no leading ampersand; for
                // example {a=1, b="x y"} gives a=1&b=x+y, in the map's iteration order.
                var i =-1;
                for (key in parameters.keys) {
                    try {
                        e.append(String.format("%s%s=%s", if (++i>0) "&" else "", key, URLEncoder.encode("${parameters[key]}", "UTF-8")));
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
                val output = e.toString()
                url = "$url?$output"

            }

        }
        link = url

        if((method == POST)|| ( method == PUT)){
            if(!parameters.isEmpty()){
                // Set before the encoding is chosen; the JSON branch overwrites it, and with none
                // the header remains while body stays null.
                headers["Content-Type"] = "application/x-www-form-urlencoded; charset=utf-8"
                when(bodyEncoding){
                    BodyEncoding.stringEncodingUtf8 -> {
                        Log.d("NETWORKTAG", "parameters: ${parameters.keys}")
                        val e = StringBuilder();
                        // Same joining as the query string, counting from 0 and testing i>1, so
                        // again only pairs after the first are prefixed with an ampersand.
                        var i=0;
                        for (key in parameters.keys) {
                            try {
                                e.append(String.format("%s%s=%s", if (++i>1) "&" else "", key, URLEncoder.encode("${parameters[key]}", "UTF-8")));
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                        val output = e.toString()

                        // Kotlin's toByteArray defaults to UTF-8, matching the charset declared in
                        // the header.
                        body=output.toByteArray()
                    }
                    BodyEncoding.jsonSerializationData -> {
                        headers["Content-Type"] = "application/json; charset=utf-8"
                        val json = JSONObject(parameters).toString()
                        body = json.toByteArray()
                    }
                    else -> {
                    }
                 }

            }
        }

        // These three endpoints get no OAuth header; the check matches anywhere in the URL,
        // including the query string.
        if(!url.contains("/api/1.1/oauth/accessToken") && !url.contains("/api/1.1/oauth/verifyToken") && !url.contains("/api/1.1/user/passwordRecovery")){

            // The token is read on every construction, and an empty token means no Authorization
            // header is set.
            val accessToken = AuthTokenDatabase().getAccessToken()
            if(accessToken.isNotEmpty()){
                headers["Authorization"] = "OAuth $accessToken"
            }
        }

        // Runs after the OAuth step, so for PayPal the Basic header replaces any OAuth value.
        if(api == API.PayPal){
            val base64 = Base64.encodeToString(BaseConstants.PAY_PAL_AUTH.toByteArray(), Base64.NO_WRAP )
            headers["Authorization"] = "Basic $base64"
            headers["Accept"] = "application/json"
            headers["Accept-Language"] = "en_US"
        }

        // headers and body are left out of the log, they carry credentials
        Log.d("NETWORKTAG", "curlString: $method \"$link\"")
    }

    fun getHeaders(): Map<String , String> {
        return headers;
    }
    /**
     * Builds a curl command from the headers, any non-empty body passed as -d data, and the link;
     * if decoding the body throws, the body is left out and the rest is still returned.
     */
    fun getCurl(): String{
        var curlString = "curl "
         for (key in headers.keys) {
             curlString += " -H \"$key: ${headers[key]}\" "
        }
        if(body != null){
            if(body!!.isNotEmpty()) {
                try {
                    curlString+= " -X POST -d \'" + body?.toString(Charset.forName("UTF-8")) + "\' "
                } catch (e: Exception) {  }
            }
        }
        curlString += "\"$link\""
        return curlString;
    }
}
