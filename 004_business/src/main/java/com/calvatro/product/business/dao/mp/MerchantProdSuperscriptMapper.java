/*
 * MyBatis mapper for the corner badges (superscripts) of merchant products. It extends
 * BaseJdbcMapper typed on MerchantProdSuperscriptPO with a Long key. Each of its queries takes a
 * MerchantProdSuperscriptVO as the filter and returns rows of that same VO type.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;

import java.util.List;

public interface MerchantProdSuperscriptMapper extends BaseJdbcMapper<MerchantProdSuperscriptPO, Long> {

	/**
	 * app商品角标查询
	 * @param merchantProdSuperscriptVO
	 * @return
	 */
	List<MerchantProdSuperscriptVO> listMerchantProductSuperscript(MerchantProdSuperscriptVO merchantProdSuperscriptVO);
	/**
	 * 门店商品角标查询
	 * @param merchantProdSuperscriptVO
	 * @return
	 */
	List<MerchantProdSuperscriptVO> listStoreMerchantProductSuperscript(MerchantProdSuperscriptVO merchantProdSuperscriptVO);


    List<MerchantProdSuperscriptVO> listAggregationMp(MerchantProdSuperscriptVO merchantProdSuperscriptVO);
}
