// Part of the media SDK's transcoder (not served by any registry): one compressed sample read
// from the extractor, queued for the decoder.
package app.transcode;

import java.nio.ByteBuffer;

public class Chunk {
    public ByteBuffer buffer;
    public boolean keyFrame;
    public int size;
    public long timeUs;
}
