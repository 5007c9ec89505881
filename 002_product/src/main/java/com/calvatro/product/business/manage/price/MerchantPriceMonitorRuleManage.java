package com.calvatro.product.business.manage.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.model.dto.price.MerchantPriceMonitorRuleDTO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorAbnormalInfoPO;
import com.calvatro.product.model.po.price.MerchantPriceMonitorRulePO;
import com.calvatro.product.model.vo.price.MerchantPriceAbnormalSearchVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorAbnormalVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorRuleVo;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 商家价格容错设置
 */
public interface MerchantPriceMonitorRuleManage extends IBaseService<Long, MerchantPriceMonitorRulePO, IEntity, MerchantPriceMonitorRulePO, PageQueryArgs, QueryArgs> {
	/***
	 * 获取商家价格容错分页
	 * @param merchantPriceMonitorRuleVO
	 * @return
	 */
	PageVO<MerchantPriceMonitorRuleVo> getListMerchantPriceMonitorRule(PageQueryArgs merchantPriceMonitorRuleVO);

	/***
	 * 修改或新增商家价格容错
	 * @param merchantPriceMonitorRuleDTO
	 * @return
	 */
	Result updateMerchantPriceMonitorRule(MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO);

	/***
	 * 检验商家价格容错
	 * @param merchantPriceMonitorRuleDTO
	 * @return
	 */
	Result checkRule(MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO);

	/***
	 * 获取异常明细
	 * @param merchantId
	 * @return
	 */
	List<MerchantPriceMonitorAbnormalInfoPO> getAbnormalInfo(Long merchantId);

	/***
	 * 查询异常商品中心列表
	 * @param merchantPriceAbnormalVO
	 * @return
	 */
	PageVO<MerchantPriceMonitorAbnormalVO> listAbnormal(MerchantPriceAbnormalSearchVO merchantPriceAbnormalVO);

	/***
	 * 异常商品中心统计集合
	 * @param merchantPriceAbnormalVO
	 * @return
	 */
	List countPriceAbnormalMap(MerchantPriceAbnormalSearchVO merchantPriceAbnormalVO);

	/***
	 * 上下架商品（强制）
	 * @param idList
	 * @param status
	 * @return
	 */
	Result putOrOffProduct(List<Long> idList, Integer status);

	/**
	 * 批量校验
	 *
	 * @param merchantProductIdList
	 * @param salePriceMap
	 * @param costPriceMap
	 * @param merchantPriceMonitorRuleObjectTypeEnum
	 * @return
	 */
	Map<Long, Boolean> checkBatchProductPriceAbnormal(List<Long> merchantProductIdList, Map<Long, BigDecimal> salePriceMap, Map<Long, BigDecimal> costPriceMap, int merchantPriceMonitorRuleObjectTypeEnum);

    /***
     * 上下架商品（解除）
     * @param productId
     * @return
     */
    Result backAbnormalToNormal(List<Long> productId);

    /***
     * 上下架商品
     * @param idList
     * @param status
     * @return
     */
    Boolean updateAbnormal(List<Long> idList, Integer status);

    /***
     * 渠道集合
     * @return
     */
    Map<String, ChannelPO> getChannelMap();
}
