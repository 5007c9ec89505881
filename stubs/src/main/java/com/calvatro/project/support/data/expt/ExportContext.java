// Stand-in for the maker's data-task framework: the state of one export (its parameters, handler, layout, result and the values shared along the way, such as "task").
package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExportContext {

    private final DataExportParam dataExportParam;

    private final IAsyncDataExportHandler<?> handler;

    private final ExcelExportConfig config;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private volatile int total;

    private volatile String fileUrl;

    private volatile Exception exception;

    public ExportContext(DataExportParam dataExportParam, IAsyncDataExportHandler<?> handler, ExcelExportConfig config) {
        this.dataExportParam = dataExportParam;
        this.handler = handler;
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public DataExportParam getDataExportParam() {
        return dataExportParam;
    }

    public IAsyncDataExportHandler<?> getHandler() {
        return handler;
    }

    public ExcelExportConfig getConfig() {
        return config;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
