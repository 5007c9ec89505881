package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.MerchantProductPricePointExchangeDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePointExchangePO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointExchangeVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * @Description 积分兑换换购相关逻辑
 */

public interface MerchantProductPricePointExchangeManage extends IBaseService<Long, MerchantProductPricePointExchangePO, IEntity, MerchantProductPricePointExchangeVO, PageQueryArgs, QueryArgs> {


    /**
     * 	累加兑换数量
     * @param exchangeDTO
     * @return
     */
    public Boolean accumulateExchangedNumWithTx(MerchantProductPricePointExchangeDTO exchangeDTO);

}
