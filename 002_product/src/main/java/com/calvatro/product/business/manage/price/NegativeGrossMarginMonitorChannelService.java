package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorChannelPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorChannelVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 毛利率监控渠道表
 *
 */
public interface NegativeGrossMarginMonitorChannelService extends IBaseService<Long, NegativeGrossMarginMonitorChannelPO, IEntity, NegativeGrossMarginMonitorChannelVO, PageQueryArgs, QueryArgs> {

}
