/*
 * Validates a BOM lookup request for a store product and returns an empty success list for any
 * request that passes.
 */
package com.calvatro.product.api.service.mp.merchant.impl;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

import ody.soa.product.MpBomReadService;
import ody.soa.product.request.MpBomListBomByStoreMpIdRequest;
import ody.soa.product.response.MpBomListBomByStoreMpIdResponse;

import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = MpBomReadService.class)
@Service("mpBomReadService")
public class MpBomReadServiceImpl implements MpBomReadService {
    @Override
    public OutputDTO<List<MpBomListBomByStoreMpIdResponse>> listBomByStoreMpId(InputDTO<MpBomListBomByStoreMpIdRequest> inputDTO) {
        MpBomListBomByStoreMpIdRequest bomInVO = inputDTO.getData();
        // Missing data or a null or empty item id list fails with a business exception; inputDTO
        // itself is dereferenced before this check, so callers must pass a non-null wrapper.
        if (bomInVO == null || bomInVO.getItemIds() == null || bomInVO.getItemIds().isEmpty()) {
            throw OdyExceptionFactory.businessException("105005");
        }

        // Every valid request gets a new empty list, whatever item ids were sent.
        return OutputUtil.success(Lists.newArrayList());
    }
}
