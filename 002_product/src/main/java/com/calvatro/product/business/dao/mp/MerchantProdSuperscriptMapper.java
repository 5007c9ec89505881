/*
 * Declares data access for merchant product superscripts, adding an aggregated listing to
 * BaseJdbcMapper's operations on MerchantProdSuperscriptPO.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.vo.mp.MerchantProdSuperscriptVO;

import java.util.List;

/**
 * 商家商品角标
 */
public interface MerchantProdSuperscriptMapper extends BaseJdbcMapper<MerchantProdSuperscriptPO, Long> {

    /**
     * The VO is both the filter and the row type.
     */
    List<MerchantProdSuperscriptVO> listAggregationMp(MerchantProdSuperscriptVO merchantProdSuperscriptVO);

}
