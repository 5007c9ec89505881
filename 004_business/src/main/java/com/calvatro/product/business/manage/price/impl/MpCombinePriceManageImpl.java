/*
 * Serves combined-product price reads from two mappers. The combined-price list is a single mapper
 * call on the given ids. The store price list first loads rows for the product ids and picks out
 * the combined products. It then loads their sub-product prices in one more query and groups them
 * by combined product id, so each combined row receives its own sub list.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.price.StoreProductPriceMapper;
import com.calvatro.product.business.manage.price.MpCombinePriceManage;
import com.calvatro.product.model.dto.price.MerchantProductCombinePriceDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.response.StoreProductPriceDTO;
import ody.soa.product.backend.response.SubProductPriceDTO;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpCombinePriceManageImpl implements MpCombinePriceManage {
    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;
    @Resource
    private StoreProductPriceMapper storeProductPriceMapper;


    /**
     * 批量查询商品组合价格详情
     * @param merchantProductCombinePriceDTO id 列表
     * @return
     */
    @Override
    public List<MerchantProductCombinePriceDTO> listItemCateringCombinePrice(MerchantProductCombinePriceDTO merchantProductCombinePriceDTO) {
        // A null input or an empty id list returns null, not an empty list, so callers must
        // null-check.
        if (merchantProductCombinePriceDTO == null || CollectionUtils.isEmpty(merchantProductCombinePriceDTO.getIds())){
            return null;
        }
        // A fresh query object carries only the ids, so any other criteria set on the input are
        // dropped.
        MerchantProductCombinePriceDTO queryParam = new MerchantProductCombinePriceDTO();
        queryParam.setIds(merchantProductCombinePriceDTO.getIds());
        return merchantProductPriceMapper.listItemCombinePriceByParam(queryParam);
    }

    @Override
    public List<StoreProductPriceDTO> listStoreProductPriceWithSubList(List<Long> productIdList) {
        List<StoreProductPriceDTO> priceDTOList = storeProductPriceMapper.queryStoreProductPriceById(productIdList);
        if(CollectionUtils.isNotEmpty(priceDTOList)){
            // 类型 4 为组合商品
            List<Long> combineProductIdList = priceDTOList.stream()
                    .filter(item->item.getTypeOfProduct().equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode()))
                    .map(StoreProductPriceDTO::getProductId).collect(Collectors.toList());
            // The second query runs only when at least one combined product was found.
            if(CollectionUtils.isNotEmpty(combineProductIdList)){
                List<SubProductPriceDTO> subProductPriceDTOList = storeProductPriceMapper.querySubProductPriceByCombineProductId(combineProductIdList);
                Map<Long, List<SubProductPriceDTO>> subPriceMap = subProductPriceDTOList.stream()
                        .collect(Collectors.groupingBy(SubProductPriceDTO::getCombineProductId));
                for(StoreProductPriceDTO storeProductPriceDTO : priceDTOList){
                    // Example: rows for products 10 (combined) and 11; the sub prices grouped
                    // under 10 are set on its row, while row 11 keeps whatever sub list it already
                    // had.
                    if(subPriceMap.containsKey(storeProductPriceDTO.getProductId())){
                        storeProductPriceDTO.setSubList(subPriceMap.get(storeProductPriceDTO.getProductId()));
                    }
                }
            }
        }
        // The rows from the first query are returned after being changed in place; a null or empty
        // result comes back unchanged.
        return priceDTOList;
    }

}
