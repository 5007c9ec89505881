/*
 * Implements the batch-strategy service on OdyEntityService, which runs its generic operations
 * through the mapper this class returns. It adds a list query built from optional filters.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.product.business.dao.stock.BatchStrategyMapper;
import com.calvatro.product.business.manage.stock.BatchStrategyService;
import com.calvatro.product.model.po.stock.BatchStrategyPO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BatchStrategyServiceImpl extends OdyEntityService<BatchStrategyPO, BatchStrategyVO, PageQueryArgs, QueryArgs, BatchStrategyMapper> implements BatchStrategyService {

    @Resource
    private BatchStrategyMapper mapper;

    @Override
    protected BatchStrategyMapper getMapper() {
        return mapper;
    }

    @Override
    public List<BatchStrategyVO> listBatchStrategy(BatchStrategyVO input) {
        // Each non-null input field adds one condition. An input with id, merchantId and
        // batchStrategyName all null therefore lists without a filter, and a null input throws
        // NullPointerException.
        Q q = new Q();
        if (null != input.getId()) {
            q.eq("id", input.getId());
        }
        if (null != input.getMerchantId()) {
            q.eq("merchantId", input.getMerchantId());
        }

        if (null != input.getBatchStrategyName()) {
            // The name is matched through likeSuffix instead of eq, so it is not an exact-match
            // condition like the other two.
            q.likeSuffix("batchStrategyName", input.getBatchStrategyName());
        }
        // The query object is passed as an AbstractQueryFilterParam to the inherited list method,
        // which returns the matching rows as VOs.
        return this.list((AbstractQueryFilterParam) q);
    }


}
