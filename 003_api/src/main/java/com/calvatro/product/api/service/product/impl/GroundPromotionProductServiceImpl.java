/*
 * Answers which of the requested store product ids are currently under ground promotion by reading
 * their promotion rows through the mapper and keeping only active ones. The public method checks
 * the request and hands the id list to the private filter. The filter returns the ids whose row is
 * either permanent or inside its promotion window at call time. Missing or empty input gives a
 * successful response with an empty list, not an error.
 */
package com.calvatro.product.api.service.product.impl;

import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.dao.mp.product.GroundPromotionProductMapper;
import com.calvatro.product.model.po.mp.GroundPromotionProductPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ody.soa.product.GroundPromotionProductService;
import ody.soa.product.request.FilterGroundPromotionProductRequest;
import ody.soa.product.response.FilterGroundPromotionProductResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 地推选品服务接口
 */
@SoaServiceRegister(interfaceClass = GroundPromotionProductService.class)
@Service("GroundPromotionProductService")
public class GroundPromotionProductServiceImpl implements GroundPromotionProductService {

    @Autowired
    GroundPromotionProductMapper groundPromotionProductMapper;

    /**
     * Returns ids in the order the mapper returns rows, not the input order; an id appears once
     * per matching active row, so several rows for one id repeat it.
     */
    private List<Long> filterGroundPromotionProductIds(List<Long> mpIds)  {
        if (CollectionUtils.isEmpty(mpIds)) {
            return new ArrayList();
        }
        List<Long> groundPromotionProductIds = new ArrayList<>();
        // Only the four columns needed for the activity test are selected, so other getters on
        // these records are not populated.
        List<GroundPromotionProductPO> groundPromotionProducts = groundPromotionProductMapper.list(new Q().selects("storeMpId", "isPermanent", "promoteStartTime", "promoteEndTime").in("storeMpId", mpIds));
        if(CollectionUtils.isNotEmpty(groundPromotionProducts)){
            for(GroundPromotionProductPO po: groundPromotionProducts){
                // Comparing against Integer 1 this way treats a null flag as not permanent,
                // sending it to the time-window check instead of throwing.
                if(Integer.valueOf(1).equals(po.getIsPermanent())){
                    groundPromotionProductIds.add(po.getStoreMpId());
                }else{
                    Date now = new Date();
                    // A non-permanent row lacking either bound is never treated as active and is
                    // silently dropped.
                    if(null != po.getPromoteStartTime() && null != po.getPromoteEndTime()){
                        Integer compareStart = (now.compareTo(po.getPromoteStartTime()));
                        Integer compareEnd = (now.compareTo(po.getPromoteEndTime()));
                        // Both bounds are inclusive: with a window of 10:00 to 12:00, a call at
                        // exactly 12:00 gives compareEnd 0 and the id is kept, while 12:00:01
                        // gives 1 and it is dropped.
                        if(compareStart >=0 && compareEnd <=0){
                            groundPromotionProductIds.add(po.getStoreMpId());
                        }
                    }
                }
            }
        }
        return groundPromotionProductIds;
    }

    @Override
    public OutputDTO<FilterGroundPromotionProductResponse> filterGroundPromotionProduct(InputDTO<FilterGroundPromotionProductRequest> inputDTO) {
        FilterGroundPromotionProductResponse response = new FilterGroundPromotionProductResponse();
        // A null payload or empty id list short-circuits without touching the database.
        if (null == inputDTO.getData() ||
                 CollectionUtils.isEmpty(inputDTO.getData().getStoreMpIds())) {
            response.setStoreMpIds(new ArrayList<>());
            return OutputUtil.success(response);
        }
        List<Long> storeMpIds = inputDTO.getData().getStoreMpIds();
        //商品所属有效地推选品id集合
        List<Long> groundPromotionStoreMpIds = filterGroundPromotionProductIds(storeMpIds);
        response.setStoreMpIds(groundPromotionStoreMpIds);
        return OutputUtil.success(response);

    }
}
