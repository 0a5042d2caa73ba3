/*
 * Lists sixteen dependency kinds, each paired with a distinct Int value from 0 to 15 that matches
 * its declaration order.
 */
package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JavaScript enum/union type named UnistyleDependency.
 */
@Keep
@DoNotStrip
enum class UnistyleDependency(val value: Int) {
  THEME(0),
  THEMENAME(1),
  ADAPTIVETHEMES(2),
  BREAKPOINTS(3),
  VARIANTS(4),
  COLORSCHEME(5),
  DIMENSIONS(6),
  ORIENTATION(7),
  CONTENTSIZECATEGORY(8),
  INSETS(9),
  PIXELRATIO(10),
  FONTSCALE(11),
  STATUSBAR(12),
  NAVIGATIONBAR(13),
  IME(14),
  RTL(15);

  companion object
}
