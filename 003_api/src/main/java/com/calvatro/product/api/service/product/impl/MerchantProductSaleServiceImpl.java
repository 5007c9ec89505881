/*
 * Exposes the batch unshelving of merchant products as a remote service by passing the whole input
 * to a transactional product service method. Any exception is turned into an error output carrying
 * the exception's string, and success returns no data.
 */
package com.calvatro.product.api.service.product.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import javax.annotation.Resource;

import ody.soa.product.MerchantProductSaleService;
import ody.soa.product.request.MerchantProductUnShelveRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("merchantProductSaleService")
@SoaServiceRegister(interfaceClass = MerchantProductSaleService.class)
public class MerchantProductSaleServiceImpl implements MerchantProductSaleService {

    private static final Logger logger = LoggerFactory.getLogger(MerchantProductSaleServiceImpl.class);

    @Resource
    private ProductService productService;

    @Override
    public OutputDTO<Void> merchantProductUnShelve(InputDTO<MerchantProductUnShelveRequest> inputDTO) {
        logger.info("批量下架商家商品请求参数:{}", JSON.toJSONString(inputDTO));
        try {
            // Since every exception is caught here, a rollback inside the called method still
            // reaches the caller as an error output, not a thrown failure.
            productService.batchUnShelveMerchantProductWithTx(inputDTO);
        } catch (Exception ex) {
            return SoaUtil.resultError(ex.toString());
        }
        return SoaUtil.resultSucess(null);
    }
}
