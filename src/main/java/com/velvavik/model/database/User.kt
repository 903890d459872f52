/*
 * Models the signed-in user as a row of the users table. It is filled from a server JSON object
 * (parseUserInfo), from a mapped UserResponse (mapFromUserResponseDTO) or from a Cursor, and it is
 * written back through contentValues. Both server paths match the user's locale against
 * DatabaseController panels to set panelIdentifier and to put the panel currency in front of the
 * balance. Derived values such as age, profileCompletionPercent and shouldShowLocationRetriever
 * are recomputed from the current fields on every read. analyticsInfo and linkWithUserData flatten
 * the fields into an event map and a query string, while password and several analytics values
 * live in a private SharedPreferences file rather than in the table.
 */
package com.velvavik.model.database

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import com.velvavik.BaseConstants
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.network.mapping.user.UserResponse
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each companion key names one stored field, so contentValues, parseCursorInfo and CREATE_SQL must
 * all change together when a field is added.
 */
class User : Entity() {

  override var id: Int = 0
  /**
   * Lazily gives the base Entity the id column and table name from the companion constants.
   */
  override val idColumnName: String by lazy { KEY_ID }
  override val tableName: String by lazy { TABLE_NAME }

  /**
   * A random UUID gives a new, unsaved user a unique non-empty username until a server parse or a
   * cursor read overwrites it.
   */
  var username: String = UUID.randomUUID().toString()
  var identifier: Long = 0
  var secureIdentifier: String = ""
  var facebookID: String = ""
  var email: String = ""
  var deviceToken: String = ""
  var acceptedResponses: Int = 0
  var isAllowCashout: Boolean = false
  var hispanicOrigin: String = ""
  var balance: String = ""
  /**
   * Epoch milliseconds; 0 means unknown, and age then reports 0.
   */
  var birthday: Long = 0
  var city: String = ""
  var country: String = ""
  /**
   * Male applies only until a server parse, which first resets gender to GENDER_UNSPECIFIED and
   * then checks the profile.
   */
  var gender: String = "male"
  var numberOfChildren: Int = 0
  var occupation: String = ""
  var responseScore: Int = 0
  var firstName: String = ""
  var lastName: String = ""
  var relationship: String = ""
  var residential: String = ""
  var state: String = ""
  var referralLink: String = ""
  /**
   * Set only when a server parse finds a panel with a matching locale; otherwise the previous
   * value stays.
   */
  var panelIdentifier: Long = 0
  var income: String = ""
  var ethnicity: String = ""
  var zip: String = ""
  var locale: String = ""
  var lastProfilingQuestion: Long = 0

  var hasPassword: Boolean = false


  /**
   * Omits id, so an insert lets the AUTOINCREMENT primary key assign it. Every other column is
   * written, so the NOT NULL columns in CREATE_SQL always get a value from these non-null fields.
   */
  override val contentValues: ContentValues
    get() {
      val values = ContentValues()

      values.put(KEY_USERNAME, username)
      values.put(KEY_IDENTIFIER, identifier)
      values.put(KEY_SECURE_ID, secureIdentifier)
      values.put(KEY_FACEBOOK_ID, facebookID)
      values.put(KEY_EMAIL, email)
      values.put(KEY_DEVICE_TOKEN, deviceToken)
      values.put(KEY_ACCEPTED_RESPONSES, acceptedResponses)
      // Booleans are stored here and read back in parseCursorInfo as integers, where any nonzero
      // value means true.
      values.put(KEY_ALLOW_CASHOUT, isAllowCashout)
      values.put(KEY_HISPANIC_ORIGIN, hispanicOrigin)
      values.put(KEY_BALANCE, balance)
      values.put(KEY_BIRTHDAY, birthday)
      values.put(KEY_CITY, city)
      values.put(KEY_COUNTRY, country)
      values.put(KEY_GENDER, gender)
      values.put(KEY_NUMBER_OF_CHILDREN, numberOfChildren)
      values.put(KEY_OCCUPATION, occupation)
      values.put(KEY_RESPONSE_SCORE, responseScore)
      values.put(KEY_FIRST_NAME, firstName)
      values.put(KEY_LAST_NAME, lastName)
      values.put(KEY_RELATIONSHIP, relationship)
      values.put(KEY_RESIDENTIAL, residential)
      values.put(KEY_STATE, state)
      values.put(KEY_REFERRAL_LINK, referralLink)
      values.put(KEY_PANEL_IDENTIFIER, panelIdentifier)
      values.put(KEY_INCOME, income)
      values.put(KEY_ETHNICITY, ethnicity)
      values.put(KEY_ZIP, zip)
      values.put(KEY_LOCALE, locale)
      values.put(KEY_LAST_PROFILING_QUESTION, lastProfilingQuestion)
      values.put(KEY_HAS_PASSWORD, hasPassword)

      return values
    }

