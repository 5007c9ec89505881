/*
 * Serves superscript queries. The app query keeps one superscript per merchant product out of the
 * mapper rows, while the store query returns the mapper result untouched. The selection happens in
 * memory in a HashMap keyed by product id, so the result order does not follow the query order.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MerchantProdSuperscriptMapper;
import com.calvatro.product.business.manage.mp.MpSuperscriptManage;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpSuperscriptManageImpl implements MpSuperscriptManage {

    @Autowired
    private MerchantProdSuperscriptMapper merchantProdSuperscriptMapper;

    @Override
    public List<MerchantProdSuperscriptVO> listMerchantProductSuperscript(MerchantProdSuperscriptVO merchantProdSuperscriptVO) {
        // 每个商品只保留一个角标: 优先级数值小的优先, 无优先级的排在有优先级的之后
        List<MerchantProdSuperscriptVO> superscriptList = merchantProdSuperscriptMapper.listMerchantProductSuperscript(merchantProdSuperscriptVO);
        Map<Long, MerchantProdSuperscriptVO> merchantProductId2SuperScript = new HashMap<>();
        // A null list from the mapper would throw a NullPointerException here.
        for (MerchantProdSuperscriptVO superscriptVO : superscriptList) {
            Long mpId = superscriptVO.getMerchantProductId();
            MerchantProdSuperscriptVO oldSuperScript = merchantProductId2SuperScript.get(mpId);
            // A row replaces the kept one when nothing is kept yet, when both priorities are set
            // and the new one is smaller, or when only the new row has a priority. Example:
            // priorities null, 5, 3, 3 for one product end with the first 3 kept, because ties and
            // later nulls never replace.
            if (
                    oldSuperScript == null
                            || (oldSuperScript.getPriority() != null && superscriptVO.getPriority() != null && oldSuperScript.getPriority() > superscriptVO.getPriority())
                            || (oldSuperScript.getPriority() == null && superscriptVO.getPriority() != null)
            ) {
                merchantProductId2SuperScript.put(mpId, superscriptVO);
            }
        }
        // An empty mapper result gives an empty list, not null.
        return new ArrayList<>(merchantProductId2SuperScript.values());
    }

    @Override
    public List<MerchantProdSuperscriptVO> listStoreMerchantProductSuperscript(MerchantProdSuperscriptVO merchantProdSuperscriptVO) {
        // Returns the mapper rows as they come, without the one-per-product selection used above.
        return merchantProdSuperscriptMapper.listStoreMerchantProductSuperscript(merchantProdSuperscriptVO);
    }
}
