/*
 * A serializable request that also implements SoaSdkRequest, typed to MayiStandardProductService
 * and MayiStandardProductNotifyResponse. Besides five plain data fields, it returns two fixed
 * values: the client interface class and a method name. Both of those values are constants, and
 * both are kept out of JSON output.
 */
package ody.soa.product.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import ody.soa.SoaSdkRequest;
import ody.soa.product.MayiStandardProductService;
import ody.soa.product.response.MayiStandardProductNotifyResponse;

public class MayiStandardProductNotifyRequest implements SoaSdkRequest<MayiStandardProductService, MayiStandardProductNotifyResponse>, Serializable {

    private static final long serialVersionUID = 1L;

    private String serProdNo;
    private Integer updateType;
    private String channelCode;
    private String merchantSkuId;
    private Integer type;

    public String getSerProdNo() {
        return serProdNo;
    }

    public void setSerProdNo(String serProdNo) {
        this.serProdNo = serProdNo;
    }

    public Integer getUpdateType() {
        return updateType;
    }

    public void setUpdateType(Integer updateType) {
        this.updateType = updateType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMerchantSkuId() {
        return merchantSkuId;
    }

    public void setMerchantSkuId(String merchantSkuId) {
        this.merchantSkuId = merchantSkuId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Marked with both JsonIgnore and JSONField(serialize = false), so neither Jackson nor
     * fastjson writes this getter's value as a property of the request body.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<MayiStandardProductService> getClientInterface() {
        return MayiStandardProductService.class;
    }

    /**
     * Returns the literal name notifyStandardProduct; nothing links this string to a method at
     * compile time, so the compiler will not catch a renamed method.
     */
    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "notifyStandardProduct";
    }
}
