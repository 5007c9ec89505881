/*
 * Declares manual assignment of online stock at three levels: a channel per third-party product
 * code, a store, and a store product. Each level has a page query and a detail lookup. The channel
 * and store product levels have an assign call that takes a list of DTOs, and two further calls
 * return the assignable quantity.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockQueryDTO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockPageVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 手动 线上渠道库存分配
 */
public interface ManualAssignStockManage {


    PageVO<ManualAssignStockPageVO> channelStockAssignPage(ManualAssignStockQueryDTO queryDTO);


    /**
     * Details are keyed by channel id and third-party product code.
     */
    List<ManualAssignStockDetailVO> channelStoreStockAssignDetail(Long channelId, String thirdProductCode);


    void channelStoreStockAssign(List<ManualAssignStockDTO> stockVOList);

    PageVO<ManualAssignStockPageVO> storeStockAssignPage(ManualAssignStockQueryDTO queryDTO);

    /**
     * Details are keyed by store id and product id.
     */
    List<ManualAssignStockDetailVO> storeProductAssignDetail(Long storeId, Long productId);


    void storeProductStockAssign(List<ManualAssignStockDTO> manualAssignStockDTOList);

    PageVO<ManualAssignStockPageVO> storeProductStockAssignPage(ManualAssignStockQueryDTO queryDTO);


    List<ChannelStockAssignTaskDetailVO> storeProductStockAssignDetail(ChannelStockAssignTaskDetailDTO detailDTO);

    /**
     * Returns the quantity still assignable for the channel and code, as a BigDecimal.
     */
    BigDecimal channelAssignableStockNum(Long channelId, String thirdProductCode);

    /**
     * Takes a channel id, not a store id, together with the product id.
     */
    BigDecimal storeAssignableStockNum(Long channelId, Long productId);
}
