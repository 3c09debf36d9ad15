// The panorama SDK's Kotlin top-level close helpers (their compiled form is CloseUtilsKt.java
// beside the SDK sources): extension forms for the Kotlin callers.
@file:JvmName("CloseUtilsExtKt")

package com.bravador.components.capture

import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.net.HttpURLConnection

fun InputStream.safelyClose() = CloseUtilsKt.safelyClose(this)

fun OutputStream.safelyClose() = CloseUtilsKt.safelyClose(this)

fun Reader.safelyClose() = CloseUtilsKt.safelyClose(this)

fun HttpURLConnection.safelyDisconnect() = CloseUtilsKt.safelyDisconnect(this)
