package com.jalderix.nitro.unistyles

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/** The native function object `(miniRuntime) -> void`, handed on as the Kotlin function type. */
@DoNotStrip
@Keep
fun interface Func_void_UnistylesNativeMiniRuntime : (UnistylesNativeMiniRuntime) -> Unit
