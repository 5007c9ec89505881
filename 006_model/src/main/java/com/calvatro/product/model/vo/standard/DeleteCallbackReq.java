/*
 * Request for a soft-delete callback: a list of per-SKU results, each naming the SKU, its main
 * SKU, a status and store products that map a main product to a sub product. Bean Validation
 * cascades through Valid from the request into each list entry, and from each entry into its
 * product items. Both nested classes are static, so they can be built and deserialized without an
 * outer instance.
 */
package com.calvatro.product.model.vo.standard;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description 软删回调接口请求参数
 */
@ApiModel(desc = "软删回调接口请求对象")
public class DeleteCallbackReq implements Serializable {

    /**
     * Valid checks each element's constraints, but a null or empty list itself raises no
     * violation.
     */
    @Valid
    private List<CallbackInfo> callbackInfoList;

    public List<CallbackInfo> getCallbackInfoList() {
        return callbackInfoList;
    }

    public void setCallbackInfoList(List<CallbackInfo> callbackInfoList) {
        this.callbackInfoList = callbackInfoList;
    }

    public static class CallbackInfo implements Serializable{

        /**
         * NotBlank rejects null, empty and whitespace-only text, while the NotNull fields below
         * reject only null, so an empty skuId passes.
         */
        @NotBlank(message = "流水号不能为空")
        @ApiModelProperty(desc = "当前sku处理流水号")
        private String skuSerialNumber;

        @NotNull(message = "skuId不能为空")
        @ApiModelProperty(desc = "skuId")
        private String skuId;

        @NotNull(message = "主skuId不能为空")
        @ApiModelProperty(desc = "主skuId")
        private String duplicateSkuId;

        /**
         * Kept as a String, so the codes in the description must be matched as text, for example
         * "200", not as numbers.
         */
        @NotNull(message = "状态不能为空")
        @ApiModelProperty(desc = "状态，200校验成功可以软删，3000 蚂蚁渠道失败 3001 组合品失败 3002价格不一致失败")
        private String status;

        /**
         * A boxed Long with no constraint, so it may be absent.
         */
        @ApiModelProperty(desc = "主数据软删执行时间")
        private Long operateTime;

        @ApiModelProperty(desc = "校验结果描述")
        private String message;

        /**
         * Valid cascades into each item, but StandardMain2SubProductItem declares no constraints,
         * so nothing inside an item is rejected.
         */
        @ApiModelProperty(desc = "主品店铺商品")
        @Valid
        private List<StandardMain2SubProductItem> mainProductList;

        public String getSkuSerialNumber() {
            return skuSerialNumber;
        }

        public void setSkuSerialNumber(String skuSerialNumber) {
            this.skuSerialNumber = skuSerialNumber;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getDuplicateSkuId() {
            return duplicateSkuId;
        }

        public void setDuplicateSkuId(String duplicateSkuId) {
            this.duplicateSkuId = duplicateSkuId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(Long operateTime) {
            this.operateTime = operateTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<StandardMain2SubProductItem> getMainProductList() {
            return mainProductList;
        }

        public void setMainProductList(List<StandardMain2SubProductItem> mainProductList) {
            this.mainProductList = mainProductList;
        }
    }

    /**
     * Has the same three Long fields as the nested class of the same name in
     * StandardCenter2ProductResult but is a separate type, so moving data between them means
     * copying field by field.
     */
    public static class StandardMain2SubProductItem  implements Serializable{
        @ApiModelProperty(desc = "店铺Id")
        private Long storeId;
        @ApiModelProperty(desc = "主店铺商品ID")
        private Long mainProductId;
        @ApiModelProperty(desc = "子店铺商品ID")
        private Long subProductId;

        public Long getStoreId() {
            return storeId;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }

        public Long getMainProductId() {
            return mainProductId;
        }

        public void setMainProductId(Long mainProductId) {
            this.mainProductId = mainProductId;
        }

        public Long getSubProductId() {
            return subProductId;
        }

        public void setSubProductId(Long subProductId) {
            this.subProductId = subProductId;
        }
    }
}
