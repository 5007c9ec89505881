/*
 * MyBatis mapper over merchant product stock rows. Besides the inherited Long-keyed CRUD, it
 * declares a save, a channel stock sync query, and updates that move freeze and deduction
 * quantities by a BigDecimal amount for a single item or merchant product.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantProductStockMapper extends BaseJdbcMapper<MerchantProductStockPO, Long> {

    public void save(MerchantProductStockPO merchantProductStock);

    /**
     * The DTO is bound under the name params, so the SQL must read its fields as params.field.
     */
    List<SyncMerchantProductStockVO> findImVirtualChannelStockByCode(@Param("params")SyncMerchantProductDTO params);

    /**
     * 商家商品库存_冻结
     *
     * @param stockNum
     * @param itemId
     */
    public void updateMerchantProductFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("itemId") Long itemId);


    /**
     * 商家出库冻结库存_解冻
     *
     * @param stockNum
     * @param itemId
     */
    public void updateMerchantProductUnFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("itemId") Long itemId);


    /**
     * 商家商品库存_扣减库存(商家出库记录已销库存)
     *
     * @param stockNum
     * @param itemId
     * @return
     */
    public int updateMerchantProductDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("itemId") Long itemId);


	/**
	 * Returns the affected-row count that MyBatis reports for the update over every id in idList.
	 */
	long updateIsDeletedByProductId(@Param("idList") List<Long> idList);


    int freezeMerchantFreezeStock(@Param("merchantProductId") Long merchantProductId,@Param("stockNum") BigDecimal stockNum);

	
	int deductionMerchantFreezeStock(@Param("merchantProductId") Long merchantProductId,@Param("stockNum") BigDecimal stockNum);
}
