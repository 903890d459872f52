/*
 * Maps each question property to the raw JSON field name the API uses. It converts both ways: from
 * a name to its constant, and from all constants to the list of their names.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

// Question properties by their raw field names, e.g. to pick which ones a request returns

enum class QuestionReturnField(val rawValue: String) {
    Id("id"),
    Identifier("identifier"),
    Question("question"),
    FurtherInfo("further_info"),
    WebLinks("web_links"),
    SurveyLink("survey_link"),
    ScreenSurveyLink("screen_survey_link"),
    ScreenUserEligible("screen_user_eligible"),
    StartTime("start_time"),
    Expiry("expiry"),
    Created("created"),
    Updated("updated"),
    Active("active"),
    Icon("icon"),
    AmountPerResponse("amount_per_response"),
    QuestionUsage("question_usage"),
    MinRecordTime("min_record_time"),
    MaxRecordTime("max_record_time"),
    QuestionType("question_type"),
    WebLink1("web_link_1"),
    WebLink2("web_link_2"),
    ShuffleWebLinks("shuffle_web_links"),
    Response("response"),
    GroupQuestionIDs("question_group_question_ids"),
    Account("account");

    companion object {
        /**
         * Keys are the rawValue strings, which are all distinct, so each name maps to exactly one
         * constant.
         */
        private val map = QuestionReturnField.values().associateBy(QuestionReturnField::rawValue)
        /**
         * The lookup is exact and case-sensitive and returns null for an unknown name, so
         * "further_info" gives FurtherInfo while "FurtherInfo" gives null.
         */
        fun fromString(type: String) = map[type]

        /**
         * The getter rebuilds the list on every access and keeps declaration order, giving all 25
         * names from "id" to "account".
         */
        val list: List<String>
            get() = values().map { it.rawValue }
    }
}
