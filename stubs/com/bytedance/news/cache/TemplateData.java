// Stands for the preload cache SDK's template index row (no registry serves it): one cached
// material of a template, its request key and absolute expiry time.
package com.bytedance.news.cache;

public class TemplateData {
    private final String requestKey;
    private final String templateId;
    private final String templateTag;
    private final String templateKey;
    private final long expireTime;

    public TemplateData(String requestKey, String templateId, String templateTag, String templateKey, long expireTime) {
        this.requestKey = requestKey;
        this.templateId = templateId;
        this.templateTag = templateTag;
        this.templateKey = templateKey;
        this.expireTime = expireTime;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateTag() {
        return templateTag;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
