/*
 * Service contract for querying product superscripts: one method for app products and one for
 * store products. Both use the VO as the filter and as the result. The implementation keeps only
 * one superscript per product for the app query.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;

import java.util.List;

public interface MpSuperscriptManage {
    /**
     * 商品角标查询
     * @param merchantProdSuperscriptVO
     * @return
     */
    List<MerchantProdSuperscriptVO> listMerchantProductSuperscript(MerchantProdSuperscriptVO merchantProdSuperscriptVO);
    /**
     * 门店商品角标查询
     * @param merchantProdSuperscriptVO
     * @return
     */
    List<MerchantProdSuperscriptVO> listStoreMerchantProductSuperscript(MerchantProdSuperscriptVO   merchantProdSuperscriptVO);

}
