// Stand-in for the media engine's BMGSingleGyroStabilizer: a stabilizer from a single gyro
// sample in the file's extra info; it needs no data load.
package com.melsatra.arvbmg.render.gyro;

public class BMGSingleGyroStabilizer extends BMGStabilizer {
    public BMGSingleGyroStabilizer() {
        super(0);
    }
}
