package com.cytario.tourmalet.procycling.di.providers

import com.cytario.tourmalet.procycling.di.ProCyclingSubComponent

/** Implemented by the Application: hands the pro-cycling screens the component that injects them. */
interface ProCyclingSubComponentProvider {
    fun subComponent(): ProCyclingSubComponent
}
