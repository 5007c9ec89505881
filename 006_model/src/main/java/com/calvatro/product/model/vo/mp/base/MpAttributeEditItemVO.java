/*
 * Adds checked and readonly flags to the attribute candidate DTO for editing, and turns lists of
 * these items back into stored strings. serializeItems fills in missing sort values and writes
 * plain DTOs as JSON, and serializeCodes joins the codes of the checked items.
 */
package com.calvatro.product.model.vo.mp.base;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.model.dto.AttributeItemDTO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 标准品商品属性的候选值
 */
public class MpAttributeEditItemVO extends AttributeItemDTO {
    private Boolean checked; //当呈现在checkbox列表时，标记是否被勾选
    private Boolean readonly; //当呈现在input时，标记是否只读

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
     * Copies only the five DTO fields, so checked and readonly never reach the JSON written by
     * serializeItems.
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
        if (items == null) {
            return "[]";
        }
        // Missing sort values continue past the current maximum in list order, so sorts 3, null,
        // 1, null become 3, 4, 1, 5. If no item has a sort value, max starts at -1 and the first
        // item gets 0. The caller's items are changed in place.
        int max = items.stream().filter(i -> i.getSortValue() != null).mapToInt(AttributeItemDTO::getSortValue).max().orElse(-1);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSortValue() == null) {
                items.get(i).setSortValue(++max);
            }
        }
        // A null isAdded keeps every item; otherwise only items whose isAdded equals it are
        // written.
        return JSON.toJSONString(items.stream().filter(i -> isAdded == null || isAdded.equals(i.getIsAdded())).map(MpAttributeEditItemVO::toDTO).collect(Collectors.toList()));
    }

    public static String serializeCodes(List<MpAttributeEditItemVO> items) {
        // Only an explicit TRUE counts, so null flags are left out: codes a and c checked give
        // a,c, and no checked item gives an empty string.
        return items == null ? "" : items.stream().filter(i ->Boolean.TRUE.equals(i.getChecked())).map(AttributeItemDTO::getCode).collect(Collectors.joining(","));
    }

}
