/*
 * Reads channel stock assignment task details at three levels: channel, store and store product.
 * Paged views return Page for PageHelper, while each detail call narrows one task by a channel
 * code or a store id bound by name.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ManualAssignStockQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskDetailPO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockDetailVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ManualAssignStockPageVO;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ChannelStockAssignTaskDetailMapper extends BaseJdbcMapper<ChannelStockAssignTaskDetailPO, Long> {

    /**
     * Returns page VOs as a plain list, so no paging totals come with it.
     */
    List<ManualAssignStockPageVO> getInprogressTask(ChannelStockAssignTaskDetailDTO dto);

    Page<ChannelStockAssignTaskDetailVO> productPage(ChannelStockAssignTaskDetailQueryDTO param);

    Page<ManualAssignStockPageVO> channelStockAssignPage(ManualAssignStockQueryDTO param);

    /**
     * taskId and channelCode are both bound by name and together select a task's channel-level
     * detail.
     */
    List<ManualAssignStockDetailVO> channelStoreStockAssignDetail(@Param("taskId") Long taskId, @Param("channelCode") String channelCode);

    Page<ManualAssignStockPageVO> storeStockAssignPage(ManualAssignStockQueryDTO param);

    /**
     * Same shape as the channel detail above, with storeId bound in place of channelCode.
     */
    List<ManualAssignStockDetailVO> storeProductAssignDetail(@Param("taskId") Long taskId, @Param("storeId") Long storeId);

    Page<ManualAssignStockPageVO> storeProductStockAssignPage(ManualAssignStockQueryDTO param);

    /**
     * Takes an unnamed DTO, so the mapping reads its properties directly, unlike the two detail
     * calls above that bind named values.
     */
    List<ChannelStockAssignTaskDetailVO> storeProductStockAssignDetail(ChannelStockAssignTaskDetailDTO param);
}
