package com.calvatro.product.model.dto;

import ody.soa.product.request.MdtBatchMultiplexMerchantProductMediaRequest;

/**
 * 批量为商家商品绑定媒体资源
 *
 */
public class BatchMultiplexMerchantProductMediaDTO extends MdtBatchMultiplexMerchantProductMediaRequest {
}
