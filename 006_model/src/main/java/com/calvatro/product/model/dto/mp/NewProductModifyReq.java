/*
 * Request body for creating or updating a new-product submission, checked with Bean Validation.
 * NewProductTypeProvider rebuilds the default group sequence for each instance. It always starts
 * with the class itself and then appends the Apparatus or HealthFood group when the type field
 * matches that enum entry. The SaveGroup and EditGroup constraints on id never appear in that
 * sequence, so they run only when a caller validates with those groups by name.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.product.model.common.Dict;
import com.calvatro.product.model.common.EnumValid;
import com.calvatro.product.model.enums.mp.NewProductStatusEnum;
import com.calvatro.product.model.enums.mp.NewProductTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.vo.SupplementaryPictureVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.validator.group.GroupSequenceProvider;
import org.hibernate.validator.spi.group.DefaultGroupSequenceProvider;

/**
 * The GroupSequenceProvider annotation makes Hibernate Validator ask NewProductTypeProvider for
 * the default groups of each instance instead of using plain Default.
 */
@ApiModel(value="NewProduct创建,更新请求对象", description="新品提报创建,更新请求对象")
@Getter
@Setter
@GroupSequenceProvider(NewProductModifyReq.NewProductTypeProvider.class)
public class NewProductModifyReq  implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("来源id")
    private String sourceId;

    /**
     * The source is required, and EnumValid checks it against the value field of
     * ProductSourceEnum.
     */
    @NotNull(message = "来源不能为空")
    @ApiModelProperty("来源 1.门店通 2.智药云 3.好药师 4.中台")
    @EnumValid(target = ProductSourceEnum.class, field = "value")
    private Integer source;

    /**
     * The rule on id depends on the caller's group: it must be present when validating with
     * EditGroup and absent with SaveGroup, so the same class serves both create and update.
     */
    @ApiModelProperty("主键")
    @NotNull(message = "id不能为空", groups = {EditGroup.class})
    @Null(message = "新增时主键必须为空", groups = {SaveGroup.class})
    private Long id;

    @ApiModelProperty("商品名称")
    @NotBlank(message = "商品名称不能为空")
    private String medicalName;

    @ApiModelProperty("通用名")
    private String medicalGeneralName;

    @ApiModelProperty("商品包装规格")
    private String medicalStandard;

    @Dict(name = "packingUnit")
    @ApiModelProperty(value = "包装单位", example = "盒")
    private String medicalPackage;

    @ApiModelProperty("条形码")
    private String barCode;

    @ApiModelProperty("生产厂家")
    @NotBlank(message = "生产厂家不能为空")
    private String medicalManufacturer;

    @Dict(name = "drugType")
    @ApiModelProperty(value = "药品类型：1=处方药；2=OTC甲；3=OTC乙；4=其他", example = "2")
    private Integer medicalType;

    /**
     * The type is both required and the input that decides which extra group the provider appends.
     * A sequence stops at its first failing group, so when a Default constraint such as this one
     * fails, no Apparatus or HealthFood constraints are evaluated.
     */
    @ApiModelProperty(value="商品类型:0=中西成药；1=中药；2=器械；3=保健食品；4=食品百货；5=化妆品；6=消毒用品；7=进口其他；8=原料药")
    @Dict(name = "commodityType")
    @NotNull(message = "商品类型不能为空")
    private Integer type;

    private String shelfLifeDays;

    @ApiModelProperty("原产地")
    private String placeOriginName;

    @ApiModelProperty("中药产地")
    private String chineseMedicinalPlaceOfOrigin;

    @ApiModelProperty("主要原料")
    private String mainRawMaterials;

    @Dict(name = "dosageForm")
    @ApiModelProperty(value = "剂型", example = "片剂")
    private String medicalPotionType;

    @ApiModelProperty("后台类目")
    private Long categoryId;

    @ApiModelProperty("后台类目code")
    private String categoryCode;
    @ApiModelProperty("后台类目name")
    private String categoryName;

    @ApiModelProperty("批准文号")
    private String medicalApprovalNumber;

    @Dict(name = "busiCode")
    @ApiModelProperty("经营简码")
    private String prodscopenoId;

    @ApiModelProperty("注册证号")
    private String registrationNo;

    @ApiModelProperty("生产厂家简称")
    private String medicalManufacturerAbbv;

    /**
     * A bare day string is read as midnight in GMT+8, which is 16:00 UTC on the previous day.
     */
    @ApiModelProperty("批件证照有效期")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date approvalNumberValidityPeriod;

    @ApiModelProperty("产品功效（药理作用）")
    private String medicalEffects;

    @ApiModelProperty("适宜肤质(化妆品)")
    private String suitableSkin;

    @Dict(name = "brand")
    @ApiModelProperty("品牌id")
    private Long brandId;

    @ApiModelProperty("品牌name")
    private String brandName;

    @ApiModelProperty("药品本位码")
    private String medicalCenteredCode;

    @ApiModelProperty("成分")
    private String medicalComponents;

    @ApiModelProperty("保健功能")
    private String healthFunction;

    @ApiModelProperty("适宜人群")
    private String medicalSuitPopulation;

    @ApiModelProperty("不适宜人群")
    private String medicalUnsuitPopulation;

    @ApiModelProperty("性状")
    private String medicalTraits;

    @ApiModelProperty("适应症/主治功能")
    private String medicalTargetDisease;

    @ApiModelProperty("用法用量")
    private String medicalUsageNote;

    @ApiModelProperty("不良反应")
    private String medicalSideEffects;

    @ApiModelProperty("禁忌症")
    private String medicalTaboos;

    @ApiModelProperty("注意事项")
    private String medicalNotes;

    @ApiModelProperty("食用方法")
    private String edibleMethods;

    @ApiModelProperty("器械性能")
    private String devicePerformance;

    @ApiModelProperty("器械警示")
    private String caution;

    @ApiModelProperty("器械适用范围")
    private String usageMethod;

    @ApiModelProperty("器械结构及组成")
    private String deviceStructure;

    @ApiModelProperty("使用方法(化妆品)")
    private String suitableScope;

    @ApiModelProperty("贮藏")
    private String medicalStorage;

    @ApiModelProperty("卫生许可证(化妆品)")
    private String hygieneLicense;

    /**
     * Valid cascades validation into each PictureUrl element of the list. A null list is skipped.
     */
    @Valid
    @ApiModelProperty("图文信息-")
    private List<NewProductPO.PictureUrl> pictureUrlJson;

    @ApiModelProperty("中台运营商品id")
    private Long productId;

    @ApiModelProperty("多点主数据skuId")
    private Long skuId;

    @ApiModelProperty("数据所属商家id")
    private Long merchantId;

    @ApiModelProperty("数据所属业务渠道")
    private String channelCode;

    /**
     * 0-草稿待提交，1-已提交待审核,2-审核通过待质管确认，3-审核不通过，4-质管确认通过；5-质管确认不通过
     */
    @ApiModelProperty(value = "单据状态：0-草稿待提交，1-已提交待审核,2-审核通过待质管确认，3-审核不通过，4-质管确认通过；5-质管确认不通过",hidden = true)
    @EnumValid(target = NewProductStatusEnum.class, field = "status")
    private Integer status;

    private String remark;
    /**
     * The field starts as an empty object, so a payload that omits it still cascades into a
     * non-null instance. An explicit null in the payload replaces it through the setter.
     */
    @Valid
    private SupplementaryPictureVO supplementaryPicture = new SupplementaryPictureVO();

    /**
     * Hibernate Validator calls this provider with the bean being validated, and the returned
     * order is the order in which groups are checked.
     */
    public static class NewProductTypeProvider implements DefaultGroupSequenceProvider<NewProductModifyReq> {

        @Override
        public List<Class<?>> getValidationGroups(NewProductModifyReq req) {
            // A new list is built on every call, so no state is shared between validations.
            List<Class<?>> defaultGroupSequence = new ArrayList<>();
            // Hibernate Validator requires the bean class itself in the returned list, where it
            // stands for the Default group.
            defaultGroupSequence.add(NewProductModifyReq.class);
            // The provider can also be called without an instance, for example by validateValue.
            // The null check then leaves only the default group. For a type equal to APPARATUS's
            // type, the result is [NewProductModifyReq, Apparatus].
            if (Objects.nonNull(req) && Objects.equals(req.getType(),NewProductTypeEnum.APPARATUS.getType())) {
                defaultGroupSequence.add(Apparatus.class);
            }
            // This check is independent of the one above and is evaluated even when the Apparatus
            // group was already added.
            if (Objects.nonNull(req) && Objects.equals(req.getType(),NewProductTypeEnum.HEALTH_FOOD.getType())) {
                defaultGroupSequence.add(HealthFood.class);
            }
            return defaultGroupSequence;
        }
    }

    /**
     * These marker interfaces name validation groups: the provider appends HealthFood and
     * Apparatus, and a caller selects SaveGroup or EditGroup explicitly.
     */
    public interface HealthFood{}
    public interface Apparatus{}
    public interface SaveGroup{}
    public interface EditGroup{}
}
