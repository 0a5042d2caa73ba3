/*
 * Stand-in for the HybridObject base of the native runtime that hosts this module, which no registry
 * serves: only the members the spec uses. initHybrid is native and never runs here.
 */
package com.jalderix.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
  abstract class CxxPart(val javaPart: HybridObject) {
    protected abstract fun initHybrid(): HybridData
  }

  protected abstract fun createCxxPart(): CxxPart
}
