package com.calvatro.product.business.facade.promotion;

import ody.soa.promotion.response.PatchGrouponInfoOutputExtendResponse;

/**
 * 商品中心业务层调用RPC服务
 **/

public interface PromotionRpcService {

   
    /**
     * 根据商品id获取团购信息
     * @param mpId 商品id
     * @return 团购信息
     */
    PatchGrouponInfoOutputExtendResponse getPatchGrouponInfoByMpId(Long mpId,Long platformId);

}
