/*
 * Supplies the app's server-driven settings and user-facing text from Firebase Remote Config.
 * Constructing an instance configures the shared Remote Config singleton: it sets a 30-minute
 * fetch throttle, registers bundled XML defaults and starts a fetch that activates new values as
 * soon as they arrive. The companion object holds the readers. Each reader queries that same
 * singleton on every call, so readers work without an instance but only see the bundled defaults
 * and fetched values after some instance has run its init. Most text readers pass the raw value
 * through removeFormatting, a few pass caller-supplied replacements to firebaseFormatting, and two
 * list readers delegate to RemoteConfigManager.
 */
package com.velvavik.model.firebase

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.velvavik.R
import com.velvavik.model.database.Panel
import com.velvavik.model.utils.firebaseFormatting
import com.velvavik.model.utils.removeFormatting

/**
 * Holds no state besides the throttle constant. Its only effect is the init side effect on the
 * process-wide Remote Config instance, so keeping or discarding the created object changes nothing
 * for the readers.
 */
class FBRemoteConfig {

    /**
     * Minimum age, in seconds, that cached config must reach before another fetch goes to the
     * server: 60 * 30 = 1800 seconds, that is 30 minutes. A fetch requested sooner is answered
     * from the cached values.
     */
    private val minimumFetchIntervalInSeconds = 60L * 30L

    init {
        // Firebase.remoteConfig returns the default app's single instance, the same one every
        // companion reader queries, so the settings and defaults set here apply to all of them.
        val config = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // The qualified this is required. Inside the settings builder the bare name resolves
            // to the builder's own property, so without the qualifier the line would assign that
            // property to itself.
            minimumFetchIntervalInSeconds = this@FBRemoteConfig.minimumFetchIntervalInSeconds
        }
        // Neither returned Task is awaited, so the fetch below starts without waiting for them.
        // Reads made before the defaults task finishes may get the library's static fallback
        // instead of the XML value.
        config.setConfigSettingsAsync(configSettings)
        // The XML resource supplies the value each key returns until a fetched value has been
        // activated. It also covers any key the server never sends.
        config.setDefaultsAsync(R.xml.remote_config_defaults)

