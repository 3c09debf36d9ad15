/*
 * Orders request headers by name, ignoring case, so RequestKeyBuilder writes them in a stable
 * order; for example accept sorts before Content-Type.
 */
package com.bytedance.bytewebview.jsb;

import java.util.Comparator;

class HeaderNameComparator implements Comparator<com.bytedance.rpc2.client.Header> {
    final RequestKeyBuilder builder;

    HeaderNameComparator(RequestKeyBuilder requestKeyBuilder){
        this.builder = requestKeyBuilder;
    }

    @Override
    public int compare(com.bytedance.rpc2.client.Header oneHeader, com.bytedance.rpc2.client.Header twoHeader) {
        return oneHeader.getName().compareToIgnoreCase(twoHeader.getName());
    }
}
