/*
 * Handles product sync operations: adding merchant and store products, syncing prices, deleting
 * store products, and changing merchant product prices by a store price coefficient. Each
 * operation takes its request in an InputDTO. The first four return typed response objects. The
 * coefficient change returns a String and takes its request type from the ody.soa.ouser.request
 * package rather than the product packages.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.ouser.request.ChangeStorePriceRequest;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.request.SyncProductInfoRequest;
import ody.soa.product.request.SyncStoreProductInfoRequest;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.product.response.SyncStoreProductInfoResponse;

public interface SyncProductInfoService {

    OutputDTO<SyncProductInfoAddMerchantProductResponse> addMerchantProduct(InputDTO<SyncProductInfoAddMerchantProductRequest> inputDTO);

    OutputDTO<SyncProductInfoAddStoreProductResponse> addStoreProduct(InputDTO<SyncProductInfoAddStoreProductRequest> inputDTO);

    OutputDTO<SyncProductInfoResponse> syncProductPrice(InputDTO<SyncProductInfoRequest> inputDTO);

    OutputDTO<SyncStoreProductInfoResponse> deleteStoreProduct(InputDTO<SyncStoreProductInfoRequest> inputDTO);

    OutputDTO<String> changeMerchantProductPriceByStorePriceCoefficient(InputDTO<ChangeStorePriceRequest> inputDTO);
}
