/*
 * Bundles the sets of rows built for a batch add of merchant products so that one object carries
 * them all: ids, product and merchant product records, prices, purchase controls, dismount
 * entries, stock, media, dispatch logs and extension records. It does not implement Serializable
 * and carries no Jackson annotations. Each list starts null and stays null until its setter runs,
 * so consumers have to handle null as well as empty lists. Lists are stored and returned by
 * reference, so adding to a returned list changes this object.
 */
package com.calvatro.product.model.dto.product;

import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.product.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.product.ProductDismountVO;

import java.util.List;

public class SyncAddProductDTO {

    /**
     * 新增mpID
     */
    private List<Long> merchantProductIds;

    /**
     * 新增productId
     */
    private List<ProductPO> addProductIds;

    /**
     * 新增ProdInfo
     */
    private List<MerchantProductPO> addProductList;

    /**
     * 新增price
     */
    private List<MerchantProductPricesPO> addProductPriceList;

    /**
     * 新增purchaseControl
     */
    private List<MerchantProductControlPO> addMpPurchaseControlList;

    /**
     * 新增拆件
     */
    private List<ProductDismountVO> addProductDismountList;

    /**
     * 库存
     */
    private List<MerchantProductStockPO> addMpStockList;

    /**
     * 新增media
     */
    private List<MerchantProdMediaPO> addMerchantProdMediaList;

    /**
     * 新增log
     */
    private List<MpPlatformDispatchLogPO> logs;

    private List<ProductExtPO> productExtPOList;

    /**
     * merchantProductIds holds bare Long ids and is set separately from addProductList; nothing
     * here keeps their sizes or order aligned.
     */
    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }

    public List<MerchantProductPO> getAddProductList() {
        return addProductList;
    }

    public void setAddProductList(List<MerchantProductPO> addProductList) {
        this.addProductList = addProductList;
    }

    public List<MerchantProductPricesPO> getAddProductPriceList() {
        return addProductPriceList;
    }

    public void setAddProductPriceList(List<MerchantProductPricesPO> addProductPriceList) {
        this.addProductPriceList = addProductPriceList;
    }

    public List<MerchantProductControlPO> getAddMpPurchaseControlList() {
        return addMpPurchaseControlList;
    }

    public void setAddMpPurchaseControlList(List<MerchantProductControlPO> addMpPurchaseControlList) {
        this.addMpPurchaseControlList = addMpPurchaseControlList;
    }

    /**
     * Dismount entries are ProductDismountVO objects, while every other record list here holds a
     * PO type.
     */
    public List<ProductDismountVO> getAddProductDismountList() {
        return addProductDismountList;
    }

    public void setAddProductDismountList(List<ProductDismountVO> addProductDismountList) {
        this.addProductDismountList = addProductDismountList;
    }

    public List<MerchantProductStockPO> getAddMpStockList() {
        return addMpStockList;
    }

    public void setAddMpStockList(List<MerchantProductStockPO> addMpStockList) {
        this.addMpStockList = addMpStockList;
    }

    public List<MerchantProdMediaPO> getAddMerchantProdMediaList() {
        return addMerchantProdMediaList;
    }

    public void setAddMerchantProdMediaList(List<MerchantProdMediaPO> addMerchantProdMediaList) {
        this.addMerchantProdMediaList = addMerchantProdMediaList;
    }

    public List<MpPlatformDispatchLogPO> getLogs() {
        return logs;
    }

    public void setLogs(List<MpPlatformDispatchLogPO> logs) {
        this.logs = logs;
    }

    /**
     * addProductIds holds whole ProductPO records, not ids; merchantProductIds is the only list of
     * bare Long ids.
     */
    public List<ProductPO> getAddProductIds() {
        return addProductIds;
    }

    public void setAddProductIds(List<ProductPO> addProductIds) {
        this.addProductIds = addProductIds;
    }

    public List<ProductExtPO> getProductExtPOList() {
        return productExtPOList;
    }

    public void setProductExtPOList(List<ProductExtPO> productExtPOList) {
        this.productExtPOList = productExtPOList;
    }
}
