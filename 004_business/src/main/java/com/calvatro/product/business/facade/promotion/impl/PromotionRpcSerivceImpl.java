/*
 * Fetches groupon info for one product id and platform id through a single SoaSdk call, and
 * returns null if the call fails.
 */
package com.calvatro.product.business.facade.promotion.impl;

import com.calvatro.product.business.facade.promotion.PromotionRpcService;

import ody.soa.SoaSdk;
import ody.soa.promotion.request.PatchGrouponGetPatchGroupInfoByMpIdRequset;
import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PromotionRpcSerivceImpl implements PromotionRpcService {

    private static final Logger logger = LoggerFactory.getLogger(PromotionRpcSerivceImpl.class);
    @Override
    public PatchGrouponInfoOutputExtendResponse getPatchGrouponInfoByMpId(Long mpId,Long platformId) {
        // Any exception from the remote call is logged with both ids and the message, so a failure
        // reaches the caller as a null result instead of an exception.
        try {
            PatchGrouponGetPatchGroupInfoByMpIdRequset request = new PatchGrouponGetPatchGroupInfoByMpIdRequset();
            request.setMpId(mpId);
            request.setPlatfromId(platformId);
            return SoaSdk.invoke(request);
        }catch(Exception e){
            logger.error("PromotionRpcSerivceImpl getPatchGrouponInfoByMpId failed, mpId={}, platformId={}: {}", mpId, platformId, e.getMessage(), e);
            return null;
        }
    }
}
