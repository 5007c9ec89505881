/*
 * Processes one batch of scheduled product tasks, identified by serial number and task type, when
 * an MdtProductAutoDisposeEvent fires. It first claims the batch by moving tasks from status 0 to
 * 1. It then reloads every status-1 task of that batch and hands the list to
 * ProductTaskScheduleService: type 1 goes to the can-sale update, type 2 to the stock update. The
 * method is @Async and, via fallbackExecution, runs after the publisher's transaction commits or
 * immediately without one.
 */
package com.calvatro.product.business.manage.event;

import com.calvatro.product.business.dao.product.ProductTaskScheduleMapper;
import com.calvatro.product.business.manage.product.ProductTaskScheduleService;
import com.calvatro.product.model.po.product.ProductTaskSchedulePO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;

import java.util.List;
import java.util.concurrent.Future;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class MdtProductAutoDisposeEventListener {

    private static final Logger logger = LoggerFactory.getLogger(MdtProductAutoDisposeEventListener.class);

    @Resource
    private ProductTaskScheduleMapper productTaskScheduleMapper;

    @Autowired
    private ProductTaskScheduleService productTaskScheduleService;

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = MdtProductAutoDisposeEvent.class)
    public Future<?> onApplicationEvent(MdtProductAutoDisposeEvent event) {
        try {
            String serialNo = (String) event.getSource();
            Integer taskType = event.getTaskType();
            // The conditional update only touches rows still at 0, but the reload below also
            // returns rows of this batch that were already at 1 before this call.
            productTaskScheduleMapper.updateField(new UF("taskStatus", 1).eq("taskStatus", 0).eq("serialNo", serialNo).eq("taskType", taskType));
            List<ProductTaskSchedulePO> taskScheduleList = productTaskScheduleMapper.list(new Q().eq("taskStatus", 1).eq("serialNo", serialNo).eq("taskType", taskType));
            // A null taskType throws NullPointerException, which the catch below logs. Any type
            // other than 1 or 2 leaves the claimed tasks at status 1 with no further action.
            if (1 == taskType.intValue()) {
                productTaskScheduleService.updateTaskCanSaleStatusWithTx(taskScheduleList);
            } else if (2 == taskType.intValue()) {
                productTaskScheduleService.updateTaskStockStatusWithTx(taskScheduleList);
            }
        } catch (Exception ex) {
            // Failures are only logged, and the tasks keep whatever status they had reached.
            logger.error("门店通更新商品任务失败", ex);
        }
        return new AsyncResult<>(null);
    }
}
