/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bytedance.rpc.transport;

class TransportRequest$1 {
}
