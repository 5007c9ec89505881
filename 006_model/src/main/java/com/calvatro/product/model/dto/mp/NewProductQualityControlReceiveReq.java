/*
 * Carries the result of a quality-control review for a submitted new product: the product id, a
 * pass/fail status, the SKU id, a remark, a third-party code, and the approver and approval time.
 * Bean Validation checks productId and status on every request. The nested provider adds the
 * StatusOne group only when status equals 1, so a missing skuId is rejected only for passing
 * reviews. The provider's group list must begin with this class itself, which stands in for the
 * Default group.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Range;
import org.hibernate.validator.group.GroupSequenceProvider;
import org.hibernate.validator.spi.group.DefaultGroupSequenceProvider;
import org.springframework.validation.annotation.Validated;

/**
 * @description : 接收质量审核入参
 **/

@ApiModel("接收质管审核入参")
@Validated
@GroupSequenceProvider(NewProductQualityControlReceiveReq.ReceiveReqSequenceProvider.class)
public class NewProductQualityControlReceiveReq implements Serializable {

    /**
     * Fixed serialVersionUID keeps the serialized form compatible across builds while the fields
     * stay the same.
     */
    private static final long serialVersionUID = 3106651883742160020L;

    @ApiModelProperty("中台新品提报Id")
    @NotNull(message ="中台新品提报Id不能为空")
    private Long productId;

    @ApiModelProperty("审核状态：0-不通过，1通过")
    @NotNull(message = "质管申核状态不能为空")
    @Range(min = 0,max = 1,message = "质管申核状态错误")
    private Integer status;
    @ApiModelProperty("多点商品skuId")
    @NotNull(message = "质管审核成功,多点商品skuId不能为空", groups = {StatusOne.class})
    private String skuId;

    @ApiModelProperty("备注")
    private String remark;


    @ApiModelProperty("三方申报编码")
    private String thirdSourceId;

    /**
     * approvalBy and approvalTime carry no constraints or API annotations, so validation never
     * looks at them.
     */
    private String  approvalBy;
    private Date approvalTime;

    public String getApprovalBy() {
        return approvalBy;
    }

    public void setApprovalBy(String approvalBy) {
        this.approvalBy = approvalBy;
    }

    public Date getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(Date approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getThirdSourceId() {
        return thirdSourceId;
    }

    public void setThirdSourceId(String thirdSourceId) {
        this.thirdSourceId = thirdSourceId;
    }


    /**
     * Hibernate Validator calls getValidationGroups for each object being checked and uses the
     * returned list in place of a static default group sequence.
     */
    public static class ReceiveReqSequenceProvider implements DefaultGroupSequenceProvider<NewProductQualityControlReceiveReq> {

        @Override
        public List<Class<?>> getValidationGroups(NewProductQualityControlReceiveReq req) {
            List<Class<?>> defaultGroupSequence = new ArrayList<>();
            // Hibernate Validator requires the bean's own class in the returned sequence, where it
            // represents Default; without it the productId and status checks would not run.
            defaultGroupSequence.add(NewProductQualityControlReceiveReq.class);
            // req can be null when the validator asks for the sequence while building metadata,
            // hence the null checks. Example: status 1 gives [this class, StatusOne], while status
            // 0 or null gives [this class] only.
            if (Objects.nonNull(req) && Objects.nonNull(req.getStatus()) && Objects.equals(req.getStatus(),1)) {
                // Groups in a sequence run in order and stop at the first failing one, so skuId is
                // checked only after productId and status pass.
                defaultGroupSequence.add(StatusOne.class);
            }


            return defaultGroupSequence;
        }
    }

    /**
     * Marker interface with no members, used only as a validation group key.
     */
    public interface StatusOne {}
}
