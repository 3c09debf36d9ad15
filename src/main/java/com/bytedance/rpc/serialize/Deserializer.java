/*
 * Contract for producing a decoded result with no arguments, the inputs having been supplied when
 * the deserializer was created.
 */
package com.bytedance.rpc.serialize;

public interface Deserializer {
    Object parser();
}
