// The panorama SDK's Kotlin top-level close helpers in call form, safelyClose(x), as OscClient
// calls them (compiled form: CloseUtilsKt.java beside the SDK sources).
@file:JvmName("CloseCallsKt")

package com.bravador.components.capture

import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.net.HttpURLConnection

fun safelyClose(stream: InputStream) = CloseUtilsKt.safelyClose(stream)

fun safelyClose(stream: OutputStream) = CloseUtilsKt.safelyClose(stream)

fun safelyClose(reader: Reader) = CloseUtilsKt.safelyClose(reader)

fun safelyDisconnect(connection: HttpURLConnection) = CloseUtilsKt.safelyDisconnect(connection)
