// Stand-in for the maker's data-task framework: a handler that decides itself when its export has read all pages.
package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

public interface IDataExportBreaker {

    /**
     * Whether to stop after the page just read (data), with total rows read so far.
     */
    <T> boolean isBreak(List<T> data, int maxDataRows, int total, DataExportParam param, ExportContext ctx);
}
