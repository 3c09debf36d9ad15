/*
 * Stores a project's default x and y translation as a JSON object with the keys translation_x and
 * translation_y, overwriting the file in the project's info folder. There is no try block, so
 * errors reach the caller unwrapped.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DefaultTranslationFileType
import com.f101.vrlite.biz.center.vrstoremanager.util.VrSpacePaths
import com.f101.vrlite.common.core.util.FileUtils
import org.json.JSONObject

internal class SetDefaultTranslationJob(
    private val projectId: Long,
    private val translationX: Float,
    private val translationY: Float,
) {

    suspend operator fun invoke() {
        val path = VrSpacePaths.instance.infoDir(projectId) + DefaultTranslationFileType().fileName
        val jsonObject = JSONObject()
        jsonObject.put("translation_x", translationX)
        jsonObject.put("translation_y", translationY)
        FileUtils.overwriteString(path, jsonObject.toString())
    }
}
