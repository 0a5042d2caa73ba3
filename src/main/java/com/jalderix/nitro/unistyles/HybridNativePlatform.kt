package com.jalderix.nitro.unistyles

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsets.Type
import android.view.WindowInsetsController
import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.unistyles.UnistyleDependency.*

/**
 * The NativePlatform HybridObject on an Activity: reads its configuration, display metrics and
 * window insets, in dp, drives its window, and tells the listeners what changed.
 */
@DoNotStrip
@Keep
class HybridNativePlatform(private val activity: Activity) : HybridNativePlatformSpec() {
  private val platformListeners = mutableListOf<(Array<UnistyleDependency>, UnistylesNativeMiniRuntime) -> Unit>()
  private val imeListeners = mutableListOf<(UnistylesNativeMiniRuntime) -> Unit>()
  private var windowInsets: WindowInsets? = null
  // Built when the object is created, before any insets have arrived, so the first dispatched
  // insets are compared against zero insets.
  private var lastRuntime = miniRuntime

  init {
    // Keeps the insets the decor view is given, then lets it handle them as before.
    activity.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
      windowInsets = insets
      // The change is reported before the view applies the insets. The view's own handler still
      // runs, and its result is returned as before.
      onChange()
      view.onApplyWindowInsets(insets)
    }
    // Configuration changes arrive through the application's callbacks. A low-memory call has
    // nothing to update.
    activity.application.registerComponentCallbacks(object : ComponentCallbacks {
      override fun onConfigurationChanged(newConfig: Configuration) = onChange()

      override fun onLowMemory() {}
    })
  }

  private val configuration get() = activity.resources.configuration

  // Until the decor view has been given insets, every inset reads as zero.
  private fun inset(type: Int) = windowInsets?.getInsets(type) ?: android.graphics.Insets.NONE

  // For example, 96 px at a density of 2.0 gives 48.0 dp.
  private fun dp(px: Int) = px / pixelRatio

  override val screenDimensions: Dimensions
    get() = activity.resources.displayMetrics.let { Dimensions(dp(it.widthPixels), dp(it.heightPixels)) }

  /**
   * "Small" below a font scale of 1.0, "Default" below 1.15, "Large" below 1.3, "ExtraLarge" below
   * 1.5, and "Huge" from there on.
   */
  override val contentSizeCategory: String
    get() = configuration.fontScale.let {
      when {
        it < 1.0f -> "Small"
        it < 1.15f -> "Default"
        // A font scale of exactly 1.3 falls through to "ExtraLarge".
        it < 1.3f -> "Large"
        it < 1.5f -> "ExtraLarge"
        else -> "Huge"
      }
    }

  override val insets: Insets
    get() {
      // Bars and display cutout together give the four edges. The keyboard adds only its bottom
      // inset.
      val bars = inset(Type.systemBars() or Type.displayCutout())
      return Insets(dp(bars.top), dp(bars.bottom), dp(bars.left), dp(bars.right), dp(inset(Type.ime()).bottom))
    }

  override val pixelRatio: Double
    get() = activity.resources.displayMetrics.density.toDouble()

  override val fontScale: Double
    get() = configuration.fontScale.toDouble()

  override val prefersRtlDirection: Boolean
    get() = configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

  override val statusBarDimensions: Dimensions
    get() = Dimensions(screenDimensions.width, dp(inset(Type.statusBars()).top))

  override val navigationBarDimensions: Dimensions
    get() = Dimensions(screenDimensions.width, dp(inset(Type.navigationBars()).bottom))

  // Any orientation other than landscape, including undefined, counts as portrait.
  override val orientation: Orientation
    get() = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) Orientation.LANDSCAPE else Orientation.PORTRAIT

  override val colorScheme: ColorScheme
    get() = when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
      Configuration.UI_MODE_NIGHT_YES -> ColorScheme.DARK
      Configuration.UI_MODE_NIGHT_NO -> ColorScheme.LIGHT
      else -> ColorScheme.UNSPECIFIED
    }

  override val miniRuntime: UnistylesNativeMiniRuntime
    get() {
      // Exactly one of isPortrait and isLandscape is always true.
      val isLandscape = orientation == Orientation.LANDSCAPE
      return UnistylesNativeMiniRuntime(
        colorScheme, screenDimensions, contentSizeCategory, insets, pixelRatio, fontScale, prefersRtlDirection,
        statusBarDimensions, navigationBarDimensions, !isLandscape, isLandscape
      )
    }

  /**
   * The colour is a 32-bit ARGB value carried in a Double, unsigned or signed; toLong().toInt()
   * keeps its low 32 bits where Double.toInt() would saturate.
   */
  override fun setRootViewBackgroundColor(color: Double) = activity.runOnUiThread {
    // Both 4279312947.0 and -15654349.0 give 0xFF112233.
    activity.window.decorView.setBackgroundColor(color.toLong().toInt())
  }

  // Hides both bars, letting a swipe show them for a while, or shows both again.
  override fun setImmersiveMode(isEnabled: Boolean) {
    activity.runOnUiThread {
      // Set on every call, enabling or not, and queued ahead of the hide or show so it applies
      // first.
      activity.window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
    setBarsHidden(Type.systemBars(), isEnabled)
  }

  override fun setStatusBarHidden(isHidden: Boolean) = setBarsHidden(Type.statusBars(), isHidden)

  override fun setNavigationBarHidden(isHidden: Boolean) = setBarsHidden(Type.navigationBars(), isHidden)

  private fun setBarsHidden(types: Int, isHidden: Boolean) = activity.runOnUiThread {
    // Without an insets controller, nothing is hidden or shown.
    activity.window.insetsController?.run { if (isHidden) hide(types) else show(types) }
  }

  override fun registerPlatformListener(callback: (Array<UnistyleDependency>, UnistylesNativeMiniRuntime) -> Unit) {
    platformListeners += callback
  }

  // Keyboard listeners stay registered.
  override fun unregisterPlatformListeners() = platformListeners.clear()

  override fun registerImeListener(callback: (UnistylesNativeMiniRuntime) -> Unit) {
    imeListeners += callback
  }

  // Tells the platform listeners which values changed, if any, and the keyboard listeners of a new ime inset.
  private fun onChange() {
    val runtime = miniRuntime
    val last = lastRuntime
    // The snapshot is replaced before any listener runs.
    lastRuntime = runtime
    // Values are compared with equals. Keys come out in the map's declaration order, so a change
    // of theme and orientation lists COLORSCHEME, DIMENSIONS, ORIENTATION, STATUSBAR,
    // NAVIGATIONBAR.
    val changed = dependencyValues.filterValues { it(runtime) != it(last) }.keys.toTypedArray()
    if (changed.isNotEmpty()) platformListeners.forEach { it(changed, runtime) }
    // Keyboard listeners hear only a change of the ime inset, whatever else changed.
    if (runtime.insets.ime != last.insets.ime) imeListeners.forEach { it(runtime) }
  }

  private companion object {
    /**
     * Dependencies missing from this map are never reported. INSETS includes the ime inset, so a
     * keyboard change also reports INSETS.
     */
    val dependencyValues = mapOf<UnistyleDependency, (UnistylesNativeMiniRuntime) -> Any>(
      COLORSCHEME to { it.colorScheme }, DIMENSIONS to { it.screen }, ORIENTATION to { it.isPortrait },
      CONTENTSIZECATEGORY to { it.contentSizeCategory }, INSETS to { it.insets }, PIXELRATIO to { it.pixelRatio },
      FONTSCALE to { it.fontScale }, STATUSBAR to { it.statusBar }, NAVIGATIONBAR to { it.navigationBar }, RTL to { it.rtl },
    )
  }
}
