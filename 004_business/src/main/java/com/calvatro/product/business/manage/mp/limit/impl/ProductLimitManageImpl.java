/*
 * Spreads one limit rule across many products. For each id, the batch method builds a fresh
 * ProductVO, copies the rule's seven limit fields onto it and hands it to the single-product save
 * method. The save method therefore runs once per id, in list order.
 */
package com.calvatro.product.business.manage.mp.limit.impl;

import com.calvatro.product.business.dao.mp.limit.ProductLimitMapper;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.vo.mp.base.ProductVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductLimitManageImpl  implements ProductLimitManage {
    @Resource
    private ProductLimitMapper productLimitMapper;
    @Override
    public void saveOrUpdateMpLimitRecordWithTx(ProductVO productVO) {

    }

    /**
     * Each product gets the rule's limits through saveOrUpdateMpLimitRecordWithTx.
     */
    @Override
    public void batchSaveOrUpdateMpLimitRecordWithTx(LimitProductRuleDTO limitProductRuleDTO, List<Long> ids) {
        // A duplicate id is passed to the save method twice, and an empty list makes no call. A
        // null list throws NullPointerException.
        for (Long id : ids) {
            // Only the id and the limit fields are set on the new ProductVO; every other product
            // field stays at its default.
            ProductVO productVO = new ProductVO();
            productVO.setId(id);
            productVO.setLimitType(limitProductRuleDTO.getLimitType());
            productVO.setLimitRangeBegin(limitProductRuleDTO.getLimitRangeBegin());
            productVO.setLimitRangeEnd(limitProductRuleDTO.getLimitRangeEnd());
            productVO.setLimitRangeQuantity(limitProductRuleDTO.getLimitRangeQuantity());
            productVO.setLimitDay(limitProductRuleDTO.getLimitDay());
            productVO.setLimitDayQuantity(limitProductRuleDTO.getLimitDayQuantity());
            productVO.setLimitOrderQuantity(limitProductRuleDTO.getLimitOrderQuantity());
            saveOrUpdateMpLimitRecordWithTx(productVO);
        }
    }

    /**
     * The limit record holds no limit fields, so the product keeps the limits it has.
     */
    @Override
    public void assemblyMpLimitPO(ProductVO productVO) {

    }
}
