/*
 * Moves one product attribute between its stored row, its definition and an editable form.
 * of(AttributePO) builds a blank form from the definition with every candidate unchecked.
 * of(MpAttributePO) and from(MpAttributePO) rebuild a saved form and restore the checked flags
 * from the comma-separated attValues. to writes the form back, with MpAttributeEditItemVO
 * producing the JSON and code strings. from(AttributePO) leaves items, id, mpId and value alone,
 * so those must be set separately.
 */
package com.calvatro.product.model.vo.mp.base;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.MpAttributePO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**标准品待编辑试的商品属性*/
public class MpAttributeEditVO {

    /**标准品属性Id*/
    private Long id;

    /** 属性id */
    private Long attId;

    /** 属性名称 */
    private String attName;

    /** 属性名称(第二语言) */
    private String attName2;

    /** 属性类型 */
    private Integer attType;

    /** 是否支持自定义添加:0-不支持,1-支持,默认0 */
    private Integer enableAdd;

    /** 属性层级 */
    private Integer level;

    /** 是否必填，1-必填；0-非必填，默认0 */
    private boolean required;

    /**录入方式0 多选框 1 手工录入 1-单选 2-下拉 */
    private Integer inputType;

    /** 值 */
    private String value;

    /** 类目id */
    private Long categoryId;

    /** 标准品主表id */
    private Long mpId;

    /**属性项*/
    private List<MpAttributeEditItemVO> items;

    private Integer removed = 0;
    public static MpAttributeEditVO of(MpAttributePO po) {
        MpAttributeEditVO vo = new MpAttributeEditVO();
        vo.from(po);
        return vo;
    }

    public static MpAttributeEditVO of(AttributePO po) {
        MpAttributeEditVO vo = new MpAttributeEditVO();
        vo.from(po);
        // Candidates are parsed only for non-manual input with a non-blank itemValues string;
        // otherwise items stays null, because from(AttributePO) does not set it.
        if (!MpCommonConstant.ATT_INPUT_TYPE_MANUAL.equals(po.getInputType())  //不是手工录入
                && StringUtils.isNoneBlank(po.getItemValues())) { //有候选项
            vo.setItems(new ArrayList<>());
            vo.getItems().addAll(JSON.parseArray(po.getItemValues(), MpAttributeEditItemVO.class));
            vo.getItems().forEach(i -> i.setChecked(false)); //设置未选中
        }
        return vo;
    }
    /**
     * addedValues keeps only the items flagged YES, while selectValues keeps all of them. The
     * first serializeItems call fills null sort values on the shared items in place, so both
     * strings carry the same numbers. A null items list gives [] for both.
     */
    public void to(MpAttributePO po, String reSelectValue) {
        po.setMpId(getMpId());
        po.setAttNameId(getAttId());
        po.setAttType(getAttType());
        po.setLevel(getLevel());
        po.setAttValue(getValue());
        //新增的候选值
        po.setAddedValues(MpAttributeEditItemVO.serializeItems(getItems(), MpCommonConstant.YES));
        //选中的候选值，从添加中的+原有候选值中过滤
        po.setSelectValues(MpAttributeEditItemVO.serializeItems(getItems(), null));
        // A blank reSelectValue lets the checked flags decide attValues. Otherwise attValues holds
        // the code of the first item whose value equals reSelectValue, or null when none matches
        // or items is null; for example, items a=Red and b=Blue with reSelectValue Blue store b.
        if (StringUtils.isBlank(reSelectValue)) {
            po.setAttValues(MpAttributeEditItemVO.serializeCodes(getItems()));
        } else { //表示value传的是keyValue
            po.setAttValues(getItems() == null ? null : getItems().stream().filter(i -> i.getValue().equals(reSelectValue)).map(AttributeItemDTO::getCode).findFirst().orElse(null));
        }
        po.setType(1);
    }

    /**
     * Always replaces items with a new list, which stays empty when selectValues is blank.
     */
    public void from(MpAttributePO po) {
        setMpId(po.getMpId());
        setId(po.getId());
        setAttId(po.getAttNameId());
        setAttType(po.getAttType());
        setLevel(po.getLevel());
        setValue(po.getAttValue());
        setItems(new ArrayList<>());
        if (StringUtils.isNotBlank(po.getSelectValues())) {
            getItems().addAll(JSON.parseArray(po.getSelectValues(), MpAttributeEditItemVO.class));
        }
        if (!getItems().isEmpty()) {
            // attValues is split on commas into a set of codes, and each item is checked by
            // membership: attValues a,c over items a, b, c checks a and c, which matches what
            // serializeCodes writes. A blank attValues leaves every item unchecked.
            Set<String> checkedItemCodes = StringUtils.isBlank(po.getAttValues()) ? Collections.emptySet() : Arrays.stream(po.getAttValues().split(",")).collect(Collectors.toSet());
            getItems().forEach(i -> i.setChecked(checkedItemCodes.contains(i.getCode())));
        }
    }

    public void from(AttributePO po) {
        // attId comes from the definition's own id. required is true only when isMust equals YES,
        // so a null isMust means not required.
        setAttId(po.getId());
        setAttName(po.getName());
        setAttName2(po.getNameLan2());
        setAttType(po.getAttType());
        setLevel(po.getLevel());
        setEnableAdd(po.getEnableAdd());
        setInputType(po.getInputType());
        setRequired(MpCommonConstant.YES.equals(po.getIsMust()));  //是否必填
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAttId() {
        return attId;
    }

    public void setAttId(Long attId) {
        this.attId = attId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public String getAttName2() {
        return attName2;
    }

    public void setAttName2(String attName2) {
        this.attName2 = attName2;
    }

    public Integer getAttType() {
        return attType;
    }

    public void setAttType(Integer attType) {
        this.attType = attType;
    }

    public Integer getEnableAdd() {
        return enableAdd;
    }

    public void setEnableAdd(Integer enableAdd) {
        this.enableAdd = enableAdd;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Integer getInputType() {
        return inputType;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<MpAttributeEditItemVO> getItems() {
        return items;
    }

    public void setItems(List<MpAttributeEditItemVO> items) {
        this.items = items;
    }

    public Integer getRemoved() {
        return removed;
    }

    public void setRemoved(Integer removed) {
        this.removed = removed;
    }
}
