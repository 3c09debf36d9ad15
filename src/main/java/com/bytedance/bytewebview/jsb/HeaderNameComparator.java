package com.bytedance.bytewebview.jsb;

import java.util.Comparator;

class HeaderNameComparator implements Comparator<com.bytedance.g.b.b_2> {
    final RequestKeyBuilder builder;

    HeaderNameComparator(RequestKeyBuilder requestKeyBuilder){
        this.builder = requestKeyBuilder;
    }

    @Override
    public int compare(com.bytedance.g.b.b_2 oneHeader, com.bytedance.g.b.b_2 twoHeader) {
        return oneHeader.a().compareToIgnoreCase(twoHeader.a());
    }
}
