/*
 * Stand-in for the HybridObject base of the native runtime that hosts this module. The runtime is
 * not served by any registry; this plain class holds only the members the spec calls, so that the
 * project compiles and runs under Robolectric. initHybrid is native and never runs here.
 */
package com.jalderix.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
  abstract class CxxPart(val javaPart: HybridObject) {
    protected abstract fun initHybrid(): HybridData
  }

  protected abstract fun createCxxPart(): CxxPart
}
