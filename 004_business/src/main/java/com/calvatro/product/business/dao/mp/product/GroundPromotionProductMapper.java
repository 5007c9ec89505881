/*
 * Ground promotion product mapper. Its two list queries take a filter map plus explicit index and
 * size arguments passed straight to the SQL; it also removes products in batch by id and reads one
 * product's detail by id.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.GroundPromotionProductPO;
import com.calvatro.product.model.vo.GroundPromotionProductVO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface GroundPromotionProductMapper extends BaseJdbcMapper<GroundPromotionProductPO, Long> {

    List<GroundPromotionProductVO> queryGroundPromotionProductList(@Param("filters") Map<String, Object> filters, @Param("index") Integer index, @Param("size") Integer size);

    List<GroundPromotionProductVO> queryStoreProductList(@Param("filters") Map<String, Object> filters, @Param("index") Integer index, @Param("size") Integer size);

    /**
     * Returns the rows affected, which can be fewer than ids.size() when some ids match nothing.
     */
    int removeGroundPromotionProducts(@Param("ids") List<Long> ids);

    GroundPromotionProductVO getGroundPromotionProductDetail(@Param("id") Long id);
}
