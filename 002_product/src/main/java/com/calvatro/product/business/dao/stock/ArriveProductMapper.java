/*
 * Handles product arrival notices: a page with its total, and id counts and lists by channel.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ProductArrivalNoticePO;
import com.calvatro.product.model.vo.stock.ArriveProductDTO;
import com.calvatro.product.model.vo.stock.ArriveProductVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ArriveProductMapper extends BaseJdbcMapper<ProductArrivalNoticePO, Long> {

    List<ArriveProductDTO> listByPage(ArriveProductVO arriveProductVO);

    /**
     * Takes the same VO as listByPage, so the total matches only if both statements apply the same
     * conditions.
     */
    Integer getTotal(ArriveProductVO arriveProductVO);

    Long countOutProductIdsByChannel(@Param("channelCode") String channelCode);

    /**
     * currentMaxId is bound with the channel code, so each call can start after the last id read.
     */
    List<Long> selectOutProductIdsByChannel(@Param("channelCode") String channelCode, @Param("currentMaxId") Long currentMaxId);

    /**
     * Takes no input; the rows it deletes are chosen entirely in the statement.
     */
    int deleteNoticeOfMissingProduct();
}
