/*
 * Wraps a request to push product data to warehouse storage. It holds a product, a list of
 * product-warehouse relations or a single relation. Each one-argument constructor fills exactly
 * one of the three fields and leaves the others null, so a receiver must check which one is
 * present.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpWarehouseRelationPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.io.Serializable;
import java.util.List;

/**
 * 封装推送仓储信息的请求
 */
public class MpPushWMSProcessDTO implements Serializable {

    /**
     * 商品信息
     */
    private MerchantProductVO merchantProductVO;

    /**
     * 多个商品仓库关系
     */
    private List<MpWarehouseRelationPO> mpWarehouseRelationPOS;

    /**
     * 单个商品仓库关系
     */
    private MpWarehouseRelationPO mpWarehouseRelationPO;

    /**
     * Leaves all three fields null; setters can then fill any combination.
     */
    public MpPushWMSProcessDTO() {
    }

    public MpPushWMSProcessDTO(MerchantProductVO merchantProductVO) {
        this.merchantProductVO = merchantProductVO;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this DTO.
     */
    public MpPushWMSProcessDTO(List<MpWarehouseRelationPO> mpWarehouseRelationPOS) {
        this.mpWarehouseRelationPOS = mpWarehouseRelationPOS;
    }

    /**
     * Single-relation form; the list and the product stay null.
     */
    public MpPushWMSProcessDTO(MpWarehouseRelationPO mpWarehouseRelationPO) {
        this.mpWarehouseRelationPO = mpWarehouseRelationPO;
    }

    public MerchantProductVO getMerchantProductVO() {
        return merchantProductVO;
    }

    public void setMerchantProductVO(MerchantProductVO merchantProductVO) {
        this.merchantProductVO = merchantProductVO;
    }

    public List<MpWarehouseRelationPO> getMpWarehouseRelationPOS() {
        return mpWarehouseRelationPOS;
    }

    public void setMpWarehouseRelationPOS(List<MpWarehouseRelationPO> mpWarehouseRelationPOS) {
        this.mpWarehouseRelationPOS = mpWarehouseRelationPOS;
    }

    public MpWarehouseRelationPO getMpWarehouseRelationPO() {
        return mpWarehouseRelationPO;
    }

    public void setMpWarehouseRelationPO(MpWarehouseRelationPO mpWarehouseRelationPO) {
        this.mpWarehouseRelationPO = mpWarehouseRelationPO;
    }
}
