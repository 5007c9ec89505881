/*
 * Abstract Spring MVC controller that serves attribute management as POST endpoints under
 * /{type}/mp/attribute, with the request body types left to subclasses through T2 and T3. Paging,
 * viewing, saving and deleting each translate the request and delegate to AttributeService,
 * wrapping the outcome in ObjectResult or BasicResult. Batch import reads an uploaded multipart
 * file, adds session-derived parameters and hands it to DataImporter, returning the id of the
 * DataTask it creates. The only state is the three injected collaborators, shared by every
 * request.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.support.data.impt.handler.AttributeImportHandler;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.AttributeNamePO;
import com.calvatro.product.model.vo.mp.base.AttributeVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 商家平台属性(Attribute)接口表控制层
 */
@Api(tags = "后台属性管理相关接口")
@Controller
@RequestMapping("/{type}/mp/attribute")
public abstract class AbstractMpAttributeAction<T2 extends AttributeNamePO,T3 extends AttributeVO> {

    @Resource
    private AttributeService attributeService;

    @Resource
    private AttributeImportHandler importHandler;

    @Resource
    private DataImporter dataImporter;

    @OpenApi
    @ApiOperation(value = "属性分页展示", notes = "后台属性管理分页查询属性时使用")
    @ResponseBody
    @PostMapping("queryAttributeByPage")
    public ObjectResult queryAttributeByPage(@ApiParam(value = "入参", required = true) @RequestBody T2 attributeName) {
        // Builds the service query from the request: currentPage is narrowed to int for the page,
        // itemsPerPage becomes the limit, and optional filters are added only when present.
        PageQueryArgs q = new PageQueryArgs();
        q.setPage((int) attributeName.getCurrentPage());
        q.setLimit(attributeName.getItemsPerPage());
        // Name filtering is skipped when name is null; when set, the converter marks "name" as a
        // like key instead of an exact match.
        if (attributeName.getName() != null) {
            q.with("name", attributeName.getName());
            q.getConverter().withLikeKeys("name");
        }
        // An attType of 0 is treated the same as null, so sending 0 means no type filter.
        if (attributeName.getAttType() != null && attributeName.getAttType() != 0) {
            q.with("attType", attributeName.getAttType());
        }
        // Unlike attType, any non-null level is applied, including 0.
        if (attributeName.getLevel() !=null ) {
            q.with("level", attributeName.getLevel());
        }
        // Only the total and the row list are copied from the PageVO into the PageResult, and it
        // is returned inside ObjectResult.ok rather than BasicResult.
        PageVO page = this.attributeService.listAttributeByPage(q);
        PageResult pageResult = new PageResult<>();
        pageResult.setTotal(page.getTotal());
        pageResult.setListObj(page.getList());
        return ObjectResult.ok(pageResult);
    }

    @OpenApi
    @ApiOperation(value = "新增/保存属性", notes = "后台属性管理新增/保存属性时使用")
    @ResponseBody
    @PostMapping("addAttributeInfo")
    public BasicResult<Long> addAttributeInfo(@ApiParam(value = "入参", required = true) @RequestBody T3 attributeVO) throws Exception {
        // 初始化默认值
        if(attributeVO.getLevel()==null){
            attributeVO.setLevel(0);
        }
        return BasicResult.success(attributeService.saveOrUpdateAttributeInfoWithTx(attributeVO));
    }

    @ApiOperation(value = "查看属性", notes = "后台属性管理查看属性时使用")
    @ResponseBody
    @PostMapping("viewAttributeInfoById")
    public BasicResult<AttributeVO> viewAttributeInfoById(@ApiParam(value = "入参", required = true) @RequestBody T2 attributeName) {
        // Only the id is read from the request body; every other field of T2 is ignored.
        return BasicResult.success(this.attributeService.getAttributeById(attributeName.getId()));
    }

    @ApiOperation(value = "删除属性", notes = "后台属性管理删除属性时使用")
    @ResponseBody
    @PostMapping("deleteAttribute")
    public BasicResult deleteAttribute(@ApiParam(value = "入参", required = true) @RequestBody List<AttributeVO> attributeList) throws Exception {
        // The whole list goes to the service in one call, and success is returned only if that
        // call does not throw.
        this.attributeService.deleteAttributeWithTx(attributeList);
        return BasicResult.success();
    }


    @ApiOperation(value = "批量导入属性", notes = "后台属性管理批量导入属性时使用")
    @ResponseBody
    @PostMapping("importAttribute")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        // The upload must use the multipart part name "file"; without it a business exception with
        // a fixed code is thrown before anything is read.
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        String filename = multipartFile.getOriginalFilename();
        // The merchant id is the first of the session's merchant ids, or -1 when there are none or
        // the list is null; for example [7, 9] gives 7.
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        Map<String,Object> param = new HashMap<>();
        param.put("importType", 2);
        param.put("platformType", 1);
        param.put("merchantId", CollectionUtils.isEmpty(authMerchantIds)?-1L:authMerchantIds.get(0));
        DataImportParam dataImportParam = new DataImportParam(stream,filename, param);
        // The import type comes from the attribute import handler, and the returned context must
        // hold a DataTask under "task"; its id is what the caller gets back.
        ImportContext ctx = dataImporter.importData(importHandler.getImportType(), dataImportParam);
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }
}
