package com.calvatro.product.business.facade.merchant;

import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.OrgWMSMappingOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.model.po.stock.ImStoreWarehouseChannelPO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ody.soa.ouser.response.DomainGetDomainInfoListResponse;

public interface MerchantRpcService {
    /**
     * Takes merchant ids and returns merchant records, despite the method name.
     */
    List<MerchantOrgOutDTO> queryStoreOrgById(List<Long> collect);

    List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds);

    MerchantOrgOutDTO getMerchantById(Long companyId);

    /**
     * May return null rather than an empty list.
     */
    List<StoreOrgInfoOutDTO> queryStoreOrgPageByParams(List<Long> merchantIds, Long companyId);

    /**
     * The domains of the company; null for a null company.
     */
    List<DomainGetDomainInfoListResponse> getDomainInfoList(Long companyId);

    /**
     * The cargo owner codes of the merchants in the warehouse system, by merchant id; merchants
     * without one are left out.
     */
    Map<Long, OrgWMSMappingOutDTO> queryOrgWmsInfoByMerchantIdList(Set<Long> merchantIds);

    /**
     * Fills the merchant code of the warehouse from its merchant.
     */
    void setMerchantInfo(ImStoreWarehousePO warehouse);

    /**
     * Fills the store code, store name and merchant of the warehouse channel row from its store.
     */
    void setStoreOrgInfo(ImStoreWarehouseChannelPO storeWarehouseChannel);
}
