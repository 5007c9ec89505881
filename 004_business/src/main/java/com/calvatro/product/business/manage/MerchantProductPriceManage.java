package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;

import ody.soa.product.enums.SceneEnum;

/**
 * <p>
 * SKU售价 服务类
 * </p>
 */
public interface MerchantProductPriceManage extends IBaseService<Long, MerchantProductPricePO, IEntity, MerchantProductPricePO, PageQueryArgs, QueryArgs> {

    /**
     * 更新门店商品价格
     * @param merchantId
     * @param price
     * @param scene
     * @param storeProductSkuId
     */
    void updateStoreProductPriceListWithTx(Long merchantId, BigDecimal price, SceneEnum scene, String storeProductSkuId);
}