  /**
   * Builds a flat property map for analytics events. The context only acts as a switch: when it is
   * non-null the stored attribution and onboarding strings are added, but they are read through
   * sharedPreferences, which uses the application context rather than the one passed in.
   */
  fun analyticsInfo(context: Context? = null): HashMap<String, Any> {
    val params = HashMap<String, Any>()

    params["User ID"] = identifier
    params["Secure ID"] = secureIdentifier
    params["Username"] = username
    params["Profile Complete Percent"] = profileCompletionPercent
    params["Balance"] = balance
    params["email"] = email
    params["name"] = "$firstName $lastName"

    if (context != null) {
      // A key that was never written yields an empty string, so all nine of these properties are
      // present whenever a context is given.
      sharedPreferences.apply {
        (getString("com.velvavik.conversion.attribute.af.status", "") ?: "").let { params["Conversion Status"] = it }
        (getString("com.velvavik.conversion.attribute.media.source", "") ?: "").let { params["Conversion Media Source"] = it }
        (getString("com.velvavik.conversion.attribute.campaign", "") ?: "").let { params["Conversion Campaign"] = it }
        (getString("sign_up_type", "") ?: "").let { params["Sign Up Type"] = it }
        (getString("did_see_on_boarding", "") ?: "").let { params["Onboarding Video Seen"] = it }
        (getString("on_boarding_video_auto_looped", "") ?: "").let { params["Onboarding Video Auto Loop"] = it }
        (getString("on_boarding_video_replay_button_pressed", "") ?: "").let { params["Onboarding Video Replay Button Pressed"] = it }
        (getString("on_boarding_video_animation_type", "") ?: "").let { params["Onboarding Video Animation Type"] = it }
        (getString("firebase_token", "") ?: "").let { params["Firebase Push Notification Token"] = it }
      }
    }

    // Gender is left out when empty, and age below is left out when no birthday is known, because
    // age then returns 0.
    if (gender.isNotEmpty()) {
      params["Gender"] = gender.lowercase(Locale.getDefault())
    }
    params["Registered City"] = city
    params["Registered Country"] = country
    params["Registered State"] = state
    params["Accepted Responses"] = acceptedResponses
    params["Response Score"] = responseScore
    params["Referral Link"] = referralLink
    params["Platform"] = "Android"

    params["Android App Version Name"] = VpmApplication.versionName
    // Wraps the active flag collection in a JSONArray so it is sent as one array value.
    params["Active Launch Darkly Flags"] = JSONArray(LaunchDarklyConfig.shared().activeFlags)
    // This line, and profileCompletionPercent through the panel getter, both call into
    // DatabaseController each time the map is built.
    params["Email Verification Status"] = DatabaseController.sharedController().getEmailVerificationStatus(this, email)

    params["Can Cash Out"] = isAllowCashout
    if (age > 0) {
      params["Age"] = age
    }

    return params
  }

  /**
   * True when the city is empty or contains "unknown" in any casing, e.g. "" or "Unknown City".
   */
  val shouldShowLocationRetriever: Boolean
    get() {

      if (city.contains("unknown", ignoreCase = true)) {
        return true
      }

      return city.isEmpty()

    }

  /**
   * Looked up through DatabaseController on every read and never cached, so repeated reads repeat
   * the lookup.
   */
  val panel: Panel?
    get() = DatabaseController.sharedController().getPanelForUser(this)

