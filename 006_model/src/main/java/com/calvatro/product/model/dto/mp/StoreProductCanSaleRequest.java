/*
 * Carries a request to put products on or take them off sale, naming the items through one of
 * three lists chosen by optType. canSale is checked on every validation: it must be non-null and a
 * value of CanSaleEnum. The nested OptTypeProvider builds the default group sequence from optType,
 * so only the list matching the chosen operation must be non-empty. optType starts at the
 * store-product operation, so a request that never sets it must fill productIdList.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CanSaleOptTypeEnum;
import ody.soa.util.EnumValid;

import org.hibernate.validator.group.GroupSequenceProvider;
import org.hibernate.validator.spi.group.DefaultGroupSequenceProvider;

/**
 * 上下架商品 实体
 */
@ApiModel("店铺商品上下架请求实体")
@GroupSequenceProvider(StoreProductCanSaleRequest.OptTypeProvider.class)
public class StoreProductCanSaleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 操作类型，见 CanSaleOptTypeEnum：店铺商品、商家商品或标品上下架
     */
    private Integer optType = CanSaleOptTypeEnum.PRODUCT_ID.getOptType();

    /**
     * 上下架状态:0-下架;1-上架
     */
    @ApiModelProperty("上下架状态:0-下架;1-上架")
    @NotNull(message = "上下架状态不能为空")
    @EnumValid(target = CanSaleEnum.class, field = "canSale", message = "上下架状态不正确")
    private Integer canSale;

    /**
     * 店铺商品Ids
     */
    @ApiModelProperty("店铺商品id")
    @NotEmpty(message = "不能为空", groups = OptTypeOne.class)
    private List<Long> productIdList;

    /**
     * 商家商品Ids
     */
    @ApiModelProperty("商家商品id")
    @NotEmpty(message = "不能为空", groups = OptTypeTwo.class)
    private List<Long> merchantProductIdList;

    /**
     * 标品编码
     */
    @ApiModelProperty("标品code")
    @NotEmpty(message = "不能为空", groups = OptTypeThree.class)
    private List<String> codeList;

    /**
     * 操作人
     */
    private String operator;

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(List<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public Integer getOptType() {
        return optType;
    }

    /**
     * Changing optType changes which list the provider requires at the next validation.
     */
    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    private interface OptTypeThree {}

    private interface OptTypeTwo {}

    private interface OptTypeOne {}

    public static class OptTypeProvider implements DefaultGroupSequenceProvider<StoreProductCanSaleRequest> {

        @Override
        public List<Class<?>> getValidationGroups(StoreProductCanSaleRequest req) {
            List<Class<?>> defaultGroupSequence = new ArrayList<>();


            // Hibernate Validator requires the bean class itself in the returned sequence; it
            // stands for the Default-group rules, such as the canSale checks. It goes first
            // because a later group in a sequence is validated only when the earlier ones had no
            // violations.
            defaultGroupSequence.add(StoreProductCanSaleRequest.class);

            // 根据店铺商品上下架
            if (Objects.nonNull(req) && Objects.equals(req.getOptType(), CanSaleOptTypeEnum.PRODUCT_ID.getOptType())){
                // Example: an optType equal to the PRODUCT_ID code, which is also the field's
                // default, yields the class plus OptTypeOne. An empty or null productIdList is
                // then reported, while the other two lists are ignored.
                defaultGroupSequence.add(OptTypeOne.class);
            }

            // 商家商品上下架
            if (Objects.nonNull(req) && Objects.equals(req.getOptType(), CanSaleOptTypeEnum.MERCHANT_PRODUCT_ID.getOptType())){
                defaultGroupSequence.add(OptTypeTwo.class);
            }

            // 标品上下架
            if (Objects.nonNull(req) && Objects.equals(req.getOptType(), CanSaleOptTypeEnum.STANDARD_PRODUCT_ID.getOptType())){
                defaultGroupSequence.add(OptTypeThree.class);
            }

            // A null request, or an optType matching none of the three codes, adds no list group,
            // so only the canSale rules apply. The nonNull checks matter because the validator may
            // ask for the sequence without an instance.
            return defaultGroupSequence;
        }
    }
}
