package com.cytario.tourmalet.uploader

import app.epoxy2.DaldevoDescriptionInfoBindingModel
import app.epoxy2.DaldevoHeaderModel
import app.epoxy2.DaldevoOptionalFooterModel
import app.epoxy2.DaldevoOptionalInfoModel
import com.airbnb.epoxy.ModelCollector

/**
 * Builders the daldevo steps' epoxy controllers call: each sets up one model of the step's rows and adds it to
 * the controller.
 */
inline fun ModelCollector.daldevoHeader(modelInitializer: DaldevoHeaderModel.() -> Unit) {
    add(DaldevoHeaderModel().apply(modelInitializer))
}

inline fun ModelCollector.daldevoOptionalInfo(modelInitializer: DaldevoOptionalInfoModel.() -> Unit) {
    add(DaldevoOptionalInfoModel().apply(modelInitializer))
}

inline fun ModelCollector.daldevoOptionalFooter(modelInitializer: DaldevoOptionalFooterModel.() -> Unit) {
    add(DaldevoOptionalFooterModel().apply(modelInitializer))
}

inline fun ModelCollector.daldevoDescriptionInfo(modelInitializer: DaldevoDescriptionInfoBindingModel.() -> Unit) {
    add(DaldevoDescriptionInfoBindingModel().apply(modelInitializer))
}
