/*
 * Decides whether a combine sub-product may proceed: with the configured switch on and the type in
 * the drug type set, gifts fail, and the value used by the share type must not be zero.
 */
package com.calvatro.product.business.manage.mp.combine.impl;

import cn.hutool.core.util.ObjectUtil;

import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.utils.StoreProductConfigUtil;
import com.calvatro.product.model.constant.common.SysConstant;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CombineCheckManageImpl implements CombineCheckManage {
    private final Logger logger = LoggerFactory.getLogger(CombineCheckManageImpl.class);

    @Override
    public boolean subProductRateZeroCheck(Integer medicalProductType, Integer shareType, Integer rate, BigDecimal salePriceWithTax, BigDecimal purchasePriceWithTax, Integer isFree) {
        // Read on every call; when off, every input passes unchecked.
        boolean checkSwitch = StoreProductConfigUtil.subProductZeroRateCheckSwitch();
        if (!checkSwitch){
            // 开关关闭，不进行校验
            return true;
        }
        // 不符合商品类型，不进行校验
        if (!SysConstant.DRUG_TYPE.contains(medicalProductType)){
            return  true;
        }
        // 赠品
        if (ObjectUtil.equal(isFree, 1)){
            // Checked before the share types, so a gift fails whatever its prices or rate.
            return false;
        }
        // 成本分摊
        if (ObjectUtil.equals(ShareTypeEnum.COST_SHARE.getType(), shareType) &&
                (purchasePriceWithTax == null || ObjectUtil.equal(purchasePriceWithTax,BigDecimal.ZERO))){
            // Reached for a null purchase price as well as a zero one.
            return false;
        }
        // 售价分摊
        if (ObjectUtil.equals(ShareTypeEnum.SALE_PRICE_SHARE.getType(), shareType) &&
                ObjectUtil.equal(salePriceWithTax,BigDecimal.ZERO)){
            return false;
        }
        // 自定义分摊
        if (ObjectUtil.equals(ShareTypeEnum.CUSTOM_SHARE.getType(), shareType) &&
                ObjectUtil.equal(rate,0)){
            return false;
        }
        // Example: custom share with rate 5 ends here, as does any share type matching none of the
        // three.
        return true;
    }
}
