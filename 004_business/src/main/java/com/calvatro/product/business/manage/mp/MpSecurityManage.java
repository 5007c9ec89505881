/*
 * Declares merchant product qualification records: listing, paging, fetching, saving or updating,
 * and deleting them, plus lookups by product ids, by a selected product and merchant, or by title.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;

import java.util.List;
import com.github.pagehelper.Page;
import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityDTO;

public interface MpSecurityManage {
    /**
     * 获取商家商品资质图片id
     * @param merchantProductIdList
     * @param mediaIds
     * @param safetyType
     * @return
     */
    List<MerchantProdSecurityVO> listMerchantProductSecuritiesByMpIds(List<Long> merchantProductIdList,List<Long> mediaIds,Long safetyType);

    /**
     * 根据查询条件查询资质数据
     */
    List<MerchantProdSecurityPO> listMerchantProdSecurityByParam(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * Takes the same argument as listMerchantProdSecurityByParam but returns PageHelper's Page, a
     * list that also carries paging totals.
     */
    Page<MerchantProdSecurityPO> listMerchantProdSecurityPageByParam(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * 根据ID获取对应资质数据
     */
    MerchantProdSecurityPO getMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * 商家商品资质保存或者修改操作
     */
    void saveOrUpdateMerchantProdSecurity(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * 通过查询条件查询已选择商品所对应的资质数据
     */
    List<MerchantProdSecurityPO> querySelectedMpSecurityList(Long merchantProdId, Long merchantId);

    /**
     * 删除商家商品资质数据,设置isDeleted的值为ID值
     */
    void deleteMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * This is the only query here that takes and returns the DTO type rather than the PO or VO.
     */
    List<MerchantProdSecurityDTO> listMerchantProdSecurityByTitle(MerchantProdSecurityDTO merchantProdSecurityDTO);
}
