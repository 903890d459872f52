/*
 * Unit tests for Validator: isValidEmail must accept a plus-tagged address on a dotted domain and
 * reject a dotless domain, a space and the empty string; a full name needs two words, and
 * getFullName keeps only the first and last.
 */
package com.velvavik.model.validator

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorTest
{
    @Test
    fun emailNeedsAWholeAddressWithADottedDomain()
    {
        assertTrue(Validator.isValidEmail("ann.lee+panel@mail.example.com"))
        assertFalse(Validator.isValidEmail("a@b"))
        assertFalse(Validator.isValidEmail("ann lee@mail.example"))
        assertFalse(Validator.isValidEmail(""))
    }

    @Test
    fun fullNameKeepsFirstAndLastWord()
    {
        assertFalse(Validator.isValidFullName("Ann"))
        assertTrue(Validator.isValidFullName("Ann Lee"))
        assertArrayEquals(arrayOf("Ann", "Lee"), Validator.getFullName("Ann Marie Lee"))
    }
}
