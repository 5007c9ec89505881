/*
 * Serializable query holder for combined products. It carries scalar filters such as sale flag,
 * channel, name, code, merchant and store, plus a nested list of ProductCombineQueryDTO entries.
 * Accessors are plain, so null marks a filter the caller did not set.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.dto.mp.soa.ProductCombineQueryDTO;
import java.io.Serializable;
import java.util.List;

public class CombineProductQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * canSale is a boxed Integer, so unboxing a null value, as in dto.getCanSale() == 1, throws
     * NullPointerException; check for null first.
     */
    private Integer canSale;
    private String channelCode;
    private String chineseName;
    private String code;
    private Long id;
    private Long merchantId;
    private String odtsMappingCode;
    /**
     * The nested list is held by reference, so edits to the caller's list after setting remain
     * visible here. Each element must itself be Serializable for this object to serialize.
     */
    private List<ProductCombineQueryDTO> productCombineDTOList;
    private Long storeId;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public List<ProductCombineQueryDTO> getProductCombineDTOList() {
        return productCombineDTOList;
    }

    public void setProductCombineDTOList(List<ProductCombineQueryDTO> productCombineDTOList) {
        this.productCombineDTOList = productCombineDTOList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
