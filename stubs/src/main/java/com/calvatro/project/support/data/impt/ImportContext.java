// Stand-in for the maker's data-task framework: the state of one import (its parameters, handler, result and the values shared along the way, such as "task").
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImportContext {

    private final DataImportParam dataImportParam;

    private final IAsyncDataImportHandler<?> handler;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private final Result result = new Result();

    private volatile Exception exception;

    public ImportContext(DataImportParam dataImportParam, IAsyncDataImportHandler<?> handler) {
        this.dataImportParam = dataImportParam;
        this.handler = handler;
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

    public DataImportParam getDataImportParam() {
        return dataImportParam;
    }

    public IAsyncDataImportHandler<?> getHandler() {
        return handler;
    }

    public Result getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * What the import came to: the number of rows read and the errors of the rows that failed.
     */
    public static class Result {

        private volatile int total;

        private final List<ExcelMsg> errors = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public synchronized List<ExcelMsg> getErrors() {
            return new ArrayList<>(errors);
        }

        public synchronized void addErrors(List<ExcelMsg> msgs) {
            if (msgs != null) {
                errors.addAll(msgs);
            }
        }

        public synchronized boolean hasError() {
            return !errors.isEmpty();
        }

        /**
         * The number of distinct rows with an error.
         */
        public synchronized int getFailedRows() {
            return (int) errors.stream().map(e -> e.getRow() == null ? null : e.getRow().getRow()).distinct().count();
        }
    }
}
