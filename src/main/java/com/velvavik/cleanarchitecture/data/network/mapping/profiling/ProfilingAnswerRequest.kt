/*
 * Request body pairing a question id with its answers block, which Gson writes under the keys
 * questionId and answers.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.profiling

import com.google.gson.annotations.SerializedName

class ProfilingAnswerRequest(@SerializedName("questionId") var questionId: Int,
                             @SerializedName("answers") var answers: ProfilingAnswersResponse) {

}
