/*
 * Manages merchant product prices by passing calls straight to `MerchantProductPriceMapper`. The
 * save and update methods throw a business exception with code "100000" when given a null VO,
 * before any mapper call; the read methods pass their argument through unchecked.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.manage.price.NormalPriceManage;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NormalPriceManageImpl implements NormalPriceManage {

    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Override
    public void savePriceWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        merchantProductPriceMapper.savePrice(merchantProductPriceVO);
    }

    @Override
    public void updatePriceWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        merchantProductPriceMapper.updatePrice(merchantProductPriceVO);
        merchantProductPriceMapper.updateStorePrice(merchantProductPriceVO);
    }

    @Override
    public MerchantProductPriceVO getPrice(MerchantProductPriceVO merchantProductPrice) {
        return merchantProductPriceMapper.getMerchantProductPrice(merchantProductPrice);
    }

    @Override
    public List<MerchantProductPriceVO> getPrices(MerchantProductPriceVO merchantProductPrice) {
        return merchantProductPriceMapper.getMerchantProductPrices(merchantProductPrice);
    }

    @Override
    public void updateMerchantProductPriceWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        if (merchantProductPriceVO == null) {
            throw OdyExceptionFactory.businessException("100000");
        }
        merchantProductPriceMapper.updateMerchantProductPrice(merchantProductPriceVO);
    }

    @Override
    public List<MerchantProductPriceVO> listStoreMpPriceInfoByParam(MerchantProductPriceVO merchantProductPriceVO) {
        return merchantProductPriceMapper.listStoreMpPriceInfoByParam(merchantProductPriceVO);
    }
}
