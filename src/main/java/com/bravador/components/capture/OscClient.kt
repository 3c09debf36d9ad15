/*
 * Talks to a camera over HTTP with Open Spherical Camera (OSC) style JSON requests. Each public
 * operation opens a fresh connection through HttpConnector, posts a {name, parameters} body to
 * /osc/commands/execute (or reads /osc/info, /osc/state or /osc/commands/status), parses the JSON
 * reply and disconnects. Results come back as OSCReqResult values carrying an operation-specific
 * error code, or through a CaptureListener for takePicture. A capture the camera reports as
 * inProgress is then followed by a timer that repeatedly calls checkCaptureStatus with the
 * returned id. A ConnectException aimed at the camera host becomes code 4000 and is also reported
 * through connectLostCallback.
 */
package com.bravador.components.capture

import com.bravador.components.base.logging.PanoramaLog
import com.bravador.components.base.network.FileUtil
import com.bravador.components.result.DeviceInfo
import com.bravador.components.result.OSCReqResult
import com.bravador.components.result.Progress
import com.bravador.components.device.ricoh.HttpConnector
import com.bravador.components.timing.ElapsedTimer
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.Timer

/**
 * connectLostCallback is optional; when it is null, connection-lost failures still return or
 * report code 4000, but nothing else is notified.
 */
