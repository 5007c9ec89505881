/*
 * Returns store product prices for a list of product ids by passing the cleaned id list to
 * MpCombinePriceManage and wrapping its result in a StoreProductPriceResponse. Bad input is not
 * thrown but returned as an error OutputDTO from SoaUtil, so callers must inspect the result.
 */
package com.calvatro.product.api.service.mp.store.impl;

import com.calvatro.product.business.manage.price.MpCombinePriceManage;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.StoreProductPriceReadService;
import ody.soa.product.backend.request.StoreProductPriceQueryRequest;
import ody.soa.product.backend.response.StoreProductPriceDTO;
import ody.soa.product.backend.response.StoreProductPriceResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = StoreProductPriceReadService.class)
@Service("storeProductPriceReadService")
public class StoreProductPriceReadServiceImpl implements StoreProductPriceReadService {

    @Resource
    private MpCombinePriceManage mpCombinePriceManage;


    @Override
    public OutputDTO<StoreProductPriceResponse> queryStoreProductPrice(InputDTO<StoreProductPriceQueryRequest> inputDTO) {
        // A null wrapper, null data, or a null or empty id list all produce the same error result.
        if (inputDTO == null || inputDTO.getData() == null || CollectionUtils.isEmpty(inputDTO.getData().getProductIdList())) {
            return SoaUtil.resultError("入参不能为空");
        }
        // Drops null ids and duplicates while keeping first-seen order; for example, [5, null, 5,
        // 7] becomes [5, 7].
        List<Long> productIdList = inputDTO.getData().getProductIdList().stream().filter(item -> item != null).distinct().collect(Collectors.toList());
        // A list holding only nulls, such as [null, null], passes the first check but is empty
        // here, so it gets its own error message.
        if (CollectionUtils.isEmpty(productIdList)) {
            return SoaUtil.resultError("店铺商品id列表为空");
        }
        // Only the filtered, de-duplicated ids reach the price lookup.
        List<StoreProductPriceDTO> priceDTOList = mpCombinePriceManage.listStoreProductPriceWithSubList(productIdList);
        StoreProductPriceResponse response = new StoreProductPriceResponse();
        response.setProductPriceDTOList(priceDTOList);
        return SoaUtil.resultSucess(response);
    }
}
