/*
 * Plain JUnit tests of APIResponse, built from a body string, an auth-failure error or a Volley
 * error, each passed alone. They pin the error code the class derives in each case, check that a
 * successful body is exposed as a JSON object or array, and check that an HTTP error carries the
 * server's nested message and code.
 */
package com.velvavik.model.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class APIResponseTest
{
    // Builds a response from a body alone and returns its error, or null when the body counts as a
    // success.
    private fun bodyError(body: String) = APIResponse(body, null, null).error

    @Test
    fun successBodiesKeepTheirObjectOrArray()
    {
        val response = APIResponse("""{"id":5,"email":"a@b.example"}""", null, null)
        assertNull(response.error)
        assertEquals(5, response.`object`!!.getInt("id"))
        // A body that is a JSON array is exposed through array. [1,2] gives a length of 2.
        assertEquals(2, APIResponse("[1,2]", null, null).array!!.length())
    }

    @Test
    fun bodyErrorsMapToTheAppsCodes()
    {
        // A body that cannot be parsed as JSON gives code 1.
        assertEquals(1, bodyError("not json")!!.code)
        assertEquals(8, bodyError("""{"error":"expired_token"}""")!!.code)
        assertEquals(4, bodyError("""{"error":"invalid_grant"}""")!!.code)
        assertEquals(6, bodyError("""{"message":"Record was not found"}""")!!.code)
        // The numeric code inside the errors array decides the result: 705 gives 9, while 602
        // gives 10.
        assertEquals(9, bodyError("""{"errors":[{"code":705}]}""")!!.code)
        assertEquals(10, bodyError("""{"errors":[{"code":602}]}""")!!.code)
        // A message other than the not-found text is not an error, and the body stays available as
        // an object.
        val plain = APIResponse("""{"message":"Saved"}""", null, null)
        assertNull(plain.error)
        assertNotNull(plain.`object`)
    }

    @Test
    fun httpErrorsCarryTheServersMessageAndCode()
    {
        val body = """{"errors":{"message":"Duplicate","code":"706","errors":[{"errors":["Response for this user already exists"]}]}}"""
        // The HTTP status 409 becomes the code. The string code and the innermost message come
        // from the JSON body of the network response.
        val error = APIResponse(null, null, VolleyError(NetworkResponse(409, body.toByteArray(), false, 0, emptyList()))).error!!
        assertEquals(409, error.code)
        assertEquals("706", error.errorCode)
        assertEquals("Response for this user already exists", error.errorMessage)

        // An AuthFailureError passed as the second argument gives the same code, 8, as an
        // expired_token body.
        assertEquals(8, APIResponse(null, AuthFailureError(), null).error!!.code)
        // A VolleyError with no network response gives code 0.
        assertEquals(0, APIResponse(null, null, VolleyError()).error!!.code)
    }
}
