/*
 * Writes one ProductSyncLog row per call. The record starts flagged as successful with the value
 * 1. A non-empty error list is serialized to JSON with Jackson, stored as the error data, and
 * turns the flag to 0. The business type, request payload, a push status of 0 and the current time
 * are then set, and the row is inserted through the mapper.
 */
package com.calvatro.product.business.manage.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.product.business.dao.openapi.ProductSyncLogMapper;
import com.calvatro.product.business.manage.ProductSyncLogService;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ProductSyncLogServiceImpl implements ProductSyncLogService {

    @Resource
    private ProductSyncLogMapper mapper;

    @Override
    public void saveLog(Integer type, List<SyncErrorResponse> errors, String reqData) throws Exception {

        ProductSyncLog productSyncLog = new ProductSyncLog();
        productSyncLog.setIsSuccess(1);
        if (CollectionUtils.isNotEmpty(errors)) {
            //序列化错误信息
            ObjectMapper objectMapper = new ObjectMapper();
            // A Jackson serialization failure propagates as the declared Exception, and in that
            // case nothing is inserted.
            String s = objectMapper.writeValueAsString(errors);
            productSyncLog.setErrorData(s);
            productSyncLog.setIsSuccess(0);
        }


        productSyncLog.setBizType(type);
        productSyncLog.setPushStatus(0);
        productSyncLog.setRequestData(reqData);
        productSyncLog.setCreateTime(new Date());
        mapper.add(new InsertParam(productSyncLog));
    }
}
