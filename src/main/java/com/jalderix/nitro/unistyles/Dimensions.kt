/*
 * Carries a width and height as doubles; native code creates it through the static fromCpp
 * factory, and equals and hashCode compare both fields by value.
 */
package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Represents the JavaScript object/struct "Dimensions".
 */
@DoNotStrip
@Keep
data class Dimensions(
  val width: Double,
  val height: Double
)
{
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Dimensions) return false
    // Boxed doubles compare by their bits, so NaN equals NaN but 0.0 and -0.0 differ.
    return Objects.deepEquals(width, other.width) &&
      Objects.deepEquals(height, other.height)
  }

  override fun hashCode(): Int {
    return arrayOf<Any?>(width, height).contentDeepHashCode()
  }

  companion object {
    @DoNotStrip
    @Keep
    @JvmStatic
    private fun fromCpp(width: Double, height: Double): Dimensions {
      return Dimensions(width, height)
    }
  }
}
