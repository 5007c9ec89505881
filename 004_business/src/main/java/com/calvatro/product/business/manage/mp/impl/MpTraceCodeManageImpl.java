/*
 * Stamps a batch of product trace-code records with the session's company, a fresh id, timestamps,
 * the creator and isAvailable 1. It then marks older rows that carry any of the same trace codes
 * as deleted, and batch-inserts the new ones. Company and username come from SessionHelper, so the
 * call needs a session context.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.MpTraceCodeMapper;
import com.calvatro.product.business.manage.mp.MpTraceCodeManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.vo.mp.MpTraceCodeInVO;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.session.SessionHelper;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 处理商品追溯码数据
 **/
@Service
public class MpTraceCodeManageImpl implements MpTraceCodeManage {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private MpTraceCodeMapper mpTraceCodeMapper;

    @Override
    public Integer saveMpTraceCodeWithTx(List<MpTraceCodeInVO> mpTraceCodeInVOList) {
        // An empty or null list returns null, not zero, and the database is never touched.
        if (CollectionUtils.isEmpty(mpTraceCodeInVOList)) return null;

        List<String> traceCodes = Lists.newArrayListWithExpectedSize(mpTraceCodeInVOList.size());
        mpTraceCodeInVOList.forEach(i -> {
            i.setCompanyId(SessionHelper.getCompanyId());
            i.setId(UuidUtils.getUuid());
            i.setCreateTime(new Timestamp(System.currentTimeMillis()));
            i.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            i.setCreateUsername(SessionHelper.getUsername());
            i.setIsAvailable(1);
            // Trace codes are collected during stamping so that the following update can target
            // every older row with the same codes.
            traceCodes.add(i.getTraceCode());
        });

        if (logger.isDebugEnabled()) {
            logger.debug("记录追溯码接收参数：{}", JSON.toJSONString(mpTraceCodeInVOList));
        }
        // 逻辑删除已有的同追溯码记录：isDeleted 置为记录自身的 id
        mpTraceCodeMapper.updateField(new UF().addSqlValue("isDeleted", "id").in("traceCode", traceCodes));
        // The insert runs after the update, so the update's trace-code filter does not match the
        // new rows. Two input items that share a code are both inserted.
        return mpTraceCodeMapper.batchInsert(mpTraceCodeInVOList);
    }
}
