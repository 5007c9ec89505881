/*
 * Describes a request to dispatch store products, and lets Hibernate Validator decide for each
 * request which emptiness rules apply. The nested OptTypeProvider builds the group sequence from
 * optType. The class's default group always comes first, followed by OptTypeOne for operation type
 * 1 or OptTypeTwo for type 2. Because a group sequence stops at the first group that has
 * violations, the list checks only run after the default-group checks, such as the enum checks,
 * pass.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.enums.common.SubOptTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotEmpty;

import ody.soa.product.enums.DispatchOptTypeEnum;
import ody.soa.util.EnumValid;

import org.hibernate.validator.group.GroupSequenceProvider;
import org.hibernate.validator.spi.group.DefaultGroupSequenceProvider;

/**
 * 店铺商品下发
 */
@ApiModel("店铺商品下发")
@GroupSequenceProvider(StoreProductDispatchRequest.OptTypeProvider.class)
public class StoreProductDispatchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to operation type 2, so a request that omits optType must still supply mpIdList and
     * storeIdList. An explicit null matches neither type and skips both list checks.
     */
    @ApiModelProperty("操作类型")
    @EnumValid(target = DispatchOptTypeEnum.class, field = "optType", message = "操作类型不正确")
    private Integer optType = DispatchOptTypeEnum.OPT_TYPE_2.getOptType();

    /**
     * Checked only in the OptTypeTwo group, that is, when optType is type 2.
     */
    @ApiModelProperty("商家商品id")
    @NotEmpty(message = "不能为空", groups = {OptTypeTwo.class})
    private List<Long> mpIdList;

    /**
     * Checked only in the OptTypeOne group, that is, when optType is type 1.
     */
    @ApiModelProperty("标品code")
    @NotEmpty(message = "不能为空", groups = {OptTypeOne.class})
    private List<String> codeList;

    /**
     * Belongs to both groups, so it must be non-empty for either known operation type.
     */
    @ApiModelProperty("店铺ID")
    @NotEmpty(message = "不能为空", groups = {OptTypeOne.class, OptTypeTwo.class})
    private List<Long> storeIdList;

    @ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer canSale;

    @ApiModelProperty("发货码")
    private String thirdMerchantProductCode;

    @ApiModelProperty("批次号")
    private Long batchNo;

    /**
     * Defaults to the web store-product dispatch source when the caller sends no value.
     */
    @ApiModelProperty("操作来源")
    @EnumValid(target = SubOptTypeEnum.class, field = "optType", message = "操作类型不正确")
    private Integer subOptType = SubOptTypeEnum.WEB_STORE_PRODUCT_DISPATCH.getOptType();

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Integer getSubOptType() {
        return subOptType;
    }

    public void setSubOptType(Integer subOptType) {
        this.subOptType = subOptType;
    }

    public static class OptTypeProvider implements DefaultGroupSequenceProvider<StoreProductDispatchRequest> {
        @Override
        public List<Class<?>> getValidationGroups(StoreProductDispatchRequest req) {
            List<Class<?>> defaultGroupSequence = new ArrayList<>();
            // Putting the request class itself in the list stands for its Default group, which
            // Hibernate requires in a sequence returned by a DefaultGroupSequenceProvider.
            defaultGroupSequence.add(StoreProductDispatchRequest.class);

            // 操作类型为1：校验标品code
            if (Objects.nonNull(req) && Objects.equals(req.getOptType(), DispatchOptTypeEnum.OPT_TYPE_1.getOptType())) {
                // Reached only for a non-null request whose optType equals type 1. When the
                // provider is called without an instance, both conditions fail and only the
                // default group is returned.
                defaultGroupSequence.add(OptTypeOne.class);
            }

            // 操作类型为2：校验商家商品id
            if (Objects.nonNull(req) && Objects.equals(req.getOptType(), DispatchOptTypeEnum.OPT_TYPE_2.getOptType())) {
                // Type 2 adds OptTypeTwo; since optType holds one value, at most one of the two
                // groups is ever added.
                defaultGroupSequence.add(OptTypeTwo.class);
            }
            return defaultGroupSequence;
        }
    }

    /**
     * Marker interfaces used only as validation group identifiers; they declare no methods.
     */
    public interface OptTypeOne {
    }

    public interface OptTypeTwo {
    }
}
