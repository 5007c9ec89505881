/*
 * Receives remote SOA calls that push product issue records. It copies each incoming entry into a
 * dispatch-log persistence object and passes the whole batch to MpDispatchManage.dispatchLogWithTx
 * with a type flag: 0 for merchant entries (platform logs) and 1 for store entries (merchant
 * logs). Both methods return a success output carrying "ok" once that call returns.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.List;

import ody.soa.product.SyncProductIssueService;
import ody.soa.product.request.SyncMerchantProductIssueRequest;
import ody.soa.product.request.SyncStoreProductIssueRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = SyncProductIssueService.class)
@Service("syncProductIssueService")
public class SyncProductIssueServiceImpl implements SyncProductIssueService {
    private static final Logger log = LoggerFactory.getLogger(SyncProductIssueServiceImpl.class);

    @Autowired
    private MpDispatchManage mpDispatchManage;


    @Override
    public OutputDTO<String> addMerchantProduct(InputDTO<SyncMerchantProductIssueRequest> inputDTO) {
        List<MpPlatformDispatchLogPO> logs = new ArrayList<MpPlatformDispatchLogPO>();
        log.info("mdt addMerchantProduct:{}",inputDTO.toString());
        // Each entry is copied field by field through copyTo. A null data object or list throws
        // NullPointerException before anything is dispatched.
        inputDTO.getData().getDataList().forEach(x ->{
            MpPlatformDispatchLogPO po =  x.copyTo(MpPlatformDispatchLogPO.class);
            logs.add(po);
        });

        // The flag 0 separates this batch from the store batch, which is sent with 1. The list is
        // passed even when it is empty.
        mpDispatchManage.dispatchLogWithTx(0,logs);
        return OutputUtil.success("ok");
    }

    @Override
    public OutputDTO<String> addStoreProduct(InputDTO<SyncStoreProductIssueRequest> inputDTO) {
        List<MpMerchantDispatchLogPO> logs = new ArrayList<MpMerchantDispatchLogPO>();
        inputDTO.getData().getDataList().forEach(x ->{
            log.info("店铺商品code:"+x.getCode()+"  同步库存数量："+x.getVirtualStockNum()+" 价格"+x.getSalePriceWithTax());
            MpMerchantDispatchLogPO po =  x.copyTo(MpMerchantDispatchLogPO.class);
            // Only store records get isSoa set to 1. Merchant records keep whatever copyTo
            // produced.
            po.setIsSoa(1);
            logs.add(po);
        });

        mpDispatchManage.dispatchLogWithTx(1,logs);
        return OutputUtil.success("ok");
    }






}
