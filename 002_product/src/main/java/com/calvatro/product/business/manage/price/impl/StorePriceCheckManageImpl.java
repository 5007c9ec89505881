/*
 * Decides whether a price check may accept a zero price. It returns true when the type is 40, when
 * the gift flag is 1, or when the channel code is in the configured ALLOW_PRICE_ZERO_CHANNEL list;
 * in every other case it returns false.
 */
package com.calvatro.product.business.manage.price.impl;

import cn.hutool.core.util.ObjectUtil;

import com.calvatro.product.business.manage.price.StorePriceCheckManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.price.PriceCheckDTO;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StorePriceCheckManageImpl implements StorePriceCheckManage {
    private static final Logger log = LoggerFactory.getLogger(StorePriceCheckManageImpl.class);

    @Override
    public boolean allowZeroCheck(PriceCheckDTO priceCheckDTO) {
        // ObjectUtil.equals is null-safe, so a null type or gift flag simply fails these tests.
        if (ObjectUtil.equals(priceCheckDTO.getType(), 40)) {
            return true;
        }
        if (ObjectUtil.equals(priceCheckDTO.getIsGift(), 1)) {
            return true;
        }
        // The config list is read again on every call, so changes to it take effect without a
        // restart.
        Set<String> allowZeroChannel = new HashSet<>(
                ConfigReadUtil.getStringValues("ALLOW_PRICE_ZERO_CHANNEL"));
        if (allowZeroChannel.contains(priceCheckDTO.getChannelCode())) {
            return true;
        }

        return false;
    }
}
