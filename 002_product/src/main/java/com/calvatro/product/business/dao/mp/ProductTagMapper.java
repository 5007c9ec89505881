/*
 * Reads product tags, plain or paged, and checks which disease and symptom names exist; it does
 * not extend the generic mapper.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.mp.ProductTagVO;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ProductTagMapper {

    List<ProductTagVO> list(ProductTagVO vo);

    /**
     * Paging is explicit here: index and size are bound by name beside the filter map.
     */
    List<ProductTagVO> listPage(@Param("filters") Map<String, Object> filters, @Param("index") Integer index, @Param("size") Integer size);

    /**
     * Returns names from the given set as the statement finds them; the Set argument holds no
     * duplicates.
     */
    List<String> existDiseases(@Param("diseasesList") Set<String> diseasesList);

    List<String> existSymptoms(@Param("symptomsList") Set<String> symptomsList);
}
