/*
 * Lists the kinds of task a TaskDomain can be tagged with.
 */
package com.velvavik.cleanarchitecture.domain.entities

enum class TaskType {
    Header,
    HeaderDetails,
    ProfileComplete,
    RecordFirstVideoPrompt,
    RealtimeNotification,
    Survey,
    Question,
    Invite,
    Notification,
    InBrain
}
