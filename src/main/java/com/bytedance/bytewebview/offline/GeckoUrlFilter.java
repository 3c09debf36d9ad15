package com.bytedance.bytewebview.offline;

class GeckoUrlFilter implements com.bytedance.ies.a.c_2 {
    @Override
    public boolean a(String urlPrefix) {
        return com.bytedance.ies.geckoclient.a_2.a(urlPrefix);
    }
}
