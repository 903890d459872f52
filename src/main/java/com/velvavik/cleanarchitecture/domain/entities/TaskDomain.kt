/*
 * Pairs a TaskType with optional dashboard, question or notification payloads.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.model.dashboard.DashboardHeader
import com.velvavik.model.dashboard.DashboardHeaderDetail
import com.velvavik.model.database.RealtimeNotification

/**
 * Nothing ties the payload fields to type, so any combination, including none, can be built.
 */
class TaskDomain(var type: TaskType,
                 var header: DashboardHeader? = null,
                 var headerDetails: DashboardHeaderDetail? = null,
                 var question: QuestionDomain? = null,
                 var realtimeNotification :RealtimeNotification? = null)
