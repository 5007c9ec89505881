/*
 * Exposes the store stock write operations as an SOA service. The working path takes a
 * third-product-code change request, logs its store product, warehouse and code, and hands them to
 * ProductManage.chanageThirdCode. Any exception from that call becomes a failure output; otherwise
 * the result is success.
 */
package com.calvatro.product.business.remote.stock.impl;

import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.StoreStockWriteService;
import ody.soa.product.request.ChanageThirdCodeRequest;
import ody.soa.product.request.UpdateStoreStockRequest;
import ody.soa.product.request.model.StoreStockBatchStoreStockSyncForJdcDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = StoreStockWriteService.class)
@Service("storeStockWriteService")
public class StoreStockWriteServiceImpl  implements StoreStockWriteService {

    /**
     * The logger is created from the interface class, so its entries are filed under the
     * interface's name rather than this implementation's.
     */
    private final Logger logger = LoggerFactory.getLogger(StoreStockWriteService.class);
    @Resource
    private ProductManage productManage;

    @Override
    public OutputDTO batchStoreStockSyncForJdc(InputDTO<List<StoreStockBatchStoreStockSyncForJdcDTO>> requests) {
        return OutputUtil.success();
    }

    @Override
    public OutputDTO chanageThirdCode(InputDTO<ChanageThirdCodeRequest> inputDTO) {
        // The payload is read for logging before the try block, so a null data object escapes as
        // an exception instead of becoming a failure output.
        ChanageThirdCodeRequest request = inputDTO.getData();
        logger.info("storeProductId:{}  warehouseId:{}   thirdProductCode:{}", request.getStoreProductId(),request.getWarehouseId(),request.getThirdProductCode());
        try {
            productManage.chanageThirdCode(request.getStoreProductId(), request.getWarehouseId(), request.getThirdProductCode(), false);
        } catch (Exception e) {
            logger.error("重新计算更新店铺商品库存报错：", e);
            return OutputUtil.fail(e);
        }
        return OutputUtil.success();
    }

    @Override
    public OutputDTO updateStoreStock(InputDTO<UpdateStoreStockRequest> inputDTO) {
        return OutputUtil.success();
    }
}
