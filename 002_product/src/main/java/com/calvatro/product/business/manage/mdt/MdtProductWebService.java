package com.calvatro.product.business.manage.mdt;

import java.util.List;

import ody.soa.product.request.MdtBatchMultiplexMerchantProductMediaRequest;
import ody.soa.product.request.MdtMultiplexStoreProductMediaRequest;
import ody.soa.product.request.MdtUpdateStoreProductMainMediaRequest;

/**
 * Store and merchant product media changed from the store back office, and the channels of a product.
 */
public interface MdtProductWebService {

    List getProductHasChannel(String code, Long merchantId);

    Object updateStoreProductMainMedia(MdtUpdateStoreProductMainMediaRequest data, boolean needAudit);

    Object batchMultiplexMerchantProductMedia(MdtBatchMultiplexMerchantProductMediaRequest data);

    Object multiplexStoreProductMedia(MdtMultiplexStoreProductMediaRequest data);
}
