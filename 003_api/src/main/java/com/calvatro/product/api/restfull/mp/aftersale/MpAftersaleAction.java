/*
 * Serves the after-sale service text of one merchant product for the product detail page. The
 * handler first checks that an mpId is present and then loads the after-sale record through
 * MpAftersaleManage. It maps that record into an output DTO whose content comes from
 * MtcLocaleUtils.automatchLocale, given the record's content and Lan2 fields. The {type} path
 * segment is matched but is not bound to any handler parameter here.
 */
package com.calvatro.product.api.restfull.mp.aftersale;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpAftersaleManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MerchantProdAfterSaleOutDTO;
import com.calvatro.product.model.dto.mp.MerchantProductInDTO;
import com.calvatro.product.model.po.mp.MerchantProdAftersalePO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "MpAftersaleAction", tags = "商品售后相关接口")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpAftersaleAction {

    @Autowired
    private MpAftersaleManage mpAftersaleManage;

    @ApiOperation(value = "查询单个商品售后", notes = "商品详情页,获取商品售后服务")
    @ResponseBody
    @PostMapping("getMerchantProductAfterSalesByMpId")
    public BasicResult<MerchantProdAfterSaleOutDTO> getMerchantProductAftersalesByMpId(
            @ApiParam(value="入参", required = true)
            @RequestBody MerchantProductInDTO merchantProductInDTO) {
        //参数校验
        checkParamById(merchantProductInDTO);
        //查询数据库
        Long mpId = merchantProductInDTO.getMpId();
        MerchantProdAftersalePO merchantProdAftersale = mpAftersaleManage.getMerchantProductAftersalesByMpId(mpId);
        // A product without a stored after-sale record is not an error. The caller gets
        // BasicResult.success() with no payload, so clients must handle an empty data field.
        if (null == merchantProdAftersale) {
            return BasicResult.success();
        }
        // 多语支持
        MerchantProdAfterSaleOutDTO merchantProdAfterSaleOutDTO = new MerchantProdAfterSaleOutDTO();
        String content = MtcLocaleUtils.automatchLocale(merchantProdAftersale.getContent(),merchantProdAftersale.getContentLan2());
        merchantProdAfterSaleOutDTO.setContent(content);
        // The id is taken from the request rather than from the loaded record, so the output
        // echoes exactly the id the caller asked for.
        merchantProdAfterSaleOutDTO.setMerchantProductId(mpId);
        return BasicResult.success(merchantProdAfterSaleOutDTO);
    }

    /**
     * 参数校验 根据mpId查询售后时的参数校验
     */
    private void checkParamById(MerchantProductInDTO merchantProductInDTO) {
        // Objects.equals against null is a plain null check. A null mpId aborts the request with a
        // business exception before any database access.
        if (Objects.equals(merchantProductInDTO.getMpId(), null)) {
            throw OdyExceptionFactory.businessException("105017");
        }
    }
}
