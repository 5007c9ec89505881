/*
 * Inventory adjustment bill line items. It extends the generic base mapper for the item entity
 * with a Long key. Items of one bill are listed within a company, and items are saved, updated or
 * deleted. Deletion takes the parent bill view rather than an item.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillItemVO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import java.util.Collection;

/**
 * <p>
 * 库存调整单明细表 Mapper 接口
 * </p>
 *
 */
public interface ImInventoryAdjustmentBillItemMapper  extends BaseJdbcMapper<ImInventoryAdjustmentBillItemPO, Long> {

    /**
     * Bill id and company id are bound under the names billId and companyId for the SQL.
     */
    List<ImInventoryAdjustmentBillItemVO> listIaBillItemByIaBillId(@Param("billId") Long billId, @Param("companyId") Long companyId);

    /**
     * Binds the view list as imInventoryAdjustmentBillItemList, the same name the entity-based
     * batchSave below uses.
     */
    void batchSaveIaBillItem(@Param("imInventoryAdjustmentBillItemList") List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemList);

    void updateAndBillItem(ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO);

    void batchDeleteAndBillItem(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO);

    /**
     * 批量插入
     * @param imInventoryAdjustmentBillItemPOList
     */
    void batchSave(@Param("imInventoryAdjustmentBillItemList") Collection<ImInventoryAdjustmentBillItemPO> imInventoryAdjustmentBillItemPOList);
}
