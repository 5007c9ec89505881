/*
 * Drains pending dispatch logs in batches of up to 500 and hands each batch to
 * MpDispatchManage.dispatchLogWithTx, as platform logs (type 0) or merchant logs (type 1). Each
 * round asks PageHelper for page 1 again, so progress depends on the dispatch call moving handled
 * rows out of what the mapper query selects. The loop stops when a round finds nothing or returns
 * fewer rows than the page size.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.MpDispatchService;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class MpDispatchServiceImpl implements MpDispatchService {
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Injected lazily, so a proxy stands in and the real bean is resolved on the first call.
     */
    @Lazy
    @Autowired
    private MpDispatchManage mpDispatchManage;

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    @Resource
    private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

    /**
     * Rows fetched per query; a batch smaller than this is treated as the last one.
     */
    private static Integer PAGE_SIZE = 500;

    @Override
    public void dispatchProduct(int dispatchType) {
        if(dispatchType == 0) {
            while (true) {
                // PageHelper applies only to the next mapper query, and false skips its count
                // query.
                PageHelper.startPage(1, PAGE_SIZE, false);
                List<MpPlatformDispatchLogPO> logs = mpPlatformDispatchLogMapper.getMpPlatformDispatchLogOne();
                if (null == logs || logs.isEmpty()) {
                    break;
                }
                Integer size = logs.size();
                XxlJobLogger.log("查询到分发的运营商品数量：{}", size);
                logger.info("查询到分发的运营商品数量：{}", size);
                mpDispatchManage.dispatchLogWithTx(0, logs);
                // Example: 500 rows means another round, while 320 rows means no further query is
                // made after this batch.
                if (size < PAGE_SIZE)
                    break;
            }
            XxlJobLogger.log("结束 分发运营商品", new Object[0]);
            logger.info("结束 分发运营商品");
        }else if (dispatchType == 1) {
            while (true) {
                PageHelper.startPage(1, PAGE_SIZE, false);
                List<MpMerchantDispatchLogPO> logs = mpMerchantDispatchLogMapper.getMpLowerHairLogStatusOne();
                if (null == logs || logs.isEmpty()) {
                    break;
                }
                Integer size = logs.size();
                XxlJobLogger.log("查询到分发的商家商品数量：{}", size);
                logger.info("查询到分发的商家商品数量：{}", size);
                mpDispatchManage.dispatchLogWithTx(1, logs);
                if (size < PAGE_SIZE)
                    break;
            }
            XxlJobLogger.log("结束 分发商家商品", new Object[0]);
            logger.info("结束 分发商家商品");
        }
    }
}
