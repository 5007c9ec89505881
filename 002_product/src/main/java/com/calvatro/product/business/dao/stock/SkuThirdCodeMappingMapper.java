/*
 * MyBatis mapper for SKU third-party code mapping rows: it inherits base CRUD keyed by Long ids
 * and adds list, count, delete and stock-update statements whose SQL sits in the mapped
 * statements, not in Java. Several list methods have a count method that takes the same argument,
 * such as skuThirdCodeCostDetail with skuThirdCodeCostDetailCount, and listSkuThirdCodeMapping
 * with countSkuThirdCodeMapping.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.B2cGoodsStockDTO;
import com.calvatro.product.model.dto.mp.CompensateFrozenStockReq;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDTO;
import com.calvatro.product.model.dto.stock.StockOrderFreeDTO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ProductCostDetailVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SkuThirdCodeMappingMapper extends BaseJdbcMapper<SkuThirdCodeMappingPO, Long> {
    public List<SkuThirdCodeMappingVO> getSkuThirdCodeMappingList(SkuThirdCodeMappingDTO paramDTO);

    public void deleteByIds(List<Long> ids);
	
    public List<ProductPO> listZeroStockId(Integer pageNum, Integer pageSize);
    
    public List<ProductCostDetailVO> skuThirdCodeCostDetail(ProductCostDetailVO skuThirdCodeCostDetail);
    
    public int skuThirdCodeCostDetailCount(ProductCostDetailVO skuThirdCodeCostDetail);

    /**
     * 补偿商品锁定库存 req
     * @param req
     */
    void updateCompensateFrozenStock(CompensateFrozenStockReq req);

	public void syncUpdateChannelStock(@Param("thirdProductCode") String thirdProductCode, @Param("code") String code);

	/**
	 * 通过goodsCode 和 mpId集合获取预占库存
	 * @param goodsCodes
	 * @param MpIds
	 * @param type
	 * @return
	 */
	List<StockOrderFreeDTO> getOrderFreeByGoodsCodeOrmpId(@Param("goodsCodes") List<String> goodsCodes, @Param("mpIds") List<Long> MpIds, @Param("type") Integer type );

	/**
	 * batch query sku stock
	 * @param list
	 * @return
	 */
	List<SkuThirdCodeMappingPO> listSkuThirdCode(@Param("list")List<SkuThirdCodeMappingDTO> list);

	/**
	 * Takes the same codes list as countSkuThirdCodeMapping, which has to get that same list for
	 * its total to describe these rows.
	 */
	List<SkuThirdCodeMappingPO> listSkuThirdCodeMapping(@Param("codes") List<String> codes);

	Integer countSkuThirdCodeMapping(@Param("codes") List<String> codes);

	List<B2cGoodsStockDTO> getB2cGoodsVirtualStockRecord(@Param("thirdProductCodeList") List<String> thirdProductCodeList);

	int deductionThirdCodeFreezeStock(Long id, BigDecimal freezeNum);

	int freezeThirdCodeFreezeStock(Long id, BigDecimal freezeNum);

	List<SkuThirdCodeMappingVO> listStockByThirdProductCode(@Param("warehouseType") Integer warehouseType, @Param("thirdProductCodeList") List<String> thirdProductCodeList);
}
