/*
 * Pairs a Calendar field constant with an amount of that field.
 */
package com.velvavik.model.extensions

class Period(val period: Int, val value: Int)
