/*
 * Declares three product sync entry points, each allowed to throw any Exception. One turns a sync
 * log and a list of product views into sync errors, and two take lists of product id strings, one
 * of them with an extra custom string.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.vo.PlatformProductSyncVO;

import java.util.List;

public interface PlatformProductSyncService {

    List<SyncErrorResponse> syncPlatformProduct(ProductSyncLog syncRequest, List<PlatformProductSyncVO> list) throws Exception ;

    void syncPlatformProductToMQ(List<String> inputMpIds) throws Exception ;

    void syncPlatformProductToMQCustom(List<String> inputMpIds,String custom) throws Exception ;
}
