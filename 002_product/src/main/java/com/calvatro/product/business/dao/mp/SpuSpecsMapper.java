/*
 * Reads SPU specs for messages by group index and type or by a code list, and serves a query page
 * with a separate count.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.SpuSpecDTO;
import com.calvatro.product.model.dto.SpuSpecPageQueryDTO;
import com.calvatro.product.model.mqdto.SpuMqDTO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface SpuSpecsMapper extends BaseJdbcMapper<SpuSpecsPO, Long> {

    List<SpuMqDTO> getGroupSpus(@Param("groupIndex") Integer groupIndex, @Param("type") Integer type);

    List<SpuSpecDTO> querySpuPage(SpuSpecPageQueryDTO dto);

    /**
     * Shares its DTO with querySpuPage; callers combine both results, so the two statements must
     * apply the same conditions.
     */
    Long countSpuPage(SpuSpecPageQueryDTO dto);

    List<SpuMqDTO> listSpuByCode(@Param("codeList") List<String> codeList);
}
