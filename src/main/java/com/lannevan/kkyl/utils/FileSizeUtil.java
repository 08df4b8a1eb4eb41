package com.lannevan.kkyl.utils;

import java.io.File;

/**
 * Size of a file, or of a folder with everything in it, in a chosen unit.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * @param sizeType 1 = B, 2 = KB, 3 = MB, 4 = GB
     * @return the size in that unit, 0 when it cannot be read
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long blockSize = 0;
        try {
            // On any failure, such as a null path, the size stays 0.
            blockSize = getSize(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (sizeType) {
            case SIZETYPE_B:
                return blockSize;
            case SIZETYPE_KB:
                // 1024-based: 1536 bytes gives 1.5 KB. The MB and GB divisors are 1024² and 1024³.
                return blockSize / 1024.0;
            case SIZETYPE_MB:
                return blockSize / 1048576.0;
            case SIZETYPE_GB:
                return blockSize / 1073741824.0;
            default:
                return 0;
        }
    }

    private static long getSize(File file) {
        // A missing path is not a directory, and File.length() gives 0 for it.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles() is null for an unreadable folder, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