class OscClient(
    private val connectLostCallback: (() -> Unit)? = null
) {
    companion object {
        /**
         * Default connect and read timeout in milliseconds, used by applyTimeouts whenever a
         * caller passes no value or null.
         */
        private const val TimeoutMS = 5000
    }

    /**
     * Recovers the camera's error text after an HTTP error status: reading inputStream then
     * throws, but errorStream still holds the JSON body. Returns null when there is no error
     * stream, the body has no error object or reading fails, so callers fall back to the exception
     * text.
     */
    private fun getErrorStreamMsg(
        connection: HttpURLConnection
    ): String? {
        var errStream: InputStream? = null
        var errMsg: String? = null

        try {
            errStream = connection.errorStream
            if (errStream != null) {
                val jObj = parseJsonStream(errStream, "getErrorStreamMsg")
                errMsg = jObj?.let { formatErrorMessage(it) }
            }
        } catch (e: Throwable) {
            // no-op, keep errMsg null
        }

        // The error stream is closed whether or not parsing succeeded.
        errStream?.let { safelyClose(it) }
        return errMsg
    }

    /**
     * Flattens {"error":{"code":C,"message":M}} into "C-M"; a missing code becomes -1 and a
     * missing message becomes unknown, so {"error":{}} gives "-1-unknown". Returns null when the
     * reply has no error object, which callers then pass on as a null message.
     */
    private fun formatErrorMessage(jObj: JSONObject): String? {
        val errObj = jObj.optJSONObject("error") ?: return null
        val errCode = errObj.optString("code", "-1")
        val message =
            errObj.optString(
                "message",
                "unknown"
            )
        return "$errCode-$message"
    }

    /**
     * Wraps a command name and its parameter object in the body shape that /osc/commands/execute
     * expects, e.g. {"name":"camera.delete","parameters":{...}}.
     */
    private fun buildCommand(
        action: String,
        params: JSONObject
    ): JSONObject {
        return JSONObject().apply {
            put("name", action)
            put("parameters", params)
        }
    }

    /**
     * Runs status checks on a daemon Timer thread, first after 800 ms and then every 800 ms, so
     * takePicture returns before the capture finishes. CaptureStatusTimerTask receives the timer,
     * a CaptureCounter built with 38, the status check bound to this capture id, and the listener
     * that gets the outcome.
     */
    private fun startPolling(
        captureID: String,
        callback: CaptureListener
    ) {
        val counter = CaptureCounter(38)
        val timer = Timer(true)
        val task =
            CaptureStatusTimerTask(
                timer,
                counter,
                { checkCaptureStatus(captureID) },
                callback
            )
        timer.scheduleAtFixedRate(task, 800L, 800L)
    }

    /**
     * Null arguments fall back to TimeoutMS, so applyTimeouts(c, null, 1000) gives a 5000 ms
     * connect timeout and a 1000 ms read timeout. Callers apply it before writing any body, so
     * both limits cover the request.
     */
    private fun applyTimeouts(
        connection: HttpURLConnection,
        connectTimeout: Int? = TimeoutMS,
        readTimeout: Int? = TimeoutMS
    ) {
        connection.connectTimeout = connectTimeout ?: TimeoutMS
        connection.readTimeout = readTimeout ?: TimeoutMS
    }

    /**
     * Only a ConnectException whose lowercased message names the camera host setting counts as a
     * lost connection. Timeouts and other IO errors return false, so they never fire
     * connectLostCallback and get the per-operation error code instead of 4000.
     */
    private fun isConnectError(throwable: Throwable?): Boolean {
        PanoramaLog.debug("OSCQequest", "isConnectHostErrorThrowable: $throwable")
        return throwable is ConnectException &&
                (throwable.message?.lowercase(Locale.getDefault())?.contains("failed to connect to /" + HttpConnector.cameraHostName()) == true)
    }

    /**
     * A missing state yields an empty string, which matches none of the done, error or inProgress
     * checks that callers make.
     */
    private fun parseState(jObj: JSONObject): String =
        jObj.optString("state", "")

    /**
     * A new HttpConnector is created per request; callers use the connection only when the
     * response reports isSuccess.
     */
    private fun openGetConnection(path: String) = HttpConnector().get(path)

    private fun openPostConnection(path: String) = HttpConnector().post(path)

    /**
     * optString returns an empty string when the key is absent, and null comes back only when
     * results itself is missing. Callers treat both cases as no file.
     */
    private fun parseFileUrl(jObj: JSONObject): String? =
        jObj.optJSONObject("results")?.optString("fileUrl")

    private fun parseFileUri(jObj: JSONObject): String? =
        jObj.optJSONObject("results")?.optString("fileUri")

    /**
     * Same lookup for the session id; getSessionId rejects both null and empty.
     */
    private fun parseSessionId(jObj: JSONObject): String? =
        jObj.optJSONObject("results")?.optString("sessionId")

    /**
     * Asks the camera for its current captureMode and exposureCompensation and returns the object
     * found at results.options. Failures use code 3101, or 4000 after a lost connection; a reply
     * that is not done fails with the camera's formatted error text.
     */
    private fun getOptions(): OSCReqResult<JSONObject> {
        val trackID = "getOptions"
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3101, response.errorMessage, trackID)
        }

        // The non-null assertion assumes that a successful response always carries a connection;
        // every request method below relies on the same assumption.
        val connection = response.connection!!
        applyTimeouts(connection)

        var jObj: JSONObject? = null
        var errMsg: String? = null

        try {
            val reqInfo = JSONObject()
            val optArray = JSONArray()
            // Only these two options are requested; setCaptureConfig reads both of them back with
            // getString and getDouble.
            optArray.put("captureMode")
            optArray.put("exposureCompensation")
            reqInfo.put("optionNames", optArray)

            val output = sendCommand(connection, buildCommand("camera.getOptions", reqInfo), "onGetOptions")
            PanoramaLog.info("OSCQequest", "setCaptureConfig onGetOptions:\n${output?.toString(4)}")

            if (output == null) {
                errMsg = "getOptions output is null"
            } else {
                val state = parseState(output)
                if (state == "done") {
                    // getJSONObject throws when results or options is missing. That JSONException
                    // lands in the catch below and becomes a 3101 failure carrying the exception
                    // text.
                    val results = output.getJSONObject("results")
                    jObj = results.getJSONObject("options")
                } else {
                    errMsg = formatErrorMessage(output)
                }
            }
        } catch (e: Throwable) {
            // Only errors that are not connect failures consult the error stream; when the camera
            // host cannot be reached there is no HTTP reply to read.
            val isConnectError = isConnectError(e)
            errMsg = if (!isConnectError) {
                getErrorStreamMsg(connection) ?: e.toString()
            } else {
                e.toString()
            }
            // The connection is released before the callback runs and before returning, in both
            // branches.
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errMsg, trackID)
            }
            return jObj?.let { OSCReqResult.Factory.success(it) } ?: OSCReqResult.Factory.failure(3101, errMsg, trackID)
        }

        safelyDisconnect(connection)
        if (jObj != null) {
            return OSCReqResult.Factory.success(jObj)
        }
        return OSCReqResult.Factory.failure(3101, errMsg, trackID)
    }

    /**
     * Sends camera.setOptions with captureMode image and succeeds only when the reply state is
     * done. Other failures map to 3102, and a lost connection maps to 4000.
     */
    private fun setImageCaptureMode(): OSCReqResult<Unit> {
        val trackID = "setCaptureMode"
        var success = false
        var errorMsg: String? = null
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3102, response.errorMessage, trackID)
        }

        val connection = response.connection!!
        applyTimeouts(connection)

        try {
            val options = JSONObject()
            val captureMode = JSONObject()
            captureMode.put("captureMode", "image")
            options.put("options", captureMode)

            val output = sendCommand(connection, buildCommand("camera.setOptions", options), "onSetImageMode")
            if (output == null) {
                errorMsg = "setCaptureMode output is null"
            } else {
                val state = parseState(output)
                if (state == "done") {
                    success = true
                } else {
                    errorMsg = formatErrorMessage(output)
                }
            }
        } catch (e: Throwable) {
            val isConnectError = isConnectError(e)
            errorMsg =
                if (!isConnectError) {
                    getErrorStreamMsg(connection) ?: e.toString()
                } else {
                    e.toString()
                }
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errorMsg, trackID)
            }
            return OSCReqResult.Factory.failure(3102, errorMsg, trackID)
        }

        safelyDisconnect(connection)
        return if (success) {
            OSCReqResult.Factory.success(Unit)
        } else {
            OSCReqResult.Factory.failure(3102, errorMsg, trackID)
        }
    }

    /**
     * Same flow as setImageCaptureMode, but it sets exposureCompensation to 1.0 and uses code
     * 3103.
     */
    private fun setExposureCompensation(): OSCReqResult<Unit> {
        val trackID = "setExposureCompensation"
        var success = false
        var errorMsg: String? = null
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3103, response.errorMessage, trackID)
        }

        val connection = response.connection!!
        applyTimeouts(connection)

        try {
            val options = JSONObject()
            val exposureItem = JSONObject()
            exposureItem.put("exposureCompensation", 1.0)
            options.put("options", exposureItem)

            val output = sendCommand(connection, buildCommand("camera.setOptions", options), "onSetExposureCompensation")
            if (output == null) {
                errorMsg = "setExposureCompensation output is null"
            } else {
                val state = parseState(output)
                if (state == "done") {
                    success = true
                } else {
                    errorMsg = formatErrorMessage(output)
                }
            }
        } catch (e: Throwable) {
            val isConnectError = isConnectError(e)
            errorMsg =
                if (!isConnectError) {
                    getErrorStreamMsg(connection) ?: e.toString()
                } else {
                    e.toString()
                }
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errorMsg, trackID)
            }
            return OSCReqResult.Factory.failure(3103, errorMsg, trackID)
        }

        safelyDisconnect(connection)
        return if (success) {
            OSCReqResult.Factory.success(Unit)
        } else {
            OSCReqResult.Factory.failure(3103, errorMsg, trackID)
        }
    }

    /**
     * Makes one setExposureCompensation attempt. On success it waits one second before returning;
     * on failure it keeps that call's code and message but reports them under the given trackID.
     */
    private fun retryExposureCompensation(trackID: String): OSCReqResult<Unit> {
        val result = setExposureCompensation()
        return if (result.isSuccess) {
            Thread.sleep(1000L)
            OSCReqResult.Factory.success(Unit)
        } else {
            OSCReqResult.Factory.failure(result.errCode, result.errMsg, trackID)
        }
    }

    /**
     * Reads the whole stream as UTF-8 and joins the lines without separators. This leaves the
     * parsed JSON unchanged, because a raw newline can only appear there as whitespace. Read
     * errors are logged and rethrown, while an empty body or text that is not a JSON object
     * returns null, which callers treat as a missing reply.
     */
    fun parseJsonStream(
        inputStream: InputStream,
        trackID: String
    ): JSONObject? {
        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        val builder = StringBuilder()

        try {
            reader = InputStreamReader(inputStream, "UTF-8")
            bufferedReader = BufferedReader(reader)
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                builder.append(line)
                line = bufferedReader.readLine()
            }
        } catch (throwable: Throwable) {
            PanoramaLog.error("OSCQequest", "$trackID -> inputStreamToJSONObj throwable: $throwable")
            throw throwable
        } finally {
            reader?.let { safelyClose(it) }
            bufferedReader?.let { safelyClose(it) }
        }

        val jsonStr = builder.toString()
        if (jsonStr.isEmpty()) {
            return null
        }

        return try {
            JSONObject(jsonStr)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Kotlin's toByteArray encodes the JSON text as UTF-8. Errors are logged and rethrown so that
     * the calling request method can classify them as connection loss or as its own error code.
     */
    fun writeRequestBody(
        connection: HttpURLConnection,
        reqContent: JSONObject
    ) {
        try {
            val outputStream = connection.outputStream
            outputStream.write(reqContent.toString().toByteArray())
            connection.connect()
            outputStream.flush()
        } catch (throwable: Throwable) {
            PanoramaLog.error("OSCQequest", "write2OutputStream throwable: $throwable")
            throw throwable
        }
    }

    /**
     * Writes the body, then reads the reply. HttpURLConnection throws from inputStream when the
     * status is an HTTP error, which is why callers read the error stream in their catch blocks.
     * The input stream is closed in every case, but disconnecting is left to the caller.
     */
    fun sendCommand(
        connection: HttpURLConnection,
        reqContent: JSONObject,
        trackID: String
    ): JSONObject? {
        var inputStream: InputStream? = null
        try {
            writeRequestBody(connection, reqContent)
            inputStream = connection.inputStream
            return parseJsonStream(inputStream!!, trackID)
        } catch (throwable: Throwable) {
            PanoramaLog.error("OSCQequest", "getRespData throwable: $throwable")
            throw throwable
        } finally {
            inputStream?.let { safelyClose(it) }
        }
    }

    /**
     * Starts a capture and reports through the listener. A done reply with a fileUri succeeds at
     * once, inProgress with an id hands off to polling, and error or a null reply fails with 3200.
     * A state outside those three matches no branch, so the listener hears nothing from this call.
     */
    fun takePicture(callback: CaptureListener) {
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            callback.onFailure(3200, response.errorMessage)
            return
        }
        val connection = response.connection!!
        var errCode = 3200
        var errMsg: String?
        try {
            applyTimeouts(connection)
            PanoramaLog.debug("OSCQequest", "takePicture start")
            val cmd = JSONObject()
            // camera.takePicture is sent with no parameters key, so buildCommand is not used here.
            cmd.put("name", "camera.takePicture")

            val output = sendCommand(connection, cmd, "takePicture")
            when {
                output == null -> {
                    errMsg = "TakePictureRequestError"
                    callback.onFailure(3200, errMsg)
                }
                output.let { parseState(it) } == "error" -> {
                    errMsg = formatErrorMessage(output)
                    callback.onFailure(3200, errMsg)
                }
                output.let { parseState(it) } == "inProgress" -> {
                    val captureID = output.optString("id", "")
                    if (captureID.isEmpty()) {
                        errMsg = "TakePictureRequestError"
                        callback.onFailure(3200, errMsg)
                        // The return still runs the finally block, so the connection is
                        // disconnected on this path too.
                        return
                    }
                    // Polling does not reuse this connection: each status check opens its own, and
                    // finally disconnects this one right after scheduling.
                    startPolling(captureID, callback)
                }
                output.let { parseState(it) } == "done" -> {
                    val fileUri = parseFileUri(output)
                    if (fileUri.isNullOrEmpty()) {
                        errMsg = "FileUriInvalid"
                        callback.onFailure(3200, errMsg)
                    } else {
                        callback.onSuccess(fileUri)
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any other exception keeps the default code 3200.
            if (isConnectError(throwable)) {
                errCode = 4000
                connectLostCallback?.invoke()
            }
            callback.onFailure(errCode, throwable.toString())
        } finally {
            safelyDisconnect(connection)
        }
    }

    /**
     * Posts {"id": captureID} to /osc/commands/status without the name/parameters wrapper.
     * inProgress yields inProgressResult with an empty payload, and done with a non-empty
     * results.fileUrl yields success with that URL. Anything else fails with 3300, or with 4000
     * when the connection was lost.
     */
    fun checkCaptureStatus(captureID: String): OSCReqResult<String> {
        val trackID = "checkCaptureStatus"
        var isInProgress = false
        var fileUrl: String? = null
        var errMsg: String? = null
        val response = openPostConnection("/osc/commands/status")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3300, response.errorMessage, trackID)
        }

        val connection = response.connection!!
        try {
            applyTimeouts(connection)
            val params = JSONObject()
            params.put("id", captureID)

            val output = sendCommand(connection, params, trackID)
            val state = output?.let { parseState(it) }

            when (state) {
                "inProgress" -> isInProgress = true
                "done" -> {
                    // The state can only be done when output was non-null, so the assertion holds.
                    // A done reply without fileUrl leaves errMsg null and ends in a 3300 failure.
                    fileUrl = parseFileUrl(output!!)
                }
                else -> {
                    // A null reply also reaches this branch, because the state is then null.
                    errMsg = output?.let { formatErrorMessage(it) }
                    if (errMsg == null) {
                        errMsg = "CheckCaptureStatusError"
                    }
                }
            }
        } catch (throwable: Throwable) {
            val isConnectError = isConnectError(throwable)
            errMsg = throwable.toString()
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errMsg, trackID)
            }
            return fileUrl?.takeIf { it.isNotEmpty() }?.let { OSCReqResult.Factory.success(it) }
                ?: OSCReqResult.Factory.failure(3300, errMsg, trackID)
        }

        safelyDisconnect(connection)
        if (isInProgress) {
            return OSCReqResult.Factory.inProgressResult("")
        }
        return fileUrl?.takeIf { it.isNotEmpty() }?.let { OSCReqResult.Factory.success(it) }
            ?: OSCReqResult.Factory.failure(3300, errMsg, trackID)
    }

    /**
     * Downloads straight from the absolute URL the camera returned, without HttpConnector, with 20
     * s connect and read timeouts. On success the data is localFile, and logInfo holds content_len
     * and spend_time. HttpURLConnection reports content_len as -1 when the length is unknown;
     * spend_time is measured from just before the body is read until saveStream returns.
     */
    fun downloadImageToLocal(
        remoteFileUri: String,
        localFile: String
    ): OSCReqResult<String> {
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        val logInfo = mutableMapOf<String, Any>()

        try {
            connection = URL(remoteFileUri).openConnection() as HttpURLConnection
            applyTimeouts(connection, 20000, 20000)
            connection.connect()
            logInfo["content_len"] = connection.contentLength
            val timer = ElapsedTimer()
            timer.start()

            inputStream = connection.inputStream
            // The FileOutputStream returned by saveStream is closed by this method on both the
            // success and the failure path.
            outputStream = FileUtil.INSTANCE.saveStream(inputStream, localFile)
            logInfo["spend_time"] = timer.getElapsed()
        } catch (throwable: Throwable) {
            outputStream?.let { safelyClose(it) }
            inputStream?.let { safelyClose(it) }
            connection?.let { safelyDisconnect(it) }

            val errCode =
                if (isConnectError(throwable)) {
                    connectLostCallback?.invoke()
                    4000
                } else {
                    3400
                }

            // Errors that are not connect failures map to 3400, with the exception text as the
            // message.
            return OSCReqResult.Factory.failure(errCode, throwable.toString(), "downloadImageToLocal")
        }

        outputStream?.let { safelyClose(it) }
        inputStream?.let { safelyClose(it) }
        connection?.let { safelyDisconnect(it) }
        return OSCReqResult.Factory.success(localFile, logInfo)
    }

    /**
     * GETs /osc/info with a 500 ms connect timeout and a 1000 ms read timeout, and builds
     * DeviceInfo from model, firmwareVersion and serialNumber. Only model must be non-empty; the
     * other two become empty strings when absent. Errors are recorded in the catch and acted on
     * after finally has closed the stream and connection, so connectLostCallback runs after both
     * are released.
     */
    fun getDeviceInfo(): OSCReqResult<DeviceInfo> {
        val path = "/osc/info"
        val responseType = "getDeviceInfo"

        var deviceInfo: DeviceInfo? = null
        var isConnectError = false
        var errMsg: String? = null
        var infoStream: InputStream? = null
        val response = openGetConnection(path)
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3001, response.errorMessage, "getDeviceInfo")
        }
        val connection = response.connection!!

        try {
            applyTimeouts(connection, 500, 1000)
            connection.connect()
            infoStream = connection.inputStream
            val infoJsonObj = parseJsonStream(infoStream, responseType)
            if (infoJsonObj != null) {
                val model = infoJsonObj.optString("model")
                val firmwareVersion = infoJsonObj.optString("firmwareVersion")
                val serialNumber = infoJsonObj.optString("serialNumber")
                if (model.isNotEmpty()) {
                    deviceInfo = DeviceInfo(model, firmwareVersion, serialNumber)
                } else {
                    errMsg = "ModelInvalid"
                }
            } else {
                errMsg = "DeviceInfoParseError"
            }
        } catch (throwable: Throwable) {
            isConnectError = this.isConnectError(throwable)
            errMsg = throwable.toString()
            PanoramaLog.error("OSCQequest", "innerGetDeviceInfo: $throwable")
        } finally {
            infoStream?.let { safelyClose(it) }
            safelyDisconnect(connection)
        }

        if (isConnectError) {
            connectLostCallback?.invoke()
            return OSCReqResult.Factory.failure(4000, errMsg, "getDeviceInfo")
        }

        return deviceInfo?.let { OSCReqResult.Factory.success(it) }
            ?: OSCReqResult.Factory.failure(3001, errMsg, "getDeviceInfo")
    }

    /**
     * Sends camera.setOptions with clientVersion 2 and the sessionId inside parameters, so it
     * needs a session id such as the one getSessionId returns. The body is built by hand because
     * sessionId sits next to options rather than inside it. Failures use 3600, and a lost
     * connection uses 4000.
     */
    fun setClientVersion(sessionId: String): OSCReqResult<Unit> {
        val responseType = "setClientVersionForAPI21"
        var success = false
        var errorMsg: String? = null

        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3600, response.errorMessage, responseType)
        }
        val connection = response.connection!!

        applyTimeouts(connection, 1000, 1000)
        try {
            val version = JSONObject()
            version.put("clientVersion", 2)
            val optionsInfo = JSONObject()
            optionsInfo.put("options", version)
            optionsInfo.put("sessionId", sessionId)
            val reqContent = JSONObject()
            reqContent.put("parameters", optionsInfo)
            reqContent.put("name", "camera.setOptions")

            val output = sendCommand(connection, reqContent, responseType)
            if (output == null) {
                errorMsg = "$responseType output is null"
            } else {
                val state = parseState(output)
                if (state == "done") {
                    success = true
                } else {
                    errorMsg = formatErrorMessage(output)
                }
            }
        } catch (throwable: Throwable) {
            val isConnectError = isConnectError(throwable)
            errorMsg =
                if (!isConnectError) {
                    getErrorStreamMsg(connection) ?: throwable.toString()
                } else {
                    throwable.toString()
                }
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errorMsg, responseType)
            }
            return OSCReqResult.Factory.failure(3600, errorMsg, responseType)
        }

        safelyDisconnect(connection)
        return if (success) {
            OSCReqResult.Factory.success(Unit)
        } else {
            OSCReqResult.Factory.failure(3600, errorMsg, responseType)
        }
    }

    /**
     * Starts a camera session with camera.startSession and returns results.sessionId; an absent or
     * empty id fails with 3700. The trackID passed to sendCommand for logging is
     * setClientVersionForAPI21, while failures are tagged getSessionId.
     */
    fun getSessionId(): OSCReqResult<String> {
        val responseType = "setClientVersionForAPI21"
        var sessionID: String? = null
        var errorMsg: String? = null
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3700, response.errorMessage, "getSessionId")
        }

        val connection = response.connection!!

        applyTimeouts(connection, 1000, 1000)
        try {
            val reqContent = JSONObject()
            reqContent.put("name", "camera.startSession")

            val output = sendCommand(connection, reqContent, responseType)
            if (output == null) {
                errorMsg = "getSessionId output is null"
            } else {
                val state = parseState(output)
                if (state == "done") {
                    sessionID = parseSessionId(output)
                } else {
                    errorMsg = formatErrorMessage(output)
                }
            }
        } catch (throwable: Throwable) {
            val isConnectError = isConnectError(throwable)
            errorMsg =
                if (!isConnectError) {
                    getErrorStreamMsg(connection) ?: throwable.toString()
                } else {
                    throwable.toString()
                }
            safelyDisconnect(connection)
            if (isConnectError) {
                connectLostCallback?.invoke()
                return OSCReqResult.Factory.failure(4000, errorMsg, "getSessionId")
            }
            return sessionID?.takeIf { it.isNotEmpty() }?.let { OSCReqResult.Factory.success(it) }
                ?: OSCReqResult.Factory.failure(3700, errorMsg, "getSessionId")
        }

        safelyDisconnect(connection)
        return sessionID?.takeIf { it.isNotEmpty() }?.let { OSCReqResult.Factory.success(it) }
            ?: OSCReqResult.Factory.failure(3700, errorMsg, "getSessionId")
    }

    /**
     * Sends camera.delete for one file URL and returns nothing. An empty URL sends no request, the
     * reply is not examined and errors are only logged. isConnectError(null) is false, so the
     * callback fires only when the request threw a connect failure.
     */
    fun deleteRemoteImage(imgUrl: String) {
        val responseType = "delRemoteImgs"
        if (imgUrl.isEmpty()) {
            return
        }
        val response = openPostConnection("/osc/commands/execute")
        if (!response.isSuccess) {
            PanoramaLog.error("OSCQequest", "delRemoteImgs createHttpPostConnection fail")
            return
        }
        val connection = response.connection!!

        applyTimeouts(connection, 1000, 1000)
        var error: Throwable? = null
        try {
            val jsonArray = JSONArray().put(imgUrl)
            val reqContent = JSONObject()
            reqContent.put("fileUrls", jsonArray)
            // The parsed reply is discarded.
            sendCommand(connection, buildCommand("camera.delete", reqContent), responseType)
        } catch (throwable: Throwable) {
            error = throwable
            PanoramaLog.error("OSCQequest", "delRemoteImgs err: $throwable")
        } finally {
            safelyDisconnect(connection)
            if (isConnectError(error)) {
                connectLostCallback?.invoke()
            }
        }
    }

    /**
     * Brings the camera to image mode with exposure compensation 1.0, changing only what differs.
     * For example, options {captureMode: video, exposureCompensation: 0.0} run
     * setImageCaptureMode, wait one second, then call retryExposureCompensation, which waits
     * another second on success. Options {image, 1.0} return success with no further requests. A
     * failing step keeps its own code: 3101, 3102, 3103 or 4000.
     */
    fun setCaptureConfig(): OSCReqResult<Unit> {
        return try {
            val optionRes = getOptions()
            if (optionRes.isSuccess) {
                val options = optionRes.data!!
                // getString and getDouble throw when either option is missing; the outer catch
                // turns that into code 3100.
                val captureMode = options.getString("captureMode")
                val exposureCpt = options.getDouble("exposureCompensation")

                if (captureMode != "image") {
                    val imageModeRes = setImageCaptureMode()
                    if (imageModeRes.isSuccess) {
                        Thread.sleep(1000L)
                        if (exposureCpt != 1.0) {
                            // This return leaves the function directly from inside the try
                            // expression.
                            return retryExposureCompensation("setCaptureConfig")
                        }
                        OSCReqResult.Factory.success(Unit)
                    } else {
                        OSCReqResult.Factory.failure(imageModeRes.errCode, imageModeRes.errMsg, "setCaptureConfig")
                    }
                } else {
                    if (exposureCpt != 1.0) {
                        return retryExposureCompensation("setCaptureConfig")
                    }
                    OSCReqResult.Factory.success(Unit)
                }
            } else {
                OSCReqResult.Factory.failure(optionRes.errCode, optionRes.errMsg, "setCaptureConfig")
            }
        } catch (throwable: Throwable) {
            OSCReqResult.Factory.failure(3100, throwable.toString(), "setCaptureConfig")
        }
    }

    /**
     * Posts to /osc/state and returns a Progress whose value is state.batteryLevel as a float, or
     * -1 when the level is absent; {"state":{"batteryLevel":0.67}} gives 0.67. A reply without a
     * state object fails with StateInfoIsEmpty under code 3500.
     */
    fun getState(): OSCReqResult<Progress> {
        var battery: Progress? = null
        var errMsg: String? = null
        var infoStream: InputStream? = null
        var error: Throwable? = null
        val response = openPostConnection("/osc/state")
        if (!response.isSuccess) {
            return OSCReqResult.Factory.failure(3500, response.errorMessage, "getState")
        }

        val connection = response.connection!!

        try {
            applyTimeouts(connection)
            connection.connect()
            infoStream = connection.inputStream
            val infoJsonObj = parseJsonStream(infoStream, "getState")
            val stateObj = infoJsonObj?.optJSONObject("state")
            if (stateObj != null) {
                battery = Progress()
                battery.value = stateObj.optDouble("batteryLevel", -1.0).toFloat()
            } else {
                errMsg = "StateInfoIsEmpty"
            }
        } catch (throwable: Throwable) {
            error = throwable
            PanoramaLog.error("OSCQequest", "getState: $throwable")
        } finally {
            infoStream?.let { safelyClose(it) }
            safelyDisconnect(connection)
        }

        // Success depends only on whether battery was set. Without it, a connect error becomes
        // 4000, and anything else becomes 3500 with errMsg or, failing that, the exception text.
        return battery?.let { OSCReqResult.Factory.success(it) }
            ?: if (isConnectError(error)) {
                connectLostCallback?.invoke()
                OSCReqResult.Factory.failure(4000, error?.toString(), "getState")
            } else {
                OSCReqResult.Factory.failure(3500, errMsg ?: error?.toString(), "getState")
            }
    }
}
