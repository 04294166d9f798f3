// Stand-in for ML Kit's InputImage (the ML Kit scanner is native): keeps a copy of the frame's Y
// (luminance) plane, taken at once because the caller closes the frame right after.
package com.google.mlkit.vision.common;

import android.media.Image;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.nio.ByteBuffer;

public class InputImage {

    private final byte[] luminance;
    private final int width;
    private final int height;
    private final int rowStride;

    private InputImage(byte[] luminance, int width, int height, int rowStride) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
    }

    /** QR codes read in any orientation, so the rotation is not needed. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        byte[] luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        return new InputImage(luminance, image.getWidth(), image.getHeight(), plane.getRowStride());
    }

    /** The luminance plane for ZXing. */
    public PlanarYUVLuminanceSource toLuminanceSource() {
        return new PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false);
    }
}
