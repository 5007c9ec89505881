package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;

import java.util.List;

/**
 * Corner mark queries. Only the app query's rows are reduced to one per product, in
 * MpSuperscriptManageImpl.
 */
public interface MerchantProdSuperscriptMapper {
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
	
}
