package com.calvatro.product.business.facade.merchant;

import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;

import java.util.List;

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
}
