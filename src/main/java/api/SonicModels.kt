/*
 * Holds the fixed list of model classes for the API layer in a private array, reachable from other
 * files only through a top-level accessor. The list combines S-prefixed types from the model
 * package with types from its subscription.journey subpackage, 62 entries in all. The array has
 * the Array<Class<*>> type that SonicApiClient.modelClasses declares, which makes it fit that
 * property's shape. Nothing here filters or checks the entries at run time; the list is exactly
 * what is written.
 */
package api

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAuthConsentConfig
import com.veltavo.sonicclient.model.SAvailabilityWindow
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SDownloadInfo
import com.veltavo.sonicclient.model.SFavorites
import com.veltavo.sonicclient.model.SGenre
import com.veltavo.sonicclient.model.SImage
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SLinkingCode
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPageItem
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPatchUser
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPolymorph
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
import com.veltavo.sonicclient.model.STag
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.subscription.journey.SMarketingBadge
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCallToAction
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionGroup
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPage
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageItem
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageSection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard
import com.veltavo.sonicclient.model.subscription.journey.SPrice
import com.veltavo.sonicclient.model.subscription.journey.SProductAttributes

/**
 * A converter given this array knows only the classes listed in it. Importing a new model class is
 * therefore not enough: it must also be added as an entry. Each class appears once, in no required
 * order.
 */
private val MODEL_CLASSES: Array<Class<*>> = arrayOf(
    SToken::class.java,
    SConfig::class.java,
    SAuthConsentConfig::class.java,
    SShow::class.java,
    SImage::class.java,
    SGenre::class.java,
    SChannel::class.java,
    SVideo::class.java,
    SPlayback::class.java,
    SVideoPlaybackV3::class.java,
    SDownloadInfo::class.java,
    SChannelPlayback::class.java,
    SAvailabilityWindow::class.java,
    SCollection::class.java,
    SCollectionItem::class.java,
    SLink::class.java,
    SUser::class.java,
    SProfile::class.java,
    STerm::class.java,
    STerm.SOption::class.java,
    SConsent::class.java,
    STag::class.java,
    SArticle::class.java,
    SBodyRichText::class.java,
    SPage::class.java,
    SPageItem::class.java,
    SRoute::class.java,
    SPolymorph::class.java,
    STaxonomy::class.java,
    SProduct::class.java,
    SPricePlan::class.java,
    SRegisterPurchase::class.java,
    SSubscription::class.java,
    SPaymentMethod::class.java,
    SLanguageTag::class.java,
    SUserPlayerAttributes::class.java,
    SUserPlayerAttributesV2::class.java,
    SUserPlayerAttributesV2Update::class.java,
    SLinkingCode::class.java,
    SChannelPlaybackV3::class.java,
    SPartnerAttributes::class.java,
    SFavorites::class.java,
    SPatchUser::class.java,
    SAvatar::class.java,
    SUserEntitlementsSummary::class.java,
    SSwitchProfile::class.java,
    SBootstrapInfo::class.java,
    SPickerItem::class.java,
    STerritoryPicker::class.java,
    SContentRestrictionLevels::class.java,
    SMarketingBadge::class.java,
    SMarketingCallToAction::class.java,
    SMarketingCollection::class.java,
    SMarketingCollectionGroup::class.java,
    SMarketingCollectionItem::class.java,
    SMarketingPage::class.java,
    SMarketingPageItem::class.java,
    SMarketingPageSection::class.java,
    SMarketingRoute::class.java,
    SPlanCard::class.java,
    SPrice::class.java,
    SProductAttributes::class.java
)

/**
 * Returns the same array object on every call, not a copy. All callers therefore share one set of
 * entries, and a write through the returned array would be seen by every later caller.
 */
fun getModelClasses(): Array<Class<*>> {
    return MODEL_CLASSES
}
