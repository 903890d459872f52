/*
 * Keeps the signed-in user as one process-wide instance reached through sharedController(). On
 * creation it restores the user whose identifier was saved in the private com.velvavik.session
 * preferences. setUser saves that identifier, and logout undoes both while also deleting the
 * stored auth token and ending the Facebook login.
 */
package com.velvavik.model.session

import android.content.Context
import android.content.SharedPreferences

import com.facebook.login.LoginManager
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User

class SessionController private constructor() {
    companion object {
        /**
         * Built when the companion loads, so the preference and database reads in init run then
         * and need VpmApplication.context to be ready.
         */
        private val instance: SessionController = SessionController()

        fun sharedController(): SessionController {
            return instance
        }
    }

    /**
     * Readable as a property; only setUser and logout change it. The JVM name of its getter keeps
     * it apart from getUser().
     */
    @get:JvmName("sessionUser")
    var user: User? = null
        private set

    init {
        if (sharedPreferences.contains("com.velvavik.session.user.identifier")) {
            val username = sharedPreferences.getString("com.velvavik.session.user.identifier", "")
            user = DatabaseController.sharedController().getUserForEmail(username!!)
        }
    }

    /**
     * Has no backing field, so init can call it even though it is declared later; each access
     * fetches the preferences again.
     */
    private val sharedPreferences: SharedPreferences
        get() {
            return VpmApplication.context.getSharedPreferences("com.velvavik.session", Context.MODE_PRIVATE)
        }

    fun setUser(user: User) {
        this.user = user
        val editor = this.sharedPreferences.edit()
        editor.putString("com.velvavik.session.user.identifier", user.username)
        editor.apply()
    }

    private fun authorizeWithZendesk(user: User) {
    }

    fun logout() {
        this.user?.apply {
            this.password = ""
        }

        val tokenDB = AuthTokenDatabase()

        tokenDB.deleteAuthToken()

        this.user = null

        val editor = this.sharedPreferences.edit()
        // clear drops every key in this preferences file, not just the user identifier, and apply
        // writes the change asynchronously.
        editor.clear()
        editor.apply()

        LoginManager.getInstance().logOut()
    }

    fun getUser(): User? {
        return user
    }
}
