/*
 * Builds the value types by reflection through their static fromCpp, as native code would, and
 * checks their equality, hash codes and enum integer values.
 */
package com.jalderix.nitro.unistyles

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Job 1: the structs built as native code builds them, through their private static fromCpp. */
class ValueTypesTest {
  /**
   * Exactly one fromCpp must be declared, and it is invoked with no receiver.
   */
  private inline fun <reified T> fromCpp(vararg args: Any) =
    T::class.java.declaredMethods.single { it.name == "fromCpp" }.apply { isAccessible = true }.invoke(null, *args) as T

  private fun dimensions(width: Double) = fromCpp<Dimensions>(width, 1.0)

  private fun insets(ime: Double) = fromCpp<Insets>(1.0, 2.0, 3.0, 4.0, ime)

  private fun runtime(ime: Double) = fromCpp<UnistylesNativeMiniRuntime>(
    ColorScheme.DARK, dimensions(360.0), "Default", insets(ime), 2.0, 1.0, false, dimensions(360.0), dimensions(360.0), true, false
  )

  private fun assertEqualWithEqualHash(a: Any, b: Any) {
    assertEquals(a, b)
    assertEquals(a.hashCode(), b.hashCode())
  }

  @Test
  fun structsCompareByValueAsTheirCommentsSay() {
    // NaN equals NaN with the same hash, while 0.0 and -0.0 differ, so equality here does not
    // follow the == of doubles.
    assertEqualWithEqualHash(dimensions(Double.NaN), dimensions(Double.NaN))
    assertNotEquals(dimensions(0.0), dimensions(-0.0))
    assertEqualWithEqualHash(insets(300.0), insets(300.0))
    assertNotEquals(insets(0.0), insets(300.0))
    assertEqualWithEqualHash(runtime(0.0), runtime(0.0))
    assertNotEquals(runtime(0.0), runtime(300.0))
  }

  @Test
  fun enumsKeepTheirIntegerValues() {
    assertEquals(listOf(0, 1, 2), ColorScheme.entries.map { it.value })
    assertEquals(listOf(0, 1), Orientation.entries.map { it.value })
    // All sixteen dependencies are numbered in order from 0.
    assertEquals((0..15).toList(), UnistyleDependency.entries.map { it.value })
  }
}
