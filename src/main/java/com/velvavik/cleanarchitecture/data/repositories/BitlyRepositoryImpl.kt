/*
 * Produces a shortened referral link for a user as a single flow. If the signed-in user already
 * has a referral link saved, that link is emitted directly. Otherwise the userId is encrypted into
 * an app-invite URL and sent to the Bitly API, and the returned link or an error is emitted. The
 * steps run again each time the flow is collected.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.BaseConstants
import com.velvavik.Constants
import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi
import com.velvavik.cleanarchitecture.data.network.mapping.bitly.BitlyRequest
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.BitlyDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository
import com.velvavik.model.security.Base16
import com.velvavik.model.session.SessionController
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BitlyRepositoryImpl @Inject constructor(private val bitlyApi: BitlyApi)
    : BitlyRepository {

    override suspend fun requestReferralLink(userId: Long)
            : Flow<BaseResult<BitlyDomain, out Exception>> {
        return flow { 

            val currentUser = SessionController.sharedController().getUser()
            // count() > 0 skips an empty stored link, so both an empty referralLink and having no
            // signed-in user fall through to the network request.
            if(currentUser != null && currentUser.referralLink.count() > 0) {
                var bitly = BitlyDomain(currentUser.referralLink)
                emit(BaseResult.Success(bitly))
                return@flow
            }

            // Encrypts the userId argument, not an id read from the session, and places the Base16
            // text in the af_sub1 query parameter.
            val encryptedPHPUserId = encryptIdentifierToBase16(userId.toString())
            val appInviteUrl = Constants.WEBSERVICE_SITE_URL + "?pid=" + "vpm" + "&c=app-invite&af_sub1=" + encryptedPHPUserId

            val bitlyRequest = BitlyRequest(
                groupId = BaseConstants.BITLY_GROUP_GUID,
                domain = "bit.ly",
                longUrl = appInviteUrl
            )

            // A non-successful status becomes an Error result, but exceptions thrown by the call
            // itself propagate to the collector.
            val response = bitlyApi.requestBitlyLink(bitlyRequest)

            if (response.isSuccessful) {
                val bitlyDataFromNetwork = response.body()!!
                //Fall back to an empty link when none is returned
                val link = bitlyDataFromNetwork.link ?: ""

                var bitly = BitlyDomain(link)

                emit(BaseResult.Success(bitly))

            } else {
                // The error text is the error body, or an empty string when there is no body.
                emit(BaseResult.Error(RepositoryException(response.errorBody()?.string().orEmpty())))
            }
        }
    }

    /**
     * Encrypts the UTF-8 bytes with AES in GCM mode, using the bytes of
     * BaseConstants.USER_IDENTIFIER_ENCRYPTION_KEY as the key, and returns Base16.encode of the
     * ciphertext with its authentication tag.
     */
    private fun encryptIdentifierToBase16(string: String): String {
        val keySpec = SecretKeySpec(BaseConstants.USER_IDENTIFIER_ENCRYPTION_KEY.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val encryptedStringBytes = cipher.doFinal(string.toByteArray(Charsets.UTF_8))
        return Base16.encode(encryptedStringBytes)
    }
}
