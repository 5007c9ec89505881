package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.model.po.stock.ImStoreStockBillLogPO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public  class ImStoreStockBillLogManageImpl  implements ImStoreStockBillLogManage {

    @Autowired
    private ImStoreStockBillLogMapper imStoreStockBillLogMapper;

    /**
     * Nothing is checked here and no transaction is opened. The filter PO is handed to the mapper
     * exactly as given.
     */
    @Override
    public ImStoreStockBillLogPO getImStoreStockBillLog(ImStoreStockBillLogPO billLog){
        return imStoreStockBillLogMapper.getImStoreStockBillLog(billLog);
    }

}
