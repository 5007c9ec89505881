/*
 * Merchant-product mapper typed to MerchantProductPO: a delete by id collection that records an
 * operator, lookups by code and by a list of query DTOs, and a PageHelper page.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;

import java.util.Collection;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.model.dto.mp.soa.MerchantProductQueryDTO;
import com.calvatro.product.model.vo.ProductResultVO;
import java.util.List;
import com.github.pagehelper.Page;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;

@Repository
public interface NewMerchantProductMapper extends BaseJdbcMapper<MerchantProductPO, Long> {

    /**
     * Declared void, so the row count MyBatis would report is discarded.
     */
    void deleteMerchantProduct(@Param("ids") Collection<Long> ids, @Param("operator") String operator);

    List<ProductResultVO> getProductAndExtByCodeList(@Param("subList") List<String> subList);

    List<MerchantProductPO> listByCondition(@Param("merchantProductQueryDTOList") List<MerchantProductQueryDTO> merchantProductQueryDTOList);

    /**
     * The Page return carries a total only when PageHelper.startPage runs on the same thread right
     * before this call.
     */
    Page<ProductResultDTO> productPage(@Param("query") ProductQueryDTO query);
}
