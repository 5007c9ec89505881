/*
 * Returns KTcdjhzVO rows for a set of goods codes; the Set binds each code only once.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.KTcdjhzVO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface KTcdjhzMapper {

    List<KTcdjhzVO> list(@Param("goodsCodes") Set<String> goodsCodes);
}
