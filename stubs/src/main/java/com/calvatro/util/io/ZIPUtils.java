// Stand-in for the maker's zip helper: files packed into a zip, and a zip unpacked into a folder.
package com.calvatro.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip and unpacks a zip.
 */
public final class ZIPUtils {

    private ZIPUtils() {
    }

    /**
     * Packs the files (folders with their content) into the zip file.
     */
    public static void zip(File[] files, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                add(out, file, file.getName());
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            FileUtils.pipeStream(in, out);
        }
        out.closeEntry();
    }

    /**
     * Unpacks the zip into the folder, reading entry names in the charset; entries whose name
     * starts with one of the skipped prefixes are left out.
     */
    public static void unzip(String charset, File zipFile, File destDir, String... skipPrefixes) throws IOException {
        String base = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile, Charset.forName(charset))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (skipped(entry.getName(), skipPrefixes)) {
                    continue;
                }
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    FileUtils.pipeStream(in, out);
                }
            }
        }
    }

    private static boolean skipped(String name, String[] skipPrefixes) {
        if (skipPrefixes == null) {
            return false;
        }
        for (String prefix : skipPrefixes) {
            if (prefix != null && !prefix.isEmpty() && name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
