/*
 * Exposes the back-office JSON endpoints for new-product declarations: saving, editing, submitting
 * and withdrawing applications, paged listing, tab counts, detail lookup, main-picture change and
 * batch picture import. Nearly every method logs the request and hands it to NewProductManage,
 * turning the manager's status or code into a success or "-1" failure BasicResult. importFiles
 * also uses Redis to lock the import: one fixed key marks an import in progress and blocks other
 * picture imports until the import finishes or the key expires.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.cache.CacheKeyGeneratorUtils;
import com.calvatro.product.business.manage.mp.control.NewProductManage;
import com.calvatro.product.business.utils.PageResultLocal;
import com.calvatro.product.model.dto.mp.NewProductAuditResp;
import com.calvatro.product.model.dto.mp.NewProductBatchCreateDTO;
import com.calvatro.product.model.dto.mp.NewProductCreateReq;
import com.calvatro.product.model.dto.mp.NewProductModifyMainPicReq;
import com.calvatro.product.model.dto.mp.NewProductPicUploadResp;
import com.calvatro.product.model.dto.mp.NewProductWithdrawRequest;
import com.calvatro.product.model.dto.mp.NewProductWithdrawResponse;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "新品申报", tags = "新品申报")
@RequestMapping("/back/new/product")
@Validated
@Controller
public class NewProductController {

    /**
     * Set once through the constructor; every endpoint delegates its business work to this
     * manager.
     */
    private final NewProductManage newProductManage;

    /**
     * Holds only the picture-import lock key used by importFiles.
     */
    private final RedisCacheProxy redisCacheProxy;

    /**
     * FUNC_KEY and CACHE_NAME together form a single fixed lock key, so the lock is shared by all
     * users, not held per user.
     */
    private final String FUNC_KEY = "NEW_PRODUCT";

    private final String CACHE_NAME = "IMPORT_FILES";

    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, so files up to exactly 100 MiB are accepted.
     */
    private final Long FILE_LIMIT = 1024*1024*100L;

    /**
     * 90 * 10 = 900 seconds. putWithSecond takes seconds, so a lock left behind expires after 15
     * minutes.
     */
    private final Long FILE_IMPORT_CACHE_EXPIRE = 90 * 10L;

    private static final Logger logger = LoggerFactory.getLogger(NewProductController.class);

    @Autowired
    public NewProductController(NewProductManage newProductManage, RedisCacheProxy redisCacheProxy) {
        this.newProductManage = newProductManage;
        this.redisCacheProxy = redisCacheProxy;
    }

    /**
     * 新品申报保存
     *
     * @param req
     * @return
     */
    @ApiOperation(value = "新品申报保存", notes = "新品申报保存")
    @PostMapping("/save")
    @ResponseBody
    public BasicResult<Long> save(@RequestBody @Validated(NewProductCreateReq.SaveGroup.class) NewProductCreateReq req) throws Exception {
        logger.info("新品申报保存:" + JSONObject.toJSONString(req));
        // Returns the id the manager assigns to the saved declaration.
        return BasicResult.success(newProductManage.saveWithTx(req));
    }

    /**
     * 新品申报编辑
     *
     * @param req
     * @return
     */
    @ApiOperation(value = "新品申报编辑", notes = "新品申报编辑")
    @PostMapping("/edit")
    @ResponseBody
    public BasicResult<Long> edit(@RequestBody @Validated(NewProductCreateReq.EditGroup.class) NewProductCreateReq req) {
        logger.info("新品申报编辑:" + JSONObject.toJSONString(req));
        return BasicResult.success(newProductManage.editWithTx(req));
    }

    /**
     * sku申报
     *
     * @param req
     * @return
     */
    @ApiOperation(value = "sku申报提交", notes = "sku申报提交")
    @PostMapping("/apply")
    @ResponseBody
    public BasicResult<NewProductAuditResp> apply(@RequestBody @Valid NewProductCreateReq req) throws Exception {
        logger.info("sku申报提交:" + JSONObject.toJSONString(req));
        NewProductAuditResp resp = newProductManage.applyWithTx(req);
        // Manager status 0 means success. Any other status, null included, returns "-1" with the
        // manager's message and the full response attached.
        if(!Objects.equals(resp.getStatus(), Integer.valueOf(0))){
            return BasicResult.failWith("-1",resp.getMessage(),resp);
        }
        return BasicResult.success(resp);
    }

    /**
     * sku申报撤回
     *
     * @param req
     * @return
     */
    @ApiOperation(value = "sku申报撤回", notes = "sku申报撤回")
    @PostMapping("/withdraw")
    @ResponseBody
    public BasicResult<NewProductWithdrawResponse> withdraw(@RequestBody @Valid NewProductWithdrawRequest req) throws Exception {
        logger.info("sku申报撤回:" + JSONObject.toJSONString(req));
        NewProductWithdrawResponse resp = newProductManage.withdrawWithTx(req);
        // A null result from the manager is reported as a withdrawal failure, not as an error.
        if(resp == null){
            return BasicResult.failWith("-1","撤回失败",resp);
        }
        // Only code 200 counts as success; resp.getCode() is compared through Objects.equals, so a
        // null code is a failure too.
        if(!Objects.equals(resp.getCode(), Integer.valueOf(200))){
            // For code 160006 the manager's message is replaced with a prompt to refresh the page
            // and check the audit result.
            if(Objects.equals(160006,resp.getCode())){
                resp.setMessage("此新品申请状态已更新，请刷新页面查看审核结果！");
            }
            return BasicResult.failWith("-1",resp.getMessage(),resp);
        }
        return BasicResult.success(resp);
    }

    /**
     * sku申报批量提交
     *
     * @param req
     * @return
     */
    @ApiOperation(value = "sku申报批量提交", notes = "sku申报批量提交")
    @PostMapping("/batchApply")
    @ResponseBody
    public BasicResult<List<NewProductAuditResp>> batchApply(@RequestBody NewProductBatchCreateDTO req) {
        logger.info("sku申报提交:" + JSONObject.toJSONString(req));
        return BasicResult.success(newProductManage.batchApplyWithTx(req.getApplyProductList()));
    }

    /**
     * 申报商品管理-根据条件分页查询
     */
    @ResponseBody
    @ApiOperation(value = "申报商品管理列表页查询", notes = "")
    @PostMapping(value = "/listNewProductInfoByPage")
    public PageResult<NewProductPO> listNewProductInfoByPage(@RequestBody PageQueryArgs args) {
        PageVO<NewProductPO> respPageVo = newProductManage.listNewProductInfoByCondition(args);
        return PageResultLocal.ok(respPageVo);
    }
    
    /**
     * 根据条件获取 标品申报审核管理 或者申报审核管理页面 上的tab count
     */
    @ResponseBody
    @ApiOperation(value = "获取 标品申报审核管理 或者申报审核管理页面 上的tab count", notes = "")
    @PostMapping(value = "/productListInfoTabCountInfo")
    public BasicResult<List<Long>> productListInfoTabCountInfo(@RequestBody PageQueryArgs args) {
    	// The manager decides how many counts there are and in what order; they go back unchanged.
    	List<Long> tabCountList = newProductManage.productListInfoTabCountInfo(args);
        return BasicResult.success(tabCountList);
    }




    /**
     * 修改主图
     *
     * @param req
     */
    @ApiOperation(value = "修改主图", notes = "修改主图")
    @PostMapping("/modifyMainPicture")
    @ResponseBody
    public BasicResult modifyMainPicture(@RequestBody @Valid NewProductModifyMainPicReq req) {
        newProductManage.modifyMainPicture(req);
        return BasicResult.success();
    }

    /**
     * 申报商品管理-查询商品详情
     */
    @ResponseBody
    @ApiOperation(value = "申报商品管理商品详情查询", notes = "")
    @GetMapping(value = "/newProductInfoById")
    public BasicResult<NewProductPO> newProductInfoById(@RequestParam(name = "id") Long id) {
        if (id == null) {
            return null;
        }
        NewProductPO resp = newProductManage.newProductInfoById(id);
        return BasicResult.success(resp);
    }

    /**
     * 批量导入图片
     *
     * @param file
     * @return
     */
    @ResponseBody
    @ApiOperation("申报商品管理-批量导入图片")
    @PostMapping(value = "/importFiles")
    public BasicResult<NewProductPicUploadResp> importFiles(MultipartFile file) {
        // The lock key is built the same way on every call, giving one global slot for picture
        // imports.
        String key = CacheKeyGeneratorUtils.keyBuilder(FUNC_KEY, CACHE_NAME);
        // Any value under the key means an import is in progress. The refusal returns before the
        // try block, so the finally never removes another user's lock.
        if (Objects.nonNull(redisCacheProxy.get(key))) {
            return BasicResult.success(NewProductPicUploadResp.fail("已有用户在进行图片导入，请稍后再操作!"));
        }
        // Failures are returned as a success envelope carrying a fail response, so clients read
        // the outcome from NewProductPicUploadResp.
        if (Objects.isNull(file)) {
            return BasicResult.success(NewProductPicUploadResp.fail("上传文件不能为空"));
        }
        // Size is checked before the lock is taken, so an oversized upload never blocks other
        // users.
        if (file.getSize() > FILE_LIMIT) {
            return BasicResult.success(NewProductPicUploadResp.fail("上传文件大小应该小于等于100M，请调整!"));
        }
        try {
            // The stored value is just CommonConstant.COMPANY_ID; only the key's presence is read.
            // The expiry frees the slot if remove never runs.
            redisCacheProxy.putWithSecond(key, CommonConstant.COMPANY_ID, FILE_IMPORT_CACHE_EXPIRE);
            return BasicResult.success(newProductManage.importFiles(file));
        } catch (Exception e) {
            // Exceptions are logged and their message returned in a fail response, so the endpoint
            // does not surface them as an HTTP error.
            logger.info("批量导入图片occur exception:{}", e.getMessage(), e);
            return BasicResult.success(NewProductPicUploadResp.fail(e.getMessage()));
        } finally {
            // Releases the lock after success or failure, so the next import can start at once
            // instead of waiting for expiry.
            redisCacheProxy.remove(key);
        }
    }
}
