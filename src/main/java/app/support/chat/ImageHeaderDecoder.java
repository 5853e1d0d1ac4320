/*
 * Sets the decode sample size and allocator for an image once its header is read and before its
 * pixels are decoded, using the image size and a maximum size.
 */
package app.support.chat;

import android.graphics.ImageDecoder;
import android.util.Size;

import app.util.ImageScaling;

public final class ImageHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {

    public final int maxSize;
    public final boolean allowHardware;

    public ImageHeaderDecoder(int maxSize, boolean allowHardware) {
        this.maxSize = maxSize;
        this.allowHardware = allowHardware;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
        Size size = info.getSize();
        int width = size.getWidth();
        int height = size.getHeight();

        // Sample size 4 is used when no positive maximum is set or the header reports a zero
        // dimension; with a computed exponent of 2 the sample size becomes 3, while 5 stays 5.
        int scalingPOT = 4;
        if (this.maxSize > 0 && width > 0 && height > 0) {
            int dynamicScalingPOT = ImageScaling.computeScalingPower(width, height, maxSize);
            int scalingPOTLow = ImageScaling.computeLowerScalingPower(width, height, maxSize, dynamicScalingPOT);

            // Below 4 the exponent is raised by one, otherwise it is used as is.
            scalingPOT = scalingPOTLow < 4 ? scalingPOTLow + 1 : scalingPOTLow;
        }

        // Without hardware allowed, pixels are decoded into software memory.
        if (!this.allowHardware) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        decoder.setTargetSampleSize(scalingPOT);
    }
}
