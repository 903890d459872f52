/*
 * Pairs a row type code with its display title; the companion constants are the codes the issues
 * activity and adapter branch on.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

class SettingsIssuesItem(val type: Int, val title: String) {
    companion object {
        val TYPE_SECTION = 0
        val TYPE_ISSUE_RESPONSE_DECLINED = 1
        val TYPE_ISSUE_NO_QUESTIONS = 2
        val TYPE_ISSUE_PUSH_NOTIFICATIONS = 3
        val TYPE_ISSUE_UPLOAD = 4
        val TYPE_ISSUE_REFERRALS = 5
        val TYPE_ISSUE_CASHOUT = 6
        val TYPE_ISSUE_DELETE_ACCOUNT = 7
        val TYPE_ISSUE_OTHER = 8
    }
}
