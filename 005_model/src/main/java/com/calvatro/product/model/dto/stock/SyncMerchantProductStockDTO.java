package com.calvatro.product.model.dto.stock;

/**
 * 同步商家商品库存
 */
public class SyncMerchantProductStockDTO {
}
