/*
 * Manifest data: a mutable map from string keys to GeckoMd5Check entries.
 */
package com.bytedance.geckox.model

data class GeckoManifest(
  val files: MutableMap<String, GeckoMd5Check>
)
