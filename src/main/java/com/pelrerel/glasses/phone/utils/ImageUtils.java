/*
 * Reads an image from a content Uri through App.instance's content resolver and returns it
 * re-encoded as bytes, decoding it twice. A bounds-only pass gives the source size,
 * calculateInSampleSize turns the target size into a power-of-two subsampling factor, and a second
 * pass on a reopened stream decodes the reduced bitmap. The width-based overload writes that
 * bitmap as JPEG, while the MIME overload first rescales it exactly. Both return null when the
 * image cannot be opened, read or decoded.
 */
package com.pelrerel.glasses.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.pelrerel.glasses.phone.App;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * Only subsampling is applied, so the JPEG at quality 100 keeps the decoded size rather than
     * exactly maxWidth. Only FileNotFoundException and IOException are turned into a null result
     * here.
     */
    public static byte[] readFileByBytes(Uri fileUri, int maxWidth) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = App.instance.getContentResolver().openInputStream(fileUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass reads the stream without allocating pixels but consumes it, so the
            // stream must be closed and reopened before the real decode.
            BitmapFactory.decodeStream(inputStream, null, options);
            int targetWidth = maxWidth;
            // Height follows the aspect ratio: 4000x3000 with maxWidth 1024 gives 1024/4000*3000 =
            // 768, then sample size 4 and a decoded bitmap of about 1000x750.
            int targetHeight = (int) ((float) targetWidth / options.outWidth * options.outHeight);
            inputStream.close();
            inputStream = App.instance.getContentResolver().openInputStream(fileUri);
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (originalBitmap == null) {
                return null;
            }
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] imageData = bos.toByteArray();
            originalBitmap.recycle();

            return imageData;
        } catch (FileNotFoundException e) {
            Log.e("AEE", "readFileByBytes: File not found - " + e.toString());
        } catch (IOException e) {
            Log.e("AEE", "readFileByBytes: Error reading file - " + e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Doubles the factor from 1 until both subsampled sides fit the request, giving the smallest
     * power of two that fits. Example: 4000x3000 against 1365x1024 goes 1 (4000 > 1365), then 2
     * (2000 > 1365), then 4 (1000x750 fits), and returns 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        while ((width / inSampleSize) > reqWidth || (height / inSampleSize) > reqHeight) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }
    /**
     *  将 URI 指向的图片按短边 1024 缩放，并根据指定的 MIME 类型压缩为字节数组。
     * @param fileUri 图片文件的 URI
     * @param mimeType  图片的 MIME 类型 (例如 "image/jpeg", "image/png")
     * @return 压缩后的字节数组，失败时返回 null
     */
    public static byte[] readFileByBytes(Uri fileUri, String mimeType) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = App.instance.getContentResolver().openInputStream(fileUri);
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            int targetShortSide = 1024;
            int targetWidth;
            int targetHeight;
            // Landscape sources get height 1024 and portrait or square sources get width 1024,
            // with the other side scaled by the same ratio. For example, 4000x3000 gives width
            // (int)(4000*1024/3000) = 1365.
            if (originalWidth > originalHeight) {
                float ratio = (float) targetShortSide / originalHeight;
                targetWidth = (int) (originalWidth * ratio);
                targetHeight = targetShortSide;
            } else {
                float ratio = (float) targetShortSide / originalWidth;
                targetWidth = targetShortSide;
                targetHeight = (int) (originalHeight * ratio);
            }
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            inputStream.close();
            inputStream = App.instance.getContentResolver().openInputStream(fileUri);
            Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            
            if (originalBitmap != null) {
                // The check runs after decoding: a 1000x5000 source targets height 5120 and yields
                // null.
                if (targetHeight > 4000) {
                    return null;
                }
                // Subsampling can undershoot the target, so this call may scale up; the 4000x3000
                // example decodes at about 1000x750 and becomes 1365x1024.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap, 
                    targetWidth, 
                    targetHeight, 
                    true
                );
                
                Bitmap.CompressFormat format;
                // Any other MIME type leaves format null and ends in a null return. A null
                // mimeType throws NullPointerException here, which the catch also turns into null.
                switch (mimeType) {
                    case "image/jpeg":
                        format = Bitmap.CompressFormat.JPEG;
                        break;
                    case "image/png":
                        format = Bitmap.CompressFormat.PNG;
                        break;
                    case "image/webp":
                        format = Bitmap.CompressFormat.WEBP;
                        break;
                    default:
                        format = null;
                }
                if (format != null) {
                    // Quality 80 applies to JPEG and WEBP; PNG is lossless and ignores it.
                    scaledBitmap.compress(format, 80, bos);
                    Log.d("ImageUtils", "Final size: " + 
                        scaledBitmap.getWidth() + "x" + scaledBitmap.getHeight());
                    byte[] imageData = bos.toByteArray();
                    originalBitmap.recycle();
                    scaledBitmap.recycle();
                    return imageData;
                }
            }
        } catch (Exception e) {
            Log.e("ImageUtils", "Error processing image: " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
