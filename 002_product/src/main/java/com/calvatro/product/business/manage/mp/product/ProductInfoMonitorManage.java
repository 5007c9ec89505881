/*
 * One batch save-or-update of product info monitor entries, with no return value.
 */
package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;
import java.util.List;

public interface ProductInfoMonitorManage {

    void saveOrUpdate(List<ProductInfoMonitorDTO> detail);
}
