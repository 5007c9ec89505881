/*
 * MyBatis mapper for merchant product sale areas without a BaseJdbcMapper base: it saves one area,
 * lists by a condition map, deletes by an id list and lists by merchant product ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductSaleAreaMapper {

    int saveMerchantProductSaleArea(MerchantProductSaleAreaVO merchantProductSaleAreaVO);

    /**
     * Condition entries are read as condition.key in the mapped statement; a missing key arrives
     * as null.
     */
    List<MerchantProductSaleAreaVO> listSaleAreaListByCondition(@Param("condition") Map<String, Object> condition);

    int deleteSaleAreaByIdList(@Param("idList") List<Long> idList);

    List<MerchantProductSaleAreaPO> listByMerchantProductId(@Param("merchantProductIdList") List<Long> merchantProductIdList);
}
