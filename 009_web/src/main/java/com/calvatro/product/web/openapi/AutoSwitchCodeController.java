/*
 * Exposes two POST endpoints under the openApi prefix inherited from OpenApiController. One
 * accepts a list of ids and answers success without reading them. The other passes the request's
 * store product id, warehouse id and third-party product code to ProductManage.chanageThirdCode
 * with a fixed false flag, then answers success.
 */
package com.calvatro.product.web.openapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.request.ChanageThirdCodeRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 发货码切换Controller
 */
@RestController
public class AutoSwitchCodeController extends OpenApiController {

    @Resource
    ProductManage productManage;

    private static final Integer GROUP_SIZE = 500;

    /**
     * 后台同步接口，当前不做任何处理，直接返回成功
     * @param idLists
     * @throws JsonProcessingException
     */
    @ApiOperation(value = "后台品牌同步接口")
    @PostMapping("/switchCode")
    public BasicResult saveOrUpdateBrand(@RequestBody List<Long> idLists) throws JsonProcessingException {
        // The id list is ignored, so every call, including one with an empty or null body, gets
        // the same success result.
        return BasicResult.success();
    }

    /**
     * 切换发货码重新计算接口
     * @param request
     * @throws JsonProcessingException
     */
    @ApiOperation(value = "切换发货码重新计算")
    @PostMapping("/chanageThirdCode")
    public BasicResult chanageThirdCode(@RequestBody ChanageThirdCodeRequest request) throws JsonProcessingException {
        // The fourth argument is always false here. Any exception from chanageThirdCode
        // propagates, so success is only returned after the call completes.
        productManage.chanageThirdCode(request.getStoreProductId(), request.getWarehouseId(), request.getThirdProductCode(),false);
        return BasicResult.success();
    }


}
