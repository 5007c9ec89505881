/*
 * Exposes a remote lookup of the warehouses linked to a store. The method checks the request, sets
 * the company context, queries the mapper by store id, and copies each row into a response object.
 * The list is wrapped as a success result, and any exception is turned into a failure result
 * instead of being thrown.
 */
package com.calvatro.product.business.remote.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.product.backend.request.ImWarehouseStoreRelationReq;
import ody.soa.product.backend.response.ImWarehouseResponse;
import ody.soa.product.stock.WareHouseService;
import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 *仓配服务提供者实现类
 */
@Service
@SoaServiceRegister(interfaceClass = WareHouseService.class)
public class WareHouseServiceImpl implements WareHouseService {

	private static final Logger logger = LoggerFactory.getLogger(WareHouseServiceImpl.class);


	@Autowired
	private ImWarehouseStoreRelationMapper imWarehouseStoreRelationMapper;



	@Override
	public OutputDTO<List<ImWarehouseResponse>> getWareHouseInfoByStoreId(InputDTO<ImWarehouseStoreRelationReq> req) {
		try {
			logger.info("invoke_param_input:{}", JSONObject.toJSONString(req));
			//设置上下文公司Id
			SystemContext.setCompanyId(CommonConstant.COMPANY_ID);

			// A null request or null payload is rejected here, before any getter on it is called.
			if (ObjectUtils.isEmpty(req) || ObjectUtils.isEmpty(req.getData())) {
				throw OdyExceptionFactory.businessException("100234");
			}
			// Both a null store id and an empty string fail this check.
			if (StringUtils.isEmpty(req.getData().getStoreId())) {
				throw OdyExceptionFactory.businessException("010007");
			}
			// A store with no linked warehouses yields an empty list, which is still returned as
			// success.
			List<ImWarehouseVO> res = imWarehouseStoreRelationMapper.getWareHouseInfoByStoreId(req.getData().getStoreId());
			//VO转化为Response
			List<ImWarehouseResponse>  resData =res.stream().map(imWarehouseVO -> {
				ImWarehouseResponse imWarehouseResponse = new ImWarehouseResponse();
				// Only properties whose names and types match are copied; response fields with no
				// counterpart keep their defaults.
				BeanUtils.copyProperties(imWarehouseVO,imWarehouseResponse);
				return imWarehouseResponse;
			}).collect(Collectors.toList());
			logger.info("invoke_param_res:{}", resData);
			return OutputUtil.success(resData);
		} catch (Exception e) {
			logger.error("invoke_param_res_exc:{}", e);
			// This also catches the business exceptions thrown above, so callers always get a
			// result object rather than an exception.
			return OutputUtil.fail(e);
		}
	}

}
