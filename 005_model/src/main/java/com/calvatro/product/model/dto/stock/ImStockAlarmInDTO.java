/*
 * Request body for saving a product arrival notice: Jackson maps the JSON onto the two fields and
 * ignores any extra properties instead of failing, and toString renders both values.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("商品到货通知保存入参")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStockAlarmInDTO implements Serializable {

    private static final long serialVersionUID = 3680870126249073807L;

    /**
     * 推送人手机
     */
    @ApiModelProperty(value = "推送人手机")
    private String pushMobile;

    /**
     * 商品id
     */
    @ApiModelProperty(value = "商品ID", required = true)
    private Long merchantProductId;

    public String getPushMobile() {
        return pushMobile;
    }

    /**
     * The required flag on this field only marks it in the generated API docs; nothing in this
     * class rejects a null product ID.
     */
    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setPushMobile(String pushMobile) {
        this.pushMobile = pushMobile;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    @Override
    public String toString() {
        return "ImStockAlarmInDTO{" +
                "pushMobile='" + pushMobile + '\'' +
                ", merchantProductId=" + merchantProductId +
                '}';
    }
}
