/*
 * Declares lookups of merchant organisation data by merchant ids, store organisation data by store
 * ids, and domain info for one company id, each returning a list.
 */
package com.calvatro.product.business.facade.merchant;

import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;

import java.util.List;

import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

public interface MerchantRpcService {

    public List<MerchantOrgOutDTO> queryStoreOrgById(List<Long> merchantIds);

    public List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds);

    public List<DomainGetDomainInfoListResponse> getDomainInfoList(Long companyId);

}
