package com.dorvotec.zeropoint8liter.model.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 파일관련 Util
 * local(내부파일)이랑, External(sdcard ext_files에 저장되는 임시파일) 두가지 종류.
 */

public class FileUtil {

    /**
     * local cache directory(internal)에 파일유무 확인
     *
     * @param cacheDirPath
     */
    public static boolean isFileExists(Context context, String cacheDirPath) {
        // The relative path resolves under getFilesDir(), the same folder that
        // openFileOutput/openFileInput names use, so it can check what the save methods wrote.
        return new File(context.getFilesDir(), cacheDirPath).exists();
    }


    /**
     * 바이트 배열을 local 파일 디렉토리(internal cache directory)에 파일 저장
     *
     * @param cachedDirPath 캐시 디렉토리 위치
     */
    public static boolean saveFileToCacheDir(Context context, String cachedDirPath, byte[] data) {
        boolean result = false;
        try {
            // openFileOutput takes a bare name and throws on a path separator. The exception is
            // caught and false is returned. MODE_PRIVATE replaces any existing contents.
            FileOutputStream fos = context.openFileOutput(cachedDirPath, Context.MODE_PRIVATE);
            fos.write(data);
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * local file 바이트 배열로 가져오기
     *
     * @param context will be stored over internel cache dir(getfile dir)
     */
    public static byte[] loadFileFromCacheDir(Context context, String cacheDirPath) {
        byte[] bytes = null;
        try {
            FileInputStream fis = context.openFileInput(cacheDirPath);
            // The buffer size is taken from available() once, when the file is opened.
            bytes = new byte[fis.available()];
            // 빈 파일이면 read()가 계속 0을 돌려주므로 읽지 않음
            while (bytes.length > 0 && fis.read(bytes) != -1) {
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Null on any failure, so a missing file and a read error look the same to callers.
            bytes = null;
        }
        return bytes;
    }

    /**
     * 객체를 local (internal) cache dir에 저장
     *
     * @param cacheDirPath 저장위치
     * @param data         객체
     */
    public static boolean saveFileToCacheDir(Context context, String cacheDirPath, Object data) {
        boolean result = false;
        try {
            FileOutputStream fos = context.openFileOutput(cacheDirPath, Context.MODE_PRIVATE);
            try {
                // A data object that is not Serializable makes writeObject throw, and the method
                // returns false.
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(data);
                os.close();
            } finally {
                fos.close();
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 저장된 객체를 local(internal) cache dir에서 가져오기
     */
    public static Object loadObjectFileFromCacheDir(Context context, String cacheDirPath) {
        Object object = null;
        try {
            FileInputStream fis = context.openFileInput(cacheDirPath);
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                // Callers must cast the result. A class that no longer matches the stored form makes
                // readObject throw, and null is returned.
                object = is.readObject();
                is.close();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    /**
     * external storage에 사용 가능한지 확인
     *
     * @return true if this is available, otherwise false
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Writable only when fully mounted. A read-only mount counts as readable below but not
        // here.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * external storage 읽을수 있는지 확인
     *
     * @return true if this is available, otherwise false
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 이미지 파일을 external files dir에 저장
     *
     * @return File Object. null if any exception occurred
     */
    public static File saveImageFileToExternalFilesDir(Context context, String fileName, File from) {
        File file = null;
        // Get the app-specific pictures directory.
        try {
            // A file of the same name in the app pictures folder is overwritten. The copy runs in
            // 1 KB chunks.
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            FileInputStream inputStream = new FileInputStream(from);
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    int read = 0;
                    byte[] bytes = new byte[1024];

                    while ((read = inputStream.read(bytes, 0, bytes.length)) != -1) {
                        outputStream.write(bytes, 0, read);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }

        return file;
    }

    /**
     * File 삭제
     *
     * @param filePath file path
     */
    public static boolean deleteFile(Context context, String filePath) {
        return new File(context.getFilesDir(), filePath).delete();
    }

    public static boolean deleteAllFiles(File file) {
        // Children are removed depth-first because File.delete fails on a non-empty directory. The
        // return value reflects only the top entry, and it is false when that entry does not
        // exist.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File childFile : file.listFiles()) {
                    deleteAllFiles(childFile);
                }
            }
        }
        return file.delete();
    }


    public static File saveBitmapToCacheDir(Context context, String fileName, Bitmap src) {
        File file = null;
        try {
            file = new File(context.getCacheDir(), fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 90 drops any alpha channel. The name may include a subfolder
            // such as "rotate/", which must already exist.
            src.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    public static void clearRotatedImageTempFile(Context context) {
        // This is the folder rotateImageFileToCache writes to. The folder itself is removed too.
        File file = new File(context.getCacheDir() + "/rotate");
        deleteAllFiles(file);
    }

    /**
     * Returns a re-encoded copy in cache/rotate under the same name, or the original File when the
     * orientation is 0 or any step throws.
     */
    public static File rotateImageFileToCache(Context context, String path) {
        File file = new File(path);
        try {
            try {
                ExifInterface exif = new ExifInterface(path);
                // A missing tag reads as ORIENTATION_NORMAL. Every value except 0 reaches the
                // re-encode below, and values other than the three rotations turn by 0 degrees.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.preRotate(exifOrientationToDegrees(orientation));
                    Bitmap src = BitmapFactory.decodeFile(path);
                    Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

                    File rotateDir = new File(context.getCacheDir() + "/rotate");
                    // FileOutputStream does not create folders, so rotate/ has to exist before the
                    // save.
                    if (!rotateDir.exists() || !rotateDir.isDirectory()) {
                        rotateDir.mkdir();
                    }

                    // When the save fails, saveBitmapToCacheDir returns null, and that null is
                    // what the caller gets.
                    file = saveBitmapToCacheDir(context, "rotate/" + file.getName(), bmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // 메모리 부족 등 그 밖의 오류도 무시하고 현재 파일을 돌려줌
        }
        return file;
    }

    /**
     * Only the three pure rotations map to degrees. Every other value gives 0.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

}
