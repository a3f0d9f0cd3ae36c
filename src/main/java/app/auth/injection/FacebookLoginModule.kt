/*
 * Hands out the Facebook SDK's shared LoginManager from LoginManager.getInstance().
 */
package app.auth.injection

import com.facebook.login.LoginManager

class FacebookLoginModule
{
	fun getFacebookLoginManager(): LoginManager =
		LoginManager.getInstance()
}
