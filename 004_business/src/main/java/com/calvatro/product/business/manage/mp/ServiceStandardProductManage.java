/*
 * Adds and updates service standard products in batches, and each call reports its failed rows as
 * a FailDataDTO list. Both calls take the same category map, and the update is also given a list
 * of existing product info rows.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import java.util.List;
import java.util.Map;
import ody.soa.product.backend.request.ServiceStandardProductDTO;
import ody.soa.product.backend.response.FailDataDTO;

public interface ServiceStandardProductManage {

    /**
     * 批量新增
     *
     * @param categoryPOMap <品类编码,品类po>
     */
    List<FailDataDTO> saveServiceStandardProductWithTx(List<ServiceStandardProductDTO> addList, Map<String, CategoryPO> categoryPOMap);

    /**
     * 批量更新
     */
    List<FailDataDTO> updateServiceStandardProductWithTx(List<ServiceStandardProductDTO> updateList, Map<String, CategoryPO> categoryPOMap, List<ProductInfoPO> poList);
}
