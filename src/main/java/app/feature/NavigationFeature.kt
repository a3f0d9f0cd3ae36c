/*
 * Turns page requests into modal activity launches after rewriting them. First a SHOW hook is
 * attached when the first path segment matches it; then the target is replaced by any alias found
 * in the preferences' settings map. On construction it installs case-insensitive modal and player
 * regexes on PageLoadRequest, built from string-array resources, and then marks itself
 * initialized. Tab switch requests travel through a BehaviorSubject, and back-press handling is
 * delegated entirely to the injected manager.
 */
package app.feature

import account.LunaPreferences
import account.NavBarItem
import android.content.Context
import app.backpress.OnBackPressedCallbackManager
import app.content.ContentFilter
import app.res.RegexRes
import app.res.StringRes
import app.usecase2.BottomMenuUseCase
import com.veltavo.luna.presentation.LunaModalActivityBase as LunaModalActivity
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadedHookType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NavigationFeature(
    private val context: Context,
    private val lunaPreferences: LunaPreferences,
    private val onBackPressedCallbackManager: OnBackPressedCallbackManager,
    private val getConfiguration: BottomMenuUseCase,
) : BaseViewModel<Unit>(), OnBackPressedCallbackManager by onBackPressedCallbackManager {

    /**
     * Each new subscriber gets the last published switch at once; before the first publish,
     * subscribers get nothing until one arrives.
     */
    private val tabSwitchSubject = BehaviorSubject.create<MainNavigationTabSwitchParams>()
    private val navBarStateSubject = BehaviorSubject.create<Any>()
    /**
     * The default filter overrides nothing, and this class never reassigns it, so
     * getNavigationFilterValue returns this same instance every time.
     */
    private var navigationFilter: ContentFilter = object : ContentFilter {}

    fun observeTabSwitchParams(): Observable<MainNavigationTabSwitchParams> = tabSwitchSubject

    init {
        configureRegexes()
        initialize(Unit)
    }

    private fun configureRegexes() {
        PageLoadRequest.apply {
            modalRegex = buildRegex(RegexRes.modal)
            playerPageRegex = buildRegex(RegexRes.player)
        }
    }

    /**
     * Array entries are joined into one alternation, so ["a", "b"] gives "a|b", which is then
     * placed into the regexFormat string. An empty array gives null, which the caller assigns to
     * the regex field.
     */
    private fun buildRegex(res: Int): Regex? = context
            .resources
            .getStringArray(res)
            .joinToString(separator = "|")
            .takeIf { it.isNotEmpty() }
            ?.let { pattern ->
                context.getString(StringRes.regexFormat, pattern)?.toRegex(
                        option = RegexOption.IGNORE_CASE)
            }

    fun getNavigationFilterValue(): ContentFilter = navigationFilter

    fun navigateToPage(
            pageLoadRequest: PageLoadRequest,
            context: Context? = null
    ) {

        // Hooks should be applied before resolving alias
        val withHook = applyShowHook(pageLoadRequest)
        // applyShowHook never changes targetPage, so the alias lookup still keys on the original
        // target even when a hook was added.
        val withAlias = applyPageAlias(withHook ?: pageLoadRequest)
        // If no context is passed, the feature's own constructor context is used for the launch.
        LunaModalActivity.launch(context ?: this.context, withAlias)
    }

    fun getPageAliases(): List<NavBarItem> {
        return lunaPreferences.getItems()
    }


    /*
    * This makes assumptions about SHOW hook and format of the path.
    * */
    private fun applyShowHook(pageLoadRequest: PageLoadRequest): PageLoadRequest? {
        val target = pageLoadRequest.targetPage
        // For "/show/abc" this gives "show", which is then compared with the SHOW constant's
        // toString().
        val route = target.trimStart { it == '/' }.substringBefore("/")
        val hook = PageLoadedHookType.SHOW.takeIf { route == it.toString() }
        // hookArg comes from the path without leading slashes: "/x/y" and "x/y" both give "y". Null
        // means no hook, so the caller keeps the request.
        return hook?.let {
            pageLoadRequest.copy(
                    pageLoadedHookType = PageLoadedHookType.SHOW,
                    pageLoadedHookParams = arrayListOf(target.trimStart { c -> c == '/' }.substringAfter("/")))
        }
    }

    /**
     * The alias must match targetPage exactly; a missing key returns the request untouched.
     */
    private fun applyPageAlias(pageLoadRequest: PageLoadRequest): PageLoadRequest =
        lunaPreferences.settings[pageLoadRequest.targetPage]
            ?.let { alias -> pageLoadRequest.copy(targetPage = alias) }
            ?: pageLoadRequest


    /**
     * A null list is passed as-is to loadBottomMenu.
     */
    fun preloadPages(listOfPageAlias: List<String>? = null): Completable =
            getConfiguration.loadBottomMenu(listOfPageAlias)

    /**
     * Delivered to all current observers and kept as the value replayed to later ones.
     */
    fun publishTabSwitch(mainNavigationTabSwitchParams: MainNavigationTabSwitchParams) {
        tabSwitchSubject.onNext(mainNavigationTabSwitchParams)
    }
}
