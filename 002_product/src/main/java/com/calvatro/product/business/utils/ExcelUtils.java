/*
 * Builds, checks and reads product-import spreadsheets with Apache POI, then writes per-row
 * results back and uploads them. A template is a JSON array of title-to-field objects.
 * transformTemplateToTitle turns a template into the ordered column titles that drive sheet
 * generation, header validation and row parsing. A header validator fills an ImportTaskContentDTO
 * with the real titles, attribute names and attribute start indices, and the row parsers read
 * those values to map each data row into an ImportCreateMpExcelDTO by reflection. The validators
 * tell attribute columns apart only by header fill colour: orange for normal attributes and light
 * blue for series attributes. These are the same colours the attribute-sheet builders use.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.model.dto.mp.ImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportTaskContentDTO;
import com.calvatro.product.model.enums.mp.ImportCreateMpEnum;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

public class ExcelUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExcelUtils.class);
    /**
     * Finds a Double.toString result ending in ".0", so whole numbers such as 12.0 are shown as
     * 12.
     */
    private static final Pattern DOUBLE_PATTERN = Pattern.compile(".0$");

    /**
     * Writes only a header row on a new streaming workbook, with one cell per template title. When
     * a title matches the placeholder of a metadata entry, that title is replaced by one coloured
     * cell for each entry in the metadata's dataList. For example, titles [code, P, price] with P
     * mapped to dataList [color, size] produce columns code, color, size, price. A matched
     * placeholder with an empty or null dataList produces no column at all, because cellIndex is
     * not advanced.
     */
    public static Workbook createWorkBook(String template, List<ExcelHeaderMetaData> excelHeaderMetaDataList) {
        Workbook workbook = new SXSSFWorkbook();
        // 这是商品创建
        Sheet sheet = workbook.createSheet(ImportCreateMpEnum.SHEET_NAME_MP.getCode());
        //创建一行 第一行
        Row row = sheet.createRow(0);
        // Entries with a blank placeholder are never matched. If two entries share a placeholder,
        // the later one replaces the earlier.
        Map<String, ExcelHeaderMetaData> placeholder2MetaData = new HashMap<>();
        if (CollectionUtils.isNotEmpty(excelHeaderMetaDataList)) {
            for (ExcelHeaderMetaData headerMetaData : excelHeaderMetaDataList) {
                if (StringUtils.isNotBlank(headerMetaData.getPlaceholder())) {
                    placeholder2MetaData.put(headerMetaData.getPlaceholder(), headerMetaData);
                }
            }
        }
        int cellIndex = 0;
        List<String> titles = transformTemplateToTitle(template);
        for (String title : titles) {
            ExcelHeaderMetaData metaData = placeholder2MetaData.get(title);
            // A plain title gets a bold header cell without fill.
            if (metaData == null) {
                Cell cell = row.createCell(cellIndex);
                cell.setCellValue(title);

                CellStyle cellStyle = workbook.createCellStyle();
                //获取字体
                Font font = workbook.createFont();
                font.setBold(true);

                cellStyle.setFont(font);
                cell.setCellStyle(cellStyle);
                // A leading "*" marks the title. Its font takes colour index 10, the same index
                // used for error messages in updateWorkBookWithErrorMsg. The font is already
                // attached to the style, so setting the colour after setFont still takes effect.
                if(title.indexOf("*") == 0){
                    font.setColor((short)10);
                }

                cellIndex++;
            } else if (!CollectionUtils.isEmpty(metaData.getDataList())) {
                for (String data : metaData.getDataList()) {
                    Cell cell = row.createCell(cellIndex);
                    cell.setCellValue(data);
                    //设置单元格样式
                    CellStyle cellStyle = workbook.createCellStyle();
                    // A null colour, which only setColor(null) can produce, falls back to white
                    // fill.
                    cellStyle.setFillForegroundColor(metaData.getColor() == null ? IndexedColors.WHITE.getIndex() : metaData.getColor().shortValue());
                    cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                    cellStyle.setFillBackgroundColor(metaData.getColor() == null ? IndexedColors.WHITE.getIndex() : metaData.getColor().shortValue());
                    //获取字体
                    Font font = workbook.createFont();
                    font.setBold(true);

                    cellStyle.setFont(font);
                    if(data.indexOf("*") == 0){
                        font.setColor((short)10);
                    }
                    cell.setCellStyle(cellStyle);
                    cellIndex++;
                }


            }
        }
        return workbook;
    }

    /**
     * Calls createGeneralAttributeSheet first because that call creates the attribute sheet, which
     * is then fetched by name here. The series block goes under the general block, separated by
     * one empty row. For example, if body1 has 3 rows, the general part uses rows 0 to 3, row 4 is
     * left empty, the light-blue series header is row 5, and body2 starts at row 6.
     */
    public static void createSeriesAttributeSheet(Workbook workbook, List<List<String>> body1, List<List<String>> body2, String normalAttTemplateContent, String seriesAttTemplateContent) {
        createGeneralAttributeSheet(workbook, body1, normalAttTemplateContent);
        Sheet sheet = workbook.getSheet(ImportCreateMpEnum.SHEET_NAME_ATT.getCode());
        int rowIndex = sheet.getLastRowNum() + 1;
        // Creates the empty separator row between the two blocks.
        sheet.createRow(rowIndex++);
        List<String> titles = transformTemplateToTitle(seriesAttTemplateContent);
        Row head2 = sheet.createRow(rowIndex++);
        for (int i = 0; i < titles.size(); i++) {
            Cell cell = head2.createCell(i);
            cell.setCellValue(titles.get(i));
            //设置单元格样式
            CellStyle cellStyle = workbook.createCellStyle();
            // Series header cells are filled light blue, the colour
            // validateTemplateWithSeriesAttribute uses to detect series attribute columns.
            cellStyle.setFillForegroundColor(IndexedColors.LIGHT_BLUE.getIndex());
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyle.setFillBackgroundColor(IndexedColors.LIGHT_BLUE.getIndex());
            //获取字体
            Font font = workbook.createFont();
            font.setBold(true);

            cellStyle.setFont(font);
            cell.setCellStyle(cellStyle);
        }
        if (CollectionUtils.isNotEmpty(body2)) {
            for (int i = 0; i < body2.size(); i++) {
                Row row1 = sheet.createRow(rowIndex++);
                for (int j = 0; j < body2.get(i).size(); j++) {
                    row1.createCell(j).setCellValue(body2.get(i).get(j));
                }
            }
        }
    }

    /**
     * Creates the attribute sheet with an orange header row and then copies dataList below it, one
     * list per row. dataList must not be null. An empty list leaves only the header. Cell j of
     * data row i comes from dataList.get(i).get(j), so rows may have different lengths.
     */
    public static void createGeneralAttributeSheet(Workbook workbook, List<List<String>> dataList, String normalAttTemplateContent) {
        List<String> titles = transformTemplateToTitle(normalAttTemplateContent);
        String sheetName = ImportCreateMpEnum.SHEET_NAME_ATT.getCode();
        Sheet sheet = workbook.createSheet(sheetName);
        Row head = sheet.createRow(0);
        for (int i = 0; i < titles.size(); i++) {
            Cell cell = head.createCell(i);
            cell.setCellValue(titles.get(i));
            //设置单元格样式
            CellStyle cellStyle = workbook.createCellStyle();
            // Orange is the fill the template validators use to recognise normal attribute
            // columns.
            cellStyle.setFillForegroundColor(IndexedColors.ORANGE.getIndex());
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            cellStyle.setFillBackgroundColor(IndexedColors.ORANGE.getIndex());
            //获取字体
            Font font = workbook.createFont();
            font.setBold(true);

            cellStyle.setFont(font);
            cell.setCellStyle(cellStyle);
        }
        for (int i = 0; i < dataList.size(); i++) {
            Row row = sheet.createRow(i + 1);
            for (int j = 0; j < dataList.get(i).size(); j++) {
                row.createCell(j).setCellValue(dataList.get(i).get(j));
            }
        }
    }

    /**
     * Accepts only a file name whose text after the last dot is exactly ".xls" or ".xlsx". The
     * comparison is case-sensitive, so "report.XLSX" is rejected. A blank name and a name without
     * a dot are both rejected with the same business code.
     */
    public static void validateExcelFileType(MultipartFile file) throws ProductException {
        String fileName = file.getOriginalFilename();
        if (StringUtils.isBlank(fileName)) {
            throw OdyExceptionFactory.businessException("100242");
        }
        //获取文件后缀名
        int dotIndex = fileName.lastIndexOf(".");
        String suffix = dotIndex == -1 ? "" : fileName.substring(dotIndex);
        if (!(Objects.equals(".xls", suffix) || Objects.equals(".xlsx", suffix))) {
            throw OdyExceptionFactory.businessException("100242");
        }
    }


    /**
     * Returns the 0-based index of the lowest row that has any non-blank text, so a header plus
     * five filled data rows gives 5. If no cell has text, the result is 0, which cannot be told
     * apart from a sheet whose only content is the header. Every cell visited is converted to
     * STRING type in place before its text is checked.
     */
    public static int getLastRowIndex(Sheet sheet) {
        for (int i = sheet.getLastRowNum(); i >= 0; i--) {
            Row row = sheet.getRow(i);
            if (row != null) {
                // getLastCellNum is one past the last cell index, so the first probe returns null
                // and is skipped.
                for (int j = row.getLastCellNum(); j >= 0; j--) {
                    Cell cell = row.getCell(j, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                    if (cell != null) {
                        cell.setCellType(CellType.STRING);
                        if (cell.getStringCellValue().trim().length() > 0) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * WorkbookFactory detects .xls or .xlsx from the stream contents. Any read or parse failure is
     * logged and rethrown as business error 100137.
     */
    public static Sheet getFirstSheet(MultipartFile file) {
        try (Workbook workBook = WorkbookFactory.create(file.getInputStream())) {
            return workBook.getSheetAt(0);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
    }

    /**
     * Same as the MultipartFile overload, but reads from a caller-supplied stream.
     */
    public static Sheet getFirstSheet(InputStream in ) {
        try (Workbook workBook = WorkbookFactory.create(in)) {
            return workBook.getSheetAt(0);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
    }

    /**
     * Checks the first row of the upload against the template, and records what it found in
     * importTaskContentDTO for transformExcelToMp. The template must contain the attribute
     * placeholder. Columns before the placeholder must equal the template titles exactly. From the
     * placeholder's position, each consecutive orange-filled cell is an attribute column. After
     * that run, the remaining template titles must follow in order. Example: template [code, name,
     * P, price, stock], with P at index 2, and header [code, name, *color, size, price, stock],
     * with color and size orange. This gives 2 attribute columns, price at column 4, stock at
     * column 5, and attIndex 2.
     */
    public static void validateTemplateWithNormalAttribute(Sheet sheet, List<String> attributeNameList,
                                                           String template, ImportTaskContentDTO importTaskContentDTO) {
        List<String> titles = new ArrayList<>();
        List<String> attributeNamesInExcel = new ArrayList<>();
        Row row = sheet.getRow(0);
        if (row == null) {
            throw OdyExceptionFactory.businessException("100243");
        }
        List<String> templateTitles = ExcelUtils.transformTemplateToTitle(template);
        // 获取　属性名称对应　位置Index　　attIndex   __ATT__------下一个 index 的位置
        int placeholderIndex = templateTitles.indexOf(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode());
        //属性名称的位置
        int i = placeholderIndex;
        //模版中属性占位符之后的位置
        int j = placeholderIndex + 1;
        // Every fixed title before the placeholder must be present and match exactly after
        // trimming; otherwise error 100243 is thrown.
        for (int titleIndex = 0; titleIndex < placeholderIndex; titleIndex++) {
            Cell cell = row.getCell(titleIndex, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            String templateTitle = templateTitles.get(titleIndex);
            String excelTitle = getStringValue(cell);
            if (!Objects.equals(templateTitle, excelTitle)) {
                throw OdyExceptionFactory.businessException("100243");
            }
            titles.add(excelTitle);
        }
        //获取excel中属性名称
        int attColumnCount = 0;
        // A blank or missing header cell inside the attribute area fails the check. The first
        // non-orange cell ends the run.
        while (true) {
            Cell cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            if (!Objects.equals(cell.getCellStyle().getFillForegroundColor(), IndexedColors.ORANGE.getIndex())) {
                break;
            }
            String excelTitle = getStringValue(cell);
            // Required-marker stars are stripped, so "*color" is checked and stored as "color".
            if (excelTitle.contains("*")) {
                excelTitle = excelTitle.replace("*", "");
            }
            // An unknown attribute name raises error 100099, and a repeated name raises 100125.
            // Both carry the offending title.
            if (!attributeNameList.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100099", excelTitle);
            }
            if (attributeNamesInExcel.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100125", excelTitle);
            }
            attColumnCount++;
            i++;
            titles.add(excelTitle);
            attributeNamesInExcel.add(excelTitle);
        }
        // Index i now points to the first column after the attribute run, and j to the template
        // title after the placeholder. The loop also stops at the row's last cell.
        for (; j < templateTitles.size() && i < row.getLastCellNum(); j++, i++) {
            Cell cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            String templateTitle = templateTitles.get(j);
            String excelTitle = getStringValue(cell);
            if (!Objects.equals(templateTitle, excelTitle)) {
                throw OdyExceptionFactory.businessException("100243");
            }
            titles.add(excelTitle);
        }
        // The header may have at most the template's columns, minus the placeholder, plus the
        // attribute columns. In the example, 2 + 5 - 1 = 6 allows six cells. A seventh cell fails
        // the check.
        if (row.getLastCellNum() > attColumnCount + templateTitles.size() - 1) {
            throw OdyExceptionFactory.businessException("100243");
        }
        importTaskContentDTO.setTitles(titles);
        importTaskContentDTO.setAttNameList(attributeNamesInExcel);
        // attIndex is -1 when no attribute column was found. Otherwise it is the placeholder's
        // template index, which is also the sheet column where the attribute run starts.
        importTaskContentDTO.setAttIndex(attColumnCount == 0 ? -1 : placeholderIndex);
    }

    /**
     * Works like validateTemplateWithNormalAttribute, but expects two runs at the placeholder
     * position: orange normal attributes followed by light-blue series attributes. The tail titles
     * are taken from placeholderIndex + 2, so the template must list the series placeholder
     * directly after the normal one. Example: template [code, P, S, price] and header [code,
     * color(orange), size(blue), weight(blue), price]. This gives 1 normal and 2 series columns,
     * and price must be at column 4.
     */
    public static void validateTemplateWithSeriesAttribute(Sheet sheet, List<String> attributeNameList, List<String> attributeNameSeriesList, String template, ImportTaskContentDTO importTaskContentDTO) {
        List<String> titles = new ArrayList<>();
        List<String> attributeNamesInExcel = new ArrayList<>();
        List<String> attributeNamesSeriesInExcel = new ArrayList<>();
        Row row = sheet.getRow(0);
        if (row == null) {
            throw OdyExceptionFactory.businessException("100243");
        }
        List<String> templateTitles = ExcelUtils.transformTemplateToTitle(template);
        int placeholderIndex = templateTitles.indexOf(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode());
        int placeholderSeriesIndex = templateTitles.indexOf(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_SERIES_ATT.getCode());
        int i = placeholderIndex;
        //模版中两个属性占位符之后的位置
        int j = placeholderIndex + 2;
        for (int titleIndex = 0; titleIndex < placeholderIndex; titleIndex++) {
            Cell cell = row.getCell(titleIndex, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            String templateTitle = templateTitles.get(titleIndex);
            String excelTitle = getStringValue(cell);
            if (!Objects.equals(templateTitle, excelTitle)) {
                throw OdyExceptionFactory.businessException("100243");
            }
            titles.add(excelTitle);
        }
        int attColumnCount = 0;
        while (true) {
            Cell cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            // Stars are stripped before the colour test. The text only matters once the cell is
            // known to be orange.
            String excelTitle = getStringValue(cell);
            if (excelTitle.contains("*")) {
                excelTitle = excelTitle.replace("*", "");
            }
            if (!Objects.equals(cell.getCellStyle().getFillForegroundColor(), IndexedColors.ORANGE.getIndex())) {
                break;
            }


            // Unknown names raise 100129 here (100130 for series below), and any repeat raises
            // 100125.
            if (!attributeNameList.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100129", excelTitle);
            }
            attColumnCount++;
            i++;
            if (attributeNamesInExcel.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100125", excelTitle);
            }
            titles.add(excelTitle);
            attributeNamesInExcel.add(excelTitle);
        }
        int attColumnSeriesCount = 0;
        while (true) {
            Cell cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            String excelTitle = getStringValue(cell);
            if (excelTitle.contains("*")) {
                excelTitle = excelTitle.replace("*", "");
            }
            if (!Objects.equals(cell.getCellStyle().getFillForegroundColor(), IndexedColors.LIGHT_BLUE.getIndex())) {
                break;
            }


            if (!attributeNameSeriesList.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100130", excelTitle);
            }
            attColumnSeriesCount++;
            i++;
            if (attributeNamesSeriesInExcel.contains(excelTitle)) {
                throw OdyExceptionFactory.businessException("100125", excelTitle);
            }
            titles.add(excelTitle);
            attributeNamesSeriesInExcel.add(excelTitle);
        }
        // At least one light-blue series column is required, so a series template without series
        // attributes is rejected.
        if (attColumnSeriesCount == 0) {
            throw OdyExceptionFactory.businessException("100243");
        }
        // Unlike the normal-attribute variant, this loop is not bounded by the row's last cell. A
        // missing trailing template column therefore fails as a null cell.
        for (; j < templateTitles.size(); j++, i++) {
            Cell cell = row.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
            if (cell == null) {
                throw OdyExceptionFactory.businessException("100243");
            }
            String templateTitle = templateTitles.get(j);
            String excelTitle = getStringValue(cell);
            if (!Objects.equals(templateTitle, excelTitle)) {
                throw OdyExceptionFactory.businessException("100243");
            }
            titles.add(excelTitle);
        }
        // The allowed width is the template size, minus the two placeholders, plus both attribute
        // runs. In the example above, 1 + 2 + 4 - 2 = 5 cells.
        if (row.getLastCellNum() > attColumnCount + attColumnSeriesCount + templateTitles.size() - 2) {
            throw OdyExceptionFactory.businessException("100243");
        }
        importTaskContentDTO.setTitles(titles);
        importTaskContentDTO.setAttNameList(attributeNamesInExcel);
        importTaskContentDTO.setAttNameSeriesList(attributeNamesSeriesInExcel);
        // Both indices are template positions, or -1 when their run is empty. The series check
        // above means seriesAttIndex is never -1 at this point.
        importTaskContentDTO.setAttIndex(attColumnCount == 0 ? -1 : placeholderIndex);
        importTaskContentDTO.setSeriesAttIndex(attColumnSeriesCount == 0 ? -1 : placeholderSeriesIndex);
    }

    /**
     * Fetches the file over HTTP and parses it completely into a Workbook, so the connection can
     * be dropped in finally without affecting the result. Only the 3-second connect timeout is
     * set. Any URL, I/O or parse failure is logged and rethrown as business error 100244.
     */
    public static Workbook downLoadExcel(String fileUrl) throws ProductException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3 * 1000);
            try (InputStream inputStream = conn.getInputStream()) {
                return WorkbookFactory.create(inputStream);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100244");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Turns data rows 1 to totalNum into DTOs. Index j walks the template entries and k walks the
     * sheet columns. A placeholder entry takes as many columns as there are names in its attribute
     * list, and puts them into a name-to-value map stored in the DTO field named after the
     * placeholder. Any other entry reads one column and sets the DTO field that title2Field gives
     * for titles[k]. Example: template [code, P, S, price], titles [code, color, size, weight,
     * price], one normal and two series names. code is read at k=0, color at k=1, size and weight
     * at k=2 and k=3, and price at k=4.
     */
    public static List<ImportCreateMpExcelDTO> transformExcelToSeriesMp(String template, Workbook workbook, ImportTaskContentDTO contentDTO) {
        Sheet sheet = workbook.getSheetAt(0);
        List<Map> maps = JSON.parseArray(template, Map.class);
        Map<String, String> title2Field = transformListMapToMap(maps);
        List<String> titles = contentDTO.getTitles();
        List<String> templateTitles = ExcelUtils.transformTemplateToTitle(template);
        // When a run was empty (index -1), the placeholder's template position is used instead.
        // Its name list is then empty, so that entry takes no column and stores an empty map.
        Integer attIndex = contentDTO.getAttIndex() == -1 ? templateTitles.indexOf(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode()) : contentDTO.getAttIndex();
        Integer seriesAttIndex = contentDTO.getSeriesAttIndex() == -1 ? templateTitles.indexOf(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_SERIES_ATT.getCode()) : contentDTO.getSeriesAttIndex();
        List<String> attributeNameList = contentDTO.getAttNameList();
        List<String> attributeSeriesNameList = contentDTO.getAttNameSeriesList();
        List<ImportCreateMpExcelDTO> result = new ArrayList<>();
        for (int i = 1; i <= contentDTO.getTotalNum(); i++) {
            try {
                Row row = sheet.getRow(i);
                ImportCreateMpExcelDTO bean = ImportCreateMpExcelDTO.class.newInstance();
                // A missing sheet row still yields an empty DTO, so the result keeps one entry per
                // row number.
                if (row == null) {
                    result.add(bean);
                } else {
                    int k = 0;
                    //同时受模版字段数和 titles 数量限制，以防越界
                    for (int j = 0; j < title2Field.size() && k < titles.size(); j++) {
                        if (attIndex == j) {
                            Map<String, String> attName2Value = new HashMap<>();
                            int l = 0;
                            while (l < attributeNameList.size()) {
                                Cell cell = row.getCell(k, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                                String cellValue = getStringValue(cell);
                                // Blank attribute cells are left out of the map rather than stored
                                // as empty strings.
                                if (StringUtils.isNotBlank(cellValue)) {
                                    String attributeName = attributeNameList.get(l);
                                    attName2Value.put(attributeName, cellValue);
                                }
                                l++;
                                k++;
                            }
                            Field fieldAtt = ImportCreateMpExcelDTO.class.getDeclaredField(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode());
                            fieldAtt.setAccessible(true);
                            fieldAtt.set(bean, attName2Value);
                        } else if (seriesAttIndex == j) {
                            Map<String, String> attName2ValueSeries = new HashMap<>();
                            int l = 0;
                            while (l < attributeSeriesNameList.size()) {
                                Cell cell = row.getCell(k, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                                String cellValue = getStringValue(cell);
                                if (StringUtils.isNotBlank(cellValue)) {
                                    String attributeName = attributeSeriesNameList.get(l);
                                    attName2ValueSeries.put(attributeName, cellValue);
                                }
                                l++;
                                k++;
                            }
                            Field fieldAttSeries = ImportCreateMpExcelDTO.class.getDeclaredField(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_SERIES_ATT.getCode());
                            fieldAttSeries.setAccessible(true);
                            fieldAttSeries.set(bean, attName2ValueSeries);
                        } else {
                            Cell cell = row.getCell(k, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                            String cellValue = getStringValue(cell);
                            // The field name comes from the validated header title at column k,
                            // not from template entry j. An unmapped title makes getDeclaredField
                            // fail, and that row becomes an error DTO.
                            Field field = ImportCreateMpExcelDTO.class.getDeclaredField(title2Field.get(titles.get(k).trim()));
                            field.setAccessible(true);
                            field.set(bean, cellValue);
                            k++;
                        }
                    }
                    result.add(bean);
                }
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                result.add(new ImportCreateMpExcelDTO(e.toString()));
            }
        }
        return result;
    }

    /**
     * Returns "" for a missing cell. Numeric cells, which in POI include date-formatted cells, go
     * through getRealStringValueOfDouble. Every other cell is switched to STRING type in place and
     * returned trimmed.
     */
    public static String getStringValue(Cell cell) {
        if (cell == null) {
            return "";
        } else {
            if (cell.getCellTypeEnum() == CellType.NUMERIC) {
                return getRealStringValueOfDouble(cell.getNumericCellValue());
            }
            cell.setCellType(CellType.STRING);
            return cell.getStringCellValue().trim();
        }
    }


    /**
     * 把Double转成字符串，整数去掉末尾的".0"，科学计数法转成普通小数
     */
    private static String getRealStringValueOfDouble(Double d) {
        // Trace, plain form: 12.0 gives "12.0", which ends in ".0" and becomes "12", while 12.5
        // stays "12.5". Scientific form: 1.23456789E8 has 8 fraction digits and exponent 8, so the
        // scale is 0 and the result is "123456789". For 1.5E-5, the scale is 1 - (-5) = 6, so the
        // result is "0.000015".
        String doubleStr = d.toString();
        boolean b = doubleStr.contains("E");
        int indexOfPoint = doubleStr.indexOf('.');
        if (b) { // 科学计数法
            int indexOfE = doubleStr.indexOf('E');
            // 小数部分
            String xs = doubleStr.substring(indexOfPoint + BigInteger.ONE.intValue(), indexOfE);
            // 指数
            int pow = Integer.valueOf(doubleStr.substring(indexOfE + BigInteger.ONE.intValue()));
            // This is the digit count of the fraction part.
            int xsLen = xs.length();
            // The scale is the number of decimal places still left after the point moves pow
            // places. It is never negative.
            int scale = xsLen - pow > 0 ? xsLen - pow : 0;
            doubleStr = String.format("%." + scale + "f", d);
        } else {
            Matcher m = DOUBLE_PATTERN.matcher(doubleStr);
            if(m.find()){
                doubleStr = doubleStr.replace(".0","");
            }
        }
        return doubleStr;
    }

    /**
     * Same column walk as transformExcelToSeriesMp, for templates with only normal attributes.
     * attIndex is used as given. When it is -1, no j matches, and the placeholder entry falls into
     * the else branch. That branch reads the next real column under its own header title. Example:
     * template [code, P, price, stock] with titles [code, price, stock]. j=1 sets price and j=2
     * sets stock. Then k reaches 3 and the k < titles.size() bound stops the loop.
     */
    public static List<ImportCreateMpExcelDTO> transformExcelToMp(String template, Workbook workbook, ImportTaskContentDTO contentDTO) {
        Sheet sheet = workbook.getSheetAt(0);
        //模版 template 解析成 title2Field，格式为 [{"标题":"字段名"}, ...]
        List<Map> maps = JSON.parseArray(template, Map.class);
        Map<String, String> title2Field = transformListMapToMap(maps);
        List<String> titles = contentDTO.getTitles(); // 校验模版时从excel表头解析出的标题（含属性名称）
        Integer attIndex = contentDTO.getAttIndex();
        List<String> attributeNameList = contentDTO.getAttNameList();
        List<ImportCreateMpExcelDTO> result = new ArrayList<>();
        for (int i = 1; i <= contentDTO.getTotalNum(); i++) {
            try {
                //取数据行
                Row row = sheet.getRow(i);
                //创建实体
                ImportCreateMpExcelDTO bean = ImportCreateMpExcelDTO.class.newInstance();
                if (row == null) {
                    result.add(bean);
                } else {
                    int k = 0;
                    for (int j = 0; j < title2Field.size() && k < titles.size(); j++) {
                        if (attIndex == j) {
                            Map<String, String> attName2Value = new HashMap<>();
                            int l = 0;
                            // Unlike the series variant, blank attribute cells are stored as "",
                            // so every attribute name is present in the map.
                            while (l < attributeNameList.size()) {
                                Cell cell = row.getCell(k, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                                String cellValue = getStringValue(cell);
                                String attributeName = attributeNameList.get(l);
                                attName2Value.put(attributeName, cellValue);
                                l++;
                                k++;
                            }
                            //属性字段名固定为占位符
                            Field field = ImportCreateMpExcelDTO.class.getDeclaredField(ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode());
                            field.setAccessible(true);
                            field.set(bean, attName2Value);
                        } else {
                            Cell cell = row.getCell(k, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                            String cellValue = getStringValue(cell);
                            Field field = ImportCreateMpExcelDTO.class.getDeclaredField(title2Field.get(titles.get(k).trim()));
                            field.setAccessible(true);
                            field.set(bean, cellValue);
                            k++;
                        }
                    }
                    //获取一个结果的实体
                    result.add(bean);
                }
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                LOGGER.error("解析excel文件失败" + JSON.toJSONString(contentDTO), e);
                result.add(new ImportCreateMpExcelDTO(e.toString()));
            }
        }
        return result;
    }

    /**
     * @return 把list<Map<String,String>   改成   map
     */
    private static Map<String, String> transformListMapToMap(List<Map> maps) {
        // Flattens all objects into one map, with keys and values converted by String.valueOf. A
        // title that appears more than once keeps its last field name, and the map's size then
        // shrinks, which also shortens the parsers' template walk.
        Map<String, String> result = new HashMap<>();
        for (Map map : maps) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * Returns every key of every object, in array order and then key order. For example,
     * [{"A":"a","B":"b"},{"C":"c"}] gives [A, B, C]. Values are ignored.
     */
    public static List<String> transformTemplateToTitle(String mpTemplate) {
        //LinkedHashMap  要保证顺序
        List<LinkedHashMap> maps = JSON.parseArray(mpTemplate, LinkedHashMap.class);
        List<String> result = new ArrayList<>();
        for (Map map : maps) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                result.add(String.valueOf(entry.getKey()));
            }
        }
        return result;
    }

    /**
     * Adds an upload-result column after the last header cell, writes each error message into that
     * column on its row, and deletes every data row without an error. The workbook is then
     * serialised, uploaded, and closed, and the URL of the first upload result is returned. Map
     * keys are the original 1-based row numbers. Failure to write or upload is logged and rethrown
     * as business error 100137.
     */
    public static String updateWorkBookWithErrorMsg(Workbook workbook, Map<Integer, String> rowNum2ErrMsg, Integer totalNum, String suffix) throws ProductException {
        Sheet sheet = workbook.getSheetAt(0);
        Row head = sheet.getRow(0);
        int lastCellNum = head.getLastCellNum();//Row 的最后一个单元格位置  后面在后面加单元格用
        Cell headTailCeil = head.getCell(lastCellNum, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
        headTailCeil.setCellType(CellType.STRING);
        headTailCeil.setCellValue(ImportCreateMpEnum.UPLOAD_RESULT.getCode());
        int deleteCount = 0;
        // deleteCount tracks how many rows have moved up, so original row i is now at sheet row i
        // - deleteCount. Example: totalNum 3 with only row 2 failing. Row 1 is dropped by shifting
        // rows 2 to 3 up one. Row 2 is then found at index 1 and gets its message. Row 3, now at
        // index 2 and the last row, is removed. The result is the header plus the failed row.
        for (int i = 1; i <= totalNum; i++) {
            Row row = sheet.getRow(i - deleteCount);//如果之前行被删除了此时要从正确的行开始
            if (row == null) {
                row = sheet.createRow(i - deleteCount);
            }
            if (rowNum2ErrMsg.containsKey(i)) {
                Cell cell = row.getCell(lastCellNum, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                cell.setCellType(CellType.STRING);
                cell.setCellValue(rowNum2ErrMsg.get(i));
                //设置单元格样式
                CellStyle cellStyle = workbook.createCellStyle();
                //获取字体
                Font font = workbook.createFont();
                font.setBold(true);
                //设置字体红色
                font.setColor((short)10);
                cellStyle.setFont(font);
                cell.setCellStyle(cellStyle);
            } else {
                // The last data row has nothing below it to shift, so it is removed instead.
                if (i + 1 > totalNum) {
                    sheet.removeRow(row);
                } else {
                    sheet.shiftRows(i + 1 - deleteCount, totalNum - deleteCount, -1);
                }
                deleteCount++;
            }
        }
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            workbook.write(os);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            // The stored file name is the upload-result code followed by suffix, so suffix should
            // include its dot, as getFileNameSuffix returns it.
            UploadResult uploadResult = odfsUploadClient.upload(ImportCreateMpEnum.UPLOAD_RESULT.getCode() + suffix, "back-product", os.toByteArray());
            os.close();
            workbook.close();
            return ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
    }

    /**
     * Writes message into a new cell after the last header cell, then uploads the workbook like
     * updateWorkBookWithErrorMsg. This variant does not throw: a null workbook, sheet or header
     * row, or any write or upload failure, gives null.
     */
    public static String updateWorkBookHeadWithErrorMsg(Workbook workbook, String message, String suffix) {
        if (workbook == null) {
            return null;
        }
        Sheet sheet = workbook.getSheetAt(0);
        if (sheet == null) {
            return null;
        }
        Row head = sheet.getRow(0);
        if (head == null) {
            return null;
        }
        Cell headTailCeil = head.getCell(head.getLastCellNum(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
        headTailCeil.setCellType(CellType.STRING);
        headTailCeil.setCellValue(message);
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            workbook.write(os);
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            UploadResult uploadResult = odfsUploadClient.upload(ImportCreateMpEnum.UPLOAD_RESULT.getCode() + suffix, "back-product", os.toByteArray());
            os.close();
            workbook.close();
            return ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            return null;
        }
    }

    /**
     * Cuts at the last dot only, so "a.b.xlsx" gives "a.b". A name without a dot comes back whole,
     * and a blank name gives "".
     */
    public static String getFileNameWithOutSuffix(String fileName) {
        if (StringUtils.isBlank(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf(".");
        if (index == -1) {
            return fileName;
        }
        return fileName.substring(0, index);
    }

    /**
     * Returns the text from the last dot on, dot included ("a.b.xlsx" gives ".xlsx"). Without a
     * dot the result is "".
     */
    public static String getFileNameSuffix(String fileName) {
        if (StringUtils.isBlank(fileName)) {
            return "";
        }
        int index = fileName.lastIndexOf(".");
        return index == -1 ? "" : fileName.substring(index);
    }

    /**
     * 下载文件到客户端
     */
    public static void downLoadToClient(String fileUrl, String fileName, HttpServletResponse response) throws Exception {
        // The whole remote file is buffered in memory before anything is written to the response.
        // So a download failure throws before any header or body is sent.
        URL url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream inputStream = conn.getInputStream()) {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        }
        // The download name is fileName plus the extension after the last dot of fileUrl,
        // URL-encoded as UTF-8, so spaces become "+". A fileUrl without a dot makes substring(-1)
        // throw.
        response.setHeader("Content-Disposition",
                "attachment; filename=" + URLEncoder.encode(fileName + fileUrl.substring(fileUrl.lastIndexOf(".")), "UTF-8"));
        try (OutputStream os = response.getOutputStream()) {
            os.write(bos.toByteArray());
            os.flush();
            bos.close();
        }
    }

    /**
     * Describes how createWorkBook expands one template placeholder into several coloured header
     * cells. dataList holds the cell texts, placeholder is the template title to replace, and
     * color is the fill colour index.
     */
    public static class ExcelHeaderMetaData {
        private List<String> dataList;
        private String placeholder;
        private Short color;

        /**
         * The constructor takes a primitive short, so color is never null here. Only
         * setColor(null) can make it null.
         */
        public ExcelHeaderMetaData(List<String> dataList, String placeholder, short color) {
            this.dataList = dataList;
            this.placeholder = placeholder;
            this.color = color;
        }

        public List<String> getDataList() {
            return dataList;
        }

        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public Short getColor() {
            return color;
        }

        public void setColor(Short color) {
            this.color = color;
        }

    }
}
