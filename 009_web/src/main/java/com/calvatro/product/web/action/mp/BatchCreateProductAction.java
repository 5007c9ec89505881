/*
 * Marked deprecated, this controller handles bulk product-attribute import and category-attribute
 * export. Import takes the uploaded multipart part "file" plus the request parameters and builds
 * an import parameter through DataImportHelper. It runs DataImporter with the attribute handler
 * and returns the id of the DataTask stored in the context under "task". Export runs synchronously
 * and streams an xlsx workbook straight into the response. It uses the Excel config registered for
 * the handler's export type, with a cell callback that restyles header cells.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.support.data.expt.handler.CategoryAttributeExportHandler;
import com.calvatro.product.business.support.data.impt.handler.ProductAttributeImportHandler;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.WebUtils;
import com.calvatro.util.date.DateUtils;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(value = "BatchCreateProductAction", tags = {"BatchCreateProductAction"})
@RestController
@RequestMapping("/back/mp/batchCreateProduct")
public class BatchCreateProductAction extends BaseController {

    @Resource
    private DataImporter dataImporter;
    @Resource
    private ProductAttributeImportHandler productAttributeImportHandler;
    @Resource
    private IDataExportConfig exportConfig;
    @Resource
    private DataExporter dataExporter;
    @Resource
    private CategoryAttributeExportHandler exportHandler;

    @ApiOperation("商品属性-导入")
    @PostMapping("/importMpAttributeData")
    public ObjectResult<Long> importMpAttributeData(MultipartHttpServletRequest request) throws Exception {
        // The file must be sent in the part named "file", and every other form field is passed
        // along as the parameter map.
        MultipartFile multipartFile = request.getFile("file");
        Map<String, Object> param = WebUtils.getParameterMap(request);
        ImportContext ctx = dataImporter.importData(productAttributeImportHandler, DataImportHelper.createDataImportParam(multipartFile, param));
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t.getId());
    }

    @ApiOperation("类目主数据-导出")
    @PostMapping("/exportCategoryAttribute")
    public void exportData(@RequestBody Map<String, Object> map, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The file name ends with a 14-digit timestamp taken from the current time in
        // yyyyMMddHHmmss form, followed by ".xlsx".
        DataExportParam param = new DataExportParam("类目属性主数据_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        param.setParameters(map);
        // The attachment headers are set before anything is written, because the workbook is later
        // streamed into the response output stream and headers cannot change once output is
        // committed.
        WebUtils.setXlsxAttachmentHeader(request, response, param.getExportFileName());
        //根据导出类型获取导出配置ExcelExportConfig
        ExcelExportConfig config = exportConfig.getConfig(exportHandler.getExportType());
        //设置自定义的列样式
        config.setCellCallback((cell, cellValue, isHeaderRow)->{
            // Non-header cells skip this block and keep the default style.
            if (isHeaderRow) {
                // Each header cell gets its own new style and font. In POI, a column width of 8000
                // is in 1/256-character units (about 31 characters), and a row height of 560 is in
                // twentieths of a point, which is 28 points.
                CellStyle newStyle = cell.getSheet().getWorkbook().createCellStyle();
                //标题行
                //设置标题行列宽度
                cell.getSheet().setColumnWidth(cell.getColumnIndex(),8000);
                //设置标题行行高
                cell.getRow().setHeight((short) 560);
                //设置单元格样式的字体
                Font ztFont = cell.getSheet().getWorkbook().createFont();
                // The white bold text sits on the solid fill that is set below.
                ztFont.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());
                ztFont.setBold(true);
                newStyle.setFont(ztFont);
                //设置单元格样式背景颜色填充效果
                newStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                //设置单元格样式的垂直对齐方式
                newStyle.setVerticalAlignment(VerticalAlignment.CENTER);
                //设置单元格样式的水平对齐方式
                newStyle.setAlignment(HorizontalAlignment.CENTER);
                //根据类目属性进行标题背景色区分
                if (cellValue != null && cellValue.toString().contains("类目")) {
                    // The check for "类目" comes first, so a header containing both words is blue, a
                    // header with only "属性" is orange, and any other header keeps a solid fill
                    // with no colour set here.
                    newStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.ROYAL_BLUE.getIndex());
                } else if (cellValue != null && cellValue.toString().contains("属性")) {
                    newStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.ORANGE.getIndex());
                }
                cell.setCellStyle(newStyle);

            }
            // Only the style changes; the cell value is returned unchanged, so the written content
            // stays the same.
            return cellValue;
        });
        //同步执行导出
        dataExporter.exportDataSync(exportHandler,config,param,response.getOutputStream());
    }

}
