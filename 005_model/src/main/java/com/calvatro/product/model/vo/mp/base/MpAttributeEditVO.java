/*
 * Converts between an attribute definition, a merchant product's stored attribute record and this
 * editable form. of(AttributePO) starts a fresh edit from the definition with every option
 * unchecked. of(MpAttributePO) rebuilds a form from a saved record: its JSON option array becomes
 * items, and its comma-separated code string sets their checked flags. to writes the edited state
 * back as two JSON arrays plus a code string. The items list is the shared state, and serializing
 * it in to also fills in missing sort values.
 */
package com.calvatro.product.model.vo.mp.base;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.AttributeItemDTO;
import com.calvatro.product.model.po.mp.AttributePO;
import com.calvatro.product.model.po.mp.MpAttributePO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑商家商品属性时使用
 */
public class MpAttributeEditVO {
    private Long id;

    /**
     * 属性名id
     */
    private Long attId;
    /**
     * 属性名
     */
    private String attName;
    /**
     * 属性名（辅助语言）
     */
    private String attName2;
    /**
     * 属性类型
     */
    private Integer attType;
    /**
     * 是否允许商家新增属性
     */
    private Integer enableAdd;
    /**
     * 属性等级
     */
    private Integer level;
    /**
     * 是否必填
     */
    private boolean required;
    /**
     * 输入类型
     */
    private Integer inputType;
    /**
     * 属性所录入的内容 ，非下拉选择
     */
    private String value;
    /**
     * 类目id
     */
    private Long categoryId;
    /**
     * 商家商品id
     */
    private Long mpId;

    /**
     * Null after of(AttributePO) when the input is manual or there are no option values; after
     * from(MpAttributePO) it is always a list, possibly empty.
     */
    private List<MpAttributeEditItemVO> items;

    //商品属性的删除状态
    private Integer removed = 0;


    /**
     * Fills only the record fields; names, input type, enableAdd and required stay unset.
     */
    public static MpAttributeEditVO of(MpAttributePO po) {
        MpAttributeEditVO vo = new MpAttributeEditVO();
        vo.from(po);
        return vo;
    }

    /**
     * from(AttributePO) never touches items, so the options are parsed here. This happens only
     * when the input type is not manual and itemValues is non-blank; otherwise items remain null.
     */
    public static MpAttributeEditVO of(AttributePO po) {
        MpAttributeEditVO vo = new MpAttributeEditVO();
        vo.from(po);

        if (!MpCommonConstant.ATT_INPUT_TYPE_MANUAL.equals(po.getInputType()) && StringUtils.isNoneBlank(po.getItemValues())) {
            vo.setItems(new ArrayList<>());
            vo.getItems().addAll(JSON.parseArray(po.getItemValues(), MpAttributeEditItemVO.class));
            // A fresh edit starts with no option selected, whatever the parsed JSON contained.
            vo.getItems().forEach(i -> i.setChecked(false));
        }
        return vo;
    }

    /**
     * Copies this form onto the given record; a non-blank reSelectValue replaces the checked flags
     * as the source of attValues.
     */
    public void to(MpAttributePO po, String reSelectValue) {
        po.setMpId(this.getMpId());
        po.setAttNameId(this.getAttId());
        po.setAttType(this.getAttType());
        po.setLevel(this.getLevel());
        po.setAttValue(this.getValue());
        // Order matters: this first call gives sort values to items that lack them, so the
        // all-items call below writes the same numbers and both arrays agree.
        po.setAddedValues(MpAttributeEditItemVO.serializeItems(this.getItems(), MpCommonConstant.YES));
        po.setSelectValues(MpAttributeEditItemVO.serializeItems(this.getItems(), null));
        // A blank value means the checked flags decide: items a (checked), b and c (checked) give
        // attValues "a,c".
        if (StringUtils.isBlank(reSelectValue)) {
            po.setAttValues(MpAttributeEditItemVO.serializeCodes(this.getItems()));
        } else {
            // Takes the code of the first item whose value equals reSelectValue; no match, or no
            // items, gives null.
            po.setAttValues(this.getItems() == null ? null : this.getItems().stream().filter(i -> i.getValue().equals(reSelectValue)).map(AttributeItemDTO::getCode).findFirst().orElse(null));
        }
        // Type is set to 1 on every call, whatever the form holds.
        po.setType(1);
    }

    public void from(MpAttributePO po) {
        this.setMpId(po.getMpId());
        this.setId(po.getId());
        this.setAttId(po.getAttNameId());
        this.setAttType(po.getAttType());
        this.setLevel(po.getLevel());
        this.setValue(po.getAttValue());
        // Items are replaced by a new list before parsing, so earlier items are dropped even when
        // selectValues is blank.
        this.setItems(new ArrayList<>());
        if (StringUtils.isNotBlank(po.getSelectValues())) this.getItems().addAll(JSON.parseArray(po.getSelectValues(), MpAttributeEditItemVO.class));

        if (!this.getItems().isEmpty()) {
            // attValues is split on commas without trimming, so "a, b" marks " b" rather than "b".
            // Blank attValues leaves every item unchecked.
            Set<String> checkedItemCodes = StringUtils.isBlank(po.getAttValues()) ? Collections.emptySet() : Arrays.stream(po.getAttValues().split(",")).collect(Collectors.toSet());
            this.getItems().forEach(i -> i.setChecked(checkedItemCodes.contains(i.getCode())));
        }
    }

    /**
     * Fills only definition-side fields; id, mpId, value and items keep their previous values.
     */
    public void from(AttributePO po) {
        this.setAttId(po.getId());
        this.setAttName(po.getName());
        this.setAttName2(po.getNameLan2());
        this.setAttType(po.getAttType());
        this.setLevel(po.getLevel());
        this.setEnableAdd(po.getEnableAdd());
        this.setInputType(po.getInputType());
        // Required only when isMust equals YES; null or any other value gives false.
        this.setRequired(MpCommonConstant.YES.equals(po.getIsMust()));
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
