package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Represents the JavaScript enum/union type named ColorScheme.
 */
@Keep
@DoNotStrip
enum class ColorScheme(val value: Int) {
  /**
   * The integer values are what crosses to native code, so reordering or renumbering entries
   * changes what each side reads.
   */
  DARK(0),
  LIGHT(1),
  UNSPECIFIED(2);

  companion object
}
