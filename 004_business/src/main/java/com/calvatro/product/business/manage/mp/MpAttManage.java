/*
 * Declares merchant product attribute work: reshaping a list of product views, and listing
 * attribute views for a set of merchant product ids.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MerchantProdAttributeVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.util.List;

public interface MpAttManage {

    /**
     * 获取商家商品中间表字段修改方法
     * @param merchantProductList
     * @return
     */
    List<MerchantProductVO> formatMpAttribute(List<MerchantProductVO> merchantProductList);

    /**
     * Filters by merchant product ids together with item type codes; listMpAttributes returns the
     * same element type.
     */
    List<MerchantProdAttributeVO> listStoreMpAttributeByItemIdList(List<Long> mpIds, List<Integer> itemTypies);

    List<MerchantProdAttributeVO> listMpAttributes(List<Long> mpIds, List<Integer> allergens, List<Integer> types);
}
