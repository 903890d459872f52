package com.velvavik.model.firebase

import com.velvavik.model.database.Panel

/**
 * Supplies ethnicity options per Panel.Country and a single gender options list.
 */
interface IRemoteConfigApi {
    fun getEthnicityOptions(type: Panel.Country): EthnicityOptions
    fun getGenderOptions(): GenderOptions
}
