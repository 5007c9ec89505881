/*
 * Message body sent for a new-product SKU. It wraps a ProductMqDTO together with the skuId, the
 * source and sourceId, a status and a remark. The accessors pass values through unchanged.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.mqdto.ProductMqDTO;
import java.io.Serializable;

public class NewProductSkuMqSendDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This field is held by reference. If it is set, ProductMqDTO must also be Serializable, or
     * Java serialization of this object throws NotSerializableException.
     */
    private ProductMqDTO productMqDTO;
    private String remark;
    private String skuId;
    private Integer source;
    private String sourceId;
    private Integer status;

    public ProductMqDTO getProductMqDTO() {
        return productMqDTO;
    }

    public void setProductMqDTO(ProductMqDTO productMqDTO) {
        this.productMqDTO = productMqDTO;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
