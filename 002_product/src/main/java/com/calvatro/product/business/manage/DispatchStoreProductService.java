/*
 * Two operations: one turns a list of StoreProductDispatchDTO entries into ProductPO rows, the
 * other returns channel codes and takes no input.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.StoreProductDispatchDTO;

import java.util.List;

/**
 * Store products dispatched from merchant products.
 */
public interface DispatchStoreProductService {

    List<ProductPO> dispatchStoreProductWithTx(List<StoreProductDispatchDTO> list);

    List<String> repeatDispatchChannelCodes();
}
