package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JavaScript enum/union type named Orientation.
 */
@Keep
@DoNotStrip
enum class Orientation(val value: Int) {
  /**
   * The integer values cross to native code; renumbering breaks the mapping on the other side.
   */
  PORTRAIT(0),
  LANDSCAPE(1);

  companion object
}
