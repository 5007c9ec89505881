/*
 * Writes a list of objects to a stream, either as comma-separated text or as a one-sheet xlsx
 * file, chosen by `exportType`. A JSON template, an array of maps whose keys are field names and
 * whose values are column titles, decides the columns and their order. Field values are read by
 * reflection and written as `toString` text, with null shown as empty. Errors inside the writers
 * are logged and not rethrown.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.constant.common.MpCommonConstant;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportFileUtil {
    private static final Logger logger = LoggerFactory.getLogger(ExportFileUtil.class);

    private static String NEW_LINE = System.getProperty("line.separator");

    private ExportFileUtil() {
    }

    /**
     * Both format checks run on their own. A type matching neither constant writes nothing to
     * `out`.
     */
    public static <T> void exportFile(List<T> data, String template, OutputStream out, Integer exportType) throws Exception {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> fields = new ArrayList<>();
        getTemplateInfo(template, titles, fields);
        if (Objects.equals(exportType, MpCommonConstant.EXPORT_TYPE_TXT)) {
            listToTxt(data, out, fields);
        }
        if (Objects.equals(exportType, MpCommonConstant.EXPORT_TYPE_EXCEL)) {
            listToExcel(data, out, titles, fields);
        }
    }

    /**
     * Fills `titles` and `fields` in step, so position i pairs a title with its field. For
     * example, [{"code":"Code"},{"name":"Name"}] gives fields [code, name] and titles [Code,
     * Name].
     */
    private static void getTemplateInfo(String template, ArrayList<String> titles, ArrayList<String> fields) {
        List<Map> maps = JSON.parseArray(template, Map.class);
        for (int i = 1; i <= maps.size(); i++) {
            Map map = maps.get(i - 1);
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                titles.add(String.valueOf(entry.getValue()));
                fields.add(String.valueOf(entry.getKey()));
            }
        }
    }

    /**
     * Writes no header row. Fields are looked up on the first element's class and declared on that
     * class only. Rows are joined with CRLF and there is no trailing line break, so two rows give
     * "A,\r\nB,x". Closing the buffered wrapper also closes the caller's stream.
     */
    private static <T> void listToTxt(List<T> data, OutputStream out, List<String> fields) {
        StringBuffer sb = new StringBuffer();
        try (BufferedOutputStream buff = new BufferedOutputStream(out)){
            if (CollectionUtils.isNotEmpty(data)) {
                Class clazz = data.get(0).getClass();
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < fields.size(); j++) {
                        Field f = clazz.getDeclaredField(fields.get(j));
                        f.setAccessible(true);
                        sb.append(f.get(data.get(i)) == null ? "" : f.get(data.get(i)).toString());
                        if (j != (fields.size() - 1)) {
                            sb.append(",");
                        }
                    }
                    if (i != (data.size() - 1)) {
                        sb.append("\r\n");
                    }
                }
            }
            // An empty or null list still writes zero bytes and closes the stream.
            buff.write(sb.toString().getBytes("UTF-8"));
            buff.flush();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("export file error", e);
        }
    }

    /**
     * Row 0 holds the titles, and item i goes to row i + 1. A field missing from the first
     * element's class is searched one level up in its direct superclass only. Any failure is
     * logged, and nothing reaches the caller.
     */
    private static <T> void listToExcel(List<T> data, OutputStream out, List<String> titles, List<String> fields) throws Exception {
        try (SXSSFWorkbook workbook = new SXSSFWorkbook()){
            SXSSFSheet sheet = workbook.createSheet("sheet1");
            SXSSFRow row = sheet.createRow(0);
            SXSSFCell cell = null;
            for (int i = 0; i < titles.size(); i++) {
                cell = row.createCell(i);
                cell.setCellValue(titles.get(i));
            }
            if (CollectionUtils.isNotEmpty(data)) {
                Class clazz = data.get(0).getClass();
                for (int i = 0; i < data.size(); i++) {
                    row = sheet.createRow(i + 1);
                    for (int j = 0; j < fields.size(); j++) {
                        Field f = null;
                        try {
                            f = clazz.getDeclaredField(fields.get(j));
                        } catch (NoSuchFieldException e) {
                            Class superClass = clazz.getSuperclass();
                            if (superClass != null) {
                                f = superClass.getDeclaredField(fields.get(j));
                            }
                        }
                        if (f == null) {
                            throw new NoSuchFieldException(fields.get(j));
                        }
                        f.setAccessible(true);
                        String value = f.get(data.get(i)) == null ? "" : f.get(data.get(i)).toString();
                        row.createCell(j).setCellValue(value);
                    }
                }
            }
            // Writes the finished workbook to the caller's stream, which this method leaves open.
            workbook.write(out);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("export file error", e);
        }
    }
}
