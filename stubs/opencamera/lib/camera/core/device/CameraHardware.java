// Stand-in for the camera device behind the Open Camera library (a device is not rebuilt): a back
// and a front camera with 4:3 picture sizes. A picture is the JPEG file named by the system
// property camera.picture, else a label drawn in the colour of camera.color (default grey) on a
// dark scene, at the picture size asked for.
package lib.camera.core.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class CameraHardware {

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public int getNumberOfCameras() {
        return 2;
    }

    public boolean isFrontFacing(int cameraId) {
        return cameraId == 1;
    }

    public List<Size> getPictureSizes(int cameraId) {
        return Arrays.asList(new Size(640, 480), new Size(800, 600), new Size(1280, 960), new Size(1600, 1200));
    }

    public byte[] takePicture(Size size) throws IOException {
        String file = System.getProperty("camera.picture");
        if (file != null) {
            return Files.readAllBytes(Paths.get(file));
        }
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[size.width * size.height];
        int color = Color.parseColor(System.getProperty("camera.color", "#808080"));
        for (int i = 0; i < pixels.length; i++) {
            int x = i % size.width, y = i / size.width;
            boolean label = x >= size.width / 5 && x < size.width * 4 / 5 && y >= size.height / 5 && y < size.height * 4 / 5;
            pixels[i] = label ? color : Color.rgb(30, 30, 30);
        }
        bitmap.setPixels(pixels, 0, size.width, 0, 0, size.width, size.height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
