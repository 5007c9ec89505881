/*
 * Handles a batch request to dispatch merchant products to stores. It pins the company id to a
 * shared constant and checks that both the product id list and the store list are non-empty. It
 * then logs the request as JSON and turns each store entry into an AuthStoreDTO with a single
 * channel code. The assembled dispatch DTO goes to MpDispatchManage's transactional logging
 * method. A missing request or missing data raises business error 100234, and an empty list raises
 * 150000.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ody.soa.product.MerchantProductDispatchService;
import ody.soa.product.request.MerchantProductDispatchRequest;
import ody.soa.product.response.MerchantProductDispatchResponse;
import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 商品下发
 *
 */
@SoaServiceRegister(interfaceClass = MerchantProductDispatchService.class)
@Service
public class MerchantProductDispatchServiceImpl implements MerchantProductDispatchService {


    private static final Logger logger = LoggerFactory.getLogger(MerchantProductDispatchServiceImpl.class);

    @Autowired
    private MpDispatchManage mpDispatchManage;

    @Override
    public OutputDTO<MerchantProductDispatchResponse> batchDispatchProduct(InputDTO<MerchantProductDispatchRequest> merchantProductDispatchRequestInputDTO) {
        // This is set before validation so the manage layer sees the same company id for the whole
        // call.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        if (merchantProductDispatchRequestInputDTO != null && merchantProductDispatchRequestInputDTO.getData() != null) {
            MerchantProductDispatchRequest inputDTO = merchantProductDispatchRequestInputDTO.getData();
            // If either list is null or empty, the whole request is rejected.
            if(CollectionUtils.isEmpty(inputDTO.getMpIdList()) || CollectionUtils.isEmpty(inputDTO.getStoreList())){
                throw OdyExceptionFactory.businessException("150000", new Object[]{"商家id列表或店铺列表不能为空"});
            }
            // The log runs only after validation, so a rejected request is never logged here.
            logger.info("下发接口入参为：{}", JSON.toJSONString(merchantProductDispatchRequestInputDTO.getData()));
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMpIdList(inputDTO.getMpIdList());
            List<AuthStoreDTO> storeList = new LinkedList<>();
            // Builds one AuthStoreDTO per store entry, in request order, with no merging. A store
            // listed twice yields two entries. Because each entry carries one channel code,
            // channelCodes is always a one-element list.
            for (MerchantProductDispatchRequest.StoreDTO item : inputDTO.getStoreList()) {
                AuthStoreDTO authStoreDTO = new AuthStoreDTO();
                authStoreDTO.setStoreId(item.getStoreId());
                authStoreDTO.setChannelCodes(Collections.singletonList(item.getChannelCode()));
                authStoreDTO.setMerchantId(item.getMerchantId());
                storeList.add(authStoreDTO);
            }
            merchantProductDispatchDTO.setStoreList(storeList);
            // The merchant stock flag is always TRUE for dispatches from this service.
            merchantProductDispatchDTO.setMerchantStockFlag(Boolean.TRUE);
            // The arguments 1 and TRUE are the same on every call from this service. The response
            // carries no data of its own beyond success.
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 1, Boolean.TRUE);
            return OutputUtil.success();
        } else {
            throw OdyExceptionFactory.businessException("100234",new Object[]{});
        }
    }
}
