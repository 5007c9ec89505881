/*
 * Accepts a list of store product entries for a third-party merchant and converts each with copyTo
 * into a ProductDTO. It passes the converted list to StoreMpInfoManage.updateStoreProductWithTx in
 * one call and returns success.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.StoreMpWriteService;
import ody.soa.product.request.model.StoreMpStoreMpThirdMerchantProductForJdcDTO;

import org.springframework.stereotype.Service;

/**
 * @Description: 门店商品Service实现类
 *
 **/
@SoaServiceRegister(interfaceClass = StoreMpWriteService.class)
@Service("storeMpWriteService")
public class StoreMpWriteServiceImpl implements StoreMpWriteService {

	@Resource
	private StoreMpInfoManage storeMpInfoManage;

    @Override
	public OutputDTO storeMpThirdMerchantProductForJdc(InputDTO<List<StoreMpStoreMpThirdMerchantProductForJdcDTO>> inputDTO) {
		if(inputDTO == null || inputDTO.getData() == null){
			// Null input or null data throws a business exception with this code instead of
			// returning a failed OutputDTO. An empty list passes this check.
			throw OdyExceptionFactory.businessException("100234");
		}

        // The conversion keeps list order, and the whole list goes to the manage layer in a single
        // call.
        storeMpInfoManage.updateStoreProductWithTx(inputDTO.getData().stream().map(m -> m.copyTo(new ProductDTO())).collect(Collectors.toList()));
        return OutputUtil.success();
    }

}
