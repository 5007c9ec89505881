// Stand-in for the maker's data-task framework: stores task files with the file service client, in the pool of the program's name.
package com.calvatro.project.support.data.impl;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.project.support.data.IDataStorage;

import java.io.InputStream;

public class OdfsDataStorage implements IDataStorage {

    private final OdfsUploadClient client;

    private final String poolName;

    public OdfsDataStorage(OdfsUploadClient client, String poolName) {
        this.client = client;
        this.poolName = poolName == null || poolName.isEmpty() ? "data" : poolName;
    }

    @Override
    public String store(String fileName, InputStream content) throws Exception {
        UploadResult result = client.upload(fileName, poolName, content);
        return result.getResultDetail().get(0).getUrl();
    }
}
