package com.jalderix.nitro.unistyles

import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** Job 1: the structs built as native code builds them, through their private static fromCpp. */
class ValueTypesTest {
  private inline fun <reified T> fromCpp(vararg args: Any): T {
    val factory = T::class.java.declaredMethods.single { it.name == "fromCpp" && Modifier.isStatic(it.modifiers) }
    factory.isAccessible = true
    return factory.invoke(null, *args) as T
  }

  private fun dimensions(width: Double, height: Double) = fromCpp<Dimensions>(width, height)

  private fun insets(ime: Double) = fromCpp<Insets>(1.0, 2.0, 3.0, 4.0, ime)

  private fun runtime(screen: Dimensions, insets: Insets) = fromCpp<UnistylesNativeMiniRuntime>(
    ColorScheme.DARK, screen, "Default", insets, 2.0, 1.0, false, dimensions(360.0, 24.0),
    dimensions(360.0, 48.0), true, false
  )

  @Test
  fun dimensionsCompareLikeDoubleEquals() {
    assertEquals(dimensions(Double.NaN, 1.0), dimensions(Double.NaN, 1.0))
    assertEquals(dimensions(Double.NaN, 1.0).hashCode(), dimensions(Double.NaN, 1.0).hashCode())
    assertNotEquals(dimensions(0.0, 1.0), dimensions(-0.0, 1.0))
  }

  @Test
  fun insetsDifferWhenOnlyImeDiffers() {
    assertEquals(insets(300.0), insets(300.0))
    assertEquals(insets(300.0).hashCode(), insets(300.0).hashCode())
    assertNotEquals(insets(0.0), insets(300.0))
  }

  @Test
  fun miniRuntimeComparesNestedStructsByValue() {
    val a = runtime(dimensions(360.0, 640.0), insets(0.0))
    val b = runtime(dimensions(360.0, 640.0), insets(0.0))
    assertEquals(a, b)
    assertEquals(a.hashCode(), b.hashCode())
    assertNotEquals(a, runtime(dimensions(360.0, 640.0), insets(300.0)))
  }

  @Test
  fun enumsKeepTheirIntegerValues() {
    assertEquals(listOf(0, 1, 2), ColorScheme.entries.map { it.value })
    assertEquals(listOf(0, 1), Orientation.entries.map { it.value })
    assertEquals((0..15).toList(), UnistyleDependency.entries.map { it.value })
  }
}
