package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingDetailMapper;
import com.calvatro.product.business.manage.stock.SkuThirdCodeMappingDetailService;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SkuThirdCodeMappingDetailServiceImpl implements SkuThirdCodeMappingDetailService {

    @Autowired
    private SkuThirdCodeMappingDetailMapper skuThirdCodeMappingDetailMapper;

    @Override
    public SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailByParam(String code, String thirdProductCode, Long warehouseId) {
        List<SkuThirdCodeMappingDetailPO> list = skuThirdCodeMappingDetailMapper.getSkuThirdCodeMappingDetailByParam(code, thirdProductCode, warehouseId);
        SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetail;
        if (CollectionUtils.isNotEmpty(list)) {
            // Picks one row among the matches: lowest isDeleted value first, then newest
            // createTime. A null isDeleted or createTime in any row makes the sort throw
            // NullPointerException.
            Optional<SkuThirdCodeMappingDetailPO> optionalSkuThirdCodeMappingDetailPO =
                    list.stream().sorted(Comparator.comparing(SkuThirdCodeMappingDetailPO::getIsDeleted, Comparator.naturalOrder())
                            .thenComparing(SkuThirdCodeMappingDetailPO::getCreateTime, Comparator.reverseOrder())).findFirst();
            // The list is non-empty in this branch, so the Optional always holds a value.
            skuThirdCodeMappingDetail = optionalSkuThirdCodeMappingDetailPO.get();
        } else {
            // Returns null when nothing matches, so callers must check for it.
            skuThirdCodeMappingDetail = null;
        }
        return skuThirdCodeMappingDetail;
    }

    /**
     * 更新冻结库存信息
     * @param stockNum
     * @param id
     * @return
     */
    @Override
    public int updateByFreezeWithTx(BigDecimal stockNum, Long id) {
        // The update is always limited to the company in SystemContext. The result is the number
        // of affected rows.
        return skuThirdCodeMappingDetailMapper.updateByFreeze(stockNum, id, SystemContext.getCompanyId());
    }

    @Override
    public int updateByDeductionWithTx(BigDecimal stockNum, Long id) {
        return skuThirdCodeMappingDetailMapper.updateByDeduction(stockNum, id, SystemContext.getCompanyId());
    }

    @Override
    public int updateThirdStockNumById(SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO) {
        return skuThirdCodeMappingDetailMapper.updateThirdStockNumById(skuThirdCodeMappingDetailPO);
    }
}
