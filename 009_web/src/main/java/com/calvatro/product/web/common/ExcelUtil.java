/*
 * Reads Apache POI sheets into lists of beans by matching header text to field names through a
 * template map. getSheetTitle2Filed turns the first row into a list of field names by column
 * position. getSheet2Bean checks that list against the template, then fills one new bean per
 * non-empty data row by reflection. isEmptyRow decides which rows are skipped, both there and when
 * getSheetRealCount counts rows.
 */
package com.calvatro.product.web.common;

import com.calvatro.exception.factory.OdyExceptionFactory;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelUtil {

    /**
     * 获取实际的行数（跳过空行）
     */
    public static int getSheetRealCount(Sheet sheet, int startRow) {
        // Counts from startRow through the last row, inclusive. For example, with getLastRowNum()
        // of 9 and startRow 1, rows 1 to 9 are checked, so at most 9 are counted.
        int count = 0;
        int rows = sheet.getLastRowNum() + 1;

        for (int i = startRow; i < rows; ++i) {
            Row row = sheet.getRow(i);
            if (!isEmptyRow(row)) {
                ++count;
            }
        }

        return count;
    }

    public static boolean isEmptyRow(Row row) {
        // A missing row, or a row whose cells are all null or BLANK, counts as empty. Any other
        // cell type, even a string of spaces, makes the row non-empty.
        if (row != null) {
            for (int i = row.getFirstCellNum(); i < row.getLastCellNum(); ++i) {
                Cell cell = row.getCell(i);
                if (cell != null) {
                    if (cell.getCellTypeEnum().equals(CellType.BLANK)) {
                        continue;
                    } else {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    public static <M> List<M> getSheet2Bean(Sheet sheet, Class<M> clazz, Map<String, String> template) throws Exception {
        List<M> beans = new ArrayList<>();
        // getLastRowNum is zero-based, so one is added to reach every row.
        int rows = sheet.getLastRowNum() + 1;
        //第一行默认是标题行
        List<String> titles = getSheetTitle2Filed(template, sheet.getRow(0));
        //判断模板是否异常（*号的都不能为空）
        List<String> cTitles = titles.stream().filter(Objects::nonNull).collect(Collectors.toList());
        if(cTitles.isEmpty()){
            throw OdyExceptionFactory.businessException("100132", "模板异常");
        }
        Set<String> strings = template.keySet();
        // Template keys are header texts and values are field names. A key starting with "*" marks
        // a required header, so the header cell must hold that text, star included. For example,
        // with {"*编码":"code"}, a header row without "*编码" leaves "code" out of cTitles and throws
        // 100132.
        for (String key : strings) {
            if (key.startsWith("*")) {
                if (!cTitles.contains(template.get(key))) {
                    throw OdyExceptionFactory.businessException("100132", "模板异常");
                }
            }
        }

        // Row 0 is the header, so data starts at index 1.
        for (int i = 1; i < rows; i++) {
            Row row = sheet.getRow(i);
            if (!isEmptyRow(row)) {
                // Needs a no-argument constructor that newInstance can reach. Reflection errors go
                // out through the throws clause.
                M bean = clazz.newInstance();
                for (int j = row.getFirstCellNum(); j < row.getLastCellNum(); j++) {
                    Cell cell = row.getCell(j);
                    // Columns past the end of the header row have no field name, and their cells
                    // are skipped.
                    String fieldName = j < titles.size() ? titles.get(j) : null;
                    if (fieldName != null && cell != null && !cell.getCellTypeEnum().equals(CellType.BLANK)) {
                        // Every cell is read as a string, so non-BigDecimal target fields are filled with text.
                        cell.setCellType(CellType.STRING);
                        String value = cell.getStringCellValue();
                        // getDeclaredField only finds fields declared on clazz itself, not
                        // inherited ones.
                        Field field = clazz.getDeclaredField(fieldName);
                        field.setAccessible(true);
                        Object fieldValue = value;
                        if(field.getType()==BigDecimal.class){
                            // Text that does not parse leaves the field null instead of failing
                            // the import. For example, "12.50" becomes 12.50 but "abc" becomes
                            // null.
                            try {
                                fieldValue = new BigDecimal(value);
                            } catch (Exception e) {
                                fieldValue = null;
                            }
                        }
                        field.set(bean, fieldValue);
                    }
                }
                beans.add(bean);
            }
        }
        return beans;
    }

    public static List<String> getSheetTitle2Filed(Map<String, String> template, Row row) {
        List<String> titles = new ArrayList<>();
        // Adds one entry per header column, null included, so the list index lines up with the
        // column position used in getSheet2Bean.
        for (int j = row.getFirstCellNum(); j < row.getLastCellNum(); j++) {
            String fieldName = null;
            Cell cell = row.getCell(j);
            if (cell != null && !cell.getCellTypeEnum().equals(CellType.BLANK)) {
                String value = cell.getStringCellValue();
                fieldName = template.get(value);
            }
            titles.add(fieldName);
        }
        return titles;
    }
}
