/*
 * Turns the first sheet of an uploaded .xls/.xlsx file into a list of objects of a given class.
 * Row 1 is matched against a JSON template that maps header text to field names. Each later row is
 * then set into a new instance by reflection. The sheet, a lazily filled cache of all cell
 * strings, its filled flag and the resolved field names live in static fields shared across calls.
 * For that reason the public readers are synchronized and reset that state first through `load`.
 * The required order is `load`, then `getTitleList`, then `getObject` for each row.
 * `initCommonField` separately fills common audit values into a map.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.session.SessionHelper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

public class ExcelImportUtil {
    /**
     * Field names in column order, one per template entry, filled by `getTitleList` and read by
     * `getObject`.
     */
    private static List<String> titles;
    /**
     * All sheet rows as trimmed strings. Index 0 is sheet row 0, and a missing row is an empty
     * list.
     */
    private static List<List<String>> listData;
    /**
     * Tells `getCellData` whether `listData` is already filled for the current sheet.
     */
    private static Boolean flag;
    private static Sheet sheet;

    private ExcelImportUtil() {
    }

    /**
     * Uses 1-based row numbers and skips header row 1. A sheet whose last row index is 3 yields
     * objects for rows 2, 3 and 4. Any row with every template column blank throws instead of
     * being skipped.
     */
    public static synchronized <T> List<T> getExcelData(MultipartFile file, String template, Class<T> clazz) {
        load(file);
        getTitleList(template);
        List<T> result = new ArrayList<>();
        String className = clazz.getName();
        for (int i = 2; i <= sheet.getLastRowNum() + 1; i++) {
            Object object = getObject(className, i);
            result.add((T) object);
        }
        return result;
    }

    /**
     * Counts rows up to the last row index plus one, including the header row and any empty rows
     * in between.
     */
    public static synchronized Integer getLastRowNum(MultipartFile file) {
        load(file);
        return sheet.getLastRowNum() + 1;
    }

    /**
     * Clears all shared state before reading, so no cached rows or titles from an earlier file
     * survive.
     */
    private static void load(MultipartFile file) {
        listData = null;
        titles = null;
        flag = false;
        sheet = null;
        String suffix = null;
        if (file == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        String fileName = file.getOriginalFilename();
        if (StringUtils.isNotBlank(fileName) && fileName.lastIndexOf(".") >= 0) {
            suffix = fileName.substring(fileName.lastIndexOf("."));
        }

        // The suffix check is exact and case-sensitive, so "a.XLSX" or a name without a dot is
        // rejected.
        if (!Objects.equals(".xls", suffix) && !Objects.equals(".xlsx", suffix)) {
            throw OdyExceptionFactory.businessException("100237 ");
        }
        // Only the first sheet is kept. The workbook is closed when this block ends.
        try (Workbook workBook = WorkbookFactory.create(file.getInputStream())){

            // 读取第一个工作表
            sheet = workBook.getSheetAt(0);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
    }

    /**
     * 获取单元格的字符串值
     */
    private static String getCellValue(Cell cell) {
        // A null cell yields an empty string. Formula cells are read by their cached result type,
        // so they give their last computed value.
        String cellValue = "";
        DataFormatter formatter = new DataFormatter();
        if (cell != null) {
            // 把数字当成String来读，避免出现1读成1.0的情况
            switch (cell.getCellTypeEnum() == CellType.FORMULA ? cell.getCachedFormulaResultTypeEnum() : cell.getCellTypeEnum()) {
                case NUMERIC:// 数字类型
                    if (org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)) {// 处理日期格式、时间格式
                        cellValue = formatter.formatCellValue(cell);
                    } else {// 处理数值格式
                        double value = cell.getNumericCellValue();
                        // Integral values print without a fraction, e.g. 3.0 gives "3" and 2.5
                        // stays "2.5". A value past long range, such as 1.0E20, fails the compare
                        // and prints in double form.
                        long intValue = (long) value;
                        cellValue = BigDecimal.valueOf(value).compareTo(BigDecimal.valueOf(intValue)) == 0 ? String.valueOf(intValue) : String.valueOf(value);// 返回数值类型的值
                    }
                    break;
                case STRING:// 字符串类型
                    cellValue = cell.getStringCellValue();// 返回字符串类型的值
                    break;
                case BLANK:// 空值
                    cellValue = "";
                    break;
                case ERROR:// 故障
                    cellValue = "";
                    break;
                default:   // 默认
                    // Boolean and other remaining cell types fall back to the cell's own
                    // `toString`.
                    cellValue = cell.toString().trim();
                    break;
            }
        }
        return cellValue.trim();
    }

    /**
     * Reads every row, including empty ones, so that `listData` index i always matches sheet row
     * i. `getLastCellNum` is one past the last cell index, so the inner loop covers every cell.
     */
    private static void getSheetData() {
        listData = new ArrayList<>();
        int numOfRows = sheet.getLastRowNum() + 1;
        for (int i = 0; i < numOfRows; i++) {
            // 获取行
            Row row = sheet.getRow(i);
            List<String> list = new ArrayList<>();
            if(row!=null){
                for (int j = 0; j < row.getLastCellNum(); j++) {
                    Cell cell = row.getCell(j);
                    list.add(getCellValue(cell));
                }
            }
            listData.add(list);
        }
        flag = true;
    }

    /**
     * Takes 1-based row and column numbers: (1, 1) reads `listData[0][0]`, the first header cell.
     * Zero, negative or out-of-range positions give null. The cache is filled on first use.
     */
    private static String getCellData(int row, int col) {
        if (row > 0 && col > 0) {
            if (!flag) {
                getSheetData();
            }
            if (CollectionUtils.isEmpty(listData)) {
                throw OdyExceptionFactory.businessException("100238");
            }
            if (listData.size() < row || listData.get(row - 1).size() < col) {
                return null;
            } else {
                return listData.get(row - 1).get(col - 1);
            }
        }
        return null;
    }

    /**
     * Header cell i is looked up in template map i, and the value becomes field name i. With
     * [{"Code":"code"}] and A1 = "Code", the titles are ["code"]. With A1 = "X", the lookup gives
     * the text "null", the key differs, and it throws with the expected key "Code".
     */
    private static void getTitleList(String template) {
        List<String> result = new ArrayList<>();
        List<Map> maps = JSON.parseArray(template, Map.class);
        for (int i = 1; i <= maps.size(); i++) {
            Map map = maps.get(i - 1);
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                String colTitle = String.valueOf(map.get(getCellData(1, i)));
                if (StringUtils.isNotBlank(colTitle) && !String.valueOf(entry.getKey()).equals(getCellData(1, i))) {
                    throw OdyExceptionFactory.businessException("100239", entry.getKey());
                }
                result.add(colTitle);
            }
        }
        titles = result;
    }

    /**
     * Creates the instance through its no-arg constructor. Each title sets the same-named field
     * declared on the class itself. Blank cells set null and are counted. Long, Integer and
     * BigDecimal fields are parsed, and every other field receives the raw string.
     */
    private static Object getObject(String className, int row) {
        Object o = null;
        try {
            o = Class.forName(className).newInstance();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
        int length = titles.size();
        int count = 0;
        for (int x = 0; x < length; x++) {
            try {
                String cellData = getCellData(row, x + 1);
                Field f = o.getClass().getDeclaredField(titles.get(x));
                f.setAccessible(true);
                if (StringUtils.isBlank(cellData)) {
                    f.set(o, null);
                    count++;
                } else {
                    if (f.getType() == Long.class) {
                        f.set(o, Long.valueOf(cellData));
                    } else if (f.getType() == Integer.class) {
                        f.set(o, Integer.valueOf(cellData));
                    } else if (f.getType() == BigDecimal.class) {
                        f.set(o, new BigDecimal(cellData));
                    } else {
                        f.set(o, cellData);
                    }
                }
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                // Parse failures, such as "abc" for a Long field, and missing fields report the
                // row and the zero-based column index x.
                throw OdyExceptionFactory.businessException(e, "100240", row, x);
            }
        }
        // Raised when every template column in the row is blank.
        if (count == titles.size()) {
            throw OdyExceptionFactory.businessException("100241", row);
        }
        return o;
    }



    /**
     * Fills common creation, update, tenant and status columns from the session into a row map. An
     * id is added only when `includeId` is true. `createTime` and `updateTime` each get their own
     * `Date`.
     */
    public static void initCommonField(Map<String, Object> item, boolean includeId) throws Exception {
        if (includeId){
            item.put("id", SEQUtil.getUUID());
        }
        item.put("createUsername", SessionHelper.getUsername());
        item.put("createUserid", SessionHelper.getUserId());
        item.put("updateUserid", SessionHelper.getUserId());
        item.put("updateUsername", SessionHelper.getUsername());
        item.put("serverIp", OdyHelper.getLocalIp());
        item.put("isDeleted", 0L);
        item.put("isAvailable", MpCommonConstant.YES);
        item.put("companyId", SessionHelper.getCompanyId());
        item.put("versionNo", 0);
        item.put("createTime", new Date());
        item.put("updateTime", new Date());
    }
}
