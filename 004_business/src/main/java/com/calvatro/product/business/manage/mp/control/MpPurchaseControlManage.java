/*
 * Declares the purchase-control service for merchant products. On top of the generic operations
 * inherited from IBaseService over MpPurchaseControlPO and MpPurchaseControlVO, it adds three
 * lookups that take an MpPurchaseControlInDTO. Two of them return lists of control records, and
 * one returns a single product's record.
 */
package com.calvatro.product.business.manage.mp.control;

import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface MpPurchaseControlManage extends IBaseService<Long, MpPurchaseControlPO, IEntity, MpPurchaseControlVO, PageQueryArgs, QueryArgs>{
	
	/**
	 * 查询商品购买控制条件
	 */
	public List<MpPurchaseControlOutDTO> listMpPurchaseControlInfoByParam(MpPurchaseControlInDTO dto);

	/**
	 * 根据商品id查询商品购买控制条件
	 */
	public MpPurchaseControlOutDTO getMpPurchaseControlInfoByMpId(MpPurchaseControlInDTO dto);
	
	/**
	 * 判断当前商品是否可购买,生效时间/失效时间/可购买商家/可购买用户等条件的判断
	 */
	public List<MpPurchaseControlOutDTO> listMpCanPurchaseInfoByParam(MpPurchaseControlInDTO dto);
	
}
