/*
 * Validates the sign-up form and turns each failed rule into a localized message. signUpValidator
 * checks the fields in a fixed order: names, then email and password, then gender, birthday and
 * country. It collects every failure instead of stopping at the first one. The caller gets one
 * newline-joined string, which is empty when all checks pass.
 */
package com.velvavik.cleanarchitecture.presentation.login.create

import android.content.Context
import androidx.lifecycle.ViewModel
import com.velvavik.R
import com.velvavik.model.profile.AuthType
import com.velvavik.model.profile.ProfileSetup
import com.velvavik.model.validator.Validator
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

class CreateProfileViewModel @Inject constructor(): ViewModel() {

    /**
     * The context is used only to look up string resources, and profileSetup.authType decides
     * which email and password rules apply.
     */
    fun signUpValidator(@ApplicationContext context: Context,
                        profileSetup: ProfileSetup,
                        firstName: String,
                        lastName: String,
                        email: String,
                        password: String,
                        gender: String,
                        birthday: Date?,
                        country: String
    ): String {

        val errorMessageList = mutableListOf<String>()

        // First Name
        if (firstName.isEmpty()) {
            errorMessageList.add(context.getString(R.string.valid_first_name_error))
        }

        // Last Name
        if (lastName.isEmpty()) {
            errorMessageList.add(context.getString(R.string.valid_last_name_error))
        }

        // Email and password for email sign-up; social sign-up checks only a typed email
        when(profileSetup.authType) {
            AuthType.Email -> {
                if (!Validator.isValidEmail(email)) {
                    errorMessageList.add(context.getString(R.string.valid_email_address_error))
                }

                // Email sign-up needs at least five characters, so a 4-character password fails
                // and a 5-character one passes; no other password rule is applied here.
                if (password.length < 5) {
                    errorMessageList.add(context.getString(R.string.valid_password_error))
                }
            }

            else -> {
                // The email row is shown, and so checked, only when the sign-in gave no email.
                if (profileSetup.email.isEmpty() && !Validator.isValidEmail(email)) {
                    errorMessageList.add(context.getString(R.string.valid_email_address_error))
                }
            }
        }

        // Gender
        if (gender.isEmpty()) {
            errorMessageList.add(context.getString(R.string.select_gender_error))
        }

        // Age
        if (birthday == null) {
            errorMessageList.add(context.getString(R.string.select_date_of_birth_error))
        } else {
            val age = Validator.getAge(birthday)
            // A computed age of 15 adds the under-16 message and 16 passes; unlike the other
            // messages, this one is a literal rather than a string resource.
            if (age < 16) {
                errorMessageList.add("You need to be 16 or older to use this app.")
            }
        }

        // Country
        if (country.isEmpty()) {
            errorMessageList.add(context.getString(R.string.select_country_error))
        }

        // Two failures, such as an empty first and last name, yield two lines, and no failures
        // yield an empty string.
        return errorMessageList.joinToString(separator = "\n")
    }

}
