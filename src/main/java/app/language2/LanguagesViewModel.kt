/*
 * Backs a language settings screen by keeping the user's content languages in a set and the
 * interface locale in saved preferences. setupInitLanguages loads the stored content languages,
 * picks the interface radio view, then pushes a checked/enabled state for every registered
 * checkbox view each time the set changes. Toggles copy the set, update the flow and send the
 * result to the update use case. An interface locale change goes to the video-content use case
 * first, and the locale is saved locally only if that call succeeds.
 */
package app.language2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.locale2.LanguageProvider
import app.locale3.AppLanguage
import app.locale3.LocaleSource
import logging.Logger
import app.languages.usecase.ContentLanguageListUseCase
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.languages.usecase.UpdateVideoContentLanguageUseCase
import app.luna.selection.Selection2
import app.navigation.NavDirection
import app.navigation.Navigator
import app.ui2.isSameLanguage
import auth.usecase.ObserveProfileUseCase
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import languagesection.LanguageSection
import profile4.UserId

class LanguagesViewModel(
    private val languagePreferences: LocaleSource,
    private val getLanguagesSectionsUseCase: ContentLanguageListUseCase,
    private val getContentLanguagesUseCase: ContentLanguagesUseCase,
    private val updateContentLanguagesUseCase: UpdateContentLanguagesUseCase,
    private val updateVideoContentLanguageUseCase: UpdateVideoContentLanguageUseCase,
    private val navigator: Navigator,
    observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Both codes are getters, so preferences are read again on every access and reflect setLocale
     * calls made later.
     */
    private val savedCountryCode get() = languagePreferences.getSavedCountry()
    private val savedLanguageCode get() = languagePreferences.getSavedLanguage(null)
    private val defaultLocale = AppLanguage.defaultLocale
    /**
     * Null unless both a language and a country are saved; a language saved without a country
     * still counts as no locale.
     */
    private val currentLocale: Locale? get() {
        val lngCode = savedLanguageCode ?: return null
        val country = savedCountryCode ?: return null
        return Locale(lngCode, country)
    }
    /**
     * Falls back to the device locale, not defaultLocale, when nothing is saved.
     */
    private val currentOrDefaultLocale get() = currentLocale ?: AppLanguage.deviceLocale

    private val _loadingState = MutableStateFlow(false)

    private val _uiState = MutableStateFlow<Selection2>(Selection2.Secondary)

    private val _selectedContentLanguages = MutableStateFlow(mutableSetOf<Locale>())

    private val _selectedViewByView = MutableStateFlow<ViewSelector?>(null)

    /**
     * Has no replay, so states emitted before the screen collects are lost for that collector.
     */
    private val _selectedViewByLanguage = MutableSharedFlow<LanguageState>()

    /**
     * As with any asLiveData flow, value stays null until the LiveData has an active observer and
     * the flow has emitted, so the methods that read it return early before then.
     */
    private val currentUser: LiveData<UserId> = observeFirebaseIdUseCase.execute().asLiveData()

    /**
     * Recomputed on every read, in the order interface, then understood; a type with no section
     * whose key matches is dropped, and the first match wins.
     */
    val languageSectionsByType: Map<LanguageSection.LanguageListType, LanguageSection>
        get() {
            val sections = getLanguagesSectionsUseCase.execute()
            return listOf(LanguageSection.LanguageListType.InterfaceLanguage, LanguageSection.LanguageListType.UnderstoodLanguages)
                .mapNotNull {  type -> sections.find { it.userSettingsKey == type.key }?.let { type to it } }
                 .toMap()
        }

    fun navigateBack() {
        navigator.navigate(NavDirection.Back)
    }

    fun setContentLocale(locale: Locale, isChecked: Boolean = true) {
        viewModelScope.launch { toggleContentLocale(locale, isChecked) }
    }

    /**
     * Order matters: the set is loaded before collecting, so the first emission already holds
     * stored languages. The collect on a StateFlow never ends, so this coroutine runs until
     * viewModelScope is cancelled.
     */
    fun setupInitLanguages() {
        viewModelScope.launch {
            getSelectedContentLocales()
            selectCheckedView()
            getSelectedContentLanguage().collect { contentLocales ->
                LanguageSection.registry[LanguageSection.LanguageInputType.CheckInput]
                    ?.forEach {
                        val isSelected = contentLocales.isSelected(it.viewLocale)
                        val isDisabled = contentLocales.isDisabled(it.viewLocale)
                        _selectedViewByLanguage.emit(LanguageState(it.viewId, isSelected, isDisabled))
                    }
                _loadingState.value = true
            }
        }
    }

    fun getSelectedViewByLanguage(): SharedFlow<LanguageState> = _selectedViewByLanguage

    fun getSelectedViewByView(): StateFlow<ViewSelector?> = _selectedViewByView

    private fun getSelectedContentLanguage(): StateFlow<Set<Locale>> = _selectedContentLanguages

    fun getCurrentUser(): LiveData<UserId> = currentUser

    fun getUiState(): StateFlow<Selection2> = _uiState

    /**
     * Each call clears a true flag before returning it, so a collector sees true only for
     * emissions after the call.
     */
    fun isLoading(): StateFlow<Boolean> {
        if (_loadingState.value) _loadingState.value = false
        return _loadingState
    }

    /**
     * Example with an English interface: an English box stays enabled, a French box is disabled,
     * and the defaultLocale box is disabled as soon as any other locale is selected.
     */
    private fun Set<Locale>.isDisabled(locale: Locale): Boolean =
        when {
            locale.isSameLanguage(currentOrDefaultLocale) -> false
            locale == AppLanguage.defaultLocale ->
                this.count { it != AppLanguage.defaultLocale } != 0
            else -> true
        }

    /**
     * An empty stored list is replaced by defaultLocale, so the set is never empty.
     */
    private suspend fun getSelectedContentLocales() {
        val userId = currentUser.value ?: return
        val languages = getContentLanguagesUseCase.execute(userId.id)
        _selectedContentLanguages.value = languages
            .let { langs -> if (langs.isEmpty()) setOf(defaultLocale) else langs }
            .toMutableSet()
    }

    private fun Set<Locale>.isSelected(locale: Locale) =
        this.any { it.isSameLanguage(locale) }

    /**
     * Works on a copy so the StateFlow receives a new set. Removal uses equality, not
     * isSameLanguage. Example: unchecking the only locale, defaultLocale, empties the set, and
     * defaultLocale is added back.
     */
    private suspend fun toggleContentLocale(locale: Locale, isChecked: Boolean) {
        val userId = currentUser.value ?: return
        val languages = _selectedContentLanguages.value.toMutableSet()
        if (isChecked) languages.add(locale)
        else {
            languages.remove(locale)
        }
        if (languages.isEmpty()) languages.add(defaultLocale)
        _selectedContentLanguages.value = languages
        updateContentLanguagesUseCase.updateContentLanguages(userId.id, languages.toSet())
    }

    private fun selectCheckedView() {
        // With no saved locale, the device-language path is taken instead.
        val locale = currentLocale ?: return  run { setAppDeviceLanguage() }
        val viewId = LanguageSection.registerView(LanguageSection.LanguageInputType.RadioInput, locale)
        _selectedViewByView.value = ViewSelector(viewId) { setAppDeviceLanguage() }
    }

    private fun findMatchingLocale(locale: Locale): Locale? {
        val languages =  LanguageSection.registry[LanguageSection.LanguageInputType.CheckInput] ?: return null
        return languages.find { it.viewLocale.isSameLanguage(locale) }?.viewLocale
    }

    /**
     * Selects the device-language view, checks the matching content language, then asks to clear
     * the saved interface locale.
     */
    private fun setAppDeviceLanguage() {
        _selectedViewByView.value = ViewSelector(LanguageSection.viewId)
        applyInterfaceLocale(currentOrDefaultLocale)
        setInterfaceLocaleInSystem(null)
    }

    /**
     * Does nothing unless a checkbox view shares the locale's language; otherwise it checks that
     * view's own locale.
     */
    private fun applyInterfaceLocale(locale: Locale) =
            findMatchingLocale(locale)
            ?.let { setContentLocale(it) }

    /**
     * currentLocale is read after setLocale, so it reflects the value just saved.
     */
    private suspend fun updateLanguageLocally(value: Locale?) {
        withContext(dispatcher) {
            languagePreferences.setLocale(value)
            currentLocale?.let { applyInterfaceLocale(it) }
        }
        _uiState.value = Selection2.Tertiary
    }

    /**
     * The remote update runs first; a null locale sends a null language code. On failure, nothing
     * is saved and the state becomes Primary.
     */
    private suspend fun updateSonicContentLocale(locale: Locale?) {
        updateVideoContentLanguageUseCase.execute(LanguageProvider(locale?.language))
            .onSuccess { updateLanguageLocally(locale) }
            .onFailure {
                Logger.d("Update failed ${it.localizedMessage}")
                _uiState.value = Selection2.Primary
            }
    }

    fun setInterfaceLocaleInSystem(value: Locale?) {
        // Skips both the remote and the local update when the requested locale already equals the
        // saved one.
        if (value == currentLocale) return
        viewModelScope.launch {
            updateSonicContentLocale(value)
        }
    }
    /**
     * onViewNotFound lets the view fall back when viewId has no matching view; here it reapplies
     * the device language.
     */
    class ViewSelector(val viewId: Int, val onViewNotFound: () -> Unit = {})
    class LanguageState(val viewId: Int, val viewChecked: Boolean, val viewEnabled: Boolean)
}
