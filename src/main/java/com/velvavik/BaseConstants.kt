/*
 * Gathers app-wide settings in one companion object: credentials decrypted from bundled Base64
 * text, service addresses that JVM system properties can redirect, a locale-to-currency lookup,
 * app version strings, storage directory choice, and many fixed keys and codes. Each decrypting
 * getter decodes three Base64 values and passes them to Encryption.decrypt in the order IV,
 * passphrase, ciphertext. Nothing is cached, so every read repeats the decode and decrypt work.
 * The version, directory and User-Agent getters read VpmApplication.context on each call. The only
 * mutable member is facebookPermissions; everything else is a constant or a getter computed on
 * read.
 */
package com.velvavik

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.util.Base64
import com.velvavik.model.security.Encryption
import java.io.File

/**
 * The class is open and holds no instance state; every member sits in the companion object, so
 * callers reach it as BaseConstants.NAME without creating an instance.
 */
open class BaseConstants {
    companion object {
        /**
         * Declared var, so any code can swap the whole list at runtime, and later readers see the
         * replacement. Its default holds two permission names.
         */
        var facebookPermissions : List<String> = listOf("email", "public_profile")

        /**
         * Groups the camera and record-audio runtime permissions in one array so both can be
         * checked or requested together.
         */
        val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        // Each value is decrypted on access from its bundled ciphertext, IV and salt
        val WEBSERVICE_CLIENT_ID: String get() {
            // Unlike the getters below, this one decodes each value to bytes as soon as it is
            // declared. The result matches theirs, since all three byte arrays still reach
            // decrypt.
            val encrypted =
                Base64.decode("u1dB9A9IXqdTKl528ZoWGa7PjMTqq/A+M+bfRntoWMs=", Base64.NO_WRAP)
            val initializationVector = Base64.decode("BLhxxM0hdX8FKLT+3+63Aw==", Base64.NO_WRAP)
            val passPhrase =
                Base64.decode("jxkwCcp58PeFUSz62doZy9ChTc34aO7DkJGg5nD1VNs7wwisSW0GkLs2XwB2d4SnpkC928+h01tLiKD1zXq6MLtN2+zAdd6sso6IfjWbUeXjRnwPRred09lY8ZUI/6Ibw1h45/u6pFjtG+N12AtsH/wmkp3DGn32jdwAMWAk0Wh3bVhC2TmgOQqBz8wIGK0+tcKjp+Fn9qjklwnwEaFYqQWuZK6iE26imbSFxk+PkDFtfH/KDwBMdJ3mGisBWYTRNTkZzdzi6LiQujoq7YoorO7al/ziSBaigh1ldeap3Q9U+LrJwbxaZkoGJrAT/5SUlIwoEU8jr3ICqeruf7NIcA==", Base64.NO_WRAP)
            // Declaration order differs from argument order: the ciphertext is declared first but
            // passed last. Keep the IV, passphrase, ciphertext order when adding or changing a
            // getter.
            return Encryption.decrypt(initializationVector, passPhrase, encrypted)
        }

        /**
         * Follows the same pattern as every getter down to PAY_PAL_SECRET: three Base64 literals,
         * decoded with NO_WRAP and decrypted on each read. Base64.decode throws
         * IllegalArgumentException if a literal is not valid Base64, so a mistyped literal fails
         * at read time, not at build time.
         */
        val AMAZON_ACCESS_KEY: String get() {
            val encrypted =
                "hzhzImd2Vqr31jMpsWcmztTiJb5WDqLGWt70tANc47Q="
            val initializationVector =
                "1ljXpOya6iw0YEDDckGzZQ=="
            val passPhrase =
                "DLyuiUDL7zbXSYLPTcZKMhTL9XwHCLwq+GcHFXCP/MfsfXUu/afrP8QZdr2L2cWyHG8wTlHNPRzyEH9RwjgNNM8/qqz1lZPxpdK/uZkoA5oMo3pPjMWl4o8IuopTjG1q2d7TnGiyCBnj7j+8MPjD2H81p5zCrOGtunRCPW7IQl4E0P1Rlf/NkbJIQAjpseNTKpjte7Z1Jyeji3EUxu4CW+fR0Zo+kOV1D0iaDLt79LBOLIEepfo/XI/J0jkRlsIyLKr+fuvYLwHJUyWWIiUoVJACBnqfEOtkFXPPmc+sLwQSBOSXbPetV/56PPKq1QvYonZCf8EUf6AP+OaJ4PhLsA=="
            // Decoding happens inside the call's argument list, so nothing is decoded until the
            // property is read.
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val AMAZON_SECRET_KEY: String get() {
            val encrypted =
                "TSRNVvqUk1l7inNb9YIWP42Qdoczcca2S87nX5/PEqwIzLFjtHdNb1hUgzY5nF1d"
            val initializationVector =
                "lbq1Gj8jC70ZhidI5JT5Cw=="
            val passPhrase =
                "RW+yZmBbXmMcxoQ11usDXmxj4ED/nXezuQ2wpPT5VovaqQ8CEid4dXFwwb1mz/Zs4FSkCFWyB1xoVcAwBcEHwBYmklqe9sj2VEc5XMMOuzKMt+WBN5QuPfruSeSBELFYKpV/y+YVz3vTMP6HsfWWN00TSNFjCQZLdOMfP380pdSdfEfrEOR6km7z2/uhQj9ijH35B4y0apS3et6uhZi0jpeTtmkoI6Tzz3YLaJ7FKWuRYt4uipospucuSMpXIX+24Jb9KBzpCYWxB1KhaIyFceD+rn0Ybfk79+VT4Y+FJgdbhWtjFs7WsmtvCl9Maye/YfNM5xwz297KfsznTH065g=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val BITLY_ACCESS_TOKEN: String get() {
            val encrypted =
                "lgtJYxR6g+DLZDVOLDMx+y1PL+aqZ3DnlXTmi2kVzEL8jh/A6yLU58ow5qO+5RrF"
            val initializationVector =
                "q66+HyryMQcs6gRoSszB2A=="
            val passPhrase =
                "HFnTnSh0l9b0Uens36bKk6BHO+wLOStlq90Emsv7Mn1PybZJmWF4UPu/MCveeiJIyVyA1UzY60e5Pd7kTM21/9g+khZY45eOesGXVIuai7seNMXFyjUBd+BcUKY0hzzfYKU42R6Z2h8/DPeWPrtCtVmm6FiYkokjN8r80dtqNjEt1goZjtWgnsS1HIFQQLF1QEbeLLyDxJS+7KI8S4Pqc81dutHgsq8ADKfEGaIWIed1qtcq4wLvOiPv5gLIaYZLHFfO0wCp+RpDPZGIWBwOUcswW0EKz+HphjW51umI48VfFiWhv6wz9YCg4xH0c9DBcrh4W0YSft5HP8GYWqDe2g=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val USER_IDENTIFIER_ENCRYPTION_KEY: String get() {
            val encrypted =
                "g3Kcog6rtCGLYt6hKkm80OOjrPuxDwXa8KohPtuUyLRKA39PzSJwf6/nEySKgUxg"
            val initializationVector =
                "ZQA7btRaUCWOg71vo6myrA=="
            val passPhrase =
                "FtYT7XuYdPrIeujMj9QKndiYy49GnBDBG3A+nbV8T6R6vUk6l+j0ypcr/4VsxTsbiGITcVQBXlWbpWFNsi6vNgnsTJOMKTCNsJ/vZ4nwVm7AJ26CkCIlXE5d+2AI4AkH1+1awFpDs3L6BJKD8Ml6yq0P4dEfdvjjMxy9WhH/7xMNIlNrRlXmjN1cG5EBQW2p3cIUEss9POogk3LqIm1bS4yxTdq4gyBl7m1CUoCr78hh0Obdw0DB/Jg67upveDakAa6g8uMOwZebGlFBnFQXuajo4AQw6kb8ha6EHc8+JKTqP7KQPfnjFlD9lNR22LS2TMItMVOwAvqoZdzh3YsJVA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val APPSFLYER_KEY: String get() {
            val encrypted =
                "r6+o81Es2zkRgy5Vw5f4Tjm4oDZTVlXsx2s2NidY/vY="
            val initializationVector =
                "rt+FZEQuQnWuhokhDUwO2Q=="
            val passPhrase =
                "z3xwj8vkAj/NJdfYI3hcYCqg/vaA8zp/fCfPiwErumXTglRUbmUG7Ibh7STd1dn9U9NCpwNThDxCLFdXteU+uw0W7e5J/Oj90naX6keIJ5mpsE/pvO58OaFNdDMQA+BJZWw0zN83Mq40Thsc0e3ZqSnrBkJ2ev7zkgixnA7ZCrv/45hQRAexVHQmszR/xR5pj8JmRLvTqqchmr/rOFnd65fhj2ai/zplWHcnI9RPuv6+AtG5Bu/zDtNQnp2U01aLzjNC1mcB55EHPxtzCBN3q+IuhCrgt5Ta+l1PODJdhplEa8gHZaMvesJEUjVGDj5CsObpN8MNdilBPlHX7nIFEQ=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val GOOGLE_GEOCODER_API_KEY: String get() {
            val encrypted =
                "Uwn4pLL/Tjf+FSmYqX65VT42/J8W+HwYT7rNGgSt+TIdqyj397NY+V1KVZql1wpe"
            val initializationVector =
                "ngtxeE2dBPHq7JrbdGOwNA=="
            val passPhrase =
                "/sy2NHF5NRvp8uR4BVP6wvsWwlYQYzw18/jFSS7N+qQw3gXRs77c955+lFaj6m6RcEog8yFzeygZVg2q+Utc3NGTKOXCo6g5ESCslbDa+JTYbu/oMS4tP1JMHBdUQsxbNOmBk2LXDNXXv6ntEAKCDEfcYFqLC2ZcHxZbXJo9Gt7TB1qXSRg53otVJ49b6PGP7VS2WjFWU1gP6P0yfawQbuOGshjw5KptlwMWyvbrGr2ajyPlaZkQ0Cw1ZSZl5n7gWohR3tDj4AOKdJ1ALSws9dd2tr/opDRvcBCU/Eo+P7/5XW2ozZBTFUa9j/VjlU2xg5UD5LVYptzNKbuzsh9DVg=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        /**
         * Same decode-and-decrypt steps as the others; the blank first line of the body has no
         * effect.
         */
        val ZENDESK_APP_ID: String get() {

            val encrypted =
                "yKcvNKr2bvFhAU0+DdQsC5cP9PpJqQRS6B9oly7KRsay1Lm+gr+Cr0i8U7EHDJtg8PjGrnQYKVDHcBbtKq4VSA=="
            val initializationVector =
                "amLZuIxSgee8AxDRyAbMBA=="
            val passPhrase =
                "hJ8xCQ1QgJ0R9KsGb8q0aMg8LQ32BvNpvlskTofRcaZospnfyLyNi+lKi3Ioao9FSutCbwbhzhN+QTqC5sHWaRfsWAJV49Ww9VY4gnYHyhYiVeepMJlHMCUKjmb3uyYY/EMko0+nQcNLFilOZdyAsgX1ZkrthqLUxIIhGB2O9lSkhzlL5/kgP20rFuZwafblS1fCMwY3a/YnSvGVu81JInT/LIad+K6Gx8uGPaZoz04vUHYm3BnrIWEWmlU1pvWVcqiyDpukOGbOmx2a2W5RrVhgj08GeJzmwheuW+GyjkmpkfSO8nwUxutIjHgqdZ8yWG4GDAXNF7+3nSEW5u6WhA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val ZENDESK_CHANNEL_ID: String get() {
            val encrypted =
                "9SR0Xu3gW/3aKyVvfvcTDRVKOzHdQwZ0HZzVQlnZ8rIkEMQU8uOywVCZ8wFICpX6VvKxfnMwN/30+dW6BtKkFRMlPc6p9e9m0tbH8FgVTjEH/lmor7KGNcz5xa5ecZlNcVxkab7k/0+tsnQVOo75mW3YluvWF4xsnOfqYPPY0JW6nxNPbD53kQI/K1j7MGlZ"
            val initializationVector =
                "J/1wM6uo11S+KSGZH2JaMA=="
            val passPhrase =
                "9U+L4Q2DEGMTsvI3xZ18CEYV+3sg4ar1UyBN13UV4f02hPU9PfKhki0kyVIV4k5e5ax+QbQ8iJyh/TFUs9aEr1cKDMaRdKjvhYjjLKD/TrrWGTfXS05rSfTEh7+RXd9hnr5cdAPbi/W5zwv3k0LXNp8VKj9I5Q3neLPTnsdJujpRoNuWm1m4g0EPWkebnzSWlLmzW2ZHyyKM8rBd7kTXzNPBbz/iVC275+cAwM/EPXa+UEXH+QwwQkqUQSrIUKHUYw0ujtiHoyqXki/Z6KsGJVpP69Np1rSHM+D9Tmqt68mnZvSi4D1JY4uHYvcb2EDNyLa5kxhq+i7Jqq5+IP1frA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }


        /**
         * A computed getter that returns true on every read; no backing field stores it.
         */
        val IN_BRAIN_ISS2S: Boolean
            get() = true

        /**
         * Declared String? although its body matches the non-null getters above, so callers must
         * handle null even though this code never returns it directly. The six getters from here
         * down form UK, US and AUS client-ID and secret pairs.
         */
        val IN_BRAIN_API_CLIENT_ID_UK: String? get() {
            val encrypted =
                "VvKvHFlkifcBTOcyampgV0syrqbZRABliadWYv+YN68Cb0GVgo/LCJGFLgtQzCee"
            val initializationVector =
                "aM4a7NAobZjq/uzQnf1KJg=="
            val passPhrase =
                "uM1/8NuKP3kDL6TokCsOMGgCmoGZz88TWTphMwO1kvrDnf+OSdJO5i39xb+IS2Y1QTiRR9hBY/uDpXFglSyQN9bkXjuluexWT0F2OXkbfW4YTPG3UZAIJwsr6twVaAWtbxKR4XYvXUdymdsggcBjsKhBkUiacFlihJHGqYnql6QzJ3hbZYLyL+ldhAFHKrpU9JOw5vO2kiLDeJuzpZjtzyl3bZG0L/srtauTYpkLovxlrr0vSc8QPdCImABxlWRU86Ubots7fBcsoeKMvmb9sptgiX5ejVUZXs9MLSnoQgA9ZINYX+XK5i9AOrhWq/sZPI441NDkNXh1tfjMwMd2Hw=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val IN_BRAIN_API_SECRET_UK: String? get() {
            val encrypted =
                "JU3wQ0lx+IUZJ+pNbEu9C7g6Z7xYahUrO71Mluz74DdKK3yGktSEQJ+WE4qdgkIaiik9qIMDbQbHjleDx+hOvzorVPet0zUk0J4V3dJUg9s120mNHMMCrNjnBkmxTagT"
            val initializationVector =
                "7S25GEgJWxB4Lu4WW69eyw=="
            val passPhrase =
                "5SaQLfI72ApfdCXKUZfJi0w+uBfphDIszn9SDZU74Veab5N0MatoTAhFnuyyXlG6l9vRJSH1M3iArCkYgFUtUwLXIkdEaWGHBnuKuj7nDkr/r6Dip7hqOHQ30HwapU9xkBaeX6F7EMFQAZgi9uyRiuvbdAlGAS9PkcnegxCy+Jcqnd/zv7ArqyIXh/FAG8ldTyAM2PUncCCfPTQm5eUoEemLW6BKWGeL9lg2Tw1TsXx60MQkfH9LE1497V0M+CRO2w/2midv26NFYG7CJN+jm/KJzmAC5eLzMV5QjSAfg4rd/3dMxXl5VMeVhZGYxfIOy3Dlp+sbA4Fnw0XgcExrdA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }


        val IN_BRAIN_API_CLIENT_ID_US: String? get() {
            val encrypted =
                "kuKKhOaHVR1ng/g/ysg8rwmaO7j00HANc50Fsrs+5zKhw+4xwhdAiDKL5EUb/8Dh"
            val initializationVector =
                "nVDdtf3m/7CmLOifZndNXw=="
            val passPhrase =
                "5JRtCiLNx9YzGhRtwadFN10jbJmMgbeea27ZQTd0browsMow5B36LJ+SvgGT8Y+zeZTOEUzT2Qn/t35ProJv5q3yaVbt5vzdcUOfGr0DOJ8L+FrF0ZQbGuABnzLUWglxil1wxkJdhrLy8sFriXFb2QxiONV+3i5k1SYCLZbsuVzietuiD3+rfjOOI+awGVAXtKKxFzGFCwLOl/nRQGdHjMB3M+0u/T7/fDl8LLNgQ/hYg+Jzy8N42hKbECdM/Gbp9R4lGGetbdwKBCWRXcRP+iXMUUsLXjHgD6S42llxoMi0HLOk0gVK2aO+zJ2Nwv3krmsF5qFrvFJc8Ns2CzFsVA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val IN_BRAIN_API_SECRET_US: String? get() {
            val encrypted =
                "qGHnnvWlpDlFKlfUK8ok41GHB2f0Zosbs6RY+4e3mYusxLsGzVOYLZd2X/Ete2T9Xk5PAvPiEH2T/cC7Mp/sj/YZqpoQTbnyQK+xguYRR9wk+PsPKHZ68bCcXEo+ydDO"
            val initializationVector =
                "D8VjFpHUbnryuce/7wjRpQ=="
            val passPhrase =
                "j/B3pu8oJ9TN7QrdjJpl6LxV497mDTnhf1lrJLM1vh0jEWBmXEjYqUSecrJ/lhkriYtAY8BxxN0LAResn6/zWei0dwTjfH9aNXFmWg9graw0lAxhyTlP6l9bzXx3gToiFRBCo0KhFYZ6pIqdCY0nVi1LhV0L5daoeer1ibXlNd+XqB0DuS6s9a9B8jZaCNA7sxjw162l1Xs23QW8unN/yFKkffR7JqCaovNHIxslmAgDQK3ySqNsS9SWUGHLMPPjz9bxPe3XNyceC9o20QzNcHOLROIB+DKp7rSE/F7n6ZIbKiEbGO2r26lkcjdIOY5loebZJ62gjQiYm7VFMSKBiA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val IN_BRAIN_API_CLIENT_ID_AUS: String? get() {
            val encrypted =
                "heEGoP0ZCV+NZVV8VPqBna+lGKhpJeKn6phr6SKpnPJYyN6Hy6k1VyeWjfdf+OWa"
            val initializationVector =
                "MYK4Yp4gDyZEsZ83cfxrTA=="
            val passPhrase =
                "bbpWvOtai9qCtiH9apCAG8s/CBolgq05P2nkAYoSJxMQNEcDym0u5dOkld+8EtQYYUOmcya4fSPQ+UmxAhQB7jOT729VQ0CizGjOqLRBkuEUkU8R3RfwMZEJrv0dzZvJTsBkirXpg5KO/7iusoe2n5d1B0+Es5FqvukVaaFDTVArpqyWI35b14acf5vH1SS1egQT2vbzAxq8gac70r+uG3XhCUlGbk91oyvpmd+tthhUinaR4lq4dgQ6Ohr2/XyARWuF4wsIauD8HnJo1V8+ByOhrqWFHT9xfFI3oPGV/N5rlMnLN6fcOExvG0tsTZomeIcx1cEI9aU7skEhEpr/Nw=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )

        }

        val IN_BRAIN_API_SECRET_AUS: String? get() {
            val encrypted =
                "NfxVKhx7vH8lncBTJBLfX8sL/9YTrhMje9wWG+7bTGRYoR3HDMuFRit3KlykBh0HrblSqTP7Y6w44n43upf86AK0Sp5pfCL72H4f5GIlfoxQKV9GoV1Kh6AlPN4/W1kt"
            val initializationVector =
                "8tC6ASWVNJgmBQwchPueCw=="
            val passPhrase =
                "5/EvcYfcoIChPD/3pWWlutPKWV1CRr74wmslNqS3frY640FoWWRs2Dt4iCo7gaBJ7Ofs14aF7k94HVU5lt4Y0eqoiHmTA4fuKiA4PsEn8v5xBDEpqloty4LE13CaTskudd6G0oyGH/brLXPPquTJP4DhpbmOWTzQQFhjn8gHtybTJUU55PwcLd6oJ7d4cZgOBT6BiXUybT8PcAoUgpxEIC/swtiO6LOquyL075VsbAoszeWVLphsvvCFJVxKgQI8iiaMr+7wCn8sWn04i6kiTulI51ak2UjH8FW7OsJApaGk1ONtEhVt9bimkyaETYW1IDeqaPlqdQk3cWUcEsRseQ=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        /**
         * Like every nullable getter in this block, it performs a full decode and decrypt on each
         * access. Callers that read it often should keep the result in a local.
         */
        val LAUNCH_DARKLY_TEST_CONFIG: String? get() {
            val encrypted =
                "qYEotZsl0gyH8ecJaFiTAVIcMFr5Ukbq5qcKnCq2Ndwwn9XgFBFVtjKgNOdbLmxZ"
            val initializationVector =
                "W0pF+l/Fw6b6inlHabAM5g=="
            val passPhrase =
                "ZVCvtopFSgzxMfuQfqYApBt54ksWRNwqoLpUL6fem3rBN4v+VyTuCvJQHqW8awrIy1iKky5k7v9EylY6W7IhFU7guSi9gnKbZ6W1PXqGIQZl+2sABN2VH2W6eqk53hCC/iAUDkM0EPnrOAB1NuZgYIxqZVJjA+u9p21sifnANqB55iHsM1IrIU618QqytOLeZ7TObj9d/tVb2WkJjNJC4oCDQy4o66SQLG/Mthl5xiWdQKdalda43ilCfnJrCYvWmQiti4Fzc8yK3Us+NXASg0xcFv4KLR61D7dM+20L6LyealVLdMIPkvB+8weUfg3vcZCXzj/nKjJOhs4irUt7dA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val LAUNCH_DARKLY_CONFIG: String? get() {
            val encrypted =
                "sVriGO2geNWPL23bogp+LuiC7aOvxb/pHPdzvAF9rK6/OPcOTcxPEDdpCdJxwzB2"
            val initializationVector =
                "XSJxxhHwzViGUJ/T0agvMg=="
            val passPhrase =
                "mGDNcj0Tew8mAtr3+eP8OumKI0wPlBm/V+p8BhOM1wYV+YXlrdD7b0imEUL6J82BfhY5W9BPItLmWx3X1AIjdeWSDlwJk2QdlOU1siD5Ttjyt19MTzD+JrNNE+1qNYMtJCkk8gQNfgISGu0tvUCm5mp9CCyCOR0YTPq7CtgGMhiRo3fmiG2FO9fnhCPse1XTjNa0e7BplFw6Al+6VeSvayiQxuVlvihPH50tzhyI8bTHrmR0VdtyUpun4NY1C0DbT2ZS4eDBFsn0s3pBnevQlJZ3fyUuL7hnRYE8aeZRhnXaids6j47aa6vsECJuohWotfNbB2gSim3VnsRTqss6Rg=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        val ZENDESK_CLIENT_SECRET: String? get() {
            val encrypted =
                "2E29rR+cCioLMp51tlkImrjk7uS1X271vbuvsCyVS9OFCwy3N/9HQbPJEnCPupZ7"
            val initializationVector =
                "sR4dzESiqUbHd4Y16cU3rA=="
            val passPhrase =
                "Km9SBr6a9aFBwccU7NNZ4WKfSLzLmxetCuKX/Nx5Gq98P+RJ1n09fCFoJq1m8clegyJCuN2RPeHKQPUOVkx725qLcP2f0gPbgvPm1qoKLwVQ2GcW4iGqBZn3AwPRByLyjZcw2j1CaqQQhQcXqiZykJAgnpfxN/OrijUb1oNN+Fw2a3DDa9AfBFCbdPDCrhw82Y2fjh6DQaeEBN1OY4+GZEXDxa2ipvAfh8XHHQHo71xFXgCWhTJfmY1m07ymAtJTUuq+BO7DRqtvz9PsLMUHqShYZMVZlZ2Ow14z6RBGLAOeoBWMratoYyCSES2aMq0Z24bHCS9200jBVK4zjRYnww=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        /**
         * Nullable like the regional getters; PAY_PAL_AUTH below concatenates it directly.
         */
        val PAY_PAL_CLIENT_ID: String? get() {
            val encrypted =
                "5zNt91NARgZo8mZZjGPMpnrnocE67dHEa8wgwnour9HGWMeFPY2DJWNnJE+aCGc1Al18Nvy81L8ECujvZ1r6k+6Phc345oGGRj+TCKMgy5bv4p9SweG/9vyK8r9yTGr3"
            val initializationVector =
                "g0s2VtoSSFj8kUS/O1bc4w=="
            val passPhrase =
                "1wblp+lIhe/gioBINEPfkhZLL7k5Y8iu1De+RK4J+MmrBxdE+TP7HhOc/Xo0M2VsKO2ewX/PxDE+pMp+QsIiH+BmWDSzGHx6oF+2wWTtNv8gWoQutDays81hBPdWUc5MQPbNb5AfAYgN6+Crf7giGgUqMpLeg+06jrN9Z7ENH5bgQS09r62M3yoWuQ5VOmdawDs7g6I4Y+7CvpprA6fLBeVg2ER+CLSgBhtieodXOuHvr49dt5+/LuZD/fSdsR+cVXfd1bl4sHHDidNH24dLGrMTeh7BzNJYYJYVQZRExrGO1wkWiO7ae0hs7VeHfnEoR4DGDtZ2jyZCs7fhUXEKsA=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }

        /**
         * Declared non-null, unlike PAY_PAL_CLIENT_ID above, although both bodies are built the
         * same way.
         */
        val PAY_PAL_SECRET: String get() {
            val encrypted =
                "IVXQoGJZh5zAUz7sJnc9H+BGMnS+4WmVJDrKBKtaQ/JGKBRo/prYLzWGqTLTpdsN7xwqfHmNK88oOIPdwn8EUOIXJmzToAwwhl6HeaAepLRERJ2BtFCdHVjBxFFqAg7a"
            val initializationVector =
                "8S3XcGTumG6jXFpntbXTqw=="
            val passPhrase =
                "1XU6V2gVDsb0S4/YQs96DjvS6xPnz8guLHL4L+XUs1MDmzLErDipSLtmkx8XTI41CBbmgsR+V2hs8Q6rzIu5eJCftWHYs6tT4hVtL/gGPNJO6H3VYAqagn+MPl0VUyilg6ux2UaeJJl4WYXT0IEl/0UHVRSOKL4+FCGsb5bP1beXInsum8RMDIRM545Nn/3OFF7sQkr+gSIbZLnzKFvAB8FTzwYtbwr6nA281zvnUEGF8/8/rUlfTwarKbREINOi6/XBW73UaKpPih26Igc6hRnBTBPp6HPHJWgdK/h/TvDYyo0w3j2cZP8+gLgnNWW3BDIbBiD9SziNNLQbIr1lLQ=="
            return Encryption.decrypt(
                Base64.decode(initializationVector, Base64.NO_WRAP),
                Base64.decode(passPhrase, Base64.NO_WRAP),
                Base64.decode(encrypted, Base64.NO_WRAP)
            )
        }
        /**
         * Reads both PayPal getters, so each access runs two decryptions. The result has the form
         * id:secret, which matches the user:password layout of HTTP Basic credentials. String
         * concatenation in Kotlin accepts a nullable left side.
         */
        val PAY_PAL_AUTH: String get() {
            return PAY_PAL_CLIENT_ID + ":" + PAY_PAL_SECRET
        }



        const val ZENDESK_URL = "https://helpdesk.example"
        /**
         * Used as the fallback address by BITLY_API when the velvavik.bitly property is unset.
         */
        const val BITLY_URL = "https://api-ssl.bitly.com"
        val BITLY_GROUP_GUID: String
            get() = "YOUR_BITLY_GROUP_GUID"

        /**
         * Computed getters that return the same value on each read (the literal, unless the
         * property below is set), so no field stores them.
         */
        val PAY_PAL_CONNECT: String
            get() = (System.getProperty(PAY_PAL_ORIGIN_PROPERTY) ?: "https://www.paypal.com") + "/connect/"

        val PAY_PAL_API: String
            get() = System.getProperty(PAY_PAL_ORIGIN_PROPERTY) ?: "https://api-m.paypal.com"

        /**
         * A JVM system property holding one origin (no trailing slash) that replaces both PayPal
         * hosts, so tests can point PayPal at the replacement server.
         */
        private const val PAY_PAL_ORIGIN_PROPERTY = "velvavik.paypal"

        /**
         * The JVM system property "velvavik.bitly" (an origin) replaces the Bitly API address, so
         * tests can point link shortening at the replacement server.
         */
        val BITLY_API: String
            get() = System.getProperty("velvavik.bitly") ?: BITLY_URL

        /**
         * The JVM system property "velvavik.s3" (an origin) points S3 uploads at the replacement
         * server; null keeps the SDK's own endpoint.
         */
        val S3_ENDPOINT: String?
            get() = System.getProperty("velvavik.s3")

        /**
         * Locale tags in language_COUNTRY form with an underscore; getCurrency compares against
         * these four exact strings.
         */
        val LOCALE_UNITED_KINGDOM: String = "en_GB"

        val LOCALE_UNITED_STATES: String = "en_US"

        val LOCALE_AUSTRALIA: String = "en_AU"

        val LOCALE_NEW_ZEALAND: String = "en_NZ"

        /**
         * Matches with case-sensitive string equality, so "en_AU" returns "A$" but "en_au" or
         * "en-AU" fall through. Any other locale, including the empty string, returns "" rather
         * than throwing, so callers get no symbol and no error.
         */
        fun getCurrency(locale: String) : String {
            return if (locale == LOCALE_UNITED_KINGDOM) {
                "£"
            } else if (locale == LOCALE_UNITED_STATES) {
                "$"
            } else if (locale == LOCALE_AUSTRALIA) {
                "A$"
            } else if (locale == LOCALE_NEW_ZEALAND) {
                "NZ$"
            } else
                ""
        }

        /**
         * Each fragment tag's value equals its constant name; the value is what is compared at
         * runtime, so keep the two in step if one is renamed.
         */
        const val DEEP_LINK_EMAIL_VALIDATION_FRAGMENT: String = "DEEP_LINK_EMAIL_VALIDATION_FRAGMENT"

        const val EMAIL_VALIDATION_FRAGMENT: String = "EMAIL_VALIDATION_FRAGMENT"

        const val NOTIFICATIONS_FRAGMENT: String = "NOTIFICATIONS_FRAGMENT"

        const val EMAIL_LOGIN_FRAGMENT: String = "EMAIL_LOGIN_FRAGMENT"

        const val SOCIAL_LOGIN_FRAGMENT: String = "SOCIAL_LOGIN_FRAGMENT"

        const val SURVEY_COMPLETE_FRAGMENT: String = "SURVEY_COMPLETE_FRAGMENT"

        /**
         * const, so the compiler inlines the number into each use site; callers compiled against
         * an old value keep it until they are recompiled.
         */
        const val WEBSERVICE_TRANSACTIONS_LIMIT = 50

        const val WEBSERVICE_RESPONSES_LIMIT = 20

        /**
         * Runs two independent package lookups inside separate try blocks, so a failure in one
         * leaves the other's result intact.
         */
        val appVersion: String get() {
            var appVersionCode : Int
            var appVersion : String
            try {
                appVersion = VpmApplication.context.getPackageManager()
                    .getPackageInfo(VpmApplication.context.getPackageName(), 0).versionName
            } catch (ex: Exception) {
                // Any exception while reading the version name, including a null-check failure,
                // leaves an empty name.
                appVersion = ""
            }
            try {
                val pInfo: PackageInfo = VpmApplication.context.getPackageManager().getPackageInfo(VpmApplication.context.getPackageName(), 0)
                // Below API 28 (P) the code is always reported as 0. From P on, toInt keeps only
                // the low 32 bits of longVersionCode, which equals versionCode when no major
                // version is set.
                appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else 0
            } catch (ex: Exception) {
                appVersionCode = 0
            }
            // Example: name 3.2 and code 145 give "3.2 (145)". If both lookups fail, the result is
            // " (0)", with a leading space.
            return "$appVersion ($appVersionCode)"
        }

        /**
         * Starts from the internal files directory and switches to the app's external files
         * directory only when external storage is mounted and that directory is non-null and
         * either exists or can be created. Otherwise the internal directory is returned.
         */
        fun getFilesDirectory(): File {
            var file = VpmApplication.context.getFilesDir()
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                val externalFile = VpmApplication.context.getExternalFilesDir(null)
                if (externalFile != null) {
                    // exists() is checked first so mkdirs() runs only for a missing directory.
                    // mkdirs() returns false for one that already exists, which would wrongly skip
                    // it.
                    if (externalFile.exists() || externalFile.mkdirs())
                        file = externalFile
                }
            }
            return file
        }

        /**
         * Chooses the external cache when storage reports mounted and the internal cache
         * otherwise. externalCacheDir can still be null while mounted, and in that case null is
         * returned with no fallback to cacheDir, hence the nullable type.
         */
        val cacheDirectory: File? get() {
            var file: File? = null
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = VpmApplication.context.externalCacheDir
            } else {
                file = VpmApplication.context.cacheDir
            }


            return file
        }

        /**
         * The web service's User-Agent form, "<app label>/<version name> (<package>; build:<version
         * code> Android SDK <n>)", for connections made outside the shared clients.
         */
        val webServiceUserAgent: String get() {
            // Takes one context reference so every part of the string comes from the same
            // instance.
            val context = VpmApplication.context
            var versionName = ""
            var versionCode = 0L
            try {
                val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // A null version name becomes "", so the slash is always followed by text or
                // nothing, never the word null.
                versionName = pInfo.versionName ?: ""
                // Keeps the full Long, unlike appVersion, which truncates to Int. Before API 28
                // the build number is 0.
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else 0L
            } catch (ex: Exception) {
            }
            // The label is loaded outside the try block, so an exception there propagates to the
            // caller instead of being swallowed.
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            // Example: label Velvavik, name 1.4, code 57, package com.velvavik, SDK 33 give
            // "Velvavik/1.4 (com.velvavik; build:57 Android SDK 33)".
            return "$label/$versionName (${context.packageName}; build:$versionCode Android SDK ${Build.VERSION.SDK_INT})"
        }

        /**
         * Paired bounds; keep MIN_RECORD_LENGTH no greater than MAX_RECORD_LENGTH so any range
         * built from them is not empty.
         */
        const val MIN_RECORD_LENGTH = 15
        const val MAX_RECORD_LENGTH = 60

        /**
         * For keys like these, the string value, not the constant name, is what stored or passed
         * data is matched on. Editing a value detaches it from any data written under the old
         * text.
         */
        const val KEY_CAMERA_COMPATIBILITY_MODE = "com.velvavik.camera.compatibility.mode"

        const val KEY_CAMERA_PREFERENCES = "com.velvavik.camera.preferences"

        const val SESSION_USER_IDENTIFIER = "com.velvavik.session.user.identifier"

        const val EXTRA_KEY_EMAIL_ADDRESS = "com.velvavik.key.email_address"

        /**
         * The four ACTION_SHOW values are distinct strings, so a receiver can tell them apart by
         * exact equality.
         */
        const val ACTION_SHOW_QUESTIONS = "com.velvavik.main.action.view.questions"

        const val ACTION_SHOW_RESPONSES = "com.velvavik.main.action.view.responses"

        const val ACTION_SHOW_ACCOUNT = "com.velvavik.main.action.view.account"

        const val ACTION_SHOW_SURVEY = "com.velvavik.main.action.show.survey"

        const val EXTRA_QUESTION_IDENTIFIER = "com.velvavik.extra.question.identifier"

        /**
         * Plain val, not const, so each read goes through the companion getter rather than being
         * inlined.
         */
        val GENDER_MALE = "male"

        val GENDER_FEMALE = "female"

        val GENDER_UNSPECIFIED = "unspecified"

        /**
         * The three conversion-attribute keys share one prefix and differ only in their last
         * segment.
         */
        const val KEY_MEDIA_SOURCE = "com.velvavik.conversion.attribute.media.source"

        const val KEY_CAMPAIGN = "com.velvavik.conversion.attribute.campaign"

        const val KEY_AF_STATUS = "com.velvavik.conversion.attribute.af.status"

        const val KEY_SHOW_GREAT_RESPONSE_ACTIVITY = "com.velvavik.show.great.response.activity"

        const val KEY_SHOW_FIRST_REJECTED_RESPONSE_SCREEN = "com.velvavik.show.first.rejected.response.screen"

        const val KEY_REJECTED_RESPONSE_DATE = "com.velvavik.rejected.response.date"

        const val LAST_CHECKED_VERSION_NUMBER = "com.velvavik.notification.last.checked.version.number"

        /**
         * Fixed addresses; unlike the PayPal, Bitly and S3 addresses above, no system property can
         * override them.
         */
        const val SUPPORT_TERMS_URL = "https://www.company.example/terms?loc=en_GB"

        const val SUPPORT_REJECTED_RESPONSE_URL = "https://helpdesk.example/hc/en-gb/articles/211445709-How-can-I-improve-my-responses-"

        const val SUPPORT_UPLOAD_ISSUES_URL = "https://helpdesk.example/hc/en-gb/articles/211473449-How-to-resolve-uploading-issues"

        /**
         * Stored as an Int val with no const modifier, so it is not inlined into callers.
         */
        val COMMUNITY_AREA_ACCOUNT_ID = 2882

        const val COMMUNITY_AREA_OPT_IN = "community_area_opt_in"

        const val COMMUNITY_QUESTION_OPT_IN = "community_question_opt_in"

        const val RESPONSE_NAVIGATION_IDENTIFIER = "com.velvavik.response.navigation.identifier"

        const val SEEN_FEATURE_GUIDE = "com.velvavik.seen.feature.guide"

        /**
         * This key and HAS_SEEN_ON_BOARDING below are different strings, so each tracks its own
         * value.
         */
        const val DID_SEE_ON_BOARDING = "did_see_on_boarding"

        const val SHOW_PLAY_STORE_PROMPT = "show_play_store_prompt"

        const val HAS_LEFT_REVIEW_ON_PLAY_STORE = "has_left_review_on_play_store"

        const val LAST_SEEN_PLAY_STORE_PROMPT = "last_seen_play_store_prompt"

        const val HAS_SEEN_ON_BOARDING = "has_seen_on_boarding"

        /**
         * Plain snake_case keys like this one sit beside the com.velvavik-prefixed ones; both
         * styles are just strings, and none share a value.
         */
        const val GROUPED_QUESTION_NOTIFICATION = "grouped_question_notification_send"

        const val GROUPED_QUESTION_NOTIFICATION_IDENTIFIER = "grouped_question_notification_identifier"

        const val INVITE_TILE_DID_DISMISS_DATE = "invite_tile_did_dismiss_date"

        const val NOTIFICATION_DID_DISMISS_DATE = "notification_tile_did_dismiss_date"

        const val FIREBASE_TOKEN = "firebase_token"

        /**
         * Request codes 999 and 997 differ, so a result callback can tell which request it
         * answers. Any new code must avoid both values.
         */
        val CAMERA_PERMISSIONS_REQUEST_CODE = 999

        val READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE = 997

        /**
         * Uses the com.velvavik prefix like the other actions, keeping it distinct from the
         * plain-named keys.
         */
        const val FORCE_QUESTIONS_REFRESH_ACTION = "com.velvavik.action.force_questions_refresh"

        /**
         * The five on-boarding video names share a prefix and differ only in their ending.
         */
        const val ON_BOARDING_VIDEO_AUTO_LOOPED = "on_boarding_video_auto_looped"

        const val ON_BOARDING_VIDEO_SKIPPED = "on_boarding_video_skipped"

        const val ON_BOARDING_VIDEO_REPLAY_BUTTON_PRESSED = "on_boarding_video_replay_button_pressed"

        const val ON_BOARDING_VIDEO_TIME_SPENT_VIEWING = "on_boarding_video_time_spent_viewing"

        const val ON_BOARDING_VIDEO_ANIMATION_TYPE = "on_boarding_video_animation_type"

        /**
         * The base hometown key and its city, country and state variants are four separate
         * strings, each used as its own key.
         */
        const val KEY_HOMETOWN_LOCATION = "hometown_location"

        const val KEY_HOMETOWN_LOCATION_CITY = "hometown_location_city"

        const val KEY_HOMETOWN_LOCATION_COUNTRY = "hometown_location_country"

        const val KEY_HOMETOWN_LOCATION_STATE = "hometown_location_state"

        const val SIGN_UP_TYPE = "sign_up_type"

        /**
         * Last key in the object. Like the others, its text must stay stable once data has been
         * stored under it.
         */
        const val USER_PREVIOUS_BALANCE = "user_previous_balance"
    }
}
