package session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileConverter {
    /**
     * Returns path when the image already has the size, else the path of a scaled copy beside it
     * (JPEG for ImageFormat.JPEG, PNG otherwise); null when it can't be decoded or written.
     */
    public String convert(String path, int width, int height, int format) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return path;
        }
        boolean jpeg = format == ImageFormat.JPEG;
        int dot = path.lastIndexOf('.');
        String copy = (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + "_" + width + "x" + height + (jpeg ? ".jpg" : ".png");
        try (FileOutputStream out = new FileOutputStream(copy)) {
            if (!Bitmap.createScaledBitmap(bitmap, width, height, true).compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return copy;
    }
}
