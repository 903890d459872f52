/*
 * Paging and sort settings for a query tied to one question id.
 */
package com.velvavik.main.community.model

class CommunityPager(
    var page: Int = 1,
    var pageSize: Int = 1,
    var sortedBy: String = "created",
    var sortDir: String = "Desc",
    var questionId: Int
)
