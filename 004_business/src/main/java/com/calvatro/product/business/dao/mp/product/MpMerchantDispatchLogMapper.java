/*
 * Writes and reads MpMerchantDispatchLogPO records: a batch insert, a parameterless fetch, a fetch
 * filtered by a SyncThirdProductDTO and a batch delete by ids.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.vo.mp.SyncThirdProductDTO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 商品派发日志表 Mapper 接口
 * </p>
 *
 */
public interface MpMerchantDispatchLogMapper extends BaseJdbcMapper<MpMerchantDispatchLogPO, Long> {

    int batchInsert(@Param("merchantDispatchLogList") List<MpMerchantDispatchLogPO> merchantDispatchLogList);

    List<MpMerchantDispatchLogPO> getMpLowerHairLogStatusOne();

    List<MpMerchantDispatchLogPO> getMpLowerHairLogBySyncProductParams(SyncThirdProductDTO param);

    /**
     * Returns the row count MyBatis reports; the ids are bound as deleteIdList.
     */
    int batchDelete(@Param("deleteIdList") List<Long> deleteIdList);
}
