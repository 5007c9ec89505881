/*
 * Exposes deprecated POST endpoints under /{type}/mp/attribute that page, create, view and delete
 * attributes through AttributeService, plus a file upload handed to DataImporter. The query and
 * edit endpoints each turn the request body into a single service call and wrap the answer in
 * ObjectResult or BasicResult. The upload builds a parameter map from fixed values and the
 * session's merchant ids. It then runs the import with the type key reported by
 * AttributeImportHandler and returns only the id of the resulting data task, not any imported
 * rows.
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

@Deprecated
@Api(value = "MpAttributeAction", tags = "MpAttributeAction")
@Controller
@RequestMapping("/{type}/mp/attribute")
public class MpAttributeAction {

    @Resource
    private AttributeService attributeService;
    @Resource
    private AttributeImportHandler importHandler;
    @Resource
    private DataImporter dataImporter;



    @OpenApi
    @ApiOperation(value = "属性分页展示")
    @ResponseBody
    @PostMapping("queryAttributeByPage")
    public ObjectResult queryAttributeByPage(@ApiParam(value = "入参", required = true) @RequestBody AttributeNamePO attributeName) {
        // Page number and page size are copied from the body unchanged, and each filter below is
        // added only when its field is set, so a body with none of them set applies no filter.
        PageQueryArgs q = new PageQueryArgs();
        q.setPage(attributeName.getCurrentPage());
        q.setLimit(attributeName.getItemsPerPage());

        if(attributeName.getName() != null) {
            // Marking name as a like key asks for a pattern match on the name rather than an exact
            // one.
            q.with("name", attributeName.getName());
            q.getConverter().withLikeKeys(new String[]{"name"});
        }
        // An attType of 0 is treated the same as null and adds no type filter.
        if(attributeName.getAttType() != null && attributeName.getAttType() != 0) {
            q.with("attType", attributeName.getAttType());
        }
        if(attributeName.getLevel() != null) {
            q.with("level", attributeName.getLevel());
        }
        // Only the total and the row list of the PageVO are copied into the PageResult sent back.
        PageVO page = attributeService.listAttributeByPage(q);
        PageResult result = new PageResult();
        result.setTotal(page.getTotal());
        result.setListObj(page.getList());
        return ObjectResult.ok(result);
    }

    @OpenApi
    @ApiOperation(value = "新增属性")
    @ResponseBody
    @PostMapping("addAttributeInfo")
    public BasicResult<Long> addAttributeInfo(@ApiParam(value = "入参", required = true) @RequestBody AttributeVO attributeVO) throws Exception {
        // A missing level is stored as 0 before the save, while any level the caller gave is kept
        // as sent.
        if(attributeVO.getLevel() == null)
            attributeVO.setLevel(0);
        return BasicResult.success(attributeService.saveOrUpdateAttributeInfoWithTx(attributeVO));
    }

    @ApiOperation(value = "查看属性")
    @ResponseBody
    @PostMapping("viewAttributeInfoById")
    public BasicResult<AttributeVO> viewAttributeInfoById(@ApiParam(value = "入参", required = true) @RequestBody AttributeNamePO attributeName) {
        return BasicResult.success(attributeService.getAttributeById(attributeName.getId()));
    }

    @ApiOperation(value = "删除属性")
    @ResponseBody
    @PostMapping("deleteAttribute")
    public BasicResult deleteAttribute(@ApiParam(value = "入参", required = true) @RequestBody List<AttributeVO> attributeList) throws Exception {
        // The whole list goes to one service call rather than being deleted one attribute at a
        // time.
        attributeService.deleteAttributeWithTx(attributeList);
        return BasicResult.success();
    }

    @ResponseBody
    @PostMapping("importAttribute")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload must arrive as the multipart part named file; without that part the request
        // fails with business error 102013.
        MultipartFile multipartFile = request.getFile("file");
        if(multipartFile!=null) {
            InputStream stream = multipartFile.getInputStream();
            String filename = multipartFile.getOriginalFilename();
            // Only the first merchant id in the session is used, and with none at all -1 is sent
            // as merchantId instead.
            List<Long> authMerchantIds = SessionHelper.getMerchantIds();
            Map<String,Object> param = new HashMap<>();
            param.put("importType", 2);
            param.put("platformType", 1);
            param.put("merchantId", CollectionUtils.isEmpty(authMerchantIds)?-1:authMerchantIds.get(0));
            DataImportParam dataImportParam = new DataImportParam(stream,filename,param);
            // The handler supplies the import type key for the importer, and the context it
            // returns is expected to hold a DataTask under the key task.
            ImportContext ctx = dataImporter.importData(importHandler.getImportType(), dataImportParam);
            // The response carries only the task id, read after importData has returned.
            DataTask task = (DataTask)ctx.get("task");
            return BasicResult.success(task.getId());
        }else{
            //请上传文件
            throw OdyExceptionFactory.businessException("102013");
        }
    }



}
