/*
 * One batch save-or-update of merchant product monitor entries, with no return value.
 */
package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;
import java.util.List;

public interface MerchantProductMonitorManage {

    void saveOrUpdate(List<MerchantProductMonitorDTO> detail);
}
