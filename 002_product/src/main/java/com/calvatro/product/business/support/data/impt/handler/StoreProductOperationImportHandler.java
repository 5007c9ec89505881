/*
 * Runs the bulk store-product maintenance import by handing the parsed rows to a manage bean
 * looked up by name from the Spring context. The task id comes from the import parameters and is
 * used for logging and for marking the task. Any exception from the delegate is caught and logged,
 * and the task's status is set to TERMINATED instead of the error being passed on.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.business.manage.operation.impl.StoreProductImportBaseManage;
import com.calvatro.product.business.support.data.impt.model.StoreProductOperationImportDTO;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.spring.SpringApplicationContext;
import com.calvatro.util.value.ValueUtils;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.enums.TaskTypeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description 店铺商品批量维护 数据导入
 */
@Component
public class StoreProductOperationImportHandler implements IAsyncDataImportHandler<StoreProductOperationImportDTO> {

    protected Logger logger = LoggerFactory.getLogger(StoreProductOperationImportHandler.class);

    @Resource
    private ImportTaskInfoService taskInfoService;

    @Resource
    private IAsyncDataImportAware<StoreProductOperationImportDTO> dataImportAware;

    @Override
    public IAsyncDataImportAware<StoreProductOperationImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(final List<StoreProductOperationImportDTO> data, final DataImportParam param) throws Exception {
        // The taskId parameter is converted to Long here. It is only used for logging and for the
        // status update in the catch block.
        Long taskId = ValueUtils.convert(param.getParameters().get("taskId"), Long.class);
        logger.info("店铺商品批量维护 , taskId : {}  ,文件数据  : {}", taskId, JSONObject.toJSONString(data));
        try {
            // The bean name is built at runtime from the STORE_IMPORT code plus "ManageImpl". A
            // missing bean or a failed cast lands in the catch block below, like any other
            // failure.
            StoreProductImportBaseManage importManage = (StoreProductImportBaseManage) SpringApplicationContext.getBean(TaskTypeEnum.STORE_IMPORT.getCode() + "ManageImpl");
            importManage.doImport(data, param);
        } catch (Exception e) {
            logger.error("店铺商品批量维护任务handler处理异常 , 更新当前任务为已终止 , taskId : {} ", taskId, e);
            // The exception is not rethrown, so the method still returns normally after the task
            // is marked terminated.
            taskInfoService.updateStatusWithTx(Arrays.asList(taskId), DataTaskStatusEnum.TERMINATED.getCode());
        }
        return null;
    }

    @Override
    public String getImportType() {
        return "storeProductOperationImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // The parameter is ignored, so this returns the same fixed value as getImportType.
        return "storeProductOperationImport";
    }

}
