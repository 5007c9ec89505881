/*
 * Keeps a running total of how many times each merchant product has been exchanged for points,
 * built on the generic OdyEntityService. accumulateExchangedNumWithTx first tries to add the
 * amount to an existing row. If no row exists, it creates one seeded from the product's
 * point-price record. The inherited update and add methods reach the table through getMapper.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.product.business.dao.price.MerchantProductPricePointExchangeMapper;
import com.calvatro.product.business.dao.price.MerchantProductPricePointMapper;
import com.calvatro.product.business.manage.price.MerchantProductPricePointExchangeManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.price.MerchantProductPricePointExchangeDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePointExchangePO;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointExchangeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service

public class MerchantProductPricePointExchangeManageImpl extends OdyEntityService<MerchantProductPricePointExchangePO,
        MerchantProductPricePointExchangeVO, PageQueryArgs, QueryArgs, MerchantProductPricePointExchangeMapper> implements MerchantProductPricePointExchangeManage {

    /**
     * Read only to seed a new exchange row with the product's totalNum.
     */
    @Resource
    private MerchantProductPricePointMapper pointMapper;

    /**
     * The base class reaches the exchange table through this method, which returns the mapper
     * field declared below.
     */
    @Override
    protected MerchantProductPricePointExchangeMapper getMapper() {
        return mapper;
    }

    @Resource
    private MerchantProductPricePointExchangeMapper mapper;


    @Override
    public Boolean accumulateExchangedNumWithTx(MerchantProductPricePointExchangeDTO input) {
        // The new value is an expression on the stored column. For example, an exchanged number of
        // 3 gives "${totalExchangedNum} + 3", so the amount is added to whatever the row already
        // holds.
        int rowNum = updateFieldsByParamWithTx(new UF()
                .eq("merchantProductId", input.getMerchantProductId())
                .addSqlValue("totalExchangedNum", "${totalExchangedNum} + " + input.getExchangedNum()));
        //如果不存在数据，新增一条
        if (rowNum <= 0 && input.getExchangedNum() > 0) {
            // Reached only when no row matched and the amount is positive. A zero or negative
            // amount with no row writes nothing and still returns true.
            MerchantProductPricePointPO point = pointMapper.get(new Q().eq("merchantProductId", input.getMerchantProductId()));
            if (point != null) {
                MerchantProductPricePointExchangePO add = new MerchantProductPricePointExchangePO();
                add.setId(UuidUtils.getUuid());
                add.setMerchantProductId(point.getMerchantProductId());
                // The total comes from the point-price record, while the exchanged total starts at
                // this first amount.
                add.setTotalNum(point.getTotalNum());
                add.setTotalExchangedNum(input.getExchangedNum());
                addWithTx(add);
                return true;
            }
            // Returns false only when there is neither an exchange row nor a point-price record
            // for the product.
            return false;
        }
        return true;
    }

}
