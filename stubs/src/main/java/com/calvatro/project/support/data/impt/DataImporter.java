// Stand-in for the maker's data-task framework: reads an uploaded Excel file row by row into the handler's row type and runs the handler on the rows, as a recorded task.
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.model.ISheetRow;

import cn.hutool.core.convert.Convert;

import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import io.swagger.annotations.ApiModelProperty;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.ResolvableType;
import org.springframework.util.StreamUtils;

public class DataImporter implements ApplicationContextAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataImporter.class);

    private boolean checkColNameMapping;

    private IDataImportConfig dataImportConfig;

    private int maxRows = 20_000;

    private ExecutorService asyncExecutor;

    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public ImportContext importData(String importType, DataImportParam param) throws Exception {
        return importData(importType, param, true);
    }

    public ImportContext importData(String importType, DataImportParam param, boolean async) throws Exception {
        return importData(findHandler(importType), param, async);
    }

    public <E> ImportContext importData(IAsyncDataImportHandler<E> handler, DataImportParam param) throws Exception {
        return importData(handler, param, true);
    }

    /**
     * Records the task (the handler's aware puts it in the context under "task"), then reads and imports the
     * file, in the background when async is set and an executor is given.
     */
    public <E> ImportContext importData(IAsyncDataImportHandler<E> handler, DataImportParam param, boolean async) throws Exception {
        byte[] content;
        try (InputStream in = param.getInputStream()) {
            content = in == null ? new byte[0] : StreamUtils.copyToByteArray(in);
        }
        if (dataImportConfig != null) {
            if (param.getInsertSql() == null) {
                param.setInsertSql(dataImportConfig.getInsertSql(handler.getImportType()));
            }
            if (param.getUpdateSql() == null) {
                param.setUpdateSql(dataImportConfig.getUpdateSql(handler.getImportType()));
            }
        }
        ImportContext ctx = new ImportContext(param, handler);
        IAsyncDataImportAware<E> aware = handler.getAsyncDataImportAware();
        aware.onStart(ctx);
        Runnable job = () -> run(handler, aware, ctx, content);
        if (async && asyncExecutor != null) {
            asyncExecutor.execute(job);
        } else {
            job.run();
        }
        return ctx;
    }

    private <E> void run(IAsyncDataImportHandler<E> handler, IAsyncDataImportAware<E> aware, ImportContext ctx, byte[] content) {
        DataImportParam param = ctx.getDataImportParam();
        List<E> rows = null;
        try {
            rows = readRows(handler, param, content, ctx.getResult());
            ctx.getResult().setTotal(rows.size());
            aware.onRead(ctx, rows);
            if (rows.size() > maxRows) {
                throw new IllegalArgumentException("The file holds " + rows.size() + " rows, more than the " + maxRows + " allowed");
            }
            if (!ctx.getResult().hasError()) {
                ctx.getResult().addErrors(handler.importData(rows, param));
            }
            if (ctx.getResult().hasError()) {
                aware.onError(ctx, Optional.of(rows));
            } else {
                aware.onSuccess(ctx, rows);
            }
        } catch (Exception e) {
            LOGGER.error("import {} failed", handler.getImportType(), e);
            ctx.setException(e);
            try {
                aware.onError(ctx, Optional.ofNullable(rows));
            } catch (Exception ex) {
                LOGGER.error("recording the failed import {} failed", handler.getImportType(), ex);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private IAsyncDataImportHandler<Object> findHandler(String importType) {
        if (applicationContext != null) {
            for (IAsyncDataImportHandler<?> handler : applicationContext.getBeansOfType(IAsyncDataImportHandler.class).values()) {
                if (importType.equals(handler.getImportType())) {
                    return (IAsyncDataImportHandler<Object>) handler;
                }
            }
        }
        throw new IllegalArgumentException("No import handler of type " + importType);
    }

    /**
     * The first row of the first sheet holds the column titles; each later row that is not empty becomes one row
     * object. A cell whose value does not fit its field is recorded as an error of its row.
     */
    @SuppressWarnings("unchecked")
    private <E> List<E> readRows(IAsyncDataImportHandler<E> handler, DataImportParam param, byte[] content,
                                 ImportContext.Result result) throws Exception {
        Class<?> rowType = ResolvableType.forClass(AopUtils.getTargetClass(handler)).as(IAsyncDataImportHandler.class).resolveGeneric(0);
        if (rowType == null || rowType == Object.class) {
            rowType = DataImportItem.class;
        }
        Map<String, String> configured = dataImportConfig == null ? Collections.emptyMap()
                : dataImportConfig.getColumns(handler.getImportType(), handler.getImportItemType(param));
        List<E> rows = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(content))) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(sheet.getFirstRowNum());
            if (header == null) {
                return rows;
            }
            Map<Integer, String> fields = new LinkedHashMap<>();
            for (Cell cell : header) {
                String title = Convert.toStr(cellValue(cell));
                if (title == null || title.trim().isEmpty()) {
                    continue;
                }
                String field = mapTitle(title.trim(), configured, rowType);
                if (field == null) {
                    if (checkColNameMapping) {
                        throw new IllegalArgumentException("Unknown column: " + title.trim());
                    }
                    continue;
                }
                fields.put(cell.getColumnIndex(), field);
            }
            for (int r = header.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                Map<String, Object> values = new LinkedHashMap<>();
                if (row != null) {
                    for (Map.Entry<Integer, String> column : fields.entrySet()) {
                        Object value = cellValue(row.getCell(column.getKey()));
                        if (value != null) {
                            values.put(column.getValue(), value);
                        }
                    }
                }
                if (values.isEmpty()) {
                    continue;
                }
                rows.add((E) toRow(rowType, r + 1, values, result));
            }
        }
        return rows;
    }

    /**
     * The configured field of the title; without a configuration, for map rows the title itself, for other rows
     * the field named by the title or described by it (@ApiModelProperty). A leading "*" marks a required column.
     */
    private String mapTitle(String title, Map<String, String> configured, Class<?> rowType) {
        if (!configured.isEmpty()) {
            String field = configured.get(title);
            return field != null ? field : configured.get(strip(title));
        }
        String plain = strip(title);
        if (DataImportItem.class.isAssignableFrom(rowType)) {
            return plain;
        }
        for (Class<?> c = rowType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                ApiModelProperty property = f.getAnnotation(ApiModelProperty.class);
                if (f.getName().equals(plain) || property != null && plain.equals(strip(property.value()))) {
                    return f.getName();
                }
            }
        }
        return null;
    }

    private static String strip(String title) {
        String s = title.trim();
        while (s.startsWith("*")) {
            s = s.substring(1).trim();
        }
        return s;
    }

    private Object toRow(Class<?> rowType, int rowNum, Map<String, Object> values, ImportContext.Result result) throws Exception {
        if (DataImportItem.class.isAssignableFrom(rowType)) {
            DataImportItem item = (DataImportItem) rowType.getDeclaredConstructor().newInstance();
            item.setRow(rowNum);
            values.forEach(item::put);
            return item;
        }
        Object bean = rowType.getDeclaredConstructor().newInstance();
        if (bean instanceof ISheetRow) {
            ((ISheetRow) bean).setRow(rowNum);
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            try {
                setProperty(bean, e.getKey(), e.getValue());
            } catch (Exception ex) {
                result.addErrors(Collections.singletonList(new ExcelMsg(rowNum, e.getKey() + ": cannot read " + e.getValue())));
            }
        }
        return bean;
    }

    private static void setProperty(Object bean, String name, Object value) throws Exception {
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), name);
        if (pd != null && pd.getWriteMethod() != null) {
            Class<?> type = pd.getWriteMethod().getParameterTypes()[0];
            pd.getWriteMethod().invoke(bean, convert(type, value));
            return;
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(bean, convert(f.getType(), value));
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
    }

    private static Object convert(Class<?> type, Object value) {
        Object converted = Convert.convert(type, value);
        if (converted == null && value != null) {
            throw new IllegalArgumentException("cannot convert " + value + " to " + type.getSimpleName());
        }
        return converted;
    }

    /**
     * The value of a cell: text trimmed (null when blank), a date for a date-formatted number, other numbers as
     * plain decimal text (so 12.0 reads "12"), a boolean, or the cached result of a formula.
     */
    private static Object cellValue(Cell cell) {
        if (cell == null) {
            return null;
        }
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case STRING:
                String s = cell.getStringCellValue();
                return s == null || s.trim().isEmpty() ? null : s.trim();
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return cell.getDateCellValue();
                }
                return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            case BOOLEAN:
                return cell.getBooleanCellValue();
            default:
                return null;
        }
    }

    public static class Builder {

        private final DataImporter importer = new DataImporter();

        public static Builder create() {
            return new Builder();
        }

        /**
         * A builder starting from the settings of an existing importer.
         */
        public static Builder create(DataImporter base) {
            Builder builder = new Builder();
            builder.importer.checkColNameMapping = base.checkColNameMapping;
            builder.importer.dataImportConfig = base.dataImportConfig;
            builder.importer.maxRows = base.maxRows;
            builder.importer.asyncExecutor = base.asyncExecutor;
            builder.importer.applicationContext = base.applicationContext;
            return builder;
        }

        public Builder checkColNameMapping(boolean checkColNameMapping) {
            importer.checkColNameMapping = checkColNameMapping;
            return this;
        }

        public Builder dataImportConfig(IDataImportConfig dataImportConfig) {
            importer.dataImportConfig = dataImportConfig;
            return this;
        }

        public Builder maxRows(int maxRows) {
            importer.maxRows = maxRows;
            return this;
        }

        public Builder asyncExecutor(ExecutorService asyncExecutor) {
            importer.asyncExecutor = asyncExecutor;
            return this;
        }

        public DataImporter build() {
            return importer;
        }
    }
}
