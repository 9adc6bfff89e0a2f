/* Stand-in for ZeeArchiver's Archive (com.mg.zeearchiver, a p7zip JNI library that no registry
 * serves): see README. createArchive writes a zip archive through Apache Commons Compress and
 * reports to the UpdateCallback in 7-Zip's order: scan, totals, then each item with its bytes. It
 * writes zip only, the one format the app asks for (Deflate, or Copy to store), with no password. */
package com.mg.zeearchiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class Archive {

    /** 7-Zip's result codes (HRESULT) as the native library returns them. */
    static final int E_ABORT = 0x80004004;
    static final int E_FAIL = 0x80004005;
    static final int E_NOTIMPL = 0x80004001;

    /** An item to pack: the file and its name in the archive ("dir/" for a folder). */
    private static final class Item {
        final File file;
        final String name;

        Item(File file, String name) {
            this.file = file;
            this.name = name;
        }
    }

    /**
     * Packs itemsPaths (files and folders, each under its own name at the archive root) into
     * archFullName. Returns 0 on success, E_ABORT when the callback asked to stop, or an error
     * code after addErrorMessage; no partial archive is left behind. level is 0..9 (-1: default);
     * the dictionary, order, solid and thread settings have no meaning for zip.
     */
    public int createArchive(String archFullName, String[] itemsPaths, int length, int level,
            int dictionary, int wordSize, boolean orderMode, boolean solidDefined, long SolidBlockSize,
            String method, String encryptionMethod, int formatIndex, boolean encryptHeaders,
            boolean encryptHeadersAllowed, String pass, boolean multiThread, UpdateCallback callback) {
        if (pass != null && !pass.isEmpty()) {
            callback.addErrorMessage("Encrypted archives are not supported");
            return E_NOTIMPL;
        }
        List<Item> items = new ArrayList<>();
        long folders = 0;
        long files = 0;
        long total = 0;
        for (int i = 0; i < length; i++) {
            File root = new File(itemsPaths[i]);
            if (!root.exists()) {
                callback.addErrorMessage(itemsPaths[i] + ": cannot find the file");
                return E_FAIL;
            }
            List<Item> found = new ArrayList<>();
            collect(root, root.getName(), found);
            for (Item item : found) {
                if (item.file.isDirectory()) {
                    folders++;
                } else {
                    files++;
                    total += item.file.length();
                }
                callback.scanProgress(folders, files, item.file.getAbsolutePath());
            }
            items.addAll(found);
        }
        callback.setNumFiles(files);
        callback.setTotal(total);

        File archive = new File(archFullName);
        File parent = archive.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        callback.startArchive(archive.getName(), false);
        boolean stored = "Copy".equalsIgnoreCase(method);
        int result = E_FAIL;
        ZipArchiveOutputStream out = null;
        try {
            out = new ZipArchiveOutputStream(archive);
            out.setMethod(stored ? ZipArchiveOutputStream.STORED : ZipArchiveOutputStream.DEFLATED);
            out.setLevel(level >= 0 && level <= 9 ? level : Deflater.DEFAULT_COMPRESSION);
            result = write(out, items, callback);
            if (result == 0) {
                out.finish();
            }
        } catch (IOException e) {
            callback.addErrorMessage(e.getMessage() != null ? e.getMessage() : e.toString());
            result = E_FAIL;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (result == 0) {
                        callback.addErrorMessage(e.toString());
                        result = E_FAIL;
                    }
                }
            }
        }
        if (result != 0) {
            archive.delete();
        }
        return result;
    }

    private int write(ZipArchiveOutputStream out, List<Item> items, UpdateCallback callback)
            throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long completed = 0;
        for (Item item : items) {
            if (callback.checkBreak() != 0) {
                return E_ABORT;
            }
            callback.getStream(item.name, false);
            ZipArchiveEntry entry = out.createArchiveEntry(item.file, item.name);
            out.putArchiveEntry(entry);
            if (item.file.isFile()) {
                try (InputStream in = new FileInputStream(item.file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        completed += read;
                        callback.setCompleted(completed);
                        callback.setRatioInfo(completed, out.getBytesWritten());
                        if (callback.checkBreak() != 0) {
                            out.closeArchiveEntry();
                            return E_ABORT;
                        }
                    }
                }
            }
            out.closeArchiveEntry();
            callback.setOperationResult(0);
        }
        return 0;
    }

    /** file under name, and for a folder everything in it, folders before their content. */
    private static void collect(File file, String name, List<Item> into) {
        if (file.isDirectory()) {
            into.add(new Item(file, name + "/"));
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            Arrays.sort(children);
            for (File child : children) {
                collect(child, name + "/" + child.getName(), into);
            }
        } else {
            into.add(new Item(file, name));
        }
    }
}
