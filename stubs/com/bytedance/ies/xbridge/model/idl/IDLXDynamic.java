// Stand-in for the older xbridge model (com.bytedance.ies.xbridge.model.idl), written from JsonConverter.
package com.bytedance.ies.xbridge.model.idl;

/** A param whose type is only known at run time: a string, number, boolean, map or list. */
public interface IDLXDynamic {
    Object getValue();
}
