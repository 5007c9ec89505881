/*
 * Declares paging of frozen store stock bill logs and order bill logs, batch release that reports
 * failed items, and stock calibration for one goods code.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.stock.ReleaseRetryParam;
import com.calvatro.product.model.vo.stock.FailDataVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockBillLogVO;
import com.calvatro.product.model.vo.stock.ImFreezeStoreStockOrderBillLogVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

public interface ReleaseRetryManage {

    PageVO<ImFreezeStoreStockBillLogVO> page(PageQueryArgs vo);

    PageVO<ImFreezeStoreStockOrderBillLogVO> queryProductFreezeStockPage(PageQueryArgs args);

    /**
     * Returns the items that failed to release.
     */
    List<FailDataVO> batchRelease(ReleaseRetryParam vo);
    /**
     * Same as the one-argument form but also takes a long limit, maxNum.
     */
    List<FailDataVO> batchRelease(ReleaseRetryParam vo, long maxNum);


    void calibrationGoodsCOdeStock(String goodsCode);
}
