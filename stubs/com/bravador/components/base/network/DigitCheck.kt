// The panorama SDK's Kotlin top-level isDigitsOnly (its compiled form is DigitCheckKt.java beside
// the SDK sources): the extension form for the Kotlin callers.
@file:JvmName("DigitCheckExtKt")

package com.bravador.components.base.network

fun String.isDigitsOnly(): Boolean = DigitCheckKt.isDigitsOnly(this)
