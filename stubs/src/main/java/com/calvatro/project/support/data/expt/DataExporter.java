// Stand-in for the maker's data-task framework: runs an export handler's query page by page, writes the rows to an Excel file and stores it, as a recorded task.
package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import io.swagger.annotations.ApiModelProperty;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DataExporter implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataExporter.class);

    private IDataExportConfig dataExportConfig;

    private int maxRows = 200_000;

    /** the rows asked of the handler a page */
    private int bigDataThreshold = 1_000;

    private ExecutorService asyncExecutor;

    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public <E> ExportContext exportData(IAsyncDataExportHandler<E> handler, DataExportParam param) throws Exception {
        return exportData(handler, configOf(handler.getExportType()), param);
    }

    /**
     * Runs the handler of the export type: the one naming that type, else the one naming none.
     */
    public ExportContext exportData(String exportType, ExcelExportConfig config, DataExportParam param) throws Exception {
        return exportData(findHandler(exportType), exportType, config, param);
    }

    /**
     * Records the task (the handler's aware puts it in the context under "task"), then writes and stores the file
     * in the background when an executor is given.
     */
    public <E> ExportContext exportData(IAsyncDataExportHandler<E> handler, ExcelExportConfig config, DataExportParam param)
            throws Exception {
        return exportData(handler, handler.getExportType(), config, param);
    }

    private <E> ExportContext exportData(IAsyncDataExportHandler<E> handler, String exportType, ExcelExportConfig config,
                                         DataExportParam param) throws Exception {
        prepare(exportType, param);
        ExportContext ctx = new ExportContext(param, handler, config);
        IAsyncDataExportAware aware = handler.getAsyncDataExportAware();
        aware.onStart(ctx);
        Runnable job = () -> run(handler, aware, ctx);
        if (asyncExecutor != null) {
            asyncExecutor.execute(job);
        } else {
            job.run();
        }
        return ctx;
    }

    /**
     * Writes the file straight to the output, with no task recorded.
     */
    public <E> void exportDataSync(IAsyncDataExportHandler<E> handler, ExcelExportConfig config, DataExportParam param,
                                   OutputStream out) throws Exception {
        prepare(handler.getExportType(), param);
        ExportContext ctx = new ExportContext(param, handler, config);
        SXSSFWorkbook workbook = new SXSSFWorkbook(config.getSheetRandomAccessWindowSize());
        try {
            write(handler, ctx, workbook);
            workbook.write(out);
            out.flush();
        } finally {
            workbook.dispose();
            workbook.close();
        }
    }

    private void prepare(String exportType, DataExportParam param) {
        if (dataExportConfig != null && exportType != null) {
            if (param.getSelectSql() == null) {
                param.setSelectSql(dataExportConfig.getSelectSql(exportType));
            }
            if (param.getExportFileName() == null) {
                param.setExportFileName(dataExportConfig.getFileName(exportType));
            }
        }
        if (param.getExportFileName() == null) {
            param.setExportFileName((exportType == null ? "export" : exportType) + ".xlsx");
        }
    }

    private <E> void run(IAsyncDataExportHandler<E> handler, IAsyncDataExportAware aware, ExportContext ctx) {
        try {
            SXSSFWorkbook workbook = new SXSSFWorkbook(ctx.getConfig().getSheetRandomAccessWindowSize());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                write(handler, ctx, workbook);
                workbook.write(out);
            } finally {
                workbook.dispose();
                workbook.close();
            }
            ctx.setFileUrl(handler.storeFile(ctx.getDataExportParam().getExportFileName(), new ByteArrayInputStream(out.toByteArray())));
            aware.onSuccess(ctx);
        } catch (Exception e) {
            LOGGER.error("export {} failed", handler.getExportType(), e);
            ctx.setException(e);
            try {
                aware.onError(ctx);
            } catch (Exception ex) {
                LOGGER.error("recording the failed export {} failed", handler.getExportType(), ex);
            }
        }
    }

    /**
     * Asks the handler for page after page and writes the rows under a title row. The columns are the layout's;
     * a layout without columns takes them from the first row read (its keys, or its fields titled by
     * their @ApiModelProperty).
     */
    private <E> void write(IAsyncDataExportHandler<E> handler, ExportContext ctx, SXSSFWorkbook workbook) {
        ExcelExportConfig config = ctx.getConfig();
        DataExportParam param = ctx.getDataExportParam();
        int limitRows = config.getMaxDataRows() > 0 ? Math.min(config.getMaxDataRows(), maxRows) : maxRows;
        Sheet sheet = workbook.createSheet();
        List<String> fields = null;
        int total = 0;
        int start = 0;
        while (total < limitRows) {
            List<E> data = handler.listExportData(start, bigDataThreshold, param, ctx);
            int read = data == null ? 0 : data.size();
            if (read > 0) {
                if (fields == null) {
                    fields = columns(config, data.get(0));
                    writeRow(sheet.createRow(0), fields, null, config);
                }
                for (E item : data) {
                    if (total >= limitRows) {
                        break;
                    }
                    total++;
                    writeRow(sheet.createRow(total), fields, item, config);
                }
            }
            start += bigDataThreshold;
            if (handler instanceof IDataExportBreaker) {
                if (((IDataExportBreaker) handler).isBreak(data, limitRows, total, param, ctx)) {
                    break;
                }
            } else if (read < bigDataThreshold) {
                break;
            }
        }
        if (fields == null) {
            writeRow(sheet.createRow(0), columns(config, null), null, config);
        }
        ctx.setTotal(total);
    }

    private static List<String> columns(ExcelExportConfig config, Object first) {
        List<String> fields = new ArrayList<>(config.getColNameMap().keySet());
        if (!fields.isEmpty()) {
            Map<String, Integer> index = config.getColIndexMap();
            fields.sort((a, b) -> Integer.compare(index.getOrDefault(a, Integer.MAX_VALUE), index.getOrDefault(b, Integer.MAX_VALUE)));
            return fields;
        }
        if (first instanceof Map) {
            for (Object key : ((Map<?, ?>) first).keySet()) {
                config.mapColName(String.valueOf(key), String.valueOf(key));
            }
        } else if (first != null) {
            for (Class<?> c = first.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || config.getColNameMap().containsKey(f.getName())) {
                        continue;
                    }
                    ApiModelProperty property = f.getAnnotation(ApiModelProperty.class);
                    String title = property != null && !property.value().isEmpty() ? property.value() : f.getName();
                    config.mapColName(f.getName(), title);
                }
            }
        }
        return new ArrayList<>(config.getColNameMap().keySet());
    }

    /**
     * The title row when item is null, else the item's values; each cell's value passes the layout's callback.
     */
    private static void writeRow(Row row, List<String> fields, Object item, ExcelExportConfig config) {
        for (int i = 0; i < fields.size(); i++) {
            Cell cell = row.createCell(i);
            Object value = item == null ? config.getColNameMap().get(fields.get(i)) : valueOf(item, fields.get(i));
            if (config.getCellCallback() != null) {
                value = config.getCellCallback().apply(cell, value, item == null);
            }
            if (value == null) {
                continue;
            }
            if (value instanceof Long && Math.abs((Long) value) >= 1_000_000_000_000_000L) {
                // a number keeps 15 digits in Excel: a longer id is written as its digits
                cell.setCellValue(value.toString());
            } else if (value instanceof Number) {
                cell.setCellValue(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                cell.setCellValue((Boolean) value);
            } else if (value instanceof Date) {
                cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value));
            } else {
                cell.setCellValue(value.toString());
            }
        }
    }

    private static Object valueOf(Object item, String field) {
        if (item instanceof Map) {
            return ((Map<?, ?>) item).get(field);
        }
        try {
            PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(item.getClass(), field);
            if (pd != null && pd.getReadMethod() != null) {
                return pd.getReadMethod().invoke(item);
            }
            for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(field);
                    f.setAccessible(true);
                    return f.get(item);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + field + " of " + item.getClass().getName(), e);
        }
    }

    private ExcelExportConfig configOf(String exportType) {
        return dataExportConfig == null || exportType == null ? new ExcelExportConfig() : dataExportConfig.getConfig(exportType);
    }

    @SuppressWarnings("unchecked")
    private IAsyncDataExportHandler<Object> findHandler(String exportType) {
        IAsyncDataExportHandler<?> fallback = null;
        if (applicationContext != null) {
            for (IAsyncDataExportHandler<?> handler : applicationContext.getBeansOfType(IAsyncDataExportHandler.class).values()) {
                if (exportType.equals(handler.getExportType())) {
                    return (IAsyncDataExportHandler<Object>) handler;
                }
                if (handler.getExportType() == null) {
                    fallback = handler;
                }
            }
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No export handler of type " + exportType);
        }
        return (IAsyncDataExportHandler<Object>) fallback;
    }

    public static class Builder {

        private final DataExporter exporter = new DataExporter();

        public static Builder create() {
            return new Builder();
        }

        public Builder dataExportConfig(IDataExportConfig dataExportConfig) {
            exporter.dataExportConfig = dataExportConfig;
            return this;
        }

        public Builder maxRows(int maxRows) {
            exporter.maxRows = maxRows;
            return this;
        }

        /**
         * The rows asked of the handler a page.
         */
        public Builder bigDataThreshold(int bigDataThreshold) {
            exporter.bigDataThreshold = bigDataThreshold;
            return this;
        }

        public Builder asyncExecutor(ExecutorService asyncExecutor) {
            exporter.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataExporter build() {
            return exporter;
        }
    }
}
