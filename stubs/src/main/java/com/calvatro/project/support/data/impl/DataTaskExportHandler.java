// Stand-in for the maker's data-task framework: the base of the project's export handlers, storing the written file in the handler's storage.
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportHandler;

import java.io.InputStream;

public abstract class DataTaskExportHandler<E> implements IAsyncDataExportHandler<E> {

    protected abstract IDataStorage getDataStorage();

    /**
     * No type of its own: the handler serves every export type that no other handler names.
     */
    @Override
    public String getExportType() {
        return null;
    }

    @Override
    public String storeFile(String fileName, InputStream content) throws Exception {
        return getDataStorage().store(fileName, content);
    }
}
