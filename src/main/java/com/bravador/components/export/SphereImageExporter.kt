/*
 * Downloads a list of panorama image URLs one at a time into resDir and reports either the local
 * paths or the first error. exportSphereImages names each file sphere_ plus its index and the
 * URL's extension, then calls downloadFile and stops at the first failure; files already written
 * are not removed here. downloadFile returns the caught Throwable instead of throwing, and closes
 * in finally each of the output, input and connection that was assigned.
 */
package com.bravador.components.export

import com.bravador.components.base.logging.PanoramaLog
import com.bravador.components.base.network.FileUtil
import com.bravador.components.capture.safelyClose
import com.bravador.components.capture.safelyDisconnect
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

internal class SphereImageExporter(
    private val fileUrls: Array<String>,
    private val resDir: String) {


    /**
     * 下载全景图文件
     */
    private fun downloadFile(sourceUrl : String, localFile : String) : Throwable? {
        // Returns null on success. Both the connect timeout and the read timeout are 20 seconds.
        var conn : HttpURLConnection? = null
        var inputStream : InputStream? = null
        var cpLocalFile: FileOutputStream? = null
        return try {
            conn = URL(sourceUrl).openConnection() as HttpURLConnection
            conn.setConnectTimeout(20 * 1000)
            conn.setReadTimeout(20 * 1000)
            conn.connect()
            inputStream = conn.getInputStream()
            cpLocalFile = FileUtil.INSTANCE.saveStream(inputStream, localFile)
            null
        } catch (t: Throwable) {
            t
        } finally {
            if (cpLocalFile != null) {
                cpLocalFile.safelyClose()
            }
            if (inputStream != null) {
                inputStream.safelyClose()
            }
            if (conn != null) {
                conn.safelyDisconnect()
            }
        }
    }

    /**
     * 下载原图，并缓存在本地
     * @return 缓存后的本地文件
     */
    fun exportSphereImages() : Result {
        val localFiles: MutableList<String> = ArrayList(fileUrls.size)
        var i = 0
        for (current in fileUrls) {
            // Keeps the file extension, after the last "." of the last path segment, without query
            // or fragment. With no ".", no extension is kept.
            val name = current.substringBefore('?').substringBefore('#').substringAfterLast('/')
            val index = name.lastIndexOf(".") + 1
            val extra = if (index > 0) "." + name.substring(index) else ""
            val localFile: String = FileUtil.INSTANCE.ensureTrailingSeparator(resDir).plus("sphere_" + i + extra)
            PanoramaLog.debug("Insta360CustomLog", "Sphere img export to local: $localFile")
            val err = downloadFile(current, localFile)
            if (err != null) {
                PanoramaLog.error("Insta360CustomLog", "Sphere img export fail: index_" + i + ", " + err)
                // The error result has a null localSphereFiles, and its message names the index of
                // the file that failed.
                return Result(errMsg = "Err(" + i + ")-" + err)
            }
            localFiles.add(localFile)
            i++
        }
        PanoramaLog.info("Insta360CustomLog", "Sphere img export success")
        // An empty fileUrls gives an empty array, not null.
        return Result(localFiles.toTypedArray())
    }

    /**
     * exportSphereImages always sets exactly one of these two fields.
     */
    data class Result(
        val localSphereFiles : Array<String>? = null,
        val errMsg : String? = null)

    companion object {

    }

}
