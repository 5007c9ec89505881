/*
 * Data access for ES temp rows: a VO-driven query, plus an update that runs caller-supplied SQL
 * text.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductEsTempPO;
import com.calvatro.product.model.vo.mp.ProductEsTempVO;

import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductEsTempMapper extends BaseJdbcMapper<ProductEsTempPO, Long>{

	/**
	 * 查询ES临时仓的数据
	 * @param productEsTempVo
	 * @return
	 */
	List<ProductEsTempPO> queryProductEsTemp(ProductEsTempVO productEsTempVo) throws Exception;

    int updateBySQL(@Param("usql") String usql, @Param("object") Object object);
}
