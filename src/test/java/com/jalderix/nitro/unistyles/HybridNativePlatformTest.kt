package com.jalderix.nitro.unistyles

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.WindowInsets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 2 and 5 through HybridNativePlatform on a Robolectric Activity. */
@RunWith(RobolectricTestRunner::class)
class HybridNativePlatformTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val decorView = activity.window.decorView

  private fun dispatchInsets(statusBar: Int, navigationBar: Int, ime: Int) {
    decorView.dispatchApplyWindowInsets(
      WindowInsets.Builder()
        .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, statusBar, 0, 0))
        .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, navigationBar))
        .setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, ime))
        .build()
    )
  }

  private fun isVisible(type: Int): Boolean {
    shadowOf(Looper.getMainLooper()).idle()
    return decorView.rootWindowInsets.isVisible(type)
  }

  @Test
  fun snapshotReadsConfigurationMetricsAndInsetsInDp() {
    RuntimeEnvironment.setQualifiers("+ldrtl-land-night-xhdpi")
    RuntimeEnvironment.setFontScale(1.3f)
    val platform = HybridNativePlatform(activity)
    dispatchInsets(statusBar = 48, navigationBar = 96, ime = 600)

    val screen = Dimensions(470.0, 320.0)
    assertEquals(
      UnistylesNativeMiniRuntime(
        ColorScheme.DARK, screen, "ExtraLarge", Insets(24.0, 48.0, 0.0, 0.0, 300.0), 2.0, 1.3f.toDouble(), true,
        Dimensions(470.0, 24.0), Dimensions(470.0, 48.0), isPortrait = false, isLandscape = true
      ),
      platform.miniRuntime
    )
    assertEquals(Orientation.LANDSCAPE, platform.orientation)
  }

  @Test
  fun colorSchemeFollowsNightBits() {
    val platform = HybridNativePlatform(activity)
    assertEquals(ColorScheme.LIGHT, platform.colorScheme)
    RuntimeEnvironment.setQualifiers("+night")
    assertEquals(ColorScheme.DARK, platform.colorScheme)
    activity.resources.configuration.uiMode = Configuration.UI_MODE_TYPE_NORMAL
    assertEquals(ColorScheme.UNSPECIFIED, platform.colorScheme)
  }

  @Test
  fun contentSizeCategoryBandsTheFontScale() {
    val platform = HybridNativePlatform(activity)
    val categories = listOf(0.85f, 1.0f, 1.15f, 1.3f, 2.0f).map {
      RuntimeEnvironment.setFontScale(it)
      platform.contentSizeCategory
    }
    assertEquals(listOf("Small", "Default", "Large", "ExtraLarge", "Huge"), categories)
  }

  @Test
  fun windowControlsChangeTheWindow() {
    val platform = HybridNativePlatform(activity)
    val statusBars = WindowInsets.Type.statusBars()
    val navigationBars = WindowInsets.Type.navigationBars()
    for (color in listOf(4279312947.0, -15654349.0)) {
      decorView.setBackgroundColor(0)
      platform.setRootViewBackgroundColor(color)
      assertEquals(0xFF112233.toInt(), (decorView.background as ColorDrawable).color)
    }

    platform.setStatusBarHidden(true)
    assertEquals(listOf(false, true), listOf(isVisible(statusBars), isVisible(navigationBars)))
    platform.setStatusBarHidden(false)
    platform.setNavigationBarHidden(true)
    assertEquals(listOf(true, false), listOf(isVisible(statusBars), isVisible(navigationBars)))

    platform.setImmersiveMode(true)
    assertEquals(listOf(false, false), listOf(isVisible(statusBars), isVisible(navigationBars)))
    platform.setImmersiveMode(false)
    assertEquals(listOf(true, true), listOf(isVisible(statusBars), isVisible(navigationBars)))
  }
}
