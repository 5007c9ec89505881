/*
 * Serves the back-office Excel side of new-product declarations. It offers a download of an empty
 * template whose header row lists the declaration columns, and it accepts an upload of the filled
 * sheet. An upload is checked for presence and row count, then handed to DataImporter with
 * NewProductImportHandler, and the created DataTask id is returned. The template headers are the
 * columns the upload is expected to carry.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.support.data.impt.handler.NewProductImportHandler;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.constant.mp.NewProductConstant;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.impt.DataImportHelper;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.WebUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(value = "NewProductAction", tags = "新品申报管理")
@RestController
@RequestMapping("/back/mp/newProduct")
public class NewProductAction extends BaseController {
    /**
     * Runs the import; importByExcel passes it the handler instance directly rather than an
     * import-type key.
     */
    @Resource
    private DataImporter dataImporter;
    @Resource
    private NewProductImportHandler newProductImportHandler;

    /**
     * Builds the template in memory on every call and streams it as an attachment; nothing is
     * stored.
     */
    @ApiOperation("获取标品标签导入模板")
    @RequestMapping("donwloadExcelTemplate")
    public void donwloadExcelTemplate(HttpServletResponse response) throws IOException {
        // Appending the current time keeps repeated downloads from sharing one file name.
        String fileName = "新品申报导入模板" + "-" + DateUtil.getCurrentTime(); // 文件名
        // try-with-resources closes the workbook after writing, even when writing fails.
        try (Workbook workbook = createNewProductExcelTemplate()) {
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The file name contains Chinese characters, so it is URL-encoded with UTF-8 before
            // going into the Content-Disposition header.
            response.setHeader("Content-Disposition",
                    "attachment; filename=" + URLEncoder.encode(fileName + ".xlsx", "UTF-8"));
            workbook.write(response.getOutputStream());
        } finally {
            // The finally block flushes and closes the response stream whether or not the workbook
            // was written.
            response.getOutputStream().flush();
            response.getOutputStream().close();
        }
    }

    @ResponseBody
    @PostMapping("/importByExcel")
    public BasicResult<Long> importByExcel(MultipartHttpServletRequest request) throws Exception {
        // The upload must use the multipart field "file"; a missing part raises business error
        // "102013".
        MultipartFile multipartFile = request.getFile("file");

        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        //excel行数上限校验
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        // getPhysicalNumberOfRows counts only rows that exist in the first sheet, header included,
        // so the header row uses up one slot under EXCEL_MAX_ROW.
        int rowCount = sheet.getPhysicalNumberOfRows();
        if (rowCount > NewProductConstant.EXCEL_MAX_ROW) {
            throw new OdyBusinessException("780001");
        }
        // Request parameters are copied into the map first, so the two puts below override any
        // request parameter with the same name.
        Map<String, Object> param = WebUtils.getParameterMap(request);
        param.put("merchantIds", SessionHelper.getMerchantIds());
        param.put("importType", 15);
        // Parsing for the row check has already read the file once; the import reads it again
        // through this parameter object.
        DataImportParam dataImportParam = DataImportHelper.createDataImportParam(multipartFile, param);
        ImportContext ctx = this.dataImporter.importData(newProductImportHandler, dataImportParam, Boolean.FALSE);
        // The importer puts the created task in the context under "task"; only its id goes back to
        // the client.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    /**
     * 创建新品申报模板
     *
     * @return
     */
    private Workbook createNewProductExcelTemplate() {
        // LinkedHashMap keeps insertion order, which fixes the left-to-right column order of the
        // template.
        Map<String, String> excelHeaderMap = new LinkedHashMap<>();
        excelHeaderMap.put("*商品分类", "");
        excelHeaderMap.put("*商品条码", "");
        excelHeaderMap.put("*商品名称", "");
        excelHeaderMap.put("*通用名", "");
        excelHeaderMap.put("*包装规格", "");
        excelHeaderMap.put("*生产厂家", "");
        excelHeaderMap.put("药品分类(中西成药必填)", "");
        excelHeaderMap.put("*包装单位", "");
        excelHeaderMap.put("批准文号(中西成药/保健食品/消毒用品/中药必填,中药填许可证号)", "");
        excelHeaderMap.put("注册证号(器械必填)", "");
        excelHeaderMap.put("剂型(中西成药必填)", "");
        excelHeaderMap.put("中药产地(中药必填)", "");
        excelHeaderMap.put("原产地(进口其他必填)", "");
        excelHeaderMap.put("经营简码","");
        // The single header map is wrapped in a one-element collection and serialized to JSON. Its
        // keys become the header cells and its empty values an empty data row.
        return ExcelUtils.createWorkBook(JSON.toJSONString(Collections.singleton(excelHeaderMap)), null);
    }

}
