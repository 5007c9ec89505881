/*
 * MyBatis mapper for config rows with a Long key, on top of BaseJdbcMapper's generic operations,
 * adding a filtered page query, a batch delete by ids that also binds the acting user, and a page
 * query for one id.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.ConfigDTO;
import com.calvatro.product.model.po.mp.ConfigPO;
import com.calvatro.product.model.vo.mp.base.ConfigVO;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ConfigMapper extends BaseJdbcMapper<ConfigPO, Long> {

    Page<ConfigVO> page(ConfigDTO dto);

    int batchDeleteByIds(@Param("ids") List<Long> ids, @Param("userId") Long userId, @Param("username") String username);

    Page<ConfigVO> pageRecord(@Param("id") Long id);
}
