/*
 * MyBatis mapper for product extension rows on BaseJdbcMapper with a Long key, adding lookups by
 * third product code, product id, mpId or id sets, name lookups by mpId, and batch updates.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.vo.ProductExtVO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ProductExtMapper extends BaseJdbcMapper<ProductExtPO, Long> {

    List<ProductExtPO> batchQueryByThirdProductCodes(@Param("thirdProductCode") List<String> thirdProductCode);

    int updateThirdProductCodeNvl(@Param("oldProductIdList") List<Long> oldProductIdList);

    List<ProductExtPO> getMpExtByCondition(ProductExtPO query);

    int isViewMpExtCnName(@Param("productId") Long productId);

    ProductExtVO getMerchantCnNameByMpId(@Param("productId") Long productId);

    ProductExtVO getStoreCnNameByMpId(@Param("productId") Long productId);

    /**
     * The id set is bound under the name platformMap even though it is a Set of Long, not a map;
     * being a Set, a repeated id is bound only once.
     */
    List<ProductExtVO> listStoreProductExtByMpId(@Param("platformMap") Set<Long> platformMap);

    List<ProductExtVO> listStoreProductExtByProductId(@Param("platformMap") Set<Long> platformMap);

    ProductExtPO getByProductId(@Param("id") Long id);

    int updateStoreProductMonitor(@Param("updateMonitors") List<ProductExtPO> updateMonitors);
}
