package com.braraNia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class is use for reduce Size of Image
 */
public class ImageSizeReducer {

    /**
     * Neither side of the output exceeds 816 px.
     */
    public final static float MAX_HEIGHT = 816.0f;
    public final static float MAX_WIDTH = 816.0f;

    Context context;
    String imagePath = "";

    public ImageSizeReducer(Context context) {
        this.context = context;

    }

    /**
     * Overwrites the file at imagePath in place with a downscaled, rotated JPEG and returns the
     * same path. If writing the output fails, the source file is left as it was.
     */
    public String compressImage(String imagePath) {
        this.imagePath = imagePath;
        Bitmap scaledBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // By setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        // you try the use the bitmap here, you will get null.
        Bitmap bmp = BitmapFactory.decodeFile(this.imagePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // max Height and width values of the compressed image is taken as 816x816
        float imgRatio = (float) actualWidth / actualHeight;

        int newWidth, newHeight;

        // Scaling the image with the aspect ratio constrain

        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            // Landscape 3264x2448 gives 816x612, portrait 2448x3264 gives 612x816, and a square
            // gives 816x816. Images within the cap keep their size.
            if (imgRatio < 1) {
                newWidth = (int) ((MAX_HEIGHT / actualHeight) * actualWidth);
                newHeight = (int) (MAX_HEIGHT);
            } else if (imgRatio > 1) {
                newHeight = (int) ((MAX_WIDTH / actualWidth) * actualHeight);
                newWidth = (int) (MAX_WIDTH);
            } else {
                newHeight = (int) (MAX_HEIGHT);
                newWidth = (int) (MAX_WIDTH);
            }
        } else {
            newHeight = actualHeight;

            newWidth = actualWidth;
        }
        // setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, newWidth, newHeight);
        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
        // These flags are ignored from API 21 on.
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];
        try {
            // load the bitmap from its path
            bmp = BitmapFactory.decodeFile(this.imagePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return this.imagePath;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return this.imagePath;
        }
        // The decoder rounds inSampleSize down to a power of two, so outWidth/outHeight (the
        // sampled size) are used here. Example: 4000x3000 with sample 5 decodes at 1000x750, and
        // ratioX is 816/1000.
        float ratioX = newWidth / (float) options.outWidth;
        float ratioY = newHeight / (float) options.outHeight;
        // Scaling about the centre and drawing centred makes the sampled bitmap fill the target
        // exactly.
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        // check the rotation of the image and display it properly
        try {
            ExifInterface exif = new ExifInterface(this.imagePath);
            // Only EXIF values 6, 3 and 8 are rotated (90, 180 and 270 degrees). Any other value,
            // mirrored ones included, is left as is.
            int orientation = exif.getAttributeInt("Orientation", 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        boolean written = false;
        File compressedFile = new File(this.imagePath + ".tmp");
        // Write the resulting bitmap     to a file
        try {
            out = new FileOutputStream(compressedFile);
            // JPEG at quality 80, written beside the source file and then moved over it.
            written = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    written = false;
                }
            }
        }
        if (!written || !compressedFile.renameTo(new File(this.imagePath))) {
            compressedFile.delete();
        }
        return this.imagePath;
    }

    /**
     * Example: 3264x2448 requested at 816x612 gives a rounded ratio of 4 on both sides, so the
     * sample is 4. That yields 7,990,272 / 16 = 499,392 pixels, under the cap of 998,784.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int actualHeight = options.outHeight;
        final int actualWidth = options.outWidth;

        int inSampleSize = 1;
        if (actualHeight > reqHeight || actualWidth > reqWidth) {

            //Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) actualHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) actualWidth / (float) reqWidth);

            //Choose the smallest ratio as inSampleSize value, this will guarantee
            //a final image with both dimensions larger than or equal to the
            //requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = actualWidth * actualHeight;

        //Anything more than 2x the requested pixels be reduced
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample until the decoded pixel count is at most twice the requested area. It
        // guards against strongly mismatched aspect ratios.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;

        }
        return inSampleSize;
    }

}
