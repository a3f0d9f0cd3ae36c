/*
 * Declares a component with a single inject entry point taking a PlayerActivity, plus a builder
 * that assembles the component. The builder takes a Context and seven other components through
 * setters. Each setter returns the builder, so the calls can be chained before build() produces
 * the PlayerComponent.
 */
package watch.player.injection

import android.content.Context

import app.auth.injection.AuthComponent

import com.cytario.tourmalet.watchfeature.ui.PlayerActivity

import di.session.LunaComponent2

import di.session.LunaFeatureComponent

import di.common.CommonComponent

import app.config2.AppComponent

import di.data.DataComponent

import di.platform.PlatformComponent

interface PlayerComponent {

    interface Builder {
        fun setContext(context: Context): Builder
        fun setAppComponent(appComponent: AppComponent): Builder
        fun setCommonComponent(commonComponent: CommonComponent): Builder
        fun setAuthComponent(authComponent: AuthComponent): Builder
        fun setDataComponent(dataComponent: DataComponent): Builder
        fun setPlatformComponent(platformComponent: PlatformComponent): Builder
        fun setLunaComponent(lunaComponent: LunaComponent2): Builder
        fun setLunaFeatureComponent(lunaFeatureComponent: LunaFeatureComponent): Builder
        fun build(): PlayerComponent
    }

    fun inject(playerActivity: PlayerActivity)
}
