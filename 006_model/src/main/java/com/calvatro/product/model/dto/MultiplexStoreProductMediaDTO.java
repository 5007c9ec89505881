package com.calvatro.product.model.dto;

import ody.soa.product.request.MdtMultiplexStoreProductMediaRequest;

/**
 * 店铺商品媒体信息DTO
 *
 */
public class MultiplexStoreProductMediaDTO extends MdtMultiplexStoreProductMediaRequest {

}
