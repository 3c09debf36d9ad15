// Stands for the preload cache SDK's template materials result (no registry serves it): a
// materials key and the resource key to URL map of one template.
package com.bytedance.news.preload.cache.api;

import java.util.Map;

public class MaterialsResult {
    private final String materialsKey;
    private final Map<String, String> materials;

    public MaterialsResult(String materialsKey, Map<String, String> materials) {
        this.materialsKey = materialsKey;
        this.materials = materials;
    }

    public String getMaterialsKey() {
        return materialsKey;
    }

    public Map<String, String> getMaterials() {
        return materials;
    }
}
