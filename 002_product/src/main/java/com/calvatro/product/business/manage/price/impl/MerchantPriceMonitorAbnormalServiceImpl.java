/*
 * Exposes a SOA batch check of whether product price changes are abnormal. The request items
 * become before-price and after-price maps keyed by product id. These maps go to
 * MerchantPriceMonitorRuleManage together with the request's dimension type, and the per-product
 * flags it returns become the response list. An empty item list or a missing dimension type yields
 * a successful response with an empty list.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.product.MerchantPriceMonitorAbnormalService;
import ody.soa.product.request.MerchantPriceAbnormalRequest;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;
import ody.soa.product.response.MerchantPriceAbnormalResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 价格异常校验
 **/
@SoaServiceRegister(interfaceClass = MerchantPriceMonitorAbnormalService.class)
@Service
public class MerchantPriceMonitorAbnormalServiceImpl implements MerchantPriceMonitorAbnormalService {

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Override
    public OutputDTO<MerchantPriceAbnormalResponse> batchCheckPriceAbnormal(InputDTO<MerchantPriceAbnormalRequest> inputDTO) {
        List<MerchantPriceAbnormalDTO> dataList = inputDTO.getData().getDataList();
        MerchantPriceAbnormalResponse response = new MerchantPriceAbnormalResponse();
        List<MerchantPriceAbnormalDTO> dataLists = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dataList) && inputDTO.getData().getDimensionType() != null) {
            Map<Long, BigDecimal> priceMap = new HashMap<>(16);
            Map<Long, BigDecimal> beforePriceMap = new HashMap<>(16);
            // Items with the same product id overwrite each other in both maps. The last item's
            // prices are checked, and the product appears once in the reply.
            for(MerchantPriceAbnormalDTO dto: dataList) {
                priceMap.put(dto.getProductId(), dto.getAfterPrice());
                beforePriceMap.put(dto.getProductId(), dto.getBeforePrice());
            }
            // The product ids passed are the distinct keys of the after-price map.
            Map<Long, Boolean> checkBatchProductMap = merchantPriceMonitorRuleManage.checkBatchProductPriceAbnormal(new ArrayList<>(priceMap.keySet()), beforePriceMap, priceMap, inputDTO.getData().getDimensionType());
            // Response DTOs carry only the product id and the abnormal flag, in the order the
            // returned map iterates. Products missing from that map are missing from the reply.
            dataLists = checkBatchProductMap.entrySet().stream().map(item -> {
                MerchantPriceAbnormalDTO dto = new MerchantPriceAbnormalDTO();
                dto.setProductId(item.getKey());
                dto.setAbnormal(item.getValue());
                return dto;
            }).collect(Collectors.toList());
        }
        response.setDataList(dataLists);
        return OutputUtil.success(response);
    }
}
