/*
 * Works out product dismount (split) figures. calcDismountFlag checks stored dismount logs for a
 * set of merchant products. calculateSystemDismount fills in a ProductDismountVO by choosing the
 * effective dismount number, preferring a manual number over the system one. Along the way it sets
 * the dismount flag, may copy in the stored manual number, and marks the price audit to be skipped
 * when the numbers changed. It then derives after-dismount prices and stocks from their before
 * values through CalcUtil. Stored state is read from the dismount table keyed by productId, and
 * the VO passed in is changed in place and returned.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductDismountLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductDismountMapper;
import com.calvatro.product.business.manage.ProductDismountManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductDismountLogPO;
import com.calvatro.product.model.po.mp.base.ProductDismountPO;
import com.calvatro.product.model.vo.ProductDismountVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductDismountManageImpl implements ProductDismountManage {


    @Autowired
    private ProductDismountMapper productDismountMapper;

    @Autowired
    private ProductDismountLogMapper productDismountLogMapper;

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Override
    public Boolean calcDismountFlag(List<Long> mpIds) {
        Boolean dismountFlag = false;
        List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(new QueryParam().selects("id", "code").in("id", mpIds).eq("isDeleted", 0).eq("dismountFlag", MpCommonConstant.YES));
        if (CollectionUtils.isEmpty(merchantProductPOS)) {
            return false;
        }
        // When several records share a productId, the first one read is kept.
        Map<Long, ProductDismountPO> productMaps = productDismountMapper.list(new QueryParam().eq("is_deleted", 0).in("productId", mpIds)).stream()
                .collect(Collectors.toMap(ProductDismountPO::getProductId, Function.identity(), (i1, i2) -> i1));
        if (!productMaps.isEmpty()) {
            // The flag is reassigned for each id that has a record and logs, so the result
            // reflects the last such id in mpIds order.
            for (Long mpId : mpIds) {
                ProductDismountPO dismountPO = productMaps.get(mpId);
                if (dismountPO == null) {
                    continue;
                }
                // Reads the two newest operateType 1 log rows of this dismount record, fetching
                // only their manual numbers.
                List<ProductDismountLogPO> logs = productDismountLogMapper.list(new QueryParam().selects("manualDismountNum").eq("dismountId", dismountPO.getId()).eq("operateType", 1).eq("isDeleted", 0).desc("id").
                        withCustomLast("limit 2"));
                if (CollectionUtils.isNotEmpty(logs)) {
                    Long count = logs.stream().map(ProductDismountLogPO::getManualDismountNum).distinct().count();
                    // True when the logs' manual numbers are all distinct. For example, [3, 5]
                    // gives 2 distinct of 2 and true, [3, 3] gives 1 of 2 and false, and a single
                    // log gives true.
                    dismountFlag = count >= logs.size();
                }
            }
        }
        return dismountFlag;
    }

    @Override
    public ProductDismountVO calculateSystemDismount(ProductDismountVO productDismount) {
        // A missing system number is treated as 1, meaning no splitting.
        if(productDismount.getSystemDismountNum()==null){
            productDismount.setSystemDismountNum(BigDecimal.ONE);
        }
        // This call also sets dismountFlag, may fill in the manual number and may set
        // isSkipPriceAudit on the VO, so it must run before the fields below are read.
        BigDecimal dismountNum = getDismountNum(productDismount);
        // After values are computed only for a positive dismount number; for zero or below they
        // are left as they came in.
        if (BigDecimal.ZERO.compareTo(dismountNum) < 0) {
            BigDecimal beforeDismountPrice = productDismount.getBeforeDismountPrice();
            // Each after value is derived only when its before value is present, prices through
            // calcDismountPrice and stocks through calcDismountStock.
            if (beforeDismountPrice != null) {
                BigDecimal afterDismountPrice = CalcUtil.calcDismountPrice(beforeDismountPrice, dismountNum);
                productDismount.setAfterDismountPrice(afterDismountPrice);
            }
            BigDecimal beforeDismountCostPrice = productDismount.getBeforeDismountCostPrice();
            if (beforeDismountCostPrice != null) {
                BigDecimal afterDismountCostPrice = CalcUtil.calcDismountPrice(beforeDismountCostPrice, dismountNum);
                productDismount.setAfterDismountCostPrice(afterDismountCostPrice);
            }
            BigDecimal beforeReferenceSettlementPrice = productDismount.getBeforeDismountReferenceSettlementPrice();
            if (beforeReferenceSettlementPrice != null) {
                BigDecimal afterReferenceSettlementPrice = CalcUtil.calcDismountPrice(beforeReferenceSettlementPrice, dismountNum);
                productDismount.setAfterDismountReferenceSettlementPrice(afterReferenceSettlementPrice);
            }
            BigDecimal beforeDismountStock = productDismount.getBeforeDismountStock();
            if (beforeDismountStock != null) {
                BigDecimal afterDismountStock = CalcUtil.calcDismountStock(beforeDismountStock, dismountNum);
                productDismount.setAfterDismountStock(afterDismountStock);
            }
            BigDecimal beforeWholesaleStockNum = productDismount.getBeforeDismountWholesaleStock();
            if (beforeWholesaleStockNum != null) {
                BigDecimal afterWholesaleStockNum = CalcUtil.calcDismountStock(beforeWholesaleStockNum, dismountNum);
                productDismount.setAfterDismountWholesaleStock(afterWholesaleStockNum);
            }
        }

        // When no operate type was given, the dismount flag just set is used as the operate type.
        if (productDismount.getOperateType() == null) {
            productDismount.setOperateType(productDismount.getDismountFlag());
        }
        return productDismount;
    }

    /**
     * Merges the request with the stored dismount record for the product and returns the number to
     * divide by.
     */
    private BigDecimal getDismountNum(ProductDismountVO productDismount) {
        ProductDismountPO dismount = productDismountMapper.get(new QueryParam().eq("productId", productDismount.getProductId()).eq("isDeleted", 0));
        // A stored manual number is carried over only when the request gives none and the operate
        // type is null or not 0.
        if (dismount != null && dismount.getManualDismountNum() != null && productDismount.getManualDismountNum() == null) {
            if (productDismount.getOperateType() == null || productDismount.getOperateType() != 0) {
                productDismount.setManualDismountNum(dismount.getManualDismountNum());
            }
        }
        BigDecimal oldSystemDismountNum = BigDecimal.ONE;
        BigDecimal oldManualDismountNum = null;
        // With no stored record, the old values compare as system 1 and manual null.
        if (dismount != null) {
            oldSystemDismountNum = dismount.getSystemDismountNum();
            oldManualDismountNum = dismount.getManualDismountNum();
        }
        BigDecimal manualDismountNum = productDismount.getManualDismountNum();
        BigDecimal systemDismountNum = productDismount.getSystemDismountNum();
        Integer dismountFlag = 1;
        // Flag 0 means no dismount: the system number equals 1 by value (so 1.00 counts) and there
        // is no manual number. A system number of 6, or any manual number, gives 1.
        if (compareBigDecimal(systemDismountNum, BigDecimal.ONE) && manualDismountNum == null) {
            dismountFlag = 0;
        }
        productDismount.setDismountFlag(dismountFlag);
        // Any change against the stored numbers, including null to a value, sets isSkipPriceAudit
        // to 1; otherwise the field is left untouched.
        if (!compareBigDecimal(oldSystemDismountNum, systemDismountNum) || !compareBigDecimal(oldManualDismountNum, manualDismountNum)) {
            productDismount.setIsSkipPriceAudit(1);
        }
        return getDismountNum(systemDismountNum, manualDismountNum);
    }

    private BigDecimal getDismountNum(BigDecimal systemDismountNum, BigDecimal manualDismountNum) {
        // Manual wins over system, and 1 is used when both are null. For example, system 6 with
        // manual 4 yields 4, and system 6 alone yields 6.
        BigDecimal dismountNum = manualDismountNum == null ? systemDismountNum : manualDismountNum;
        return dismountNum == null ? BigDecimal.ONE : dismountNum;
    }

    /**
     * Null-tolerant equality by numeric value: two nulls are equal, a single null is not, and
     * scale is ignored, so 2 equals 2.0.
     */
    private boolean compareBigDecimal(BigDecimal v1, BigDecimal v2) {
        if (v1 == null && v2 == null) {
            return true;
        }
        if (v1 == null || v2 == null) {
            return false;
        }
        return v1.compareTo(v2) == 0;
    }
}
