/*
 * Extends BaseJdbcMapper for CkerpProductPO with Long keys and adds paged list queries returning
 * CkErpProductVO, each with a matching count. Every method wraps its filter map under the name
 * args.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.CkerpProductPO;
import com.calvatro.product.model.vo.CkErpProductVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CkErpProductMapper extends BaseJdbcMapper<CkerpProductPO,Long> {

    /**
     * currPage and itemsOnPage are bound under the names index and size, which the SQL mapping
     * must use.
     */
    List<CkErpProductVO> queryCkErpProductList(@Param("args") Map<String, Object> param, @Param("index") Integer currPage, @Param("size") Integer itemsOnPage);

    /**
     * status binds apart from args, so one filter map can be counted under several status values.
     */
    Integer countCkErpProductStatus(@Param("args") Map<String, Object> param, @Param("status") Integer status);

    List<CkErpProductVO> queryCkErpProductWithNullSkuId(@Param("args") Map<String, Object> args, @Param("index") Integer currPage,
                                                        @Param("size")Integer itemsOnPage);

    Integer countCkErpProductWithNull(@Param("args") Map<String, Object> args);
}
