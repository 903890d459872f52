/*
 * Holds one panel's settings (a server identifier, locale, title, cash-out limit and referral
 * reward) and stores them in the panels table. Values arrive either from a JSON object through
 * parsePanelInfo or from a PanelResponseDTO through from. They are written through contentValues
 * and read back through parseCursorInfo. The locale drives both the currency prefix put on the
 * limit and the Country that picks which remote-config titles and placeholders describe the state
 * field.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.database.Cursor
import com.velvavik.BaseConstants
import com.velvavik.cleanarchitecture.data.network.mapping.panels.PanelResponseDTO
import com.velvavik.model.firebase.FBRemoteConfig
import org.json.JSONException
import org.json.JSONObject

class Panel : Entity() {
    companion object {
        val TABLE_NAME = "panels"
        val KEY_ID = "id"
        val KEY_IDENTIFIER = "identifier"
        val KEY_LIMIT = "cashOutLimit"
        val KEY_LOCALE = "locale"
        val KEY_TITLE = "title"
        val KEY_REWARD_AMOUNT = "rewardAmount"

        val CREATE_SQL = "CREATE TABLE " + TABLE_NAME +
                " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_IDENTIFIER + " INTEGER NOT NULL DEFAULT 0, " +
                KEY_LIMIT + " TEXT, " +
                KEY_LOCALE + " TEXT, " +
                KEY_TITLE + " TEXT, " +
                KEY_REWARD_AMOUNT + " TEXT)"
    }

    override var id: Int = 0
    var identifier: Long = 0
    var limit: String = ""
    var locale: String = ""
    var title: String = ""
    var rewardAmount: String = ""

    override val tableName: String get() {
        return TABLE_NAME
    }

    override val idColumnName: String get() {
        return KEY_ID
    }

    override val contentValues: ContentValues get() {
        val values = ContentValues()

        values.put(KEY_IDENTIFIER, identifier)
        values.put(KEY_LIMIT, limit)
        values.put(KEY_LOCALE, locale)
        values.put(KEY_TITLE, title)
        values.put(KEY_REWARD_AMOUNT, rewardAmount)

        return values
    }

    /**
     * Keys that are absent or JSON null leave the field at its current value. If a getter throws
     * JSONException, the exception is swallowed, so fields set before it keep their new values and
     * the rest keep their old ones.
     */
    fun parsePanelInfo(jsonObject: JSONObject) {
        try {
            if (!jsonObject.isNull("id")) {
                identifier = jsonObject.getLong("id")
            }

            if (!jsonObject.isNull("locale")) {
                locale = jsonObject.getString("locale")
            }

            if (!jsonObject.isNull("name")) {
                title = jsonObject.getString("name")
            }

            // The locale must already be set, since currency reads it; this is why the locale key
            // is handled before cash_out_limit.
            if (!jsonObject.isNull("cash_out_limit")) {
                limit = currency + jsonObject.getString("cash_out_limit")
            }

            if (!jsonObject.isNull("referral_reward_amount")) {
                rewardAmount = jsonObject.getString("referral_reward_amount")
            }
        } catch (e: JSONException) {

        }

    }

    fun from(panelResponseDTO: PanelResponseDTO) {
        identifier = panelResponseDTO.id.toLong()
        locale = panelResponseDTO.locale
        title = panelResponseDTO.name
        // Relies on locale being assigned two lines above, so the prefix matches the new panel's
        // currency.
        limit = currency + panelResponseDTO.cashOutLimit
        rewardAmount = panelResponseDTO.referralAmount
    }

    /**
     * Recomputed from the current locale on each read, through BaseConstants.getCurrency.
     */
    val currency: String
        get() = BaseConstants.getCurrency(locale)

    override fun parseCursorInfo(cursor: Cursor) {
        id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
        identifier = cursor.getInt(cursor.getColumnIndex(KEY_IDENTIFIER)).toLong()
        // The stored limit already carries the currency prefix, so it is read back unchanged
        // rather than rebuilt.
        limit = cursor.getString(cursor.getColumnIndex(KEY_LIMIT))
        locale = cursor.getString(cursor.getColumnIndex(KEY_LOCALE))
        title = cursor.getString(cursor.getColumnIndex(KEY_TITLE))
        rewardAmount = cursor.getString(cursor.getColumnIndex(KEY_REWARD_AMOUNT))
    }

    override fun toString(): String {
        return "identifier = $identifier, " +
                " limit = $limit, " +
                " locale = $locale, " +
                " title = $title, " +
                " rewardAmount = $rewardAmount"
    }

    /**
     * For en_GB the UnitedKingdom branch uses the country title and for en_NZ the district title.
     * Every other matched locale, including an empty one, gets the state title.
     */
    val stateText: String
        get() = if (country == Country.UnitedKingdom) {
            FBRemoteConfig.getEditProfileCountryTitle()
        } else if (country == Country.NewZealand) {
            FBRemoteConfig.getEditProfileDistrictTitle()
        } else {
            FBRemoteConfig.getEditProfileStateTitle()
        }

    val stateTextPlaceHolder: String
        get() = if (country == Country.UnitedKingdom) {
            FBRemoteConfig.getEditProfileCountryPlaceholder()
        } else if (country == Country.NewZealand) {
            FBRemoteConfig.getEditProfileDistrictPlaceholder()
        } else {
            FBRemoteConfig.getEditProfileStatePlaceholder()
        }

    val country: Country
        get() = Country.fromLocale(locale)

    enum class Country constructor(val locale: String) {
        UnitedKingdom("en_GB"),
        UnitedStates("en_US"),
        Australia("en_AU"),
        NewZealand("en_NZ"),
        None("");


        companion object {
            /**
             * Compares the exact string, so an empty locale maps to None while any locale not
             * listed, such as one in a different case, throws NoSuchElementException. That
             * exception also propagates out of country, stateText and stateTextPlaceHolder.
             */
            fun fromLocale(locale: String): Country {
                for (country in Country.values()) {
                    if (country.locale == locale) {
                        return country
                    }
                }

                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }
}
