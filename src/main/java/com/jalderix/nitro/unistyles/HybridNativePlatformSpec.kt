/*
 * Defines the contract a Kotlin class must fulfil to act as the NativePlatform object: native code
 * reads the abstract properties for screen, bar and inset sizes, scale factors, direction,
 * orientation, color scheme and a combined UnistylesNativeMiniRuntime snapshot, and calls the
 * abstract methods to change the root background, bar visibility and immersive mode. Listener
 * callbacks from native code enter through the private _cxx bridges, which forward them to the
 * abstract register methods. createCxxPart pairs each instance with a CxxPart whose native
 * initHybrid sets up the linked native object.
 */
package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.jalderix.nitro.core.HybridObject

/**
 * A Kotlin class representing the NativePlatform HybridObject.
 * Implement this abstract class to create Kotlin-based instances of NativePlatform.
 * Properties and methods are read and called from native code, so their names and signatures must
 * stay as declared.
 */
@DoNotStrip
@Keep
@Suppress(
  "KotlinJniMissingFunction", "unused",
  "RedundantVisibilityModifier", "RedundantUnitReturnType",
  "RemoveRedundantQualifierName", "MemberVisibilityCanBePrivate",
  "ClassName", "UNUSED_PARAMETER"
)
abstract class HybridNativePlatformSpec: HybridObject() {
  @DoNotStrip
  protected open class CxxPart(javaPart: HybridNativePlatformSpec) : HybridObject.CxxPart(javaPart) {
    /**
     * Declared external, so its body lives in a loaded native library; it returns the HybridData
     * handle for the native peer.
     */
    protected external override fun initHybrid(): HybridData
  }

  companion object {
    protected const val TAG = "HybridNativePlatformSpec"
  }

  // Properties
  @get:DoNotStrip
  @get:Keep
  abstract val screenDimensions: Dimensions

  @get:DoNotStrip
  @get:Keep
  abstract val contentSizeCategory: String

  @get:DoNotStrip
  @get:Keep
  abstract val insets: Insets

  @get:DoNotStrip
  @get:Keep
  abstract val pixelRatio: Double

  @get:DoNotStrip
  @get:Keep
  abstract val fontScale: Double

  @get:DoNotStrip
  @get:Keep
  abstract val prefersRtlDirection: Boolean

  @get:DoNotStrip
  @get:Keep
  abstract val statusBarDimensions: Dimensions

  @get:DoNotStrip
  @get:Keep
  abstract val navigationBarDimensions: Dimensions

  @get:DoNotStrip
  @get:Keep
  abstract val orientation: Orientation

  @get:DoNotStrip
  @get:Keep
  abstract val colorScheme: ColorScheme

  @get:DoNotStrip
  @get:Keep
  abstract val miniRuntime: UnistylesNativeMiniRuntime

  // Methods
  @DoNotStrip
  @Keep
  abstract fun setRootViewBackgroundColor(color: Double): Unit

  @DoNotStrip
  @Keep
  abstract fun setImmersiveMode(isEnabled: Boolean): Unit

  @DoNotStrip
  @Keep
  abstract fun registerPlatformListener(callback: (dependencies: Array<UnistyleDependency>, miniRuntime: UnistylesNativeMiniRuntime) -> Unit): Unit

  @DoNotStrip
  @Keep
  abstract fun unregisterPlatformListeners(): Unit

  @DoNotStrip
  @Keep
  abstract fun registerImeListener(callback: (miniRuntime: UnistylesNativeMiniRuntime) -> Unit): Unit

  @DoNotStrip
  @Keep
  abstract fun setStatusBarHidden(isHidden: Boolean): Unit

  @DoNotStrip
  @Keep
  abstract fun setNavigationBarHidden(isHidden: Boolean): Unit

  /**
   * Native code calls this with its own function object; because that type fits the Kotlin
   * callback type, it is forwarded unchanged.
   */
  @DoNotStrip
  @Keep
  private fun registerPlatformListener_cxx(callback: Func_void_std__vector_UnistyleDependency__UnistylesNativeMiniRuntime) {
    registerPlatformListener(callback)
  }

  @DoNotStrip
  @Keep
  private fun registerImeListener_cxx(callback: Func_void_UnistylesNativeMiniRuntime) {
    registerImeListener(callback)
  }

  @DoNotStrip
  @Keep
  override fun toString(): String {
    return "[HybridObject NativePlatform]"
  }

  /**
   * Each call creates a new CxxPart bound to this instance.
   */
  override fun createCxxPart(): HybridNativePlatformSpec.CxxPart {
    return HybridNativePlatformSpec.CxxPart(this)
  }
}
