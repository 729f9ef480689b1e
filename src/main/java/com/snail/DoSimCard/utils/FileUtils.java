/*
 * Static file helpers: create files and folders (optionally replacing an existing file, or naming
 * it by the current time), delete files and whole folder trees recursively, format byte counts
 * with a localized unit, Base64-encode a file's contents and make sure a public external storage
 * folder exists.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.snail.DoSimCard.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    public static void checkAndCreateDir(File dir) {
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Keeps an existing file untouched; creation errors are printed, not thrown.
     */
    public static void checkAndCreateFile(File file) {
        if (file == null) {
            return;
        }

        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always starts from an empty file: any existing file is deleted first, and a failed delete or
     * create is printed, not reported.
     */
    public static void deleteAndCreateFile(File file) {
        if (file == null) {
            return;
        }

        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty path returns null; otherwise the File is returned even if creation failed, so
     * callers must check it themselves.
     */
    public static File createFile(String filePath, boolean deleteAndRecreate) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (deleteAndRecreate) {
            deleteAndCreateFile(file);
        } else {
            checkAndCreateFile(file);
        }

        return file;
    }

    public static File createFileWithTime(String fileDir) {
        if (TextUtils.isEmpty(fileDir)) {
            return null;
        }
        // Name comes from the current time in milliseconds, so two calls within the same
        // millisecond get the same path and the second replaces the first.
        return createFile(fileDir + "/" + System.currentTimeMillis() + ".jpg", true);
    }

    public static File createFileWithTime(String fileDir, String fileSuffix) {
        if (TextUtils.isEmpty(fileDir)) {
            return null;
        }
        return createFile(fileDir + "/" + System.currentTimeMillis() + fileSuffix, true);
    }

    /**
     * 清空文件夹
     */
    public static boolean clearDirectory(String dir) {
        // Empties the folder but keeps it; stops at the first entry that cannot be deleted and
        // returns false, and an already empty folder returns true.
        boolean flag = false;
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        String dirTmp = dir;
        if (!dir.endsWith(File.separator)) {
            dirTmp = dirTmp + File.separator;
        }
        File dirFile = new File(dirTmp);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        return true;
    }

    public static boolean deleteDirectory(String dir) {
        // Recursive: children are removed first because a folder can only be deleted once it is
        // empty, then the folder itself.
        boolean flag = false;
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        String dirTmp = dir;
        if (!dir.endsWith(File.separator)) {
            dirTmp = dirTmp + File.separator;
        }
        File dirFile = new File(dirTmp);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean deleteFile(String sPath) {
        if (TextUtils.isEmpty(sPath)) {
            return false;
        }

        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        return file.isFile() && file.exists() && file.delete();
    }

    /**
     * 获取文件大小
     */
    public static String formatFileSize(Context context, long bytes, boolean shortPaths) {
        if (context == null) {
            return "";
        }
        // Divides by 1024 while the value is above 900, so 1,500,000 bytes becomes about 1464.8
        // KB, then about 1.43 MB; with shortPaths that prints "1.4", otherwise "1.43". The 900
        // threshold means 1000 bytes shows as "0.98" KB.
        float result = bytes;
        int suffix = R.string.byteShort;
        if (result > 900) {
            suffix = R.string.kilobyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.megabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.gigabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.terabyteShort;
            result = result / 1024;
        }
        if (result > 900) {
            suffix = R.string.petabyteShort;
            result = result / 1024;
        }
        String value;
        if (result < 1) {
            value = String.format("%.2f", result);
        } else if (result < 10) {
            if (shortPaths) {
                value = String.format("%.1f", result);
            } else {
                value = String.format("%.2f", result);
            }
        } else if (result < 100) {
            if (shortPaths) {
                value = String.format("%.0f", result);
            } else {
                value = String.format("%.2f", result);
            }
        } else {
            value = String.format("%.1f", result);
        }
        // Value and unit are put together through the fileSizeSuffix resource, so the layout
        // follows the app's strings.
        return context.getResources().getString(R.string.fileSizeSuffix, value, context.getString(suffix));
    }

    public static String encodeBase64File(String path) {
        File file = new File(path);
        // Missing files and files under 100 bytes give an empty string, while a read error leaves
        // the result null.
        if (!file.exists() || file.length() < 100) {
            return "";
        }
        FileInputStream inputFile = null;
        String base64str = null;
        try {
            inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            // Base64.DEFAULT inserts line breaks into long output.
            base64str = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputFile != null) {
                    inputFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64str;
    }

    public static boolean isFileValid(File jpgFile) {
        // Requires more than 100 bytes, so a file of exactly 100 bytes fails here while still
        // being accepted by encodeBase64File.
        return jpgFile.isFile() && jpgFile.exists() && jpgFile.length() > 100;
    }

    /**
     * Returns the folder's absolute path, creating it if needed; throws IllegalStateException when
     * storage gives no folder, when the path is a plain file, or when creation fails.
     */
    public static String setExternalPublicDir(String dirType) {
        File dir = Environment.getExternalStoragePublicDirectory(dirType);
        if (dir == null) {
            throw new IllegalStateException("Failed to get external storage public directory");
        } else if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalStateException(dir.getAbsolutePath() + " already exists and is not a directory");
            }
        } else if (!dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }
}
