/*
 * Contract for fetching every freight template of one merchant from the order service.
 */
package com.calvatro.product.business.facade.order;

import com.calvatro.product.business.facade.order.dto.FreightTemplateOutputDTO;

import java.util.List;

public interface OrderRpcService {

    List<FreightTemplateOutputDTO> findFreightTemplatePage(Long merchantId);

}
