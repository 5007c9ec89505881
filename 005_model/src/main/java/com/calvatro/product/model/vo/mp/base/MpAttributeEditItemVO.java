/*
 * Adds per-edit checked and readonly flags to the attribute item DTO and turns lists of items back
 * into storage strings, either as a JSON array or as comma-joined codes.
 */
package com.calvatro.product.model.vo.mp.base;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.dto.mp.AttributeItemDTO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 编辑商家商品属性时使用的item信息
 */
public class MpAttributeEditItemVO extends AttributeItemDTO{

    //是否勾选
    private Boolean checked;

    //是否只读
    private Boolean readonly;

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }

    /**
     * Copies only the five DTO fields, so checked and readonly never reach the JSON.
     */
    AttributeItemDTO toDTO() {
        AttributeItemDTO dto = new AttributeItemDTO();
        dto.setCode(getCode());
        dto.setIsAdded(getIsAdded());
        dto.setSortValue(getSortValue());
        dto.setValue(getValue());
        dto.setValueLan2(getValueLan2());
        return dto;
    }

    public static String serializeItems(List<MpAttributeEditItemVO> items, Integer isAdded) {
        if (items == null) return "[]";

        // Missing sort values continue after the current maximum, starting at 0 when none is set:
        // for 3, null, 1, null the nulls become 4 and 5. Items are changed in place, including
        // those the filter below drops.
        int max = items.stream().filter(i -> i.getSortValue() != null).mapToInt(AttributeItemDTO::getSortValue).max().orElse(-1);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSortValue() == null) {
                items.get(i).setSortValue(++max);
            }
        }

        // A null isAdded keeps every item; otherwise only items whose flag equals it are kept.
        return JSON.toJSONString(items.stream()
                .filter(i -> isAdded == null || isAdded.equals(i.getIsAdded()))
                .map(MpAttributeEditItemVO::toDTO)
                .collect(Collectors.toList()));
    }

    /**
     * A null list gives an empty string, and a null checked flag counts as unchecked.
     */
    public static String serializeCodes(List<MpAttributeEditItemVO> items) {
        return items == null ? "" : items.stream()
                .filter(i -> Boolean.TRUE.equals(i.getChecked()))
                .map(AttributeItemDTO::getCode)
                .collect(Collectors.joining(","));
    }
}
