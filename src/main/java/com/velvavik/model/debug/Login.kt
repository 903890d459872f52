/*
 * Supplies fixed login credentials for a set of debug accounts. A caller picks a DebugUser value
 * and passes a callback, and the companion method matches the value and hands a Credentials object
 * with that account's email and password to the callback.
 */
package com.velvavik.model.debug

class Login {

    /**
     * Holds an email and password pair; both fields are var, so a receiver can change them after
     * the callback gets them.
     */
    class Credentials(
            var email: String,
            var password: String) { }

    /** ********************************************************************************************
     * Debug feature
    *********************************************************************************************/
    enum class DebugUser {
        /**
         * The when in the companion has one branch per constant, each with its own account, so a
         * new constant needs its own branch there to get credentials.
         */
        Phil1, Phil2, Phil3, Phil4, Anna1, Blain1, Blain2, Blain1Sandbox, Blain2Sandbox, Emer, Emer2, Review
    }

    companion object {

        /**
         * The completion is invoked exactly once, synchronously, before this method returns.
         */
        fun getLoginCredentialsForDebugUser(debugUser: DebugUser, completion: (Credentials) -> Unit) {
            when (debugUser) {
                DebugUser.Phil1 -> {
                    completion.invoke(Credentials("user.alpha+od-uk-test-1@company.example", "<PASSWORD>"))
                }
                DebugUser.Phil2 -> {
                    completion.invoke(Credentials("user.alpha+od-qa-1@company.example", "<PASSWORD>"))
                }
                DebugUser.Phil3 -> {
                    completion.invoke(Credentials("user.alpha+od-qa-2@company.example", "<PASSWORD>"))
                }
                DebugUser.Phil4 -> {
                    completion.invoke(Credentials("user.alpha+od-qa-9@company.example", "<PASSWORD>"))
                }
                DebugUser.Anna1 -> {
                    completion.invoke(Credentials("user.beta+od-qa-1@company.example", "<PASSWORD>"))
                }
                DebugUser.Blain1 -> {
                    completion.invoke(Credentials("user.gamma+test-uk-1@company.example", "<PASSWORD>"))
                }
                DebugUser.Blain2 -> {
                    completion.invoke(Credentials("user.gamma+2599666@mail.example", "<PASSWORD>"))
                }
                // The Sandbox constants map to accounts different from those of the constants
                // without the Sandbox suffix.
                DebugUser.Blain1Sandbox -> {
                    completion.invoke(Credentials("user.gamma+193761@mail.example", "<PASSWORD>"))
                }
                DebugUser.Blain2Sandbox -> {
                    completion.invoke(Credentials("user.gamma+2167301@mail.example", "<PASSWORD>"))
                }
                DebugUser.Emer -> {
                    completion.invoke(Credentials("user.delta.us@mail.example", "<PASSWORD>"))
                }
                DebugUser.Emer2 -> {
                    completion.invoke(Credentials("user.delta.uk@mail.example", "<PASSWORD>"))
                }
                DebugUser.Review -> {
                    completion.invoke(Credentials("review@company.example", "<PASSWORD>"))
                }
            }
        }

        fun getLoginCredentialsForDebugUser(emailAddress: String, completion: (Credentials) -> Unit) {
        }
    }
}
