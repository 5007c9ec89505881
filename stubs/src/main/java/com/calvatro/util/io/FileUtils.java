// Stand-in for the maker's file helper: file names, copying streams and deleting files.
package com.calvatro.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File names, stream copies and deletion.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The extension of a file name, without the dot; "" when it has none.
     */
    public static String getFileExtName(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The file name without its extension.
     */
    public static String getFilenameWithoutExtName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The path of the folder that holds the file.
     */
    public static String getParent(File file) {
        return file.getAbsoluteFile().getParent();
    }

    /**
     * Copies the input to the output and closes both.
     */
    public static void copy(FileInputStream in, FileOutputStream out) throws IOException {
        try (FileInputStream i = in; FileOutputStream o = out) {
            i.getChannel().transferTo(0, i.getChannel().size(), o.getChannel());
        }
    }

    /**
     * Copies the rest of the input to the output; neither is closed.
     */
    public static void pipeStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * Deletes the file, or the folder (with its content when recursive).
     */
    public static boolean delete(File file, boolean recursive) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (recursive && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, true);
                }
            }
        }
        return file.delete();
    }
}
