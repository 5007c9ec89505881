// Stand-in for the maker's data-task framework: what an import is given (the uploaded file, its name, the caller's parameters).
package com.calvatro.project.support.data.model;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class DataImportParam {

    private final InputStream inputStream;

    private final String filename;

    private Map<String, Object> parameters;

    private String insertSql;

    private String updateSql;

    public DataImportParam(InputStream inputStream, String filename, Map<String, Object> parameters) {
        this.inputStream = inputStream;
        this.filename = filename;
        this.parameters = parameters == null ? new HashMap<>() : parameters;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFilename() {
        return filename;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public String getInsertSql() {
        return insertSql;
    }

    public void setInsertSql(String insertSql) {
        this.insertSql = insertSql;
    }

    public String getUpdateSql() {
        return updateSql;
    }

    public void setUpdateSql(String updateSql) {
        this.updateSql = updateSql;
    }
}
