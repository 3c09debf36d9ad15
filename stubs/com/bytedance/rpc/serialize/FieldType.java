/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.serialize;

/** Where a model field travels; models refer to this class to keep it with them. */
public enum FieldType {
    QUERY, HEADER, BODY
}