  // Callers only ask whether a password is set, so a SHA-256 digest is kept in its place.
  var password: String
    get() = sharedPreferences.getString("com.velvavik.password", "") ?: ""
    set(password) {
      // Setting an empty string stores an empty value rather than the digest of empty input, so
      // the getter returns either "" or the hex digest, never the plain text.
      val editor = sharedPreferences.edit()
      // %02x pads each byte to two lowercase hex digits, so the 32 SHA-256 bytes always give 64
      // characters; toByteArray encodes as UTF-8.
      editor.putString("com.velvavik.password", if (password.isEmpty()) "" else
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) })
      editor.apply()
    }

  /**
   * Appends profile fields to link as query parameters. Empty city, relationship, occupation,
   * residential and state are skipped, while the children count, uid, gender and age are always
   * added; age is 0 when no birthday is set.
   */
  fun linkWithUserData(link: String): String {

    var params = "vpm_children=" + numberOfChildren

    // Text values are URL-encoded as UTF-8; gender, added further down, is only lowercased and not
    // encoded.
    try {
      if (city.isNotEmpty())
        params += "&vpm_city=" + URLEncoder.encode(city, "UTF-8")
      if (relationship.isNotEmpty())
        params += "&vpm_relationship=" + URLEncoder.encode(relationship, "UTF-8")
      if (occupation.isNotEmpty())
        params += "&vpm_occupation=" + URLEncoder.encode(occupation, "UTF-8")
      if (residential.isNotEmpty())
        params += "&vpm_residential=" + URLEncoder.encode(residential, "UTF-8")
      if (state.isNotEmpty())
        params += "&vpm_state=" + URLEncoder.encode(state, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
    }

    params += "&uid=" + identifier
    params += "&vpm_gender=" + gender.lowercase(Locale.getDefault())
    params += "&vpm_age=" + age

    var linkWithParams = link

    // The separator depends on the existing query: a link with ?a=1 gets &vpm_children=..., and a
    // link with no query or an empty one gets ?vpm_children=.... If parsing throws, the link is
    // returned unchanged with nothing appended.
    try {
      val uri = Uri.parse(link)
      val query = uri?.encodedQuery
      linkWithParams += if (query != null && query.isNotEmpty()) "&$params" else "?$params"
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return linkWithParams
  }

  /**
   * Starts from a fixed 6, adds 1 for each filled optional field and divides by a total that grows
   * with extended profiling. Without extended profiling, relationship and city filled give
   * (6+2)/10 = 80%. With it, income also counts: a NewZealand panel divides by 11 and ignores
   * ethnicity, while any other panel, or none, divides by 12 and counts ethnicity, so every field
   * filled gives 12/12 = 100%.
   */
  val profileCompletionPercent: Double
    get() {
      var completed = 6.0

      if (relationship.isNotEmpty()) {
        completed += 1
      }
      if (occupation.isNotEmpty()) {
        completed += 1
      }
      if (residential.isNotEmpty()) {
        completed += 1
      }
      if (city.isNotEmpty()) {
        completed += 1
      }

      var outOfTotal = 10.0
      if (LaunchDarklyConfig.shared().extendedProfiling) {
        if (income.isNotEmpty()) {
          completed += 1
        }
        // panel is null when no panel matches, which takes the else branch and the total of 12.
        if (panel?.country == Panel.Country.NewZealand) {
          outOfTotal = 11.0
        } else {
          if (ethnicity.isNotEmpty()) {
            completed += 1
          }
          outOfTotal = 12.0
        }
      }

      return (completed / outOfTotal) * 100
    }

  /**
   * Whole years from birthday to now in the default time zone: the year difference, less one if
   * this year's birthday month and day are still ahead. For example, a year difference of 24 with
   * the birth month after the current month gives 23.
   */
  val age: Int
    get() {
      if (birthday == 0L) {
        return 0
      }
      val birthDate = Calendar.getInstance()
      val currentDate = Calendar.getInstance()
      birthDate.timeInMillis = birthday

      var age = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

      if (currentDate.get(Calendar.MONTH) < birthDate.get(Calendar.MONTH) ||
        (currentDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
          currentDate.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
        age--
      }

      return age
    }

  /**
   * Opened anew on each access from the application context in private mode; password and
   * analyticsInfo share this file.
   */
  private val sharedPreferences: SharedPreferences
    get() = VpmApplication.context.getSharedPreferences("com.velvavik.session.user", Context.MODE_PRIVATE)

  /**
   * Fills the fields from a server user object and is synchronized on this instance, so two parses
   * cannot interleave their writes. A missing required key (id, locale, email, username, cashout,
   * balance, accepted_response_count or profile) throws a JSONException, which is caught and
   * printed. Fields set before that key keep their new values and later ones keep their old ones.
   */
  @Synchronized
  fun parseUserInfo(jsonObject: JSONObject) {

    try {
      identifier = jsonObject.getLong("id")

      // A null or absent secure_identifier keeps the previous value rather than clearing it.
      if (!jsonObject.isNull("secure_identifier")) {
        secureIdentifier = jsonObject.getString("secure_identifier")
      }

      locale = jsonObject.getString("locale")
      var panel: Panel? = null

      // Takes the first panel whose locale equals the user's. With no match, panelIdentifier keeps
      // its old value and the balance gets no currency prefix.
      for (p in DatabaseController.sharedController().getPanels()) {
        if (p.locale == locale) {

          panelIdentifier = p.identifier
          panel = p
          break
        }
      }

      email = jsonObject.getString("email")
      username = jsonObject.getString("username")
      isAllowCashout = jsonObject.getBoolean("cashout")
      // A panel currency of $ with a balance of 12.50 stores $12.50, so balance is display text,
      // not a number.
      balance = if (panel == null) {
        jsonObject.getString("balance")
      } else {
        panel.currency + jsonObject.getString("balance")
      }

      acceptedResponses = jsonObject.getInt("accepted_response_count")

      // Only response_score falls back to 0 when it is missing or not an int, instead of ending
      // the parse.
      try {
        responseScore = jsonObject.getInt("response_score")
      } catch (e: Exception) {
        responseScore = 0
      }

      val profile = jsonObject.getJSONObject("profile")

      firstName = if (profile.isNull("first_name"))
        ""
      else
        profile.getString("first_name")

      lastName = if (profile.isNull("last_name"))
        ""
      else
        profile.getString("last_name")

      // Reset first, so a null sex, or any value other than the exact male or female constants,
      // ends as unspecified.
      gender = BaseConstants.GENDER_UNSPECIFIED

      if (!profile.isNull("sex")) {
        var genderProfile = profile.getString("sex")

        if (genderProfile == BaseConstants.GENDER_MALE) {
          gender = BaseConstants.GENDER_MALE

        } else if (genderProfile == BaseConstants.GENDER_FEMALE) {
          gender = BaseConstants.GENDER_FEMALE
        }
      }

      if (!profile.isNull("birthday_date_formatted")) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
          val dob = simpleDateFormat.parse(profile.getString("birthday_date_formatted"))
          if (dob != null) {
            // Adds 12 hours (43,200,000 ms), so the instant sits at noon of the parsed day in the
            // default zone rather than at midnight. A zone shift of under 12 hours when age reads
            // it back then keeps the same calendar date. A parse failure leaves the old birthday
            // in place.
            birthday = dob.time + 43200000L
          }
        } catch (e: Exception) {
        }

      }

      city = if (profile.isNull("hometown_location_city"))
        ""
      else
        profile.getString("hometown_location_city")

      state = if (profile.isNull("hometown_location_state"))
        ""
      else
        profile.getString("hometown_location_state")

      country = if (profile.isNull("hometown_location_country"))
        ""
      else
        profile.getString("hometown_location_country")

      relationship = if (profile.isNull("relationship_status"))
        ""
      else
        profile.getString("relationship_status")

      occupation = if (profile.isNull("occupation"))
        ""
      else
        profile.getString("occupation")

      residential = if (profile.isNull("residential_status"))
        ""
      else
        profile.getString("residential_status")

      // A null count becomes 0; a non-numeric value throws and ends the parse through the outer
      // catch.
      numberOfChildren = if (profile.isNull("no_of_children"))
        0
      else
        profile.getInt("no_of_children")

      income = if (profile.isNull("income"))
        ""
      else
        profile.getString("income")

      // Accepts either a string or an array. getString on an array returns its JSON text, then
      // getJSONArray replaces that with the items joined by commas, so ["a","b"] becomes a,b. For
      // a plain string, getJSONArray throws and the string stays.
      if (!profile.isNull("ethnicity")) {

        try {
          ethnicity = profile.getString("ethnicity")
        } catch (e: Exception) {
        }

        try {

          val ethnicities = profile.getJSONArray("ethnicity")
          ethnicity = ""
          for (i in 0 until ethnicities.length()) {
            ethnicity = if (ethnicity.isEmpty()) ethnicities.getString(i) else ethnicity + "," + ethnicities.getString(i)
          }
        } catch (e: Exception) {
        }

      }

      // A null hispanic value keeps the previous hispanicOrigin, unlike income and the location
      // fields, which are cleared to "".
      if (!profile.isNull("hispanic")) {
        hispanicOrigin = profile.getString("hispanic")
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }

  }

  /**
   * Applies the same mapping as parseUserInfo to an already deserialized UserResponse, with the
   * same locale-to-panel lookup and currency prefix. Unlike parseUserInfo it is not synchronized
   * and it also sets hasPassword. Only JSONException is caught, so any other exception outside the
   * birthday parse reaches the caller.
   */
  fun mapFromUserResponseDTO(userResponse: UserResponse) {

    try {
      identifier = userResponse.identifier
      secureIdentifier = userResponse.secureIdentifier

      locale = userResponse.locale
      var panel: Panel? = null

      for (p in DatabaseController.sharedController().getPanels()) {
        if (p.locale == locale) {

          panelIdentifier = p.identifier
          panel = p
          break
        }
      }

      email = userResponse.email
      username = userResponse.username
      isAllowCashout = userResponse.isAllowCashOut
      balance = if (panel == null) {
        userResponse.balance
      } else {
        panel.currency + userResponse.balance
      }
      acceptedResponses = userResponse.acceptedResponses
      // A null score becomes 0, matching the fallback in parseUserInfo.
      responseScore = userResponse.responseScore ?: 0
      hasPassword = userResponse.hasPassword

      val profile = userResponse.profile

      firstName = profile.firstName
      lastName = profile.lastName
      gender = BaseConstants.GENDER_UNSPECIFIED

      var genderProfile = profile.gender

      if (genderProfile == BaseConstants.GENDER_MALE) {
        gender = BaseConstants.GENDER_MALE

      } else if (genderProfile == BaseConstants.GENDER_FEMALE) {
        gender = BaseConstants.GENDER_FEMALE
      }

      // An unparsable birthday is swallowed and the previous value stays in place.
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
      try {
        val dob = simpleDateFormat.parse(profile.birthday)
        if (dob != null) {
          birthday = dob.time + 43200000L
        }
      } catch (e: Exception) {
      }

      city = profile.city ?: ""
      state = profile.state ?: ""
      country = profile.country ?: ""
      relationship = profile.relationship ?: ""
      occupation = profile.occupation ?: ""
      residential = profile.residential ?: ""
      numberOfChildren = profile.numberOfChildren
      income = profile.income ?: ""
      hispanicOrigin = profile.hispanicOrigin ?: ""

      // ethnicity arrives untyped. A String is stored as is, and an ArrayList is joined with
      // commas, skipping items that are not Strings, so [a, 3, b] gives a,b. Any other type keeps
      // the previous value.
      val ethnicityUnknown = profile.ethnicity
      if (ethnicityUnknown is String) {
        ethnicity = ethnicityUnknown
      }

      if (ethnicityUnknown is ArrayList<*>) {
        ethnicity = ""
        ethnicityUnknown.forEach { item ->
          if (item is String) {
            ethnicity = if (ethnicity.isEmpty()) item else "$ethnicity,$item"
          }
        }
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }

  }

  /**
   * Reads every column by name, so the column order in CREATE_SQL does not matter. A column
   * missing from the cursor makes getColumnIndex return -1, and the getter then throws.
   */
  override fun parseCursorInfo(cursor: Cursor) {

    id = cursor.getInt(cursor.getColumnIndex(KEY_ID))
    username = cursor.getString(cursor.getColumnIndex(KEY_USERNAME))
    identifier = cursor.getLong(cursor.getColumnIndex(KEY_IDENTIFIER))
    secureIdentifier = cursor.getString(cursor.getColumnIndex(KEY_SECURE_ID))
    facebookID = cursor.getString(cursor.getColumnIndex(KEY_FACEBOOK_ID))
    email = cursor.getString(cursor.getColumnIndex(KEY_EMAIL))
    deviceToken = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_TOKEN))
    acceptedResponses = cursor.getInt(cursor.getColumnIndex(KEY_ACCEPTED_RESPONSES))
    isAllowCashout = cursor.getInt(cursor.getColumnIndex(KEY_ALLOW_CASHOUT)) != 0
    hispanicOrigin = cursor.getString(cursor.getColumnIndex(KEY_HISPANIC_ORIGIN))
    balance = cursor.getString(cursor.getColumnIndex(KEY_BALANCE))
    birthday = cursor.getLong(cursor.getColumnIndex(KEY_BIRTHDAY))
    city = cursor.getString(cursor.getColumnIndex(KEY_CITY))
    country = cursor.getString(cursor.getColumnIndex(KEY_COUNTRY))
    gender = cursor.getString(cursor.getColumnIndex(KEY_GENDER))
    numberOfChildren = cursor.getInt(cursor.getColumnIndex(KEY_NUMBER_OF_CHILDREN))
    occupation = cursor.getString(cursor.getColumnIndex(KEY_OCCUPATION))
    responseScore = cursor.getInt(cursor.getColumnIndex(KEY_RESPONSE_SCORE))
    firstName = cursor.getString(cursor.getColumnIndex(KEY_FIRST_NAME))
    lastName = cursor.getString(cursor.getColumnIndex(KEY_LAST_NAME))
    relationship = cursor.getString(cursor.getColumnIndex(KEY_RELATIONSHIP))
    residential = cursor.getString(cursor.getColumnIndex(KEY_RESIDENTIAL))
    state = cursor.getString(cursor.getColumnIndex(KEY_STATE))
    referralLink = cursor.getString(cursor.getColumnIndex(KEY_REFERRAL_LINK))
    panelIdentifier = cursor.getLong(cursor.getColumnIndex(KEY_PANEL_IDENTIFIER))
    income = cursor.getString(cursor.getColumnIndex(KEY_INCOME))
    ethnicity = cursor.getString(cursor.getColumnIndex(KEY_ETHNICITY))
    zip = cursor.getString(cursor.getColumnIndex(KEY_ZIP))
    locale = cursor.getString(cursor.getColumnIndex(KEY_LOCALE))
    lastProfilingQuestion = cursor.getLong(cursor.getColumnIndex(KEY_LAST_PROFILING_QUESTION))
    hasPassword = cursor.getInt(cursor.getColumnIndex((KEY_HAS_PASSWORD))) != 0
  }

  /**
   * Lists every stored field except id and birthday.
   */
  override fun toString(): String {
    return "username = " + username +
      ", identifier = " + identifier +
      ", secureIdentifier = " + secureIdentifier +
      ", facebookID = " + facebookID +
      ", email = " + email +
      ", deviceToken = " + deviceToken +
      ", acceptedResponses = " + acceptedResponses +
      ", allowCashout = " + isAllowCashout +
      ", hispanicOrigin = " + hispanicOrigin +
      ", balance = " + balance +
      ", city = " + city +
      ", country = " + country +
      ", gender = " + gender +
      ", numberOfChildren = " + numberOfChildren +
      ", occupation = " + occupation +
      ", responseScore = " + responseScore +
      ", firstName = " + firstName +
      ", lastName = " + lastName +
      ", relationship = " + relationship +
      ", residential = " + residential +
      ", state = " + state +
      ", referralLink = " + referralLink +
      ", income = " + income +
      ", ethnicity = " + ethnicity +
      ", zip = " + zip +
      ", locale = " + locale +
      ", panelIdentifier = " + panelIdentifier +
      ", lastProfilingQuestion = " + lastProfilingQuestion +
      ", hasPassword = " + hasPassword
  }

  /**
   * Column names for the users table, shared by contentValues, parseCursorInfo and CREATE_SQL.
   */
  companion object {

    const val TABLE_NAME = "users"
    const val KEY_ID = "id"
    const val KEY_USERNAME = "username"
    const val KEY_IDENTIFIER = "identifier"
    const val KEY_SECURE_ID = "secureIdentifier"
    const val KEY_FACEBOOK_ID = "facebookID"
    const val KEY_EMAIL = "email"
    const val KEY_DEVICE_TOKEN = "deviceToken"
    const val KEY_ACCEPTED_RESPONSES = "acceptedResponses"
    const val KEY_ALLOW_CASHOUT = "allowCashout"
    const val KEY_HISPANIC_ORIGIN = "hispanicOrigin"
    const val KEY_BALANCE = "balance"
    const val KEY_BIRTHDAY = "birthday"
    const val KEY_CITY = "city"
    const val KEY_COUNTRY = "country"
    const val KEY_GENDER = "gender"
    const val KEY_NUMBER_OF_CHILDREN = "numberOfChildren"
    const val KEY_OCCUPATION = "occupation"
    const val KEY_RESPONSE_SCORE = "responseScore"
    const val KEY_FIRST_NAME = "firstName"
    const val KEY_LAST_NAME = "lastName"
    const val KEY_RELATIONSHIP = "relationship"
    const val KEY_RESIDENTIAL = "residential"
    const val KEY_STATE = "state"
    const val KEY_REFERRAL_LINK = "referralLink"
    const val KEY_PANEL_IDENTIFIER = "panelIdentifier"
    const val KEY_INCOME = "income"
    const val KEY_ETHNICITY = "ethnicity"
    const val KEY_ZIP = "zip"
    const val KEY_LOCALE = "locale"
    const val KEY_LAST_PROFILING_QUESTION = "lastProfilingQuestion"

    const val KEY_HAS_PASSWORD = "hasPassword"

    /**
     * The four NOT NULL columns with no default (acceptedResponses, email, firstName and
     * identifier) need a value on every insert, which contentValues always supplies. The boolean
     * columns are INTEGER with a default of 0.
     */
    const val CREATE_SQL = "CREATE TABLE $TABLE_NAME (" +

      "$KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
      "$KEY_SECURE_ID TEXT," +
      "$KEY_ACCEPTED_RESPONSES INTEGER NOT NULL," +
      "$KEY_ALLOW_CASHOUT INTEGER NOT NULL DEFAULT 0," +
      "$KEY_HISPANIC_ORIGIN TEXT," +
      "$KEY_BALANCE TEXT," +
      "$KEY_BIRTHDAY INTEGER NOT NULL DEFAULT 0," +
      "$KEY_CITY TEXT," +
      "$KEY_COUNTRY TEXT," +
      "$KEY_DEVICE_TOKEN TEXT," +
      "$KEY_EMAIL TEXT NOT NULL," +
      "$KEY_FACEBOOK_ID TEXT," +
      "$KEY_FIRST_NAME TEXT NOT NULL," +
      "$KEY_GENDER TEXT NOT NULL DEFAULT ''," +
      "$KEY_IDENTIFIER INTEGER NOT NULL," +
      "$KEY_LAST_NAME TEXT DEFAULT ''," +
      "$KEY_NUMBER_OF_CHILDREN INTEGER NOT NULL DEFAULT 0," +
      "$KEY_OCCUPATION TEXT DEFAULT ''," +
      "$KEY_REFERRAL_LINK TEXT DEFAULT ''," +
      "$KEY_RELATIONSHIP TEXT DEFAULT ''," +
      "$KEY_RESIDENTIAL TEXT DEFAULT ''," +
      "$KEY_RESPONSE_SCORE INTEGER NOT NULL DEFAULT 0," +
      "$KEY_STATE TEXT DEFAULT ''," +
      "$KEY_USERNAME TEXT DEFAULT ''," +
      "$KEY_INCOME TEXT DEFAULT ''," +
      "$KEY_ETHNICITY TEXT DEFAULT ''," +
      "$KEY_ZIP TEXT DEFAULT ''," +
      "$KEY_LOCALE TEXT DEFAULT ''," +
      "$KEY_PANEL_IDENTIFIER INTEGER DEFAULT 0," +
      "$KEY_LAST_PROFILING_QUESTION INTEGER NOT NULL DEFAULT 0," +
      " $KEY_HAS_PASSWORD INTEGER NOT NULL DEFAULT 0)"
  }
}
