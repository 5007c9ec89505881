/*
 * Exposes back-office endpoints for store categories: root category lookup, batch submit and batch
 * update of store categories, a paged list of category operation records, and an Excel import. The
 * first four check their arguments and pass straight to CategoryManage, wrapping its result in
 * BasicResult. The import checks the upload and the category id and counts the first sheet's rows.
 * It then hands the stream to DataImporter with StoreMultipleCategoryHandler and returns the id of
 * the task it creates.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.support.data.impt.handler.StoreMultipleCategoryHandler;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.StoreCategoryOperateQueryDTO;
import com.calvatro.product.model.dto.StoreCategorySubmitDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.StoreCategoryOperateRecordVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;

import io.jsonwebtoken.lang.Assert;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("store/category")
@Api(tags = "店铺类目")
public class StoreMpCategoryAction {
    @Resource
    private CategoryManage categoryManage;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private StoreMultipleCategoryHandler storeMultipleCategoryHandler;

    @ApiOperation(value = "查询根类目节点", notes = "查询根类")
    @PostMapping(value = "listRootCategoryBack")
    public BasicResult<List<CategoryPO>> listRootCategory(String  name) {
        return BasicResult.success(categoryManage.getCategoryList(name));
    }


    @ApiOperation(value = "批量提交店铺类目", notes = "批量提交店铺类目")
    @PostMapping(value = "batchSubmitStoreCategory")
    public BasicResult<Boolean> batchSubmitStoreCategory(@RequestBody StoreCategorySubmitDTO categorySubmitDTO) {
        // Assert is the io.jsonwebtoken helper, which throws IllegalArgumentException; a null body
        // or categoryId stops the call before CategoryManage is reached.
        Assert.notNull(categorySubmitDTO, "参数为空");
        Assert.notNull(categorySubmitDTO.getCategoryId(), "类目id为空");
        return BasicResult.success(categoryManage.batchSubmitStoreCategory(categorySubmitDTO));
    }


    @ApiOperation(value = "批量修改店铺类目", notes = "批量修改店铺类目")
    @PostMapping(value = "batchUpdateStoreCategory")
    public BasicResult<Boolean> batchUpdateStoreCategory(@RequestBody StoreCategorySubmitDTO categorySubmitDTO) {
        // Same checks as submit; the two endpoints differ only in which CategoryManage method
        // receives the DTO.
        Assert.notNull(categorySubmitDTO, "参数为空");
        Assert.notNull(categorySubmitDTO.getCategoryId(), "类目id为空");
        return BasicResult.success(categoryManage.batchUpdateStoreCategory(categorySubmitDTO));
    }


    @ApiOperation(value = "获取店铺类目操作集合", notes = "获取店铺类目操作集合")
    @PostMapping(value = "getStoreCategoryOperateList")
    public BasicResult<PageResult<StoreCategoryOperateRecordVO>> getStoreCategoryOperateList(@RequestBody  StoreCategoryOperateQueryDTO queryDTO) {
        // Only the DTO itself is checked here; its fields go to CategoryManage as sent.
        Assert.notNull(queryDTO, "参数异常");
        PageResult<StoreCategoryOperateRecordVO> storeCategoryOperateList = categoryManage.getStoreCategoryOperateList(queryDTO);
        return BasicResult.success(storeCategoryOperateList);
    }

    @ApiOperation(value = "", notes = "店铺类目复用导入")
    @PostMapping(value = "importMultipleCategory")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception{
        // The upload must use the multipart part name file. A missing part fails with business
        // code 100132, as do the other checks below.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null){
            throw OdyExceptionFactory.businessException("100132",new Object[]{"必须上传文件"});
        }

        // categoryId is read as a raw string parameter and passed on unparsed in the import
        // parameters.
        String categoryId = request.getParameter("categoryId");
        if(StringUtils.isBlank(categoryId)){
            throw OdyExceptionFactory.businessException("100132",new Object[]{"必须选择类目"});
        }
        // The sheet is opened only for counting; the import below opens a fresh stream from the
        // same upload.
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        int count = ExcelUtil.getSheetRealCount(sheet, 1);

        // Accepted counts are 1 to 50; for example, 51 rows are rejected before any import work
        // starts.
        if(count == 0){
            throw OdyExceptionFactory.businessException("100132",new Object[]{"导入数据为空"});
        }

        if(count > 50){
            throw OdyExceptionFactory.businessException("100132",new Object[]{"最多导入50行数据"});
        }


        // The handler receives the creator and the target category through this map under these
        // keys.
        Map<String, Object> param = new HashMap<>();
        param.put("createUserid",SessionHelper.getUserId());
        param.put("createUsername",SessionHelper.getUsername());
        param.put("categoryId",categoryId);

        DataImportParam dataImportParam = new DataImportParam(multipartFile.getInputStream(), multipartFile.getOriginalFilename(), param);
        // The import gets the handler plus the stream, original file name and map. The returned
        // context is read for the task under key task, and that task's id is sent back to the
        // caller.
        ImportContext ctx = dataImporter.importData(storeMultipleCategoryHandler,dataImportParam,false);
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

}
