/*
 * Glide transformation that center-crops a bitmap to the requested size and then rounds its
 * corners by cornerRadius. Both steps take bitmaps from Glide's pool. The radius alone defines
 * equality, the hash and the disk cache key, so instances with the same radius share cached
 * results.
 */
package app.image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CenterCropRoundedCorners extends BitmapTransformation {

    public final int cornerRadius;

    public CenterCropRoundedCorners(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded on the final output size, not on the
        // source bitmap.
        Bitmap scaled = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, scaled, cornerRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Adding the radius to the key keeps results for different radii in separate disk cache
        // entries.
        String id = "RoundedCornerCenterCrop" + cornerRadius;
        messageDigest.update(id.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CenterCropRoundedCorners that = (CenterCropRoundedCorners) o;
        return cornerRadius == that.cornerRadius;
    }

    @Override
    public int hashCode() {
        return cornerRadius;
    }
}
