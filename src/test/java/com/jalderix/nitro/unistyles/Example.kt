/*
 * Drives HybridNativePlatform by hand on a Robolectric Activity and prints what it reports, with
 * no assertions. It reads a snapshot, changes the window, then registers listeners through the
 * bridge methods and triggers a configuration change and an ime inset so that both kinds of
 * listener print.
 */
package com.jalderix.nitro.unistyles

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.WindowInsets
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start (`mvn -q test -Dtest=Example`): plays the native side on a Robolectric Activity. */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val decorView = activity.window.decorView
    val platform = HybridNativePlatform(activity)
    // Finds the method by name among those declared on HybridNativePlatformSpec and makes it
    // accessible, so the bridge methods can be called from here.
    fun callByName(name: String, vararg args: Any) =
      HybridNativePlatformSpec::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(platform, *args)
    println("$platform ${platform.miniRuntime}\nCxxPart: ${callByName("createCxxPart")}")

    platform.setRootViewBackgroundColor(4279312947.0)
    platform.setStatusBarHidden(true)
    // Runs the work queued on the main looper before the status bar's visibility is read.
    shadowOf(Looper.getMainLooper()).idle()
    val statusBar = decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars())
    println("background #%08X, status bar visible %s".format((decorView.background as ColorDrawable).color, statusBar))

    callByName("registerPlatformListener_cxx", Func_void_std__vector_UnistyleDependency__UnistylesNativeMiniRuntime { changed, runtime ->
      println("platform listener: ${changed.toList()} $runtime")
    })
    callByName("registerImeListener_cxx", Func_void_UnistylesNativeMiniRuntime { println("keyboard listener: ime ${it.insets.ime}") })
    RuntimeEnvironment.setQualifiers("+land-night")
    // The application's onConfigurationChanged reaches the ComponentCallbacks the platform
    // registered, so the platform listener prints what the new qualifiers changed.
    activity.application.onConfigurationChanged(activity.resources.configuration)
    decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 300)).build())
  }
}
