package com.jalderix.nitro.unistyles

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.WindowInsets
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README: `mvn -q test -Dtest=Example`): plays the native side on a Robolectric Activity,
 * creating HybridNativePlatform as the module's install would and calling it as native code does.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val platform = HybridNativePlatform(activity)
    println("$platform miniRuntime: ${platform.miniRuntime}")

    val createCxxPart = HybridNativePlatformSpec::class.java.getDeclaredMethod("createCxxPart")
    println("CxxPart: ${createCxxPart.apply { isAccessible = true }.invoke(platform)}")

    platform.setRootViewBackgroundColor(4279312947.0)
    platform.setStatusBarHidden(true)
    shadowOf(Looper.getMainLooper()).idle()
    val decorView = activity.window.decorView
    println(
      "window: background #%08X, status bar visible %s".format(
        (decorView.background as ColorDrawable).color, decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars())
      )
    )
  }
}
