/*
 * Deducts sellable stock from a merchant product and then rewrites the virtual stock of its linked
 * store products. It validates the request, loads the merchant product and its stock records, and
 * runs the deduction through ImVirtualChannelStockMapper, where zero affected rows is an error. It
 * then selects store products at stock level 2 and sets each one's virtual stock from the
 * deduction amount and the first stock record. Stores on channels listed by ChannelConfigUtils
 * also get that record's wholesale stock added.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.stock.ImVirtualStockDeduction;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ChannelConfigUtils;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.stock.UpdateMerchantProductStockDTO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 虚拟库存扣减
 */
@Service
public class ImVirtualStockDeductionImpl implements ImVirtualStockDeduction {

    private final Logger logger = LoggerFactory.getLogger(ImVirtualStockDeductionImpl.class);

    private final ProductMapper productMapper;

    private final ImVirtualChannelStockMapper stockMapper;

    private final MerchantProductStockMapper merchantProductStockMapper;

    /**
     * All three mappers are injected through the constructor and kept in final fields.
     */
    @Autowired
    public ImVirtualStockDeductionImpl(ProductMapper productMapper, ImVirtualChannelStockMapper imVirtualChannelStockMapper, MerchantProductStockMapper merchantProductStockMapper) {
        this.productMapper = productMapper;
        this.stockMapper = imVirtualChannelStockMapper;
        this.merchantProductStockMapper = merchantProductStockMapper;
    }

    /**
     * 商家商品库存逻辑库存扣减
     * @param stockDTO
     */
    @Override
    public void merchantProductStockDeductionWithTx(UpdateMerchantProductStockDTO stockDTO) {
        //校验参数
        this.merchantProductStockValidate(stockDTO);
        //查询商家商品
        ProductPO productPO = productMapper.getMerchantProduct(stockDTO.getMerchantProductId());
        if(Objects.isNull(productPO)){
            throw OdyExceptionFactory.businessException("150000", "查询不到商家商品");
        }
        //查询商家商品中的可售库存
        List<MerchantProductStockPO> imVirtualChannelStockList = merchantProductStockMapper.list(new Q().eq("itemId", productPO.getMerchantProductId()));
        // A merchant product with no stock record returns quietly, with no deduction and no store
        // update.
        if(CollectionUtils.isEmpty(imVirtualChannelStockList)){
            logger.info("商家商品没有库存记录:{}", productPO.getMerchantProductId());
            return;
        }
        //扣减商家商品可售库存
        int num = stockMapper.updateMerchantProductDeductionNum(stockDTO.getDeductionStock(), stockDTO.getMerchantProductId());
        // Zero affected rows from the deduction update is raised as a business error, so store
        // products are not touched.
        if(num == 0){
            throw OdyExceptionFactory.businessException("802001");
        }
        //拉取到门店商品扣减可售库存
        List<ProductPO> storeProducts = productMapper.list(new Q().eq("merchantProductId", stockDTO.getMerchantProductId())
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .eq("stockLevel", MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode()));
        if(CollectionUtils.isEmpty(storeProducts)){
            return;
        }
        // Only the first stock record is used. It was read before the deduction update ran, so its
        // values are the ones from before this deduction.
        MerchantProductStockPO merchantProductStockPO = imVirtualChannelStockList.get(0);
        List<String> flagList = ChannelConfigUtils.getStockCalculateFlagList();
        storeProducts.stream().forEach(e -> {
            // This value depends only on the request and the stock record, not on the store
            // product, so every store product starts from the same number.
            BigDecimal virtualStockNum = com.calvatro.product.business.utils.CalcUtil.subtractDefaultZero(stockDTO.getDeductionStock(),
                    merchantProductStockPO.getVirtualStockNum());
            // Stores whose channel code is in the configured flag list get the wholesale stock
            // added; when the list is empty, every store gets virtualStockNum unchanged.
            BigDecimal storeVirtualStockNum = CollectionUtils.isNotEmpty(flagList) && flagList.contains(e.getChannelCode()) ?
                    com.calvatro.product.business.utils.CalcUtil.addDefaultZero(virtualStockNum, merchantProductStockPO.getWholesaleStockNum()) : virtualStockNum;
            stockMapper.updateStoreStockByMerchantStock(e.getId(), storeVirtualStockNum);
        });
    }

    //校验参数
    private void merchantProductStockValidate(UpdateMerchantProductStockDTO merchantProductStockDTO) {
        if(Objects.isNull(merchantProductStockDTO) || Objects.isNull(merchantProductStockDTO.getMerchantProductId()) || Objects.isNull(merchantProductStockDTO.getDeductionStock())) {
            throw OdyExceptionFactory.businessException("150000", "参数不能为空");
        }
    }

}
