/*
 * Serializable type with no fields beyond its fixed serial id, so an instance carries no data.
 */
package ody.soa.product.request.model;

import java.io.Serializable;

public class StoreStockBatchStoreStockSyncForJdcDTO implements Serializable {

    private static final long serialVersionUID = 1L;

}
