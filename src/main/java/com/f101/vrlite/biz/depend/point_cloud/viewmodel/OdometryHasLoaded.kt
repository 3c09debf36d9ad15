package com.f101.vrlite.biz.depend.point_cloud.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 判定是否已经load成功过了
 */
internal suspend fun AlgorithmViewModel.odometryHasLoaded(
    licenseExpireTime: Long
) = withContext(Dispatchers.Default) { algorithmService.odometryApi.hasLoaded(licenseExpireTime) }
