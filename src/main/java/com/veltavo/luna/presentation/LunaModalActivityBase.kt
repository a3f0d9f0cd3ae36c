/*
 * Hosts a single modal page: onCreate finds the toolbar and, when there is no saved state, opens
 * the intent's PageLoadRequest through a lazily built PageNavigator with a presenter from the
 * subclass. onNewIntent swaps in the new intent and opens its request in the same activity. The
 * companion's launch picks a player, portrait or plain action from the request type and device,
 * and startActivity finishes a player modal once it opens a non-player page.
 */
package com.veltavo.luna.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.activity.getRootView2
import app.backpress.BackPressHost
import app.backpress.BackPressListener
import app.di11.KoinModuleProvider
import app.di11.KoinSetup
import app.di11.Qualifiers
import com.veltavo.luna.presentation.LunaBaseFragment as PagePresenter
import app.res.LayoutIds
import app.res.LunaToolbarActivity
import app.res.ResourceIds
import app.device2.findViewOfType
import com.veltavo.luna.templateengine.PageLoadRequest
import navigation.PageNavigator

abstract class LunaModalActivityBase : LunaToolbarActivity<LunaModalActivityToolbar>(),
  BackPressHost,
  KoinModuleProvider {

  override val backPressTarget: BackPressHost.BackPressTarget
    get() = BackPressHost.BackPressTarget.Modal

  open val isFullScreenAllowed = true
  open val layoutResId: Int get() = LayoutIds.modalActivity

  protected abstract fun createPresenter(): PagePresenter

  private val backPressHandler: BackPressListener by getKoin().inject()
  /**
   * Built lazily on first use, which falls after onCreate has set the content view.
   */
  open val modalRouter: PageNavigator by lazy {
    PageNavigator(
        supportFragmentManager,
        ResourceIds.modalContainer,
        isFullScreenAllowed)
  }

  /**
   * Read from the current intent on every access, so after onNewIntent it reflects the new
   * request; the !! throws if the extra is missing.
   */
  private val pageLoadRequest: PageLoadRequest
    get() = intent.getParcelableExtra<PageLoadRequest>(PAGE_LOAD_REQUEST)!!

  private fun loadInitialPage() {
    modalRouter.navigateTo(pageLoadRequest) { createPresenter() }
  }

  /**
   * Back acts only when the toolbar exists and reports itself disabled; the navigator then goes
   * back, and in its callback the injected handler may consume the press before the default action
   * runs.
   */
  override fun onBackPressed() {
    if (this.toolbar?.isToolbarEnabled() == false) {
      modalRouter.navigateBack {
        if (!backPressHandler.handle(this)) {
          super.onBackPressed()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutResId)

    getRootView2().findViewOfType(LunaModalActivityToolbar::class.java)
        ?.also {
          this.toolbar = it
          // As in the main activity, only a subclass of the toolbar type becomes the support
          // action bar.
          if (it::class != LunaModalActivityToolbar::class) setSupportActionBar(it)
        }

    // The initial page is opened only when there is no saved state.
    if (savedInstanceState == null) {
      loadInitialPage()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    loadInitialPage()
  }

  override fun startActivity(intent: Intent?) {
    super.startActivity(intent)
    // A player modal is finished when it opens a non-player page, unless the intent asks to keep it.
    val isNextRequestPlayer =
        (intent?.getParcelableExtra<Parcelable>(PAGE_LOAD_REQUEST) as? PageLoadRequest)?.isPlayer ?: false
    // The keep flag defaults to true, so an intent without the extra, or a null intent, counts as
    // a request for removal.
    val shouldRemoveCurrentActivity =
        intent?.getBooleanExtra(REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK, true) ?: true

    if (shouldRemoveCurrentActivity && pageLoadRequest.isPlayer && !isNextRequestPlayer) {
      finish()
    }
  }

  companion object {
    private const val PAGE_LOAD_REQUEST = "LunaModalActivity.PAGE_LOAD_REQUEST"
    private const val REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK =
        "LunaModalActivity.REMOVE_LATEST_ACTIVITY_FROM_BACKSTACK"

    /**
     * For package p, a player request gives p.modal-player whatever isPhone is, a phone non-player
     * request gives p.modal-portrait, and anything else gives p.modal.
     */
    fun buildActionName(packageName: String, isPhone: Boolean, isPlayer: Boolean): String {
      return "$packageName.modal${when {
        isPlayer -> "-player"
        isPhone -> "-portrait"
        else -> ""
      }}"
    }

    fun launch(context: Context, pageLoadRequest: PageLoadRequest) {
      // The isPhone-qualified Boolean from Koin decides between the portrait and the plain action.
      val isPortrait = KoinSetup.koin.get<Boolean>(Qualifiers.isPhoneQualifier)
      val actionName = buildActionName(context.packageName, isPortrait, pageLoadRequest.isPlayer)
      val intent = Intent(actionName)
          .putExtra(PAGE_LOAD_REQUEST, pageLoadRequest)

      if (pageLoadRequest.isNewTaskRequired) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }

      // Only non-player requests get FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an already
      // running matching activity forward instead of starting another.
      if (pageLoadRequest.isPlayer.not()) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      }

      context.startActivity(intent)
    }
  }
}
