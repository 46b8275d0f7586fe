/*
 * Extracts a zip archive into a directory by streaming its entries one at a time, creating folders
 * as needed and copying each file entry through one shared buffer. Each entry's canonical path is
 * checked against the destination before anything is written. The method returns the files it
 * wrote, in archive order.
 */
package com.zalvator.sms.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压工具类
 */
public class ZipUtils {

    /**
     * 把zip文件解压到目标目录
     *
     * @return 解压出的所有文件（不含文件夹）
     */
    public static List<File> unzip(String zipPath, String destDir) throws IOException {
        List<File> files = new ArrayList<>();
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        // The canonical form resolves ".." and symbolic links, so the check below compares real
        // paths.
        String destPath = dest.getCanonicalPath();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                String outPath = out.getCanonicalPath();
                // An entry such as "../x.txt" resolves above destDir and aborts the whole
                // extraction with an IOException; files already written stay on disk. Adding the
                // separator stops a sibling such as dest2 from passing as inside dest.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // Parent folders are created here because an archive may list a file before
                    // its folder entry, or without one.
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // Each output stream is closed after its entry, but zis stays open for the
                    // next entry.
                    try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                        copy(zis, os, buffer);
                    }
                    files.add(out);
                }
                zis.closeEntry();
            }
        }
        return files;
    }

    /**
     * Returns when read gives -1, which for a ZipInputStream marks the end of the current entry,
     * not of the archive.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
