package com.calvatro.product.web.action.stock;

import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;
import com.calvatro.product.model.vo.stock.ProductCostDetailVO;

import org.springframework.stereotype.Controller;

/**
 * The program's own {@link AbstractStockRealityAction}, on its base types: it serves the routes of that action
 * which no other action maps (a route that an action declares itself keeps that action).
 */
@Controller
public class DefaultStockRealityAction extends AbstractStockRealityAction<ImVirtualChannelStockDTO, ImVirtualChannelStockVO, ImWarehouseRealStockVO,
        ImWarehouseStockJournalRecordVO, ImInventoryAdjustmentBillVO, ImVirtualWarehouseStockVO, ProductCostDetailVO> {
}
