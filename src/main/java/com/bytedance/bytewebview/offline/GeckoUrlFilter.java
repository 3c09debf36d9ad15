/*
 * Tells the offline library that a url prefix is ready when GeckoClient reports that prefix's
 * package as activated.
 */
package com.bytedance.bytewebview.offline;

class GeckoUrlFilter implements com.bytedance.ies.weboffline.IOfflineSourceCheck {
    @Override
    public boolean isSourceReady(String urlPrefix) {
        return com.bytedance.ies.geckoclient.GeckoClient.isPackageActivate(urlPrefix);
    }
}
