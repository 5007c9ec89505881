/*
 * Handles channel stock rows keyed by third-party product code. It lists and deletes mappings,
 * freezes, unfreezes and deducts quantities on a row by id, resyncs channel stock for one code,
 * and reads order-freeze and stock data for lists of codes or ids. The freeze, unfreeze and
 * deduction updates return the affected-row count, so 0 means nothing changed. Generic row
 * operations come from BaseJdbcMapper.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDTO;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 渠道admin库存 Mapper 接口
 * </p>
 *
 */
@Repository
public interface SkuThirdCodeMappingMapper extends BaseJdbcMapper<SkuThirdCodeMappingPO, Long> {

    List<SkuThirdCodeMappingVO> getSkuThirdCodeMappingList(SkuThirdCodeMappingDTO skuThirdCodeMappingDTO);

    void deleteByIds(List<Long> ids);

    List<ProductPO> listZeroStockId(Integer start, Integer end);

    /**
     * 库存锁定
     *
     * @param stockNum
     * @param id
     */
    int stockFreeze(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id);

    /**
     * 库存解锁
     *
     * @param stockNum
     * @param id
     * @return
     */
    int stockUnFreeze(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id);

    /**
     * 确认扣减
     *
     * @param stockNum
     * @param id
     * @return
     */
    int stockDeduction(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id);

    /**
     * 根据商品编码同步各渠道的库存
     *
     * @param thirdProductCode
     */
    void syncUpdateChannelStock(@Param("thirdProductCode") String thirdProductCode);

    /**
     * useScope is bound under the name "type", not its Java name. Goods codes and mp ids are
     * passed as two separate lists.
     */
    List<StockOrderFreeDTO> getOrderFreeByGoodsCodeOrmpId(@Param("goodsCodes") List<String> goodsCodes, @Param("mpIds") List<Long> mpIds, @Param("type") Integer useScope);

    /**
     * 根据物流编码（第三方编码）查找商品库存列表
     *
     * @param warehouseType
     * @param thirdProductCodeList
     * @return
     */
    List<SkuThirdCodeMappingVO> listStockByThirdProductCode(@Param("warehouseType") Integer warehouseType, @Param("thirdProductCodeList") List<String> thirdProductCodeList);


	/**
	 * Takes the same "codes" list as listSkuThirdCodeMapping but returns only a count.
	 */
	Integer countSkuThirdCodeMapping(@Param("codes") List<String> codes);


	List<SkuThirdCodeMappingPO> listSkuThirdCodeMapping(@Param("codes") List<String> codes);
}
