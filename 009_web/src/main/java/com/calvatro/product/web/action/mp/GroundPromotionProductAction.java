/*
 * Back-office endpoints for ground promotion products: the list, detail, add, save and delete
 * calls pass straight through to GroundPromotionProductManage. Each method carries @ResponseBody
 * because the class is a plain @Controller. The import endpoint checks an uploaded Excel file step
 * by step: the file is present, its name ends in .xlsx or .xls, the first sheet has the expected
 * header cells, and it has between 1 and 1000 rows. Only then does it hand a fresh input stream to
 * DataImporter with this handler's import type. The response carries the id of the DataTask the
 * importer stores in its context under "task", not the import result.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.mp.GroundPromotionProductManage;
import com.calvatro.product.business.support.data.impt.handler.GroundPromotionProImportHandler;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.vo.GroundPromotionProductVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "地推商品")
@Controller
@RequestMapping("/back/mp/product/promotion")
public class GroundPromotionProductAction {

    private static final Logger logger = LoggerFactory.getLogger(GroundPromotionProductAction.class);

    @Autowired
    private GroundPromotionProductManage groundPromotionProductManage;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private GroundPromotionProImportHandler groundPromotionProImportHandler;


    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询地推商品信息",notes = "分页查询地推商品信息")
    @PostMapping("/list")
    public PageResult list(@RequestBody PageQueryArgs args){
        PageVO<GroundPromotionProductVO> products = groundPromotionProductManage.queryGroundPromotionProductList(args);
        return PageResult.ok(products);
    }


    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询地推商品信息",notes = "分页查询地推商品信息")
    @PostMapping("/queryStoreProducts")
    public PageResult queryStoreProducts(@RequestBody PageQueryArgs args){
        // Same paged arguments as list, but the query is answered by queryStoreProducts on the
        // manage class.
        PageVO<GroundPromotionProductVO> products = groundPromotionProductManage.queryStoreProducts(args);
        return PageResult.ok(products);
    }


    @OpenApi
    @ResponseBody
    @ApiOperation("地推商品信息详情")
    @PostMapping("/detail")
    public BasicResult detail(@RequestBody GroundPromotionProductVO vo) {
        GroundPromotionProductVO products = groundPromotionProductManage.detail(vo.getId());
        return BasicResult.success(products);
    }

    @OpenApi
    @ResponseBody
    @ApiOperation("删除地推商品")
    @PostMapping("/delete")
    public BasicResult delete(@RequestBody List<Long> ids) {
        groundPromotionProductManage.deleteGroundPromotionProduct(ids);
        return BasicResult.success();
    }

    @OpenApi
    @ResponseBody
    @ApiOperation("保存地推商品")
    @PostMapping("/add")
    public BasicResult add(@RequestBody List<Long> mpIds) {
        groundPromotionProductManage.insertGroundPromotionProduct(mpIds);
        return BasicResult.success();
    }

    @OpenApi
    @ResponseBody
    @ApiOperation("保存地推商品")
    @PostMapping("/save")
    public BasicResult save(@RequestBody GroundPromotionProductVO product) {
        groundPromotionProductManage.saveGroundPromotionProduct(product);
        return BasicResult.success();
    }

    /**
     * 导入地推商品
     */
    @OpenApi
    @ResponseBody
    @PostMapping("/import")
    public BasicResult<Long> importGroundPromotionProduct(MultipartHttpServletRequest request) throws Exception {

        // The upload must use the multipart field name file; if it is absent, the request fails
        // with code 102013.
        MultipartFile multipartFile = request.getFile("file");

        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }

        String filename = multipartFile.getOriginalFilename();
        // The suffix check is case sensitive, so a name ending in .XLSX is rejected with 010171,
        // the same code as a wrong file type.
        if (!filename.endsWith(".xlsx") && !filename.endsWith(".xls")) {
            throw new OdyBusinessException("010171");
        }


        // Template and row count are checked on the first sheet before any import work starts; a
        // failed header check reuses code 010171.
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        if (!validateImportTemplate(sheet)) {
            throw new OdyBusinessException("010171");
        }
        // A count of 0 gives 120024 and a count above 1000 gives 780001, so 1000 is the largest
        // accepted count.
        int count = ExcelUtil.getSheetRealCount(sheet, 1);
        if (count == 0) {
            throw new OdyBusinessException("120024");
        }
        if (count > 1000) {
            throw new OdyBusinessException("780001");
        }
        // The file is read a second time here from a new stream, separate from the Sheet parsed
        // above; the empty param map passes no extra import options.
        InputStream stream = multipartFile.getInputStream();
        Map<String, Object> param = new HashMap<>();
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = dataImporter.importData(groundPromotionProImportHandler.getImportType(), dataImportParam);
        // The cast and getId depend on the importer having stored a DataTask under "task".
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    /**
     * Only the first two header cells of row 0 are checked, each for exact text including the
     * leading asterisk; later columns are not checked. A header written without the asterisk
     * fails.
     */
    private boolean validateImportTemplate(Sheet sheet) {
        Row row = sheet.getRow(0);
        // 没有表头行时视为模板不符
        if (row == null) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            Cell cell = row.getCell(i);
            // A missing or blank cell fails the check before its text is read.
            if (cell == null || cell.getCellTypeEnum().equals(CellType.BLANK)) {
                return false;
            }
            if (i == 0 && !"*商品编码".equals(cell.getStringCellValue())) {
                return false;
            }
            if (i == 1 && !"*店铺编码".equals(cell.getStringCellValue())) {
                return false;
            }
        }
        return true;
    }
}
