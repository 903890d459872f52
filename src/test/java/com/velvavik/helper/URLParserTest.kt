/*
 * Tests URLParser.getQueryString on deep-link strings. The cases are percent-decoding, plus as a
 * space, the first of a repeated name winning, a bare name mapping to an empty string, and an
 * empty map when there is no query.
 */
package com.velvavik.helper

import com.velvavik.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The query parsing MainActivity applies to the deep links it receives (the PayPal return carries the code). */
@RunWith(RobolectricTestRunner::class)
class URLParserTest : AppTest()
{

    @Test
    fun aDeepLinksQueryIsDecodedKeepingTheFirstOfARepeatedName()
    {
        // %2B decodes to "+" and %3D%3D to "==", giving "C21A+b=="; "codes" is a separate key, not
        // a second "code".
        val query = URLParser.getQueryString("com.influence://paypal?code=C21A%2Bb%3D%3D&scope=email+openid&code=second&state&codes=x")

        assertEquals("C21A+b==", query["code"])
        assertEquals("email openid", query["scope"])
        assertEquals("", query["state"])
        assertEquals("x", query["codes"])
        assertEquals(setOf("code", "scope", "state", "codes"), query.keys)
    }

    @Test
    fun aLinkWithoutQueryGivesNothing()
    {
        assertEquals(emptyMap<String, String>(), URLParser.getQueryString("com.velvavik://invite"))
    }
}
