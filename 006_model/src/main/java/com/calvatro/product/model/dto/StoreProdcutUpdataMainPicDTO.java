/*
 * Adds no members; all data and behavior come from the extended media-update request type.
 */
package com.calvatro.product.model.dto;

import ody.soa.product.request.MdtUpdateStoreProductMainMediaRequest;

public class StoreProdcutUpdataMainPicDTO extends MdtUpdateStoreProductMainMediaRequest {

}
