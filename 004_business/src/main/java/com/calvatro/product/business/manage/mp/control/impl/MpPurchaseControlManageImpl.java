/*
 * Reads purchase-control settings for merchant products and inherits the generic entity operations
 * from OdyEntityService. It adds three lookups. Each lookup rejects a null input with business
 * error 105005, then passes the same DTO to the mapper query of the same name and returns that
 * query's result unchanged.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.model.dto.mp.MpPurchaseControlInDTO;
import com.calvatro.product.model.dto.mp.MpPurchaseControlOutDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpPurchaseControlManageImpl extends OdyEntityService<MpPurchaseControlPO, MpPurchaseControlVO, PageQueryArgs, QueryArgs,
		MpPurchaseControlMapper> implements MpPurchaseControlManage {
	@Autowired
    private MpPurchaseControlMapper mpPurchaseControlMapper;
	
	/**
	 * Supplies the base class with the mapper it uses for the inherited entity operations.
	 */
	@Override
	protected MpPurchaseControlMapper getMapper() {
		return mpPurchaseControlMapper;
	}

	@Override
	public List<MpPurchaseControlOutDTO> listMpPurchaseControlInfoByParam(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		return mpPurchaseControlMapper.listMpPurchaseControlInfoByParam(mpPurchaseControlInDTO);
	}

	/**
	 * 获取购买限制-通过mpId
	 */
	@Override
	public MpPurchaseControlOutDTO getMpPurchaseControlInfoByMpId(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		// This check comes after the null test, so the DTO can be read safely here. A missing
		// merchant product id fails with error 105017 before any query runs.
		if(mpPurchaseControlInDTO.getMerchantProductId() == null) {
			throw OdyExceptionFactory.businessException("105017", new Object[]{}); //脏数据、商家商品id不允许为空
		}
		// Defaults the data type to the merchant-product code. The default is written into the
		// caller's DTO, so the caller still sees the change after the call returns.
		if(mpPurchaseControlInDTO.getDataType() == null) {
			mpPurchaseControlInDTO.setDataType(MpTypeEnum.MERCHANT_MP.getCode());
		}
		return mpPurchaseControlMapper.getMpPurchaseControlInfoByMpId(mpPurchaseControlInDTO);
	}

	/**
	 * 读取可以购买的商家商品-通过线下门店Id
	 */
	@Override
	public List<MpPurchaseControlOutDTO> listMpCanPurchaseInfoByParam(MpPurchaseControlInDTO mpPurchaseControlInDTO) {
		//参数校验
		if(mpPurchaseControlInDTO == null) {
			throw OdyExceptionFactory.businessException("105005", new Object[]{});
		}
		
		// Only the null check applies here; the query runs without requiring any field of the DTO.
		return mpPurchaseControlMapper.listMpCanPurchaseInfoByParam(mpPurchaseControlInDTO);
	}

	
}
