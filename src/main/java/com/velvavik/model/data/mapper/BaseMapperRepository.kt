/*
 * Declares two-way conversion: transform maps E to D, transformToRepository maps D back to E.
 */
package com.velvavik.model.data.mapper

interface BaseMapperRepository<E, D> {
	fun transform(type: E): D
	fun transformToRepository(type: D): E
}
