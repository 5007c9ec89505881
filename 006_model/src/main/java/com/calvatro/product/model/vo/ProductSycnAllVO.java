/*
 * Groups the rows of a product sync into seven lists, split by action and element type: inserts
 * and updates of ProductPO, ProductInfoPO and MpCalcUnitPO, plus updates of NewProductPO. Each
 * list starts empty, and callers can fill it through its getter, because every getter hands out
 * the live list rather than a copy.
 */
package com.calvatro.product.model.vo;

import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSycnAllVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both lists whose names end in DTOS hold MpCalcUnitPO objects, as their generic type
     * enforces.
     */
    private List<MpCalcUnitPO> insertMpCalcUnitDTOS = new ArrayList<>();
    private List<ProductInfoPO> insertProductInfoPOS = new ArrayList<>();
    /**
     * Starting each list as an empty ArrayList lets a reader loop over it or add to it without a
     * null check, as long as no setter has stored null.
     */
    private List<ProductPO> insertProductPOS = new ArrayList<>();
    private List<MpCalcUnitPO> updateMpCalcUnitDTOS = new ArrayList<>();
    /**
     * NewProductPO has only an update list; no insert list exists for it.
     */
    private List<NewProductPO> updateNewProductPOS = new ArrayList<>();
    private List<ProductInfoPO> updateProductInfoPOS = new ArrayList<>();
    private List<ProductPO> updateProductPOS = new ArrayList<>();

    public List<MpCalcUnitPO> getInsertMpCalcUnitDTOS() {
        return insertMpCalcUnitDTOS;
    }

    /**
     * Each setter stores the given list itself, replacing the empty default, so later changes the
     * caller makes to that list show up here.
     */
    public void setInsertMpCalcUnitDTOS(List<MpCalcUnitPO> insertMpCalcUnitDTOS) {
        this.insertMpCalcUnitDTOS = insertMpCalcUnitDTOS;
    }

    public List<ProductInfoPO> getInsertProductInfoPOS() {
        return insertProductInfoPOS;
    }

    public void setInsertProductInfoPOS(List<ProductInfoPO> insertProductInfoPOS) {
        this.insertProductInfoPOS = insertProductInfoPOS;
    }

    public List<ProductPO> getInsertProductPOS() {
        return insertProductPOS;
    }

    public void setInsertProductPOS(List<ProductPO> insertProductPOS) {
        this.insertProductPOS = insertProductPOS;
    }

    public List<MpCalcUnitPO> getUpdateMpCalcUnitDTOS() {
        return updateMpCalcUnitDTOS;
    }

    public void setUpdateMpCalcUnitDTOS(List<MpCalcUnitPO> updateMpCalcUnitDTOS) {
        this.updateMpCalcUnitDTOS = updateMpCalcUnitDTOS;
    }

    public List<NewProductPO> getUpdateNewProductPOS() {
        return updateNewProductPOS;
    }

    public void setUpdateNewProductPOS(List<NewProductPO> updateNewProductPOS) {
        this.updateNewProductPOS = updateNewProductPOS;
    }

    public List<ProductInfoPO> getUpdateProductInfoPOS() {
        return updateProductInfoPOS;
    }

    public void setUpdateProductInfoPOS(List<ProductInfoPO> updateProductInfoPOS) {
        this.updateProductInfoPOS = updateProductInfoPOS;
    }

    public List<ProductPO> getUpdateProductPOS() {
        return updateProductPOS;
    }

    public void setUpdateProductPOS(List<ProductPO> updateProductPOS) {
        this.updateProductPOS = updateProductPOS;
    }
}
