/*
 * Point-price data access. It extends the generic base mapper, typed with the point-price entity
 * and a Long key, and adds two lookups driven by the same point-price DTO.
 */
package com.calvatro.product.business.dao.point;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;

import java.util.List;

/**
 * <p>
 * 积分价格表 Mapper 接口
 * </p>
 *
 */

public interface MerchantProductPricePointMapper extends BaseJdbcMapper<MerchantProductPricePointPO, Long> {

    /**
     * Both lookups take the same DTO and return point-price view objects as lists.
     */
    List<MerchantProductPricePointVO> listMultiplyProductPointByMpId(MerchantProductPricePointDTO pricePointDTO);

    List<MerchantProductPricePointVO> getProductPointByMpId(MerchantProductPricePointDTO pricePointDTO);
}
