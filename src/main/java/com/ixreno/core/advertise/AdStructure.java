/*
 * Plain holder for one advertising structure's length, type and data, with a toString that prints
 * all three fields.
 */
package com.ixreno.core.advertise;

/**
 * ADStructure
 * Data structure
 */
public class AdStructure {

    public int length;

    public String type;

    public String data;

    @Override
    public String toString() {
        return "ADStructure{" +
                "length=" + length +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
