/*
 * Declares two issue-sync operations, one for merchant products and one for store products, each
 * returning a String in its OutputDTO. They share method names with SyncProductInfoService but use
 * different request types.
 */
package ody.soa.product;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.product.request.SyncMerchantProductIssueRequest;
import ody.soa.product.request.SyncStoreProductIssueRequest;

public interface SyncProductIssueService {

    OutputDTO<String> addMerchantProduct(InputDTO<SyncMerchantProductIssueRequest> inputDTO);

    OutputDTO<String> addStoreProduct(InputDTO<SyncStoreProductIssueRequest> inputDTO);
}
