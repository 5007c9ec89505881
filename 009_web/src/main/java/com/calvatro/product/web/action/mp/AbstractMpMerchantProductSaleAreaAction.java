/*
 * Updates the sale areas of a batch of merchant products through MpSaleAreaManage, and subclasses
 * choose the concrete request type T2 for the {type} path.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaUpdateVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "后台商品销售区域设置相关接口")
@RequestMapping("/{type}/mp/merchantProductSaleArea")
@Controller
public abstract class AbstractMpMerchantProductSaleAreaAction<T2 extends MerchantProductSaleAreaUpdateVO> {

    @Autowired
    private MpSaleAreaManage mpSaleAreaManage;

    @ApiModelProperty(value = "更新商品销售区域", notes = "后台销售区域设置-更新商品销售区域时使用")
    @PostMapping("updateMerchantProductSaleArea")
    @ResponseBody
    public BasicResult updateMerchantProductSaleArea(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductSaleArea) {
        // An absent or empty product list makes the call do nothing, and it still reports success.
        // A null area id list becomes an empty list, so updateSaleArea always gets a non-null
        // list. For example, products [5, 6] with areaIdList null become updateSaleArea([5, 6],
        // []).
        if (CollectionUtils.isNotEmpty(merchantProductSaleArea.getProductList())) {
            mpSaleAreaManage.updateSaleArea(merchantProductSaleArea.getProductList(), Optional.ofNullable(merchantProductSaleArea.getAreaIdList()).orElseGet(Collections::emptyList));
        }
        return BasicResult.success();
    }
}
