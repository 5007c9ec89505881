/*
 * Spring service that answers OuserRpcService by building ody.soa requests and sending them
 * through SoaSdk.invoke, then normalizing what comes back. The channel and department calls wrap
 * any failure as a business exception with code "100004". The field-right and supplier calls let
 * invoke's exceptions pass up unchanged. Null answers become an empty map, false or an empty list
 * instead of being returned as null.
 */
package com.calvatro.product.business.facade.ouser.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.user.client.api.EmployeeContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.SupplierQuerySupplierListRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.SupplierQuerySupplierListResponse;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;
import ody.soa.ouser.request.EmployeeGetEmployeeInfoRequest;
import ody.soa.ouser.response.EmployeeGetEmployeeInfoResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class OuserRpcServiceImpl implements OuserRpcService {

    @Override
    public Map<String, ChannelPO> queryChannelMp() {
        // Both filter flags are set to 0 before the call, and this method does not read any other
        // filter.
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        // A LinkedHashMap keeps channels in the order the response map iterates them.
        Map<String, ChannelPO> channelMap = new LinkedHashMap<>();
        try {
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            if (responseMap != null) {
                responseMap.forEach((code, channel) -> {
                    ChannelPO po = new ChannelPO();
                    // Properties are copied by name from the response onto a new ChannelPO, so
                    // only properties whose names match are filled.
                    BeanUtils.copyProperties(channel, po);
                    channelMap.put(code, po);
                });
            }
        } catch (Exception e) {
            // Any exception, from the call or from the copy, is rethrown as a business exception
            // with code "100004". Callers never get a partly filled map.
            throw OdyExceptionFactory.businessException(e, "100004");
        }
        return channelMap;
    }

    @Override
    public Boolean authPurchasePriceWithTaxField(String field) {
        Long userId = EmployeeContainer.getUserId();
        // With no signed-in user or a null field, the answer is false and no remote call is made.
        if (userId == null || field == null) {
            return false;
        }
        EmployeeGetEmployeeInfoRequest request = new EmployeeGetEmployeeInfoRequest();
        request.setUserId(userId);
        EmployeeGetEmployeeInfoResponse employee = SoaSdk.invoke(request);
        // Every link in the chain must be non-null, so an employee with no authFields list is
        // treated as lacking the right.
        return employee != null && employee.getAuthFields() != null && employee.getAuthFields().contains(field);
    }

    @Override
    public boolean relDepartmentToOrg(DepartmentRelDepartmentToOrgRequest request) {
        try {
            // Boolean.TRUE.equals maps both a null answer and FALSE to false.
            return Boolean.TRUE.equals(SoaSdk.invoke(request));
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "100004");
        }
    }

    @Override
    public List<SupplierQuerySupplierListResponse> querySupplierList(SupplierQuerySupplierListRequest request) {
        // There is no try block here, so invoke's exceptions reach the caller. Only a null answer
        // is replaced, by a new empty list.
        List<SupplierQuerySupplierListResponse> suppliers = SoaSdk.invoke(request);
        return suppliers == null ? new ArrayList<>() : suppliers;
    }
}
