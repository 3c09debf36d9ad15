// Stand-in for the media engine's MetadataValue: one extra-metadata value of an asset.
package com.melsatra.graphicpath.render.source;

public class MetadataValue {
    private final String value;

    public MetadataValue(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
