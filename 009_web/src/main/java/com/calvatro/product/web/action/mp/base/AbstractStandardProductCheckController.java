/*
 * Provides back-office endpoints for standard-product check rules and their ranges: paged listing
 * of rules and of ranges, saving a rule, and importing rules from a file. Listing and saving
 * delegate to the rule and range managers. The import endpoint reads an uploaded multipart file,
 * adds the session user to the request parameters and passes both to the shared DataImporter under
 * the import type of StandardProductCheckRuleImportHandler. It answers with the id of the data
 * task it finds in the import context.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRangeManage;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRuleManage;
import com.calvatro.product.business.support.data.impt.handler.StandardProductCheckRuleImportHandler;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRuleVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.WebUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 标品检查相关
 */
@Api(tags = "后台标品检查配置相关接口")
@Controller
@RequestMapping("/{type}/mp/standardProductCheck" )
public class AbstractStandardProductCheckController {
    private static final Logger logger = LoggerFactory.getLogger(AbstractStandardProductCheckController.class);

    @Resource
    private StandardProductCheckRuleManage standardProductCheckRuleManage;

    @Resource
    private StandardProductCheckRangeManage standardProductCheckRangeManage;

    @Resource
    private DataImporter dataImporter;

    /**
     * Used here only to supply the import type passed to DataImporter.
     */
    @Resource
    private StandardProductCheckRuleImportHandler importHandler;

    /**
     * 分页查询标品检查配置列表
     */
    @ApiOperation(value = "分页查询标品检查配置列表页面", notes = "列表页面")
    @ResponseBody
    @PostMapping("/rule/list")
    public PageResult<StandardProductCheckRuleVO> listPage(@RequestBody PageQueryArgs args) {
        // Paging is done inside the manager, and its PageVO is wrapped as-is by PageResult.ok.
        PageVO<StandardProductCheckRuleVO> vo = standardProductCheckRuleManage.listStandardProductCheckRuleForPage(args);
        return PageResult.ok(vo);
    }

    /**
     * 新增/保存标品检查配置
     */
    @ApiOperation(value = "新增/保存标品检查规则", notes = "后台属性管理新增/保存标品检查规则 时使用")
    @ResponseBody
    @PostMapping("saveOrUpdateStandardProductCheckRule")
    public BasicResult<Object>saveOrUpdateStandardProductCheckRule(@ApiParam(value = "入参", required = true) @RequestBody StandardProductCheckRuleVO checkRuleVO) throws Exception{
        // Saving happens in the manager's transactional method, and any exception it throws
        // propagates to the caller.
        standardProductCheckRuleManage.saveOrUpdateStandardProductCheckRuleWithTx(checkRuleVO);
        return BasicResult.success();
    }

    /**
     * 导入标品检查规则
     * */
    @ApiOperation(value = "标品检查导入", notes = "标品检查批量导入时使用")
    @ResponseBody
    @PostMapping("/importStandardProductData")
    public BasicResult<Long> importCombineMpData(MultipartHttpServletRequest request) throws Exception {
        // If the request is null or has no "file" part, file stays null, and the stream and
        // filename given to DataImportParam are null as well.
        MultipartFile file = null;
        if(request != null) {
            file = request.getFile("file");
        }
        InputStream stream = null;
        if(file != null) {
            stream = file.getInputStream();
        }
        String filename = file != null ? file.getOriginalFilename() : null;
        Map<String, Object> param = WebUtils.getParameterMap(request);
        // Sets createUsername to the session username, or to "SYSTEM" when there is none; put
        // replaces any request parameter with the same name.
        param.put("createUsername", SessionHelper.getUsername() == null ? "SYSTEM" : SessionHelper.getUsername());
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        ImportContext ctx = dataImporter.importData(importHandler.getImportType(), dataImportParam, Boolean.FALSE);
        // Only the task's id goes back to the client, read from the context entry "task".
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    /**
     * 标品检查配置页面
     */
    @ApiOperation(value = "标品检查配置页面", notes = "列表页面")
    @ResponseBody
    @PostMapping("/range/list")
    public PageResult<StandardProductCheckRangeVO> listRangePage(@RequestBody PageQueryArgs args) {
        // Works like the rule list: the range manager pages the query and its PageVO is wrapped
        // directly.
        PageVO<StandardProductCheckRangeVO> vo = standardProductCheckRangeManage.listStandardProductCheckRangeForPage(args);
        return PageResult.ok(vo);
    }
}
