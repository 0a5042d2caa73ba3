/*
 * Bundles one snapshot of display state (color scheme, screen size, content size category, insets,
 * pixel ratio, font scale, direction, bar sizes and orientation flags) into a single value that
 * HybridNativePlatformSpec exposes as miniRuntime and passes to its listener callbacks. Native
 * code constructs it through fromCpp, and equals and hashCode compare all eleven fields by value.
 */
package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Represents the JavaScript object/struct "UnistylesNativeMiniRuntime".
 */
@DoNotStrip
@Keep
data class UnistylesNativeMiniRuntime(
  val colorScheme: ColorScheme,
  val screen: Dimensions,
  val contentSizeCategory: String,
  val insets: Insets,
  val pixelRatio: Double,
  val fontScale: Double,
  val rtl: Boolean,
  val statusBar: Dimensions,
  val navigationBar: Dimensions,
  val isPortrait: Boolean,
  val isLandscape: Boolean
)
{
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnistylesNativeMiniRuntime) return false
    // Nested Dimensions and Insets use their own by-value equals, enum fields compare by identity
    // and doubles by their bits, so two snapshots with the same readings are equal.
    return Objects.deepEquals(colorScheme, other.colorScheme) &&
      Objects.deepEquals(screen, other.screen) &&
      Objects.deepEquals(contentSizeCategory, other.contentSizeCategory) &&
      Objects.deepEquals(insets, other.insets) &&
      Objects.deepEquals(pixelRatio, other.pixelRatio) &&
      Objects.deepEquals(fontScale, other.fontScale) &&
      Objects.deepEquals(rtl, other.rtl) &&
      Objects.deepEquals(statusBar, other.statusBar) &&
      Objects.deepEquals(navigationBar, other.navigationBar) &&
      Objects.deepEquals(isPortrait, other.isPortrait) &&
      Objects.deepEquals(isLandscape, other.isLandscape)
  }

  override fun hashCode(): Int {
    // The hash covers the same eleven fields in the same order as equals, so equal snapshots hash
    // alike.
    return arrayOf<Any?>(colorScheme, screen, contentSizeCategory, insets, pixelRatio, fontScale, rtl, statusBar, navigationBar, isPortrait, isLandscape).contentDeepHashCode()
  }

  companion object {
    @DoNotStrip
    @Keep
    @JvmStatic
    private fun fromCpp(
      colorScheme: ColorScheme,
      screen: Dimensions,
      contentSizeCategory: String,
      insets: Insets,
      pixelRatio: Double,
      fontScale: Double,
      rtl: Boolean,
      statusBar: Dimensions,
      navigationBar: Dimensions,
      isPortrait: Boolean,
      isLandscape: Boolean,
    ): UnistylesNativeMiniRuntime {
      return UnistylesNativeMiniRuntime(colorScheme, screen, contentSizeCategory, insets, pixelRatio, fontScale, rtl, statusBar, navigationBar, isPortrait, isLandscape)
    }
  }
}
