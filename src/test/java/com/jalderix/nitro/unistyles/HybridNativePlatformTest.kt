/*
 * Checks HybridNativePlatform on a Robolectric Activity: the snapshot it reads, its colour scheme,
 * its window controls, and which listeners fire on configuration and inset changes. Configuration
 * changes go through the application to the ComponentCallbacks the platform registered. Inset
 * changes go through the decor view's listener. JUnit builds the fields anew for each test, so
 * each test starts from a fresh Activity and platform.
 */
package com.jalderix.nitro.unistyles

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowInsets.Type
import com.jalderix.nitro.core.HybridObject
import com.jalderix.nitro.unistyles.UnistyleDependency.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 2 to 6 through HybridNativePlatform on a Robolectric Activity. */
@RunWith(RobolectricTestRunner::class)
class HybridNativePlatformTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val decorView = activity.window.decorView
  private val platform = HybridNativePlatform(activity)

  /**
   * Sends pixel insets through the decor view. The platform's listener there keeps them and
   * compares a new snapshot with the last one.
   */
  private fun dispatchInsets(statusBar: Int, navigationBar: Int, ime: Int) = decorView.dispatchApplyWindowInsets(
    WindowInsets.Builder().setInsets(Type.statusBars(), android.graphics.Insets.of(0, statusBar, 0, 0))
      .setInsets(Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, navigationBar))
      .setInsets(Type.ime(), android.graphics.Insets.of(0, 0, 0, ime)).build()
  )

  private fun changeConfiguration(qualifiers: String) {
    RuntimeEnvironment.setQualifiers(qualifiers)
    activity.application.onConfigurationChanged(activity.resources.configuration)
  }

  private fun visibleBars(): List<Boolean> {
    // Runs the work queued on the main looper so that the bar changes show in rootWindowInsets.
    shadowOf(Looper.getMainLooper()).idle()
    return listOf(Type.statusBars(), Type.navigationBars()).map { decorView.rootWindowInsets.isVisible(it) }
  }

  private fun callByName(name: String, vararg args: Any) =
    HybridNativePlatformSpec::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(platform, *args)

  @Test
  fun snapshotReadsConfigurationMetricsAndInsetsInDp() {
    // At xhdpi the density is 2.0, so 48, 96 and 600 px insets become 24, 48 and 300 dp. A font
    // scale of 1.3 is not below 1.3 but is below 1.5, which gives ExtraLarge.
    RuntimeEnvironment.setQualifiers("+ldrtl-land-night-xhdpi")
    RuntimeEnvironment.setFontScale(1.3f)
    dispatchInsets(48, 96, 600)
    val expected = UnistylesNativeMiniRuntime(
      ColorScheme.DARK, Dimensions(470.0, 320.0), "ExtraLarge", Insets(24.0, 48.0, 0.0, 0.0, 300.0), 2.0, 1.3f.toDouble(), true,
      Dimensions(470.0, 24.0), Dimensions(470.0, 48.0), isPortrait = false, isLandscape = true
    )
    assertEquals(expected, platform.miniRuntime)
  }

  @Test
  fun colorSchemeFollowsTheNightBits() {
    assertEquals(ColorScheme.LIGHT, platform.colorScheme)
    RuntimeEnvironment.setQualifiers("+night")
    assertEquals(ColorScheme.DARK, platform.colorScheme)
    // The getter reads this configuration object on each call. A uiMode with no night bits falls
    // to the else branch.
    activity.resources.configuration.uiMode = Configuration.UI_MODE_TYPE_NORMAL
    assertEquals(ColorScheme.UNSPECIFIED, platform.colorScheme)
  }

  @Test
  fun windowControlsChangeTheWindow() {
    for (color in listOf(4279312947.0, -15654349.0)) {
      // This reset makes each colour be seen as applied on its own. Both values keep the low 32
      // bits 0xFF112233 through toLong().toInt().
      decorView.setBackgroundColor(0)
      platform.setRootViewBackgroundColor(color)
      assertEquals(0xFF112233.toInt(), (decorView.background as ColorDrawable).color)
    }
    platform.setStatusBarHidden(true)
    assertEquals(listOf(false, true), visibleBars())
    platform.setStatusBarHidden(false)
    platform.setNavigationBarHidden(true)
    assertEquals(listOf(true, false), visibleBars())
    platform.setImmersiveMode(true)
    assertEquals(listOf(false, false), visibleBars())
    platform.setImmersiveMode(false)
    assertEquals(listOf(true, true), visibleBars())
  }

  @Test
  fun platformListenersGetOnlyTheChangedValuesUntilUnregistered() {
    val calls = mutableListOf<Pair<List<UnistyleDependency>, UnistylesNativeMiniRuntime>>()
    platform.registerPlatformListener { dependencies, runtime -> calls.add(dependencies.toList() to runtime) }
    changeConfiguration("+land-night")
    // Only the values that differ from the snapshot taken at construction are listed, in the order
    // the companion map declares them. The bar widths change because they follow the screen width.
    assertEquals(listOf(listOf(COLORSCHEME, DIMENSIONS, ORIENTATION, STATUSBAR, NAVIGATIONBAR) to platform.miniRuntime), calls)
    // The same qualifiers again change nothing, so there is no call. After unregistering, the
    // change to portrait reaches no listener.
    changeConfiguration("+land-night")
    platform.unregisterPlatformListeners()
    changeConfiguration("+port")
    assertEquals(1, calls.size)
  }

  @Test
  fun nativeBridgeRegistersCallbacksAndBuildsCxxParts() {
    val dependencies = mutableListOf<List<UnistyleDependency>>()
    val keyboard = mutableListOf<Double>()
    callByName("registerPlatformListener_cxx", Func_void_std__vector_UnistyleDependency__UnistylesNativeMiniRuntime { changed, _ ->
      dependencies.add(changed.toList())
    })
    callByName("registerImeListener_cxx", Func_void_UnistylesNativeMiniRuntime { keyboard.add(it.insets.ime) })
    dispatchInsets(24, 48, 0)
    dispatchInsets(24, 48, 300)
    dispatchInsets(24, 48, 300)
    // The first dispatch changes the bars but not the ime, the second changes only the ime, and
    // the third changes nothing. At the default density the 300 px inset arrives as 300.0.
    assertEquals(listOf(listOf(INSETS, STATUSBAR, NAVIGATIONBAR), listOf(INSETS)), dependencies)
    assertEquals(listOf(300.0), keyboard)

    val part = callByName("createCxxPart") as HybridObject.CxxPart
    assertEquals(platform, part.javaPart)
    // Each call builds a new part that holds the platform as its Java side.
    assertNotSame(part, callByName("createCxxPart"))
    assertEquals("[HybridObject NativePlatform]", platform.toString())
  }
}
