/*
 * Implements virtual stock freeze, unfreeze and deduction by forwarding each id and quantity
 * unchanged to ImStoreVirtualStockMapper and returning its int result. None of the three methods
 * checks its arguments or opens a transaction itself, so both are left to the mapper and the
 * caller.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImStoreVirtualStockServiceImpl implements ImStoreVirtualStockService {

    private static final Logger logger = LoggerFactory.getLogger(ImStoreVirtualStockServiceImpl.class);

    @Autowired
    private ImStoreVirtualStockMapper mapper;

    @Override
    public int virtualStockFreeze(Long id, BigDecimal stockNum) {
        return mapper.virtualStockFreeze(id, stockNum);
    }

    @Override
    public int virtualStockUnFreeze(Long id, BigDecimal stockNum) {
        return mapper.virtualStockUnFreeze(id, stockNum);
    }

    @Override
    public int virtualStockDeduction(Long id, BigDecimal stockNum) {
        return mapper.virtualStockDeduction(id, stockNum);
    }
}
