/*
 * A class with no properties or members, so an instance carries no request data.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

class QuestionsRequest
