/*
 * Data holder wrapping one md5 string, used as manifest map values.
 */
package com.bytedance.geckox.model

data class GeckoMd5Check(
  val md5: String
)
