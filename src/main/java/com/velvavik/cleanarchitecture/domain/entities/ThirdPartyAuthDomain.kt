/*
 * Holds an optional login helper and grant token, both null by default.
 */
package com.velvavik.cleanarchitecture.domain.entities

import com.velvavik.model.social.LoginHelper

data class ThirdPartyAuthDomain(
        var loginHelper: LoginHelper? = null,
        var grantToken: String? = null
)
