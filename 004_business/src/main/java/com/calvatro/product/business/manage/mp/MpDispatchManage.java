package com.calvatro.product.business.manage.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.common.IDispatchLog;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.vo.mp.MerchantProductDispatchVO;
import java.util.List;
import java.util.function.Function;

public interface MpDispatchManage {

    PageResult<MerchantProductDispatchVO> listMerchantProductDispatchByPage(MerchantProductDispatchVO mpDispatchVO);

    /**
     * 分发商品
     */
    void logDispatchProductsWithTx(MerchantProductDispatchDTO merchantProductDispatchDTO, int dispatchType, boolean eager);

    /**
     * 分发商品
     *
     * @param logs
     */
    <Log extends IDispatchLog> void dispatchLogWithTx(int dispatchType, List<Log> logs);

    <Log, Mapper extends BaseJdbcMapper<Log, Long>> String[] doDispatchWithNestedTx( List<? extends IDispatchLog> logs, Function<List<Log>, String[]> consumer);

    Integer countDispatchByUserId(Long userId, int dispatchType);

    List<MpPlatformDispatchLogPO> listPlatformDispatchLog(List<Long> paltformMpIds);

    void changeDispatchStatusWithTx(List<Long> mpIds, Integer dispatchType);

    List<MpMerchantDispatchLogPO> listMerchantDispatchLog(List<Long> mpIds);

    /** The channel codes (setting THIRD_SKU_CHANNEL) on which a product must be in the third sku table. */
    List<String> getThirdSkuConfig();

    /**
     * Puts on sale the store products whose timed shelf time has come (shelf type 2), in the
     * shard modIndex of modTotal.
     */
    void executeAutoShelfWithTx(int modTotal, int modIndex);
}
