package com.cytario.tourmalet.uploader.ui.daldevo.epoxy

import app.daldevo.model.DaldevoHeader
import app.daldevo.model.FieldGroupUI
import app.daldevo.model.FieldUI
import app.formfields.FieldGroupsModelBuilder
import app.ui.extensions.addCarousel
import app.ui.extensions.addSeparator
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.uploader.daldevoHeader
import com.cytario.tourmalet.uploader.daldevoOptionalFooter
import com.cytario.tourmalet.uploader.daldevoOptionalInfo
import app.post.state.OptionalViewState

/**
 * Builds the optional-fields step. The Next action comes from onNextFooterClicked, not from the
 * view state.
 */
class BikeOptionalController : TypedEpoxyController<OptionalViewState>() {
    // These are used to setup a listener for a click on the "Next" button in the Footer
    // See "buildFooter" below for details
    var onNextFooterClicked: (() -> Unit)? = null

    /**
     * Models appear in call order, top to bottom: carousel, separator, header, info, field groups,
     * footer.
     */
    override fun buildModels(data: OptionalViewState) {
        addCarousel(data.media)
        addSeparator()
        buildDaldevoHeader(data.headerInfo)
        buildOptionInfo()
        buildGroups(data.currentGroups, data.fieldUITextWatcher)
        buildFooter(data.onClearValues)
    }

    private fun buildDaldevoHeader(header: DaldevoHeader) {
        daldevoHeader {
            id("header")
            subcategory(header)
        }
    }

    private fun buildOptionInfo() {
        daldevoOptionalInfo {
            id("optional info")
        }
    }

    private fun buildFooter(
        onClearClick: () -> Unit,
    ) {
        daldevoOptionalFooter {
            id("optional footer")
            // These are used to setup a listener for a click on the "Clear" button in the footer
            setOnClearClicked {
                onClearClick()
            }

            // These are used to setup a listener for a click on the "Next" button in the footer
            setOnNextClicked {
                // The property is read at click time, so it can be set after models are built.
                // While it is null, tapping Next does nothing.
                onNextFooterClicked?.invoke()
            }
        }
    }

    private fun buildGroups(
        list: List<FieldGroupUI>,
        onFieldChangedListener: (field: FieldUI) -> Unit,
    ) {
        with(FieldGroupsModelBuilder()) {
            id("dynamic")
            fieldGroups(list)
            onFieldChanged(onFieldChangedListener)
            // This model is built without a DSL helper, so addTo is what adds it. Its id must
            // differ from the other ids in this controller.
            addTo(this@BikeOptionalController)
        }
    }
}
