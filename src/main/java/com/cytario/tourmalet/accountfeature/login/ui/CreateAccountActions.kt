/*
 * Wraps the fixed account-created action code in a navigation direction with no arguments, which
 * the sign-up screen navigates with once an account exists.
 */
package com.cytario.tourmalet.accountfeature.login.ui

import app.action.ActionCodes
import androidx.navigation.ActionOnlyNavDirections as ConstantAction
import androidx.navigation.NavDirections as NavAction

class CreateAccountActions {
  companion object {

    fun createAction(): NavAction{
      return ConstantAction(ActionCodes.actionAccountCreated)
    }
  }
}
