/*
 * Downsamples an image file and rewrites it in place as a JPEG at quality 75. It returns the same
 * File, or null if decoding yields no bitmap or any exception occurs. A first pass reads only the
 * dimensions, a power-of-two sample size is chosen from them, and a second pass decodes the
 * reduced bitmap.
 */
package com.app.weopined.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageCompress {
    public static File compressImage(File imageFile) {
        try {

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            boundsOptions.inSampleSize = 6;

            FileInputStream inputStream = new FileInputStream(imageFile);
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels
            // are allocated and no bitmap is returned.
            BitmapFactory.decodeStream(inputStream, null, boundsOptions);
            inputStream.close();

            final int REQUIRED_SIZE = 75;

            int scale = 1;
            // Doubles scale while one more halving would keep both sides at least 75 px. For a
            // 1200×800 image, scale reaches 8, because at 8 the height check gives 800/8/2 = 50 <
            // 75; the decoded result is about 150×100.
            while (boundsOptions.outWidth / scale / 2 >= REQUIRED_SIZE && boundsOptions.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = scale;
            inputStream = new FileInputStream(imageFile);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            inputStream.close();
            if (selectedBitmap == null) {
                return null;
            }

            // The original file is overwritten; createNewFile does nothing when the file already
            // exists.
            imageFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(imageFile);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);

            return imageFile;
        } catch (Exception e) {
            return null;
        }
    }
}
