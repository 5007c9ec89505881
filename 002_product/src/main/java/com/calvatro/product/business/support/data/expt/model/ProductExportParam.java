package com.calvatro.product.business.support.data.expt.model;

import com.calvatro.sc.export.ExportParam;

/**
 * A product export request: the template and query of the export center, and whether it runs as a data task of this program, with its export type and file name.
 */
public class ProductExportParam extends ExportParam {

    private boolean dataTask;

    private String exportType;

    private String fileName;

    public boolean isDataTask() {
        return dataTask;
    }

    public void setDataTask(boolean dataTask) {
        this.dataTask = dataTask;
    }

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
