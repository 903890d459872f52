/*
 * Handles the Facebook graph user callback. It sets ErrorLogin when an exception is passed, and
 * otherwise sets GotFacebookGraphUser with the helper.
 */
package com.velvavik.cleanarchitecture.presentation.login.viewmodel

class GetFacebookGraphUserCallback(private val viewModel: LoginViewModel): Function2<Exception?, com.velvavik.model.social.LoginHelper?, Unit> {
    override fun invoke(exception: Exception?, helper: com.velvavik.model.social.LoginHelper?) {
        if(exception!=null){
            viewModel.state.value = LoginActivityState.ErrorLogin(exception)
        } else{
            // If both the exception and the helper are null, the state is left unchanged.
            helper?.let{viewModel.state.value = LoginActivityState.GotFacebookGraphUser(it)}
        }
    }
}
