package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;

import java.util.List;

/**
 * The id lists filter by many values, but safetyType is a single Long, so each call covers one
 * type.
 */
public interface MpSecurityManage {
    /**
     * 获取商家商品资质图片id
     * @param merchantProductIdList
     * @param mediaIds
     * @param safetyType
     * @return
     */
    List<MerchantProdSecurityVO> listMerchantProductSecuritiesByMpIds(List<Long> merchantProductIdList,List<Long> mediaIds,Long safetyType);
}
