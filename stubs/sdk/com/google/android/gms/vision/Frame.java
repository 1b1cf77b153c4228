/* Stand-in for Google Play services Vision (not served): one camera frame, its image bytes and size. */
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    public ByteBuffer data;
    public int width;
    public int height;
    public int format;

    public static class Builder {
        public final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.width = width;
            frame.height = height;
            frame.format = format;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
