/*
 * Holds five measurements as doubles (top, bottom, left, right and ime); native code builds it
 * through fromCpp, and equality and hashing compare every field by value.
 */
package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Represents the JavaScript object/struct "Insets".
 */
@DoNotStrip
@Keep
data class Insets(
  val top: Double,
  val bottom: Double,
  val left: Double,
  val right: Double,
  val ime: Double
)
{
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Insets) return false
    // Each field is boxed and compared with Double.equals, so NaN matches NaN but 0.0 and -0.0 do
    // not.
    return Objects.deepEquals(top, other.top) &&
      Objects.deepEquals(bottom, other.bottom) &&
      Objects.deepEquals(left, other.left) &&
      Objects.deepEquals(right, other.right) &&
      Objects.deepEquals(ime, other.ime)
  }

  override fun hashCode(): Int {
    return arrayOf<Any?>(top, bottom, left, right, ime).contentDeepHashCode()
  }

  companion object {
    @DoNotStrip
    @Keep
    @JvmStatic
    private fun fromCpp(
      top: Double,
      bottom: Double,
      left: Double,
      right: Double,
      ime: Double,
    ): Insets {
      return Insets(top, bottom, left, right, ime)
    }
  }
}
