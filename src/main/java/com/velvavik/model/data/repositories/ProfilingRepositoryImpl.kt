/*
 * Declares an empty class with no constructor, members or supertype.
 */
package com.velvavik.model.data.repositories

class ProfilingRepositoryImpl
