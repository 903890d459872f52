/*
 * Holds one row of the issues list: a type that selects both the view holder and the request
 * subject, and the text shown. TYPE_SECTION is 0 and the issue types run from 1 to 7. Their
 * setters are private, so only the companion can change them.
 */
package com.velvavik.main.settings.activities

class SettingsIssuesItem (val type : Int, val title : String) {
    companion object {
        val TYPE_SECTION = 0
        var TYPE_ISSUE_RESPONSE_DECLINED = 1
            private set
        var TYPE_ISSUE_NO_QUESTIONS = 2
            private set
        var TYPE_ISSUE_PUSH_NOTIFICATIONS = 3
            private set
        var TYPE_ISSUE_UPLOAD = 4
            private set
        var TYPE_ISSUE_REFERRALS = 5
            private set
        var TYPE_ISSUE_CASHOUT = 6
            private set
        var TYPE_ISSUE_OTHER = 7
            private set
    }
}
