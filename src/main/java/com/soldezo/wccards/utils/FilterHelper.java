/*
 * Maps a position to one of sixteen preset filters from the PhotoFilter library and returns the
 * filtered bitmap. Positions 1 to 16 select a filter; 0, negative numbers and anything above 16
 * give back the input.
 */
package com.soldezo.wccards.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.uvstudio.him.photofilterlibrary.PhotoFilter;

public class FilterHelper {


    public static Bitmap addFilter(Context context, int selectedPosition, Bitmap originalBitmap) {
        // A new PhotoFilter is created on each call, so nothing is kept between calls.
        PhotoFilter mPhotoFilter = new PhotoFilter();
        switch (selectedPosition) {
            case 1:
                return mPhotoFilter.one(context,originalBitmap);
            case 2:
                return mPhotoFilter.two(context,originalBitmap);
            case 3:
                return mPhotoFilter.three(context,originalBitmap);
            case 4:
                return mPhotoFilter.four(context,originalBitmap);
            case 5:
                return mPhotoFilter.five(context,originalBitmap);
            case 6:
                return mPhotoFilter.six(context,originalBitmap);
            case 7:
                return mPhotoFilter.seven(context,originalBitmap);
            case 8:
                return mPhotoFilter.eight(context,originalBitmap);
            case 9:
                return mPhotoFilter.nine(context,originalBitmap);
            case 10:
                return mPhotoFilter.ten(context,originalBitmap);
            case 11:
                return mPhotoFilter.eleven(context,originalBitmap);
            case 12:
                return mPhotoFilter.twelve(context,originalBitmap);
            case 13:
                return mPhotoFilter.thirteen(context,originalBitmap);
            case 14:
                return mPhotoFilter.fourteen(context,originalBitmap);
            case 15:
                return mPhotoFilter.fifteen(context,originalBitmap);
            case 16:
                return mPhotoFilter.sixteen(context,originalBitmap);

        }

        // The same Bitmap object is returned, not a copy, so recycling the result also recycles
        // the caller's original.
        return originalBitmap;
    }
}
