package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/** The native function object `(dependencies, miniRuntime) -> void`, handed on as the Kotlin function type. */
@DoNotStrip
@Keep
fun interface Func_void_std__vector_UnistyleDependency__UnistylesNativeMiniRuntime :
  (Array<UnistyleDependency>, UnistylesNativeMiniRuntime) -> Unit
