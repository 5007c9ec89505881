/*
 * Adds no members; it reuses everything from its PO parent and marks itself Serializable.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.io.Serializable;

public class ImVirtualChannelStockDTO extends ImVirtualChannelStockPO implements Serializable {
}
