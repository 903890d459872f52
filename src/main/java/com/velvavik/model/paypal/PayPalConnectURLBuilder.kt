/*
 * Builds a PayPal connect authorization URL by concatenating fixed constants with the requested
 * scopes, and returns it as a plain string.
 */
package com.velvavik.model.paypal

import com.velvavik.BaseConstants

class PayPalConnectURLBuilder {
    enum class Scope{
        openid,
        email,
        fullName,
        address
    }

    companion object {
        private val redirectURL = "com.influence://paypal"
        fun build(scope: Array<Scope>): String{
            var url = BaseConstants.PAY_PAL_CONNECT + "?flowEntry=static"
            url += "&client_id=${BaseConstants.PAY_PAL_CLIENT_ID}"
            url += "&response_type=code"
            url += "&scope="
            // Each scope adds its enum constant name followed by an encoded space, so [openid,
            // email] yields "openid%20email%20".
            for(i in scope.indices){
                url += "${scope[i]}%20"
            }
            url += "&redirect_uri=$redirectURL"
            return url
        }
    }
}
