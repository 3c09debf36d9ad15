package com.f101.vrlite.biz.center.vrstoremanager.config

/**
 * Settings of one space's upload; the space is keyed by its create time.
 */
data class VRUploadConfig(val spaceCreateTime: Long)
