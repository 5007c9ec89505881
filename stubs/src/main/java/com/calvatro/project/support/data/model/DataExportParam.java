// Stand-in for the maker's data-task framework: what an export is given (the file name, the caller's parameters, the configured query).
package com.calvatro.project.support.data.model;

import java.util.HashMap;
import java.util.Map;

public class DataExportParam {

    private String exportFileName;

    private Map<String, Object> parameters = new HashMap<>();

    private String selectSql;

    public DataExportParam() {
    }

    public DataExportParam(String exportFileName) {
        this.exportFileName = exportFileName;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public void setExportFileName(String exportFileName) {
        this.exportFileName = exportFileName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public String getSelectSql() {
        return selectSql;
    }

    public void setSelectSql(String selectSql) {
        this.selectSql = selectSql;
    }
}
