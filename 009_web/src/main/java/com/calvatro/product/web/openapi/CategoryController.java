/*
 * Syncs a batch of categories from an outside system by handing the whole list to CategoryService,
 * which returns per-item errors. The request and those errors are logged whatever the outcome. An
 * exception from the service is caught and turned into one generic error entry, so the endpoint
 * still answers success and carries the error list as data.
 */
package com.calvatro.product.web.openapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.product.business.openapi.CategoryService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 类目
 *
 */
@RestController
public class CategoryController extends OpenApiController {
    private final Logger logger = LoggerFactory.getLogger(CategoryController.class);

    @Resource
    private CategoryService categoryService;

    @Resource
    private ProductSyncLogService productSyncLogService;

    /**
     * 后台类目同步接口
     *
     * @param categoryPOS
     * @throws JsonProcessingException
     */
    @ApiOperation(value = "后台类目同步接口")
    @PostMapping("/categorySync")
    public BasicResult batchPlatformSaveCategory(@RequestBody List<CategoryPO> categoryPOS) throws JsonProcessingException {
        // Serialization happens before any work, so a JsonProcessingException here ends the call
        // before the service runs or a log is written.
        String reqData = new ObjectMapper().writeValueAsString(categoryPOS);
        logger.info("后台类目同步开始。。");
        // Kept when the service throws, since the assignment below only happens on a normal
        // return; the catch then adds its single entry to this empty list.
        List<SyncErrorResponse> responses = new ArrayList<>();
        try {
            responses = categoryService.batchPlatformSaveCategory(categoryPOS);
        } catch (Exception e) {
            logger.error("同步后台类目异常", e);
            // The entry has no data object, only the message, because the failing item is not
            // known here.
            responses.add(new SyncErrorResponse(null, "同步后台类目异常"));
        }
        //插入日志
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_CATEGORY.getCode(),responses,reqData);
        logger.info("后台类目同步结束。。");
        // Returned as success in every case that reaches this line, with the service errors or the
        // single generic entry as data.
        return BasicResult.success(responses);
    }
}
