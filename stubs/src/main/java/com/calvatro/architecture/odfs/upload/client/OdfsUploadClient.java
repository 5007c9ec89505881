// Stand-in for the file service client: stores each upload in the folder of the settings (stub.file-folder) and answers the URL it is served at.
package com.calvatro.architecture.odfs.upload.client;

import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.stub.file.FileStorage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * A file lands at {folder}/{pool}/{new id}/{its name}, so uploads never overwrite each other, and
 * is answered as {url prefix}{pool}/{id}/{name}.
 */
public class OdfsUploadClient {

    private static final OdfsUploadClient INSTANCE = new OdfsUploadClient();

    private OdfsUploadClient() {
    }

    public static OdfsUploadClient getInstanceFromConfig() {
        return INSTANCE;
    }

    public UploadResult upload(String fileName, String poolName, byte[] content) throws UploadException {
        return upload(fileName, poolName, new ByteArrayInputStream(content));
    }

    public UploadResult upload(String fileName, String poolName, File file) throws UploadException {
        try (InputStream in = new FileInputStream(file)) {
            return upload(fileName, poolName, in);
        } catch (IOException e) {
            throw new UploadException("cannot read " + file, e);
        }
    }

    public UploadResult upload(String fileName, String poolName, InputStream in) throws UploadException {
        String name = Paths.get(fileName).getFileName().toString();
        String id = String.valueOf(SEQUtil.getUUID());
        Path target = Paths.get(FileStorage.folder(), poolName, id, name);
        try {
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UploadException("cannot store " + fileName, e);
        }
        ItemResult item = new ItemResult();
        item.setUrl(FileStorage.urlPrefix() + encode(poolName) + "/" + id + "/" + encode(name));
        UploadResult result = new UploadResult();
        result.setResultDetail(Collections.singletonList(item));
        return result;
    }

    private static String encode(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
