/*
 * Deletes a space on the server unless its id contains "anonymous"; other ids must parse as Long.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.data

suspend fun removeRemoteSpaceCoroutine(
    spaceId: String,
    spaceService: SpaceServiceImpl
) {
    val resultSpaceId = spaceId
    if (!resultSpaceId.contains("anonymous")) {
        SpaceServiceImpl.deleteSpaceFor(spaceService, resultSpaceId.toLong())
    }
}
