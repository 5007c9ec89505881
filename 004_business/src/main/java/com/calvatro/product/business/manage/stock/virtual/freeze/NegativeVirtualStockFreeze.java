/*
 * Freeze handler chosen by getContext when the business type is "1". It follows the same order as
 * the default handler: an idempotency check on existing freeze records, a stock update on the
 * virtual warehouse row, then a stock update on the third-code row. Both stock updates here go
 * through updateNegativeFreezeStockNumWithTx instead of the not-less-than-zero variant. It then
 * links the saved freeze record to the matching channel freeze journal record and sets that
 * journal record to status "1".
 */
package com.calvatro.product.business.manage.stock.virtual.freeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualChannelFreezeJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 负向虚拟库存冻结
 *
 */
@Service("negativeVirtualStockFreeze")
public class NegativeVirtualStockFreeze extends AbstractVirtualStockFreeze {
    private static final Logger logger = LoggerFactory.getLogger(NegativeVirtualStockFreeze.class);

    /**
     * These fields shadow the parent's fields of the same names; handle here uses these, while
     * super helpers use the parent's own instances.
     */
    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;

    @Autowired
    private ImVirtualStockFreezeRecordManage imVirtualStockFreezeRecordManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    @Autowired
    private ImVirtualStockSyncManage imVirtualStockSyncManage;
    @Resource
    private ImVirtualChannelFreezeJournalRecordMapper imVirtualChannelFreezeJournalRecordMapper;

    @Resource
    private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

    @Override
    public void handle(StockVirtualFreezeVO stockVirtualFreezeVO) {
        logger.info("NegativeVirtualStockFreeze param:{}", JSON.toJSONString(stockVirtualFreezeVO));
        //存在记录，幂等
        ImVirtualStockFreezeRecordPO paramVO = imVirtualStockFreezeRecordManage.getByParamVO(stockVirtualFreezeVO);
        if (paramVO != null) {
            //存在幂等虚拟库存冻结，直接返回
            return;
        }
        ImVirtualWarehouseStockPO imVirtualWarehouseStock = super.getImVirtualWarehouseStockInfo(stockVirtualFreezeVO);
        // Any row count of 0 raises a business exception and skips every later step, including the
        // third-code update and the record save.
        int count = imVirtualWarehouseStockManage.updateNegativeFreezeStockNumWithTx(
                stockVirtualFreezeVO.getStockNum(),
                imVirtualWarehouseStock.getId());
        if (count == 0) {
            throw OdyExceptionFactory.businessException("105181");
        }

        // The third-code row is read only after the warehouse update succeeds; a missing row
        // throws at this point.
        ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = super.getImVirtualThirdCodeStockInfo(stockVirtualFreezeVO);
        logger.info("NegativeVirtualStockFreeze 冻结前的发货拟合库存 {}，冻结的库存：{}", JSON.toJSONString(imVirtualThirdCodeStock), stockVirtualFreezeVO.getStockNum());

        // The third-code row is updated by its own id with the same quantity as the warehouse row,
        // and a row count of 0 fails in the same way.
        int count2 = imVirtualThirdCodeStockManage.updateNegativeFreezeStockNumWithTx(
                stockVirtualFreezeVO.getStockNum(),
                imVirtualThirdCodeStock.getId());
        if (count2 == 0) {
            throw OdyExceptionFactory.businessException("105181");
        }

        logger.info("拟合库存stockVirtualFreezeVO冻结入参{}",JSON.toJSONString(stockVirtualFreezeVO));
        // The journal id found here is written into the request first, because
        // addStoreStockRecordInfo copies it into the new freeze record.
        ImVirtualChannelFreezeJournalRecordPO po = imVirtualChannelFreezeJournalRecordMapper.getByParamVO(stockVirtualFreezeVO);
        logger.info("查询出来的ImVirtualChannelFreezeJournalRecordPO为：{}", po.getId());

        stockVirtualFreezeVO.setVirtualFreezeJournalRecordId(po.getId());
        ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = super.addStoreStockRecordInfo(stockVirtualFreezeVO, imVirtualWarehouseStock);
        imVirtualStockFreezeRecordManage.saveWithTx(imVirtualStockFreezeRecord);

        // The journal record is updated last, with status "1", using the id set on the request
        // above.
        imVirtualChannelFreezeJournalRecordManage.updateVirRecordStatusWithTx("1",stockVirtualFreezeVO.getVirtualFreezeJournalRecordId());
    }
}
