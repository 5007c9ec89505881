/*
 * Provides an abstract Spring controller under /back/mp/batchCreateProduct with two Excel imports
 * and one export for batch product data. The imports collect the uploaded "file" part and the
 * request parameters and hand them to the shared DataImporter with a specific handler. They return
 * the id of the DataTask stored under "task" in the resulting ImportContext. The export builds a
 * timestamped xlsx name and fetches the Excel config for the category-attribute export handler. It
 * then attaches a header-styling cell callback and streams the workbook synchronously to the
 * response.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.support.data.expt.handler.CategoryAttributeExportHandler;
import com.calvatro.product.business.support.data.impt.handler.MultiStoreCombineMpImportHandler;
import com.calvatro.product.business.support.data.impt.handler.ProductAttributeImportHandler;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.BatchCreateMpTemplateVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.WebUtils;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.util.date.DateUtils;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.Arrays;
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

@Api(tags = "批量操作商品数据相关接口")
@RestController
@RequestMapping(value = "/back/mp/batchCreateProduct")
public abstract class AbstractBatchCreateProductAction<T2 extends BatchCreateMpTemplateVO> extends BaseController {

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
    @Resource
    private MultiStoreCombineMpImportHandler multiStoreCombineMpImportHandler;

    /**
     * 组合商品接口
     */
    @ApiOperation(value = "组合商品导入", notes = "导入组合商品时使用")
    @PostMapping("/importCombineMpData")
    public ObjectResult<Long> importCombineMpData(MultipartHttpServletRequest request) throws Exception {
        // A missing request or file part is tolerated. In that case file, inputStream and filename
        // stay null and are passed to DataImportParam as null.
        MultipartFile file = null;
        if (request != null) {
            file = request.getFile("file");
        }
        InputStream inputStream = null;
        if (file != null) {
            inputStream = file.getInputStream();
        }

        String filename = file != null ? file.getOriginalFilename() : null;
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);
        //指定类型为组合商品导入执行标识
        param.put("importType", 1);
        param.put("platformId", DomainContainer.getPlatformId());
        param.put("createUsername",SessionHelper.getUsername()== null? "SYSTEM":SessionHelper.getUsername());
        // platformType, dataType and type keep any value supplied in the request. They fall back
        // to the MpTypeEnum codes only when the value is null.
        param.put("platformType", param.get("platformType") != null ? param.get("platformType") : MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode()); //默认来源
        param.put("dataType", param.get("dataType") != null ? param.get("dataType") :MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()); //默认数据类型
        param.put("type", param.get("type") != null ? param.get("type") : MpTypeEnum.MERCHANT_PRODUCT_TYPE_38.getCode()); //默认业务类型

        // storeIds 以逗号分隔传入
        if(param.containsKey("storeIds")){
            // Replaces the comma-separated string with a List of Strings, so "11,12,13" becomes
            // ["11", "12", "13"]. String.split drops trailing empty pieces, so "11,12," gives
            // ["11", "12"], and the ids stay strings rather than numbers.
            param.put("storeIds", Arrays.asList(param.get("storeIds").toString().split(",")));
        }

        DataImportParam dataImportParam = new DataImportParam(inputStream, filename, param);

        // The handler is selected here by the import type it reports, whereas
        // importMpAttributeData passes its handler object directly. The context must hold a
        // DataTask under "task", or the cast or getId call fails.
        ImportContext ctx = dataImporter.importData(multiStoreCombineMpImportHandler.getImportType(), dataImportParam, Boolean.FALSE.booleanValue());
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t.getId());
    }
    /**
     * 商品属性-导入
     */
    @ApiOperation(value = "商品属性-导入", notes = "导入商品属性时使用")
    @PostMapping("/importMpAttributeData")
    public ObjectResult<Long> importMpAttributeData(MultipartHttpServletRequest request) throws Exception {
        // The upload and raw request parameters go to DataImportHelper unchanged. None of the
        // defaults or storeIds splitting from importCombineMpData are applied.
        MultipartFile multipartFile = request.getFile("file");
        Map<String, Object> param = WebUtils.getParameterMap(request, new String[0]);
        ImportContext ctx = dataImporter.importData(productAttributeImportHandler, DataImportHelper.createDataImportParam(multipartFile, param), Boolean.FALSE.booleanValue());
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t.getId());
    }
    /**
     * 导出类目属性主数据
     */
    @ApiOperation(value = "类目主数据-导出", notes = "导出类目数据时使用")
    @PostMapping("/exportCategoryAttribute")
    public void exportData(@RequestBody Map<String, Object> map, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The name is a fixed prefix plus a 14-digit yyyyMMddHHmmss timestamp, and the same name
        // is used for the attachment header.
        DataExportParam param = new DataExportParam("类目属性主数据_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        param.setParameters(map);
        WebUtils.setXlsxAttachmentHeader(request, response, param.getExportFileName());
        ExcelExportConfig config = exportConfig.getConfig(exportHandler.getExportType());
        // The callback runs for each cell and returns the value unchanged, but only header cells
        // are restyled. Each header cell gets a new style and font. Its column is set to width
        // 8000, which POI counts in 1/256 of a character, so about 31 characters. Its row is set
        // to height 560 twips, which is 28 points.
        config.setCellCallback((cell, cellValue, isHeaderRow) -> {
            if (isHeaderRow) {
                CellStyle newStyle = cell.getSheet().getWorkbook().createCellStyle();
                cell.getSheet().setColumnWidth(cell.getColumnIndex(), 8000);
                cell.getRow().setHeight((short)560);
                Font ztFont = cell.getSheet().getWorkbook().createFont();
                ztFont.setColor(HSSFColor.HSSFColorPredefined.WHITE.getIndex());
                ztFont.setBold(true);
                newStyle.setFont(ztFont);
                newStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                newStyle.setVerticalAlignment(VerticalAlignment.CENTER);
                newStyle.setAlignment(HorizontalAlignment.CENTER);

                // The fill colour is chosen from the header text. A header containing "类目" is
                // royal blue, and this check comes first, so it wins when both words appear.
                // Otherwise a header containing "属性" is orange. Any other header keeps the solid
                // pattern with no fill colour set here.
                if(cellValue != null && cellValue.toString().contains("类目")){
                    newStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.ROYAL_BLUE.getIndex());
                }else if(cellValue != null && cellValue.toString().contains("属性")){
                    newStyle.setFillForegroundColor(HSSFColor.HSSFColorPredefined.ORANGE.getIndex());
                }
                cell.setCellStyle(newStyle);
            }
            return cellValue;
         });
        // Writes the workbook built with the styled config to the response output stream, after
        // the attachment header has been set.
        this.dataExporter.exportDataSync(exportHandler, config, param, response.getOutputStream());
    }

}
