/*
 * Serves back-office HTTP endpoints for disease and symptom tags on standard products: two query
 * endpoints, an Excel import-template download, and an import and an export that run through the
 * shared data importer and exporter. Queries reach the tag service only when the requested type
 * equals the disease or the symptom constant, and any other type gets an empty result. Import
 * counts the rows on the uploaded workbook's first sheet before it hands a stream to the importer.
 * Both import and export read the data task that the framework stores in its context under the key
 * "task", so the caller can follow the job through that task.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.ProductTagService;
import com.calvatro.product.business.support.data.expt.handler.ProductTagExportHandler;
import com.calvatro.product.business.support.data.impt.handler.ProductTagImportHandler;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.constant.mp.ProductTagConstant;
import com.calvatro.product.model.vo.mp.ProductTagVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(value = "ProductTagAction", tags = "标品标签管理")
@RestController
@RequestMapping("/back/mp/tag")
public class ProductTagAction extends BaseController {

    @Resource
    private DataExporter dataExporter;

    @Resource
    private DataImporter dataImporter;

    /**
     * The export handler object itself is passed to the exporter, while the import handler only
     * supplies its import type key to the importer.
     */
    @Resource
    private ProductTagExportHandler productTagExportHandler;

    @Resource
    private ProductTagImportHandler productTagImportHandler;

    @Resource
    private ProductTagService service;

    @Resource
    private DataTaskManager dataTaskManager;

    @OpenApi
    @ApiOperation("获取疾病和症状的标签")
    @PostMapping(value = "/list")
    public BasicResult list(@RequestBody ProductTagVO query) {
        // This empty list is the answer for any type other than disease or symptom.
        List<ProductTagVO> tags = new ArrayList<>();
        // Only the disease and symptom tag types are searched; any other value falls through to
        // the empty list.
        if (query.getType().equals(ProductTagConstant.PRODUCT_TAG_DISEASE) || query.getType().equals(ProductTagConstant.PRODUCT_TAG_SYMPTOM)) {
            // A blank tag, such as one holding only spaces, is replaced with null before the query
            // reaches the service, so the service never receives a whitespace-only string.
            if (StringUtils.isBlank(query.getTag())) {
                query.setTag(null);
            }
            List<ProductTagVO> vos = service.search(query);
            return BasicResult.success(vos);
        }
        return BasicResult.success(tags);
    }

    @OpenApi
    @ApiOperation("获取疾病和症状的标签")
    @PostMapping(value = "/pageList")
    public PageResult listPage(@RequestBody PageQueryArgs query) {
        PageVO<ProductTagVO> tags = new PageVO();
        // The type filter is read from the untyped filters map and cast to Integer, then compared
        // with the same two constants as in list.
        Integer type = (Integer) query.getFilters().get("type");
        if (type.equals(ProductTagConstant.PRODUCT_TAG_DISEASE) || type.equals(ProductTagConstant.PRODUCT_TAG_SYMPTOM)) {
            PageVO<ProductTagVO> vos = service.searchPage(query);
            // Every row on the returned page gets the fixed system-tag display text; the emptiness
            // check skips the loop when the page has no rows.
            if(CollectionUtils.isNotEmpty(vos.getList())){
                vos.getList().forEach(x->x.setTagStr("系统标签"));
            }
            return PageResult.ok(vos);
        }
        // Other types get a fresh, empty PageVO.
        return PageResult.ok(tags);
    }

    @ApiOperation("获取标品标签导入模板")
    @RequestMapping("getProductTagImportTemplate")
    public void getProductTagImportTemplate(HttpServletResponse response) throws IOException {
        // The download name is the template title, a dash and today's date as eight digits in
        // yyyyMMdd order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        String str = sdf.format(date);
        String fileName = "标品标签导入模板" + "-" + str;

        // 调用方法创建excel
        Workbook workbook = createExcelTemplate();
        // If no workbook was built, nothing is written and the response stays empty.
        if (workbook != null) {
            try {
                response.setContentType("application/vnd.ms-excel;charset=utf-8");
                // The name with .xlsx appended is URL-encoded in UTF-8 so the Chinese title can
                // travel in the header.
                response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName + ".xlsx", "UTF-8"));
                // 文件流写到浏览器
                workbook.write(response.getOutputStream());
            } finally {
                // The finally block flushes the response, closes the workbook and then closes the
                // output stream, so all three happen even if writing failed.
                response.getOutputStream().flush();
                workbook.close();
                response.getOutputStream().close();
            }
        }
    }


    /**
     * 【导入-疾病症状商品标签】
     */
    @ResponseBody
    @PostMapping("/importData")
    public BasicResult<Long> productTagImportData(MultipartHttpServletRequest request) throws Exception {
        // The upload must arrive in the multipart part named file; without it a business exception
        // is thrown before anything is read.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        String filename = multipartFile.getOriginalFilename();

        // Rows on the first sheet are counted with 1 passed as the second argument; a count of
        // 1001 or more is rejected, while exactly 1000 goes through.
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        int count = ExcelUtil.getSheetRealCount(sheet, 1);
        if (count > 1000) {
            throw new OdyBusinessException("780001");
        }

        // A new input stream is taken from the upload and handed to the importer together with the
        // original file name.
        InputStream stream = multipartFile.getInputStream();
        Map<String, Object> param = new HashMap<>();
        // importType 13 travels in the parameter map alongside the handler's own import type key.
        param.put("importType", 13);
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = dataImporter.importData(productTagImportHandler.getImportType(), dataImportParam);
        // The importer's context holds the created task under task; only its id goes back to the
        // client.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    @ApiOperation("导出")
    @PostMapping(value = "/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args,
                                             HttpServletRequest request,
                                             HttpServletResponse response) throws Exception {

        // The export file name is fixed, and the query args travel to the export handler under the
        // key args.
        DataExportParam param = new DataExportParam("标品标签导出.xlsx");
        Map<String, Object> maps = new HashMap<>();
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(productTagExportHandler, param);
        // Unlike import, the whole task object is returned rather than just its id.
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }

    /**
     * 创建导入模板
     */
    private Workbook createExcelTemplate() {
        // LinkedHashMap keeps insertion order, so the template columns follow the order of the
        // puts below; each key maps to an empty string.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("*通用名", "");
        map.put("疾病标签新增", "");
        map.put("疾病标签删除", "");
        map.put("症状标签新增", "");
        map.put("症状标签删除", "");
        // 创建模板
        return ExcelUtils.createWorkBook(JSON.toJSONString(Collections.singleton(map)), null);
    }
}
