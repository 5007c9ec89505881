/*
 * Declares stock kept per item and third-party product code, a Long-keyed IBaseService over
 * ImStoreThirdCodeStockPO. It offers lookups by item id, plus paired freeze and unfreeze calls
 * that take the same item, code and quantity.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreThirdCodeStockPO;
import com.calvatro.product.model.vo.stock.ImStoreThirdCodeStockVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 门店第三方仓库库存维度扣减库存
 */
public interface ImStoreThirdCodeStockManage extends IBaseService<Long, ImStoreThirdCodeStockPO, IEntity, ImStoreThirdCodeStockPO, PageQueryArgs, QueryArgs> {


    /**
     * Lists stock rows for the given item ids.
     */
    List<ImStoreThirdCodeStockVO> listStoreThirdCodeStockByItemId(List<Long> channelProductList);

    /**
     * 根据item ID 获取商品冻结信息
     *
     * @param itemIdList
     * @return
     */
    Map<Long, BigDecimal> listStoreThirdCodeFreezeStockByItemId(List<Long> itemIdList);

    /**
     * Freezes a BigDecimal quantity of stock for one item and code.
     */
    void storeThirdCodeStockFreeze(Long itemId,String thirdProductCode,BigDecimal stockNum);

    /**
     * Counterpart of the freeze call with the same arguments; it takes back a quantity frozen
     * earlier.
     */
    void storeThirdCodeStockUnFreeze(Long itemId,String thirdProductCode,BigDecimal stockNum);
}
