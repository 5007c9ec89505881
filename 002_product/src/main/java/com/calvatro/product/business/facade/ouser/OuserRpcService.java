package com.calvatro.product.business.facade.ouser;

import com.calvatro.product.business.facade.ouser.dto.ChannelPO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.SupplierQuerySupplierListRequest;
import ody.soa.merchant.response.SupplierQuerySupplierListResponse;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;

/**
 * The calls of the product center to the user system: channels, field rights of the signed-in
 * employee, departments and suppliers.
 */
public interface OuserRpcService {

    /**
     * The available channels that are not deleted, by channel code.
     */
    Map<String, ChannelPO> queryChannelMp();

    /**
     * Whether the signed-in employee may see the field (such as "PurchasePriceWithTax_field").
     */
    Boolean authPurchasePriceWithTaxField(String field);

    /**
     * Links the entity of the request to its department; whether the user system took it.
     */
    boolean relDepartmentToOrg(DepartmentRelDepartmentToOrgRequest request);

    List<SupplierQuerySupplierListResponse> querySupplierList(SupplierQuerySupplierListRequest request);
}
