// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.model.idl;

import java.util.Map;

import org.json.JSONObject;

/** A model interface; ModelFactory backs it with a map of its JSON keys. */
public interface XBaseModel {
    /** The model's fields as JSON. */
    JSONObject toJSON() throws org.json.JSONException;

    /** The model's fields as a map (nested models as maps). */
    Map<String, Object> convert();

    /** Marks "no model class" in descriptors. */
    interface Default extends XBaseModel {
    }
}