        // fetchAndActivate both downloads and activates. On success, new values take effect for
        // every later read in the running process rather than at the next launch.
        val fetch = config.fetchAndActivate()
        // The listeners only log. Nothing is retried and no caller is notified, so code that needs
        // fresh values has nothing to wait on after construction.
        fetch.addOnSuccessListener {
            Log.d("FIREBASE_TAG", "getRemoteConfigValue Success")
        }.addOnFailureListener {
            // The exception is dropped on failure, and readers keep returning whatever was last
            // activated, or the defaults.
            Log.d("FIREBASE_TAG", "getRemoteConfigValue Failed")
        }
    }

    /**
     * Members here are reached as FBRemoteConfig.name without an instance, and using them does not
     * run the class init. An instance must therefore be created before these values are expected
     * to reflect defaults or server data. No value is cached: each function call, and each access
     * to a get() property (which has no backing field), reads the singleton again. Two reads on
     * one screen can therefore straddle an activation and mix old and new text.
     */
    companion object {

        /**
         * Returns the raw double with no unit conversion or range check. A key with neither a
         * default nor a fetched value yields the library's 0.0.
         */
        fun getInviteFriendsTileRecurrenceTime(): Double {
            return Firebase.remoteConfig.getDouble("config_invite_friends_tile_recurrence_time")
        }

        /**
         * Written as a property, but it behaves like the functions: the getter rereads the key on
         * every access, so the value may differ between accesses once an activation has happened.
         */
        val maxEthnicities: Double get() {
            return Firebase.remoteConfig.getDouble("config_max_ethnicities")
        }

        // Questions - Profile Tile
        fun getProfileTileTitle(): String {
            // Every plain text reader has this shape: it looks the key up, then passes the raw
            // string through removeFormatting before returning it. Callers therefore never receive
            // the stored text unprocessed.
            return Firebase.remoteConfig.getString("questions_scene_profile_tile_title_label").removeFormatting()
        }

        fun getProfileTileBody(): String {
            return Firebase.remoteConfig.getString("questions_scene_profile_tile_body_label").removeFormatting()
        }

        fun getProfileTileCta(): String {
            return Firebase.remoteConfig.getString("questions_scene_profile_tile_primary_cta").removeFormatting()
        }

        // Questions - Video Prompt Tile
        fun getVideoPromptTileTitle(): String {
            // These video prompt keys lack the scene segment the neighbouring tile keys carry.
            // Each key must match the name in the console and in the XML defaults exactly, because
            // an unknown key silently returns the library's static default.
            return Firebase.remoteConfig.getString("questions_video_prompt_tile_title").removeFormatting()
        }

        fun getVideoPromptTileBody(): String {
            return Firebase.remoteConfig.getString("questions_video_prompt_tile_body").removeFormatting()
        }

        // Questions - Survey Tile
        fun getSurveyTileTitle(): String {
            return Firebase.remoteConfig.getString("questions_scene_survey_tile_title_label").removeFormatting()
        }

        fun getSurveyTileBody(): String {
            return Firebase.remoteConfig.getString("questions_scene_survey_tile_body_label").removeFormatting()
        }

        // Questions - Video Question Tile
        fun getVideoQuestionTileTitle(): String {
            return Firebase.remoteConfig.getString("questions_scene_question_tile_title_label").removeFormatting()
        }

        fun getVideoQuestionTileTag(): String {
            return Firebase.remoteConfig.getString("questions_scene_question_tile_tag_label").removeFormatting()
        }

        // Questions - Invite Friends Tile
        fun getInviteFriendsTileTitle(): String {
            return Firebase.remoteConfig.getString("questions_scene_invite_friend_tile_title_label").removeFormatting()
        }

        fun getInviteFriendsTileBody(replacements: Array<String>): String {
            // Unlike the other tile readers, this one skips removeFormatting and hands the raw
            // string plus the caller's array to firebaseFormatting unchanged. The result depends
            // on both that array and the text stored under the key.
            return Firebase.remoteConfig.getString("questions_scene_invite_friend_tile_body_label").firebaseFormatting(replacements)
        }

        // Questions - Grouped Video Questions Count Tile
        fun getGroupedVideoQuestionTileCollectiveCount(): String {
            // Returns the label text only. No count is substituted here, unlike the readers that
            // accept replacements.
            return Firebase.remoteConfig.getString("questions_scene_question_tile_grouped_count_collective_label").removeFormatting()
        }

        fun getGroupedVideoQuestionTileCollective(): String {
            return Firebase.remoteConfig.getString("questions_scene_question_tile_grouped_collective_label").removeFormatting()
        }

        // Questions - Grouping - Survey
        val groupingSurveyTitle: String get() {
            // From here on, some readers are get() properties rather than functions. Both forms
            // read at access time, so converting one to the other changes call-site syntax but not
            // the returned value.
            return Firebase.remoteConfig.getString("questions_scene_survey_grouping_title_label").removeFormatting()
        }

        val groupingSurveyBody: String get() {
            return Firebase.remoteConfig.getString("questions_scene_survey_grouping_body_label").removeFormatting()
        }

        // Questions - Grouping - Questions
        val groupingQuestionsTitle: String get() {
            return Firebase.remoteConfig.getString("questions_scene_question_grouping_title_label").removeFormatting()
        }

        val groupingQuestionsBody: String get() {
            return Firebase.remoteConfig.getString("questions_scene_question_grouping_body_label").removeFormatting()
        }

        // Questions - Grouping - Extras
        val groupingExtrasTitle: String get() {
            return Firebase.remoteConfig.getString("questions_scene_extras_grouping_title_label").removeFormatting()
        }

        val groupingExtrasBody: String get() {
            return Firebase.remoteConfig.getString("questions_scene_extras_grouping_body_label").removeFormatting()
        }

        // Questions - In Brain Tile
        fun getInBrainTileTitle(): String {
            return Firebase.remoteConfig.getString("questions_scene_in_brain_tile_title_label").removeFormatting()
        }

        fun getInBrainTileBody(): String {
            return Firebase.remoteConfig.getString("questions_scene_in_brain_tile_body_label").removeFormatting()
        }

        fun getInBrainTileLabel(): String {
            // Named Label but reads the tile's tag key, the same pairing
            // getInBrainInformationLabel uses for the information scene.
            return Firebase.remoteConfig.getString("questions_scene_in_brain_tile_tag_label").removeFormatting()
        }

        // In Brain Information Scene
        fun getInBrainInformationTitle(): String {
            return Firebase.remoteConfig.getString("in_brain_scene_title_label").removeFormatting()
        }

        fun getInBrainInformationBody(): String {
            return Firebase.remoteConfig.getString("in_brain_scene_body_label").removeFormatting()
        }

        fun getInBrainInformationLabel(): String {
            return Firebase.remoteConfig.getString("in_brain_scene_tag_label").removeFormatting()
        }

        fun getInBrainInformationPrimaryCta(): String {
            return Firebase.remoteConfig.getString("in_brain_scene_primary_cta").removeFormatting()
        }

        fun getInBrainInformationSecondaryCta(): String {
            return Firebase.remoteConfig.getString("in_brain_scene_secondary_cta").removeFormatting()
        }

        // Question Details Scene
        fun getQuestionDetailTitle(): String {
            // The question detail readers use the singular question_scene prefix, while the tile
            // readers above use questions_scene. The two sets are distinct keys.
            return Firebase.remoteConfig.getString("question_scene_details_title_label").removeFormatting()
        }

        fun getQuestionTaskTitle(): String {
            return Firebase.remoteConfig.getString("question_scene_tasks_title_label").removeFormatting()
        }

        fun getQuestionUsageInformationTitle(): String {
            return Firebase.remoteConfig.getString("question_scene_usage_title_label").removeFormatting()
        }

        fun getQuestionPrimaryCtaTitle(): String {
            return Firebase.remoteConfig.getString("question_scene_primary_cta").removeFormatting()
        }

        // Screener Tutorial Scene
        val screenerTutorialTitle: String get() {
            // The screener tutorial and completion readers are all properties.
            return Firebase.remoteConfig.getString("screener_survey_scene_tutorial_title_text").removeFormatting()
        }

        val screenerTutorialHeader: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_tutorial_header_text").removeFormatting()
        }

        val screenerTutorialBody: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_tutorial_body_text").removeFormatting()
        }

        val screenerTutorialPrimaryCta: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_tutorial_primary_cta").removeFormatting()
        }

        // Screener Complete Scene
        val screenerCompleteTitle: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_complete_title_text").removeFormatting()
        }

        val screenerCompleteHeader: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_complete_header_text").removeFormatting()
        }

        val screenerCompleteBody: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_complete_body_text").removeFormatting()
        }

        /**
         * The completion scene has two primary CTA variants, and the caller picks one, since
         * nothing here knows whether more surveys exist.
         */
        val screenerCompletePrimaryCtaMoreSurveys: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_complete_primary_cta_more_surveys").removeFormatting()
        }

        val screenerCompletePrimaryCtaNoSurveys: String get() {
            return Firebase.remoteConfig.getString("screener_survey_scene_complete_primary_cta_no_surveys").removeFormatting()
        }

        // Community Opt In Scene Labels
        fun getCommunityOptInBetaLabelTitle(): String {
            // Reads a key from the community area scene group even though it sits under the opt-in
            // scene heading. This reader and the area readers below therefore share the
            // community_area_scene prefix.
            return Firebase.remoteConfig.getString("community_area_scene_tag_label").removeFormatting()
        }

        // Community Opt In Question Scene Labels
        fun getCommunityOptInQuestionTitle(): String {
            return Firebase.remoteConfig.getString("community_question_scene_title_label").removeFormatting()
        }

        fun getCommunityOptInQuestionDesc(): String {
            return Firebase.remoteConfig.getString("community_question_scene_body_label").removeFormatting()
        }

        fun getCommunityOptInQuestionPrimaryActionTitle(): String {
            return Firebase.remoteConfig.getString("community_question_scene_primary_cta").removeFormatting()
        }

        fun getCommunityOptInQuestionCancelActionTitle(): String {
            return Firebase.remoteConfig.getString("community_question_scene_secondary_cta").removeFormatting()
        }

        // Community Opt In Area Scene Labels
        fun getCommunityOptInAreaTitle(): String {
            return Firebase.remoteConfig.getString("community_area_scene_title_label").removeFormatting()
        }

        fun getCommunityOptInAreaDesc(): String {
            return Firebase.remoteConfig.getString("community_area_scene_body_label").removeFormatting()
        }

        fun getCommunityOptInAreaPrimaryActionTitle(): String {
            return Firebase.remoteConfig.getString("community_area_scene_primary_cta").removeFormatting()
        }

        fun getCommunityOptInAreaCancelActionTitle(): String {
            return Firebase.remoteConfig.getString("community_area_scene_secondary_cta").removeFormatting()
        }
        // Cash Out Success Scene Labels
        val cashOutSuccessNavTitle: String get() {
            // The success scene mixes three properties with one function for its CTA. All four
            // read the singleton the same way.
            return Firebase.remoteConfig.getString("cash_out_success_scene_navigation_title").removeFormatting()
        }

        val cashOutSuccessTitle: String get() {
            return Firebase.remoteConfig.getString("cash_out_success_scene_title").removeFormatting()
        }

        val cashOutSuccessBody: String get() {
            return Firebase.remoteConfig.getString("cash_out_success_scene_body").removeFormatting()
        }

        fun getCashOutSuccessPrimaryCta(): String {
            return Firebase.remoteConfig.getString("cash_out_success_scene_primary_cta").removeFormatting()
        }

        // Cash Out Error Scene Labels
        val cashOutPayPalErrorNavTitle: String get() {
            // The error readers cover only the PayPal case; no other cash-out error text is read
            // here.
            return Firebase.remoteConfig.getString("cash_out_paypal_error_scene_navigation_title").removeFormatting()
        }

        val cashOutPayPalErrorTitle: String get() {
            return Firebase.remoteConfig.getString("cash_out_paypal_error_scene_title").removeFormatting()
        }

        val cashOutPayPalErrorBody: String get() {
            return Firebase.remoteConfig.getString("cash_out_paypal_error_scene_body").removeFormatting()
        }

        val cashOutPayPalErrorPrimaryCta: String get() {
            return Firebase.remoteConfig.getString("cash_out_paypal_error_scene_primary_cta").removeFormatting()
        }

        // Settings Labels
        val settingsProfileTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_profile_label").removeFormatting()
        }

        val settingsInviteFriendsTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_invite_label").removeFormatting()
        }

        val settingsNotificationsTitle: String get() {
            // This key has no scene segment and is separate from the notification settings key
            // read a few lines below. The two titles can therefore be configured independently.
            return Firebase.remoteConfig.getString("settings_notifications_label").removeFormatting()
        }

        val settingsChangePasswordTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_change_password_label").removeFormatting()
        }

        val settingsCreatePasswordTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_create_password_label").removeFormatting()
        }

        val settingsJoinGroupTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_join_group_label").removeFormatting()
        }

        val settingsSupportsTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_support_label").removeFormatting()
        }

        val settingsNotificationSettingsTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_notification_settings_label").removeFormatting()
        }

        val settingsCameraSettingsTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_camera_settings_label").removeFormatting()
        }

        val settingsTermsTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_terms_label").removeFormatting()
        }

        val settingsAboutTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_about_app_label").removeFormatting()
        }

        val settingsLogOutTitle: String get() {
            return Firebase.remoteConfig.getString("settings_scene_log_out_label").removeFormatting()
        }

        // Edit Profile Labels
        val editProfileHeaderTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_title_label").removeFormatting()
        }

        val editProfileHeaderBody: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_body_label").removeFormatting()
        }

        fun getEditProfileFirstNameTitle(): String {
            // The name, email, password, dob and gender readers are functions, while most later
            // profile readers are properties. Each reads exactly one title or placeholder key.
            return Firebase.remoteConfig.getString("edit_profile_scene_first_name_title").removeFormatting()
        }

        fun getEditProfileFirstNamePlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_first_name_placeholder").removeFormatting()
        }

        fun getEditProfileLastNameTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_last_name_title").removeFormatting()
        }

        fun getEditProfileLastNamePlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_last_name_placeholder").removeFormatting()
        }

        fun getEditProfileEmailAddressTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_email_title").removeFormatting()
        }

        fun getEditProfileEmailAddressPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_email_placeholder").removeFormatting()
        }

        fun getEditProfilePasswordTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_password_title").removeFormatting()
        }

        fun getEditProfilePasswordPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_password_placeholder").removeFormatting()
        }

        fun getEditProfileDobTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_dob_title").removeFormatting()
        }

        fun getEditProfileDobPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_dob_placeholder").removeFormatting()
        }

        fun getEditProfileGenderTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_gender_title").removeFormatting()
        }

        fun getEditProfileGenderPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_gender_placeholder").removeFormatting()
        }

        val editProfileRelationshipStatusTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_relationship_status_title").removeFormatting()
        }

        val editProfileRelationshipStatusPlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_relationship_status_placeholder").removeFormatting()
        }

        val editProfileOccupationTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_occupation_title").removeFormatting()
        }

        val editProfileOccupationPlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_occupation_placeholder").removeFormatting()
        }

        val editProfileResidentialStatusTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_residential_status_title").removeFormatting()
        }

        val editProfileResidentialStatusPlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_residential_status_placeholder").removeFormatting()
        }

        val editProfileIncomeTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_income_title").removeFormatting()
        }

        val editProfileIncomePlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_income_placeholder").removeFormatting()
        }

        val editProfileEthnicityTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_ethnicity_title").removeFormatting()
        }

        fun getEditProfileEthnicityPlaceholder(): String {
            // The ethnicity placeholder is a function, although its title above is a property.
            return Firebase.remoteConfig.getString("edit_profile_scene_ethnicity_placeholder").removeFormatting()
        }

        val editProfileChildrenTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_children_title").removeFormatting()
        }

        val editProfileChildrenPlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_children_placeholder").removeFormatting()
        }

        val editProfileCityTitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_city_title").removeFormatting()
        }

        val editProfileCityPlaceholder: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_city_placeholder").removeFormatting()
        }

        fun getEditProfileStateTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_state_title").removeFormatting()
        }

        fun getEditProfileStatePlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_state_placeholder").removeFormatting()
        }

        fun getEditProfileCountryTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_country_title").removeFormatting()
        }

        fun getEditProfileCountryPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_country_placeholder").removeFormatting()
        }

        fun getEditProfileDistrictTitle(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_district_title").removeFormatting()
        }

        fun getEditProfileDistrictPlaceholder(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_district_placeholder").removeFormatting()
        }

        val editProfileCTATitle: String get() {
            return Firebase.remoteConfig.getString("edit_profile_scene_cta_title").removeFormatting()
        }

        fun getEditProfileGenderOptions(): List<String> {
            // Builds a new RemoteConfigManager with a fresh Gson on every call rather than reusing
            // one.
            val genderOptions = RemoteConfigManager(Gson()).getGenderOptions()
            // A null options field becomes an empty list, so callers can iterate without a null
            // check and get no entries when nothing is configured.
            return genderOptions.options ?: listOf()
        }

        fun getEthnicityOptions(country: Panel.Country): List<String> {
            // Follows the gender pattern, but the country is forwarded to the manager, so each
            // Panel.Country value gets its own lookup. Null options again become an empty list.
            val ethnicityOptions = RemoteConfigManager(Gson()).getEthnicityOptions(country)
            return ethnicityOptions.options ?: listOf()
        }

        fun getEditProfileSavingMessage(): String {
            // The saving and email-tap alert messages go through removeFormatting like the labels
            // and take no replacements.
            return Firebase.remoteConfig.getString("edit_profile_scene_saving_message").removeFormatting()
        }

        fun getEditProfileEmailAlertMessage(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_email_tapped_alert_message").removeFormatting()
        }

        // Edit Profile - Error Titles
        fun getEditProfileErrorFirstName(): String {
            // Each error reader returns one field's message. A form with several invalid fields
            // needs one call per field, and nothing here combines them.
            return Firebase.remoteConfig.getString("edit_profile_scene_error_first_name").removeFormatting()
        }

        fun getEditProfileErrorLastName(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_error_last_name").removeFormatting()
        }

        fun getEditProfileErrorEmail(): String {
            // The email and dob error keys end in _name like the others. The reader must use each
            // key exactly as stored.
            return Firebase.remoteConfig.getString("edit_profile_scene_error_email_address_name").removeFormatting()
        }

        fun getEditProfileErrorDob(): String {
            return Firebase.remoteConfig.getString("edit_profile_scene_error_dob_name").removeFormatting()
        }

        // Email Hint
        val emailHintSuggestionMessage: String get() {
            // The three email hint messages are plain strings with no replacements. Any address
            // shown alongside them must be composed by the caller.
            return Firebase.remoteConfig.getString("email_hint_suggestion_message").removeFormatting()
        }

        val emailHintWarningMessage: String get() {
            return Firebase.remoteConfig.getString("email_hint_warning_message").removeFormatting()
        }

        val emailHintErrorMessage: String get() {
            return Firebase.remoteConfig.getString("email_hint_error_message").removeFormatting()
        }

        // Invite Friends Scene
        fun getInviteFriendsNavTitle(): String {
            return Firebase.remoteConfig.getString("invite_scene_navigation_title").removeFormatting()
        }

        fun getInviteFriendsTitle(): String {
            return Firebase.remoteConfig.getString("invite_scene_title_label").removeFormatting()
        }

        fun getInviteFriendsBody(replacements: Array<String>): String {
            // Like the invite tile body, this reader takes replacements and skips
            // removeFormatting.
            return Firebase.remoteConfig.getString("invite_scene_body_label").firebaseFormatting(replacements)
        }

        fun getInviteFriendsPrimaryCta(): String {
            return Firebase.remoteConfig.getString("invite_scene_primary_cta").removeFormatting()
        }

        // Change Password Scene
        fun getChangePasswordNavTitle(): String {
            return Firebase.remoteConfig.getString("change_password_scene_navigation_title").removeFormatting()
        }

        fun getChangePasswordTitle(replacement: String): String {
            // Takes a single replacement and wraps it in a one-element array, so it can use the
            // same firebaseFormatting call as the array-taking readers.
            return Firebase.remoteConfig.getString("change_password_scene_title_label").firebaseFormatting(arrayOf(replacement))
        }

        fun getChangePasswordPrimaryCta(): String {
            return Firebase.remoteConfig.getString("change_password_scene_primary_cta").removeFormatting()
        }

        // Create Password Scene
        fun getCreatePasswordNavTitle(): String {
            return Firebase.remoteConfig.getString("create_password_scene_navigation_title").removeFormatting()
        }

        fun getCreatePasswordTitle(): String {
            return Firebase.remoteConfig.getString("create_password_scene_title_label").removeFormatting()
        }

        fun getCreatePasswordPrimaryCta(): String {
            return Firebase.remoteConfig.getString("create_password_scene_primary_cta").removeFormatting()
        }

        // Join Group Scene
        val joinGroupNavTitle: String get() {
            // The join group readers are properties. Each reads its key when accessed, with no
            // shared state among the three.
            return Firebase.remoteConfig.getString("join_group_scene_navigation_title").removeFormatting()
        }

        val joinGroupTitle: String get() {
            return Firebase.remoteConfig.getString("join_group_scene_title_label").removeFormatting()
        }

        val joinGroupPrimaryCta: String get() {
            return Firebase.remoteConfig.getString("join_group_scene_primary_cta").removeFormatting()
        }

        // Grouped Local Notification
        val groupedLocalNotificationTitle: String get() {
            // The grouped notification subtitle is a function, while its title and body are
            // properties. The three keys are independent and are read at the moment the
            // notification text is built, so a notification built after an activation uses the
            // newer text.
            return Firebase.remoteConfig.getString("grouped_local_notification_title").removeFormatting()
        }

        fun getGroupedLocalNotificationSubtitle(): String {
            return Firebase.remoteConfig.getString("grouped_local_notification_subtitle").removeFormatting()
        }

        val groupedLocalNotificationBody: String get() {
            return Firebase.remoteConfig.getString("grouped_local_notification_body").removeFormatting()
        }
    }
}
