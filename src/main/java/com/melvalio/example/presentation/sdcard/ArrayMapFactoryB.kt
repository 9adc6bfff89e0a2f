/*
 * Each call returns a fresh String-to-Int ArrayMap with initial capacity four.
 */
package com.melvalio.example.presentation.sdcard

import android.util.ArrayMap

object ArrayMapFactoryB  : () -> ArrayMap<String, Int>

{
  override  fun invoke() = ArrayMap<String, Int>(4)
}
