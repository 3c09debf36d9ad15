/*
 * Resolves a page URL to the PermissionRule that applies to it. resolve strips the URL to scheme,
 * authority and path, then returns a cached rule or calls buildRoute. buildRoute looks up configs
 * by the host's last two labels and merges every config whose pattern matches. URLs without a host
 * get a fresh PUBLIC rule with empty method sets and are not cached.
 */
package com.bytedance.sdk.xbridge.cn.permission.config

import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl

class RouteResolver {
    private var cache: LruCache<String, PermissionRule>? = null
    private var routes: Map<String, List<PermissionConfig>>? = null

    private fun buildRoute(schemeAndHostAndPath: String): PermissionRule {
        val routeResolveResult = PermissionRule(XBridgeAccessControl.Access.PUBLIC, LinkedHashSet(), LinkedHashSet())
        val parse = Uri.parse(schemeAndHostAndPath)
        val scheme = parse.scheme
        val authority = parse.authority
        val extractDomain = extractDomain(authority)
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(authority) && extractDomain != null) {
            val list = getRoutes(extractDomain)
            if (list != null) {
                for (permissionBlock in list) {
                    val pattern = permissionBlock.pattern
                    if (pattern != null) {
                        // find() matches anywhere in the normalized URL, not the whole string, so
                        // a pattern "example" hits every URL containing it.
                        val matcher = pattern.matcher(schemeAndHostAndPath)
                        if (matcher != null && matcher.find()) {
                            // Keeps the highest access among matching configs by enum order; a URL
                            // matching nothing stays PUBLIC.
                            if (permissionBlock.access.compareTo(routeResolveResult.access) >= 0) {
                                routeResolveResult.access = permissionBlock.access
                            }
                            // The method sets are unions over all matching configs; LinkedHashSet
                            // keeps first-seen order and drops duplicates.
                            routeResolveResult.includedMethods.addAll(permissionBlock.includedMethods)
                            routeResolveResult.excludedMethods.addAll(permissionBlock.excludedMethods)
                        }
                    }
                }
            }
        }
        // The same mutable rule object is cached and returned, so a caller that changes it changes
        // later results for this URL.
        cache?.put(schemeAndHostAndPath, routeResolveResult)
        return routeResolveResult
    }

    private fun extractDomain(host: String?): String? {
        if (host == null) {
            return null
        }
        // The authority keeps its port, so "a.example.com:8080" gives "example.com:8080",
        // "localhost" gives null, and "example.com" is returned as is.
        val split = "[.]".toRegex().split(host, 0).toTypedArray()
        val length = split.size
        return when {
            length < 2 -> {
                null
            }
            length == 2 -> {
                host
            }
            else -> {
                split[length - 2] + "." + split[length - 1]
            }
        }
    }

    private fun getRoutes(domain: String): List<PermissionConfig>? = routes?.get(domain)

    fun resolve(rawUrl: String): PermissionRule {
        val parse = Uri.parse(rawUrl)
        val scheme = parse.scheme
        val host = parse.authority
        val path = parse.path
        // The query and fragment are dropped here, so URLs that differ only in them share one
        // cache entry.
        val schemeAndHostAndPath = Uri.Builder().scheme(scheme).authority(host).path(path).toString()
        if (host == null || host.isEmpty()) {
            return PermissionRule(XBridgeAccessControl.Access.PUBLIC, LinkedHashSet(), LinkedHashSet())
        }
        return cache?.get(schemeAndHostAndPath) ?: buildRoute(schemeAndHostAndPath)
    }

    companion object
}
