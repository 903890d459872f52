/*
 * Class with no members, so an instance carries no response data.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.profiling

class UpdateUserResponse {
}
