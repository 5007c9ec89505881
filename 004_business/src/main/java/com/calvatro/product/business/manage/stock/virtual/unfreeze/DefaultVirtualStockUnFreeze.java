/*
 * Default unfreeze strategy, which getContext picks for every business type except "1". It first
 * replays any pending freeze, then releases the requested quantity from the virtual warehouse
 * stock and from the third-party-code stock. Finally it saves an unfreeze record and sets the
 * freeze journal's status to "1". Any step that finds nothing or changes no row throws, so the
 * later steps are skipped. No sync message is sent from here.
 */
package com.calvatro.product.business.manage.stock.virtual.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("defaultVirtualStockUnFreeze")
public class DefaultVirtualStockUnFreeze extends AbstractVirtualStockUnFreeze {

    private static final Logger logger = LoggerFactory.getLogger(DefaultVirtualStockUnFreeze.class);

    /**
     * These are separate from the base class's private fields of the same types. handle writes
     * through these, while the base helpers use their own.
     */
    @Autowired
    private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
    @Autowired
    private ImVirtualStockFreezeRecordManage imVirtualStockFreezeRecordManage;
    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;
    @Resource
    private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

    @Override
    public void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
        logger.info("DefaultVirtualStockUnFreeze param:{}", JSON.toJSONString(stockVirtualUnFreezeVO));
        // 拟合库存
        ImVirtualWarehouseStockPO imVirtualWarehouseStock = super.getImVirtualWarehouseStockInfo(stockVirtualUnFreezeVO);
        // 冻结日志尚未处理时补偿冻结
        super.compensateStockVirtualFreeze(imVirtualWarehouseStock, stockVirtualUnFreezeVO);
        // 解冻拟合库存
        int count = imVirtualWarehouseStockManage.updateVirtualWarehouseStockUnFreezeWithTx(stockVirtualUnFreezeVO.getStockNum(), imVirtualWarehouseStock.getId());
        // A zero count means the warehouse stock update changed no row. The method then throws
        // before the third-party-code stock is looked up or touched.
        if (count == 0) {
            throw OdyExceptionFactory.businessException("105226");
        }
        // 第三方商家商品编码 渠道库存
        ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = super.getImVirtualThirdCodeStockInfo(stockVirtualUnFreezeVO);
        // Logs the third-party-code stock as it was read, before the quantity is released.
        logger.info("DefaultVirtualStockUnFreeze 解冻前的发货拟合库存 {} 解冻库存数量：{}", JSON.toJSONString(imVirtualThirdCodeStock), stockVirtualUnFreezeVO.getStockNum());

        int thirdCount = imVirtualThirdCodeStockManage.updateVirtualWarehouseStockUnFreezeWithTx(stockVirtualUnFreezeVO.getStockNum(), imVirtualThirdCodeStock.getId());
        // This uses the same code as the warehouse failure, so the log line above is needed to
        // tell which update changed nothing.
        if (thirdCount == 0) {
            throw OdyExceptionFactory.businessException("105226");
        }
        // 记录拟合库存解冻流水
        ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = super.addStoreStockRecordInfo(stockVirtualUnFreezeVO, imVirtualWarehouseStock);
        imVirtualStockFreezeRecordManage.saveWithTx(imVirtualStockFreezeRecord);

        // 更新拟合库存冻结日志状态
        imVirtualChannelFreezeJournalRecordManage.updateVirRecordStatusWithTx("1", stockVirtualUnFreezeVO.getVirtualFreezeJournalRecordId());
    }
}
