/*
 * Class with no members, so an instance carries no request data.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.profiling

class ProfilingQuestionRequest {
}
