package com.velvavik.cleanarchitecture.data.common.utils

/**
 * The error a repository emits in BaseResult.Error. The message is shown to the user; a cause whose
 * message is "9" marks a question that can no longer be answered.
 */
class RepositoryException : Exception {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
