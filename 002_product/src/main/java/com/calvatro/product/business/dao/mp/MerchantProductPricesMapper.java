/*
 * MyBatis mapper for MerchantProductPricesPO rows with a Long key, adding a bulk update by product
 * ids, a single price update, a batch save and a batch cost price update.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductPricesMapper extends BaseJdbcMapper<MerchantProductPricesPO, Long> {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    int updatePrice(MerchantProductPriceVO updateParam);

    /**
     * Binds the VO list under the same name, merchantProductPriceVOList, as
     * MerchantProductPriceMapper.batchSavePrice does.
     */
    int batchSavePrice(@Param("merchantProductPriceVOList") List<MerchantProductPriceVO> merchantProductPriceVOList);

    int updateCostPriceByMerchantProductId(@Param("merchantProductPriceList") List<MerchantProductPricesPO> merchantProductPriceList);
}
