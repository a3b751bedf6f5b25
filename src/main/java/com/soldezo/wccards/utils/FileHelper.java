/*
 * Static helpers for reading and writing text and binary files, scaling and rotating images,
 * saving bitmaps to app storage or the shared gallery, and clearing the cache. saveScaledBitmap
 * with a Uri calls rotateBitmap first, so EXIF orientation is applied before scaling, and
 * isStaticImage relies on getFileExtension. Most methods catch I/O errors, print the stack trace
 * and return an empty string, null or an incomplete file instead of throwing. saveBitmapToFile and
 * rotateBitmap rethrow some errors as RuntimeException.
 */
package com.soldezo.wccards.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileHelper {
    public static final String TAG = FileHelper.class.getSimpleName();

    /**
     * Overwrites the target instead of appending and uses the platform default charset. Errors are
     * only printed, so the caller gets no signal that the write failed.
     */
    public static void saveStringToFile(File targetFile, String dataToSave) {
        try (FileWriter fw = new FileWriter(targetFile)) {
            fw.write(dataToSave);
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every line is re-ended with "\n", so non-empty text always ends with a newline and CRLF
     * input comes back as LF. An asset that cannot be opened yields "", the same as an empty
     * asset.
     */
    public static String getStringFromAssetFile(Context context, String inFile) {
        StringBuilder content = new StringBuilder();
        try (InputStream myInput = context.getAssets().open(inFile);
             BufferedReader br = new BufferedReader(new InputStreamReader(myInput))) {
            String str;
            while ((str = br.readLine()) != null) {
                content.append(str).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Reads the same way as the asset variant, but from a file; a missing file also yields ""
     * rather than an exception.
     */
    public static String getStringFromFile(File file) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String str;
            while ((str = br.readLine()) != null) {
                content.append(str).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }


    public static long getFileSize(File file) {

        // Two integer divisions by 1024 turn bytes into whole mebibytes, rounding down. For
        // example, 1,572,864 bytes becomes 1536 and then 1, and anything under 1,048,576 bytes
        // reports 0.
        long length = file.length();
        length = length / 1024;
        length = length / 1024;
        return length;
    }

    /**
     * The comparison is case-sensitive, so "photo.PNG" gives false. Unlike the String overload,
     * webp is not accepted here.
     */
    public static boolean isStaticImage(File file) {
        String extension = getFileExtension(file);
        return extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg");
    }

    /**
     * The extension must not be null and is given without its dot, as in "webp" and not ".webp".
     */
    public static boolean isStaticImage(String extension) {
        return extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg") || extension.equals("webp");
    }

    public static void copyStreamToFile(InputStream inputStream, File outputFile) {
        // Listing inputStream as a resource means the caller's stream is also closed when the copy
        // ends or fails.
        try (inputStream; OutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits at the last dot: "a.b.png" gives "png", "archive." gives "", and ".hidden" gives
     * "hidden", because a dot at index 0 still counts.
     */
    public static String getFileExtension(File file) {

        String name = file.getName();
        int lastIndexOf = name.lastIndexOf(".");
        if (lastIndexOf == -1) {
            return ""; // Empty extension
        }
        return name.substring(lastIndexOf + 1);
    }

    /**
     * Instance method, unlike the rest. Returns null when the query gives no cursor or no row.
     * getColumnIndexOrThrow throws if the provider has no DATA column. The cursor is closed on
     * every path.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes a copy no larger than 1000x1000 into the cache directory. It is saved as PNG when the
     * provider reports image/png and as JPEG for any other type, including an unknown one. An
     * error before the File is created returns null; an error after that returns the File even
     * though it may be empty or missing.
     */
    public static File saveScaledBitmap(Context context, Uri uri) {
        int maxWidth = 1000;
        int maxHeight = 1000;
        Bitmap.CompressFormat outputType = null;
        String fileType = null;
        File file = null;
        FileOutputStream outputStream = null;
        try {
            ContentResolver cR = context.getContentResolver();
            String mime = cR.getType(uri);

            if ("image/png".equals(mime)) {
                outputType = Bitmap.CompressFormat.PNG;
                fileType = "png";
            } else {
                outputType = Bitmap.CompressFormat.JPEG;
                fileType = "jpg";
            }

            // If rotateBitmap returns null, the getWidth call throws and the catch below leaves
            // file null.
            Bitmap bitmap = rotateBitmap(context, uri);
            Bitmap scaledBitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Aspect ratio is kept by scaling the longer side to 1000. 3000x2000 becomes 1000x666,
            // since 2000/3000*1000 is truncated, and 1500x3000 becomes 500x1000. A square takes
            // the else branch, so 2000x2000 becomes 1000x1000. Smaller images keep their size but
            // still pass through createScaledBitmap.
            if (width > maxWidth || height > maxHeight) {
                if (width > height) {
                    height = (int) (((double) height / (double) width) * maxWidth);
                    width = maxWidth;
                } else {
                    width = (int) (((double) width / (double) height) * maxHeight);
                    height = maxHeight;
                }
            }


            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            // The millisecond prefix keeps names apart, but two calls in the same millisecond with
            // the same type write to the same file.
            file = new File(context.getCacheDir(), System.currentTimeMillis() + "scaled_image." + fileType);

            outputStream = new FileOutputStream(file);

            // PNG is lossless and ignores the quality value; 100 only affects JPEG.
            scaledBitmap.compress(outputType, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Uses the same 1000-pixel bounding as the Uri overload, but applies no EXIF rotation and
     * always writes PNG.
     */
    public static File saveScaledBitmap(Context context, Bitmap photo) {
        int maxWidth = 1000;
        int maxHeight = 1000;
        String fileType = "png";
        File file = null;
        FileOutputStream outputStream = null;
        try {
            Bitmap scaledBitmap;
            int width = photo.getWidth();
            int height = photo.getHeight();
            if (width > maxWidth || height > maxHeight) {
                if (width > height) {
                    height = (int) (((double) height / (double) width) * maxWidth);
                    width = maxWidth;
                } else {
                    width = (int) (((double) width / (double) height) * maxHeight);
                    height = maxHeight;
                }
            }

            scaledBitmap = Bitmap.createScaledBitmap(photo, width, height, true);

            file = new File(context.getCacheDir(), System.currentTimeMillis() + "scaled_image." + fileType);

            outputStream = new FileOutputStream(file);

            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File copyImageToCache(Context context, InputStream inputStream, String extension) {
        // Despite the method name, the file goes under the app's files directory, not the cache,
        // so it stays until it is deleted. mkdir returning false because the folder already exists
        // is ignored. The input stream is not closed here and remains the caller's to close.
        File photoFolder = new File(context.getFilesDir(), "images");
        photoFolder.mkdir();
        File photoFile = new File(photoFolder, System.currentTimeMillis() + "." + extension);
        try {
            photoFile.createNewFile();
            try (OutputStream os = new FileOutputStream(photoFile)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                return photoFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Also writes under files/images. The quality of 75 has no effect on PNG. Unlike most helpers
     * here, I/O errors are rethrown as RuntimeException.
     */
    public static File saveBitmapToFile(Context context, Bitmap bmp) {
        File photoFolder = new File(context.getFilesDir(), "images");
        photoFolder.mkdir();
        File photoFile = new File(photoFolder, System.currentTimeMillis() + ".png");
        try {
            photoFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 75, fos);
                fos.flush();
            }
            return photoFile;

        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a file extension such as "jpg", not a MIME type. For content URIs it maps the
     * provider's MIME type to an extension, which gives null for an unknown type. The uri must
     * have a scheme, because getScheme is dereferenced directly.
     */
    public static String getMimeType(Context context, Uri uri) {
        String extension;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));

        } else {
            // Passing the path through Uri.fromFile produces an escaped file URL, from which
            // getFileExtensionFromUrl takes the suffix; it returns "" when there is none.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }


    /**
     * deleteDir removes the cache directory itself once its contents are gone. Its result is
     * ignored here.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works depth-first, children before their parent, because File.delete only removes empty
     * directories. It stops at the first failure and leaves the remaining entries. It returns
     * false for null or a path that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * The Uri is opened twice because decoding uses up the first stream and ExifInterface needs
     * its own from the start. A missing source returns null, while any other I/O error is rethrown
     * as RuntimeException.
     */
    public static Bitmap rotateBitmap(Context context, Uri selectedImage) {
        Bitmap img = null;
        try (InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
             InputStream exifStream = context.getContentResolver().openInputStream(selectedImage)) {
            img = BitmapFactory.decodeStream(imageStream);

            ExifInterface ei = new ExifInterface(exifStream);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled. Mirrored and transposed orientations fall
            // to the default case and come back unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    img = TransformationUtils.rotateImage(img, 90);
                    Log.d(TAG, "saveScaledBitmap1: " + orientation);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    img = TransformationUtils.rotateImage(img, 180);
                    Log.d(TAG, "saveScaledBitmap2: " + orientation);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    img = TransformationUtils.rotateImage(img, 270);
                    Log.d(TAG, "saveScaledBitmap3: " + orientation);
                    break;
                default:
                    Log.d(TAG, "saveScaledBitmap3: " + orientation);
                    break;
            }

            return img;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return null;

    }


    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        // From Android 10 the image goes into Pictures through MediaStore with a relative path.
        // Older versions use insertImage. Either way null is returned on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            try {
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                return uri;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        } else {

            // On older versions insertImage returns the new entry's URI as text, or null on
            // failure, so it is parsed back into a Uri.
            String imageFullPath = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    String.valueOf(System.currentTimeMillis()) + ".jpg",
                    ""
            );

            return imageFullPath == null ? null : Uri.parse(imageFullPath);
        }
    }

}
