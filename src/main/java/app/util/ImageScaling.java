/*
 * Computes power-of-two sample sizes from an image's width, height and a size limit.
 */
package app.util;

/**
 * Picks power-of-two sample sizes so that a large image is decoded no bigger than needed.
 */
public final class ImageScaling {
    private ImageScaling() {
    }

    /** The smallest power of two that brings the image's longer side down to maxSize or below. */
    public static int computeScalingPower(int width, int height, int maxSize) {
        int side = Math.max(width, height);
        int power = 1;
        // E.g. 4000x3000 with maxSize 1000: 4000/1 and 4000/2 exceed 1000, 4000/4 does not, so the
        // result is 4. Integer division rounds down.
        while (side / power > maxSize) {
            power *= 2;
        }
        return power;
    }

    /** The power of two below the given one (at least 1): the image stays at least maxSize on its longer side. */
    public static int computeLowerScalingPower(int width, int height, int maxSize, int scalingPower) {
        // E.g. 4000 wide, maxSize 1000, power 4: 4000/2 = 2000 is at least 1000, so the result is
        // 2; a power of 1 stays 1.
        return scalingPower > 1 && Math.max(width, height) / (scalingPower / 2) >= maxSize ? scalingPower / 2 : scalingPower;
    }
}
