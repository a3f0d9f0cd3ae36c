/*
 * Builds one Epoxy model group for a subscription package, holding in order a price footer, a
 * vertical list of bullet points, legal text with clickable links and an optional consent
 * checkbox. The companion's createModels builds the child models because they must be passed to
 * the EpoxyModelGroup constructor before the instance exists, so that path cannot use instance
 * state. Link taps resolve their URL from remote config and pass it to hyperlinkClicked. Checkbox
 * taps report the package sku and checked state to checkboxClick.
 */
package app.subscription.ui

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import app.country.setSpanSafely
import app.subscription.model.SubscriptionPackage
import app.subscription.model.SubscriptionPlanPoint
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import config.remote.RemoteConfigReader
import ui.BulletPointEpoxyModel
import ui.BulletPointHeaderModel
import ui.ColorIds
import ui.LayoutIds
import ui.LegalTextModel
import ui.SubscriptionCardModel

abstract class SubscriptionEpoxyGroup(
    context: Context,
    remoteConfigReader: RemoteConfigReader,
    subscriptionPackage: SubscriptionPackage,
    checkboxVisible: Boolean,
    checkboxClick: (String, Boolean) -> Unit,
    hyperlinkClicked: (String) -> Unit
) : EpoxyModelGroup(
    LayoutIds.SUBSCRIPTION_GROUP,
    createModels(
        context,
        remoteConfigReader,
        subscriptionPackage,
        checkboxVisible,
        checkboxClick,
        hyperlinkClicked
    )
) {

    /**
     * Declared before the init block, so it is already set when id() runs; the group's id combines
     * the price plan id with this fixed string.
     */
    private val sku = "SubscriptionSku"

    init {
        id(subscriptionPackage.pricePlanId, sku)
    }

    companion object {
        fun createModels(
            context: Context,
            remoteConfigReader: RemoteConfigReader,
            subscriptionPackage: SubscriptionPackage,
            checkboxVisible: Boolean,
            checkboxClick: (String, Boolean) -> Unit,
            hyperlinkClicked: (String) -> Unit
        ): List<EpoxyModel<*>> {
            // The price plan id keys the footer, legal text and checkbox models and is also part
            // of the bullet list's id.
            val mainPricePlanId = subscriptionPackage.pricePlanId

            val list = mutableListOf<EpoxyModel<*>>()
            list += createCardFooter(mainPricePlanId, subscriptionPackage.subscriptionCard.priceFooter)
            // For a plan id of P1, the list gets the id bulletPointsP1.
            list += VerticalListModel()
                .withId("bulletPoints$mainPricePlanId")
                .list(createBulletPointModels(subscriptionPackage.subscriptionCard.bulletPoints))

            list += createLegalModel(
                context,
                remoteConfigReader,
                mainPricePlanId,
                subscriptionPackage.subscriptionCard.legalText.subscriptionTermsText,
                hyperlinkClicked
            )
            // Whether the checkbox model exists at all comes from the package's legal text;
            // checkboxVisible only sets visibility on the model that gets added.
            if (subscriptionPackage.subscriptionCard.legalText.checkBoxContainer.checkBoxVisible) {
                list += createCheckbox(
                    mainPricePlanId,
                    subscriptionPackage.subscriptionCard.legalText.checkBoxContainer.checkBoxText,
                    checkboxVisible,
                    { view -> onCheckboxChanged(checkboxClick, subscriptionPackage, view) }
                )
            }
            return list
        }

        private fun onCheckboxChanged(
            checkboxClick: (String, Boolean) -> Unit,
            subscriptionPackage: SubscriptionPackage,
            it: View
        ) {
            // The listener's view is cast to CheckBox, so attaching this to any other view type
            // throws ClassCastException; the package sku, not the price plan id, is what gets
            // reported.
            checkboxClick(subscriptionPackage.sku, (it as CheckBox).isChecked)
        }

        private fun createBulletPoint(component: SubscriptionPlanPoint, index: Int): BulletPointEpoxyModel {
            return BulletPointEpoxyModel()
                .setKey("BulletPoint" + component.id)
                .setPosition(index)
                .setText(component.text)
        }

        private fun createCheckbox(
            id: String,
            text: String,
            checkboxVisible: Boolean,
            checkboxClicked: View.OnClickListener
        ): SubscriptionCardModel {
            return SubscriptionCardModel()
                .id(id)
                .text(text)
                .checkboxVisible(checkboxVisible)
                .subscriptionClick(checkboxClicked)
        }

        private fun createLegalModel(
            context: Context,
            remoteConfigReader: RemoteConfigReader,
            id: String,
            text: CharSequence,
            hyperlinkClicked: (String) -> Unit
        ): EpoxyModel<*> {

            val linkifiedSpannableString = linkifyLegalText(
                context,
                remoteConfigReader,
                text,
                hyperlinkClicked
            )

            return LegalTextModel()
                .setId(id)
                .setText(linkifiedSpannableString)
        }

        /**
         * The footer is plain text with no link handling, unlike the legal model.
         */
        private fun createCardFooter(
            id: String,
            cardFooterText: String
        ): LegalTextModel {
            return LegalTextModel()
                .setId(id)
                .setText(SpannableString(cardFooterText))
        }

        private fun createBulletPointHeader(component: SubscriptionPlanPoint): BulletPointHeaderModel {
            return BulletPointHeaderModel()
                .id("BulletPointHeader" + component.id)
                .title(component.text)
        }

        /**
         * Only the types unstyled and unordered-list-item produce models, and any other type is
         * dropped. Positions come from indexOf over the whole input, so headers count: [unstyled,
         * item, item] yields a header plus bullets at positions 1 and 2. An element equal to an
         * earlier one gets that earlier index.
         */
        private fun createBulletPointModels(bulletPoints: List<SubscriptionPlanPoint>): List<EpoxyModel<*>> {
            val bulletPointModels = mutableListOf<EpoxyModel<*>>()
            bulletPoints.forEach {
                when (it.type) {
                    "unstyled" -> bulletPointModels += createBulletPointHeader(it)
                    "unordered-list-item" -> bulletPointModels += createBulletPoint(
                        it,
                        bulletPoints.indexOf(
                            it
                        )
                    )
                }
            }
            return bulletPointModels
        }

        /**
         * Copies the text into a SpannableString, keeping its existing spans, then covers each
         * Annotation span's range with a click span and a link colour span.
         */
        private fun linkifyLegalText(
            context: Context,
            remoteConfigReader: RemoteConfigReader,
            text: CharSequence,
            hyperlinkClicked: (String) -> Unit
        ): SpannableString {
            val spannedString = SpannedString(text)
            val linkifiedSpannableString = SpannableString(spannedString)

            // Only Annotation spans gain links; the annotation's value picks the target, and its
            // key is never checked.
            spannedString.getSpans(0, text.length, Annotation::class.java)
                .forEach { annotation ->
                    linkifiedSpannableString.setSpanSafely(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The URL is read from remote config at tap time, not when the
                                // text is built, and an annotation value outside these four makes
                                // the tap do nothing.
                                when (annotation.value) {
                                    "privacy" -> hyperlinkClicked(remoteConfigReader.getString("privacyPolicyURL"))
                                    "terms" -> hyperlinkClicked(remoteConfigReader.getString("paidTermsOfUseURL"))
                                    "cookies" -> hyperlinkClicked(remoteConfigReader.getString("cookiePolicyURL"))
                                    "withdrawalRightsForm" -> hyperlinkClicked(remoteConfigReader.getString("withdrawalRights"))
                                }
                            }
                        },
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The link colour is resolved from the context once, when the text is built.
                    linkifiedSpannableString.setSpanSafely(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, ColorIds.LEGAL_LINK)
                        ),
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        0
                    )
                }

            return linkifiedSpannableString
        }
    }
}
