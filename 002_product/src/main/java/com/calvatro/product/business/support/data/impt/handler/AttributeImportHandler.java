/*
 * Imports product attributes from spreadsheet rows in two passes. importData first calls validate,
 * which checks each row's cells and fills defaults. validate also folds runs of consecutive rows
 * that share a code into one attribute record carrying a list of value items. Only when validate
 * yields no messages does doImport write those records, 500 at a time: codes not yet stored are
 * inserted, and stored ones get some header fields overwritten and new value items appended to
 * their stored JSON list. Problems come back as row-numbered ExcelMsg entries.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.support.data.impl.ProductDataTaskImportAware;
import com.calvatro.product.business.support.data.impt.model.AttributeImportDTO;
import com.calvatro.product.business.utils.ExcelImportUtil;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;
import com.calvatro.util.value.ValueUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class AttributeImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    @Resource
    private AttributeMapper attributeMapper;
    @Resource
    private AttributeService attributeService;


    /**
     * Fixed type key this handler reports through the IAsyncDataImportHandler contract.
     */
    @Override
    public String getImportType() {
        return "attributeImport";
    }

    @Resource
    private ProductDataTaskImportAware<DataImportItem> dataImportAware;

    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }


    /**
     * Validation covers every row before anything is written, so a single bad row blocks the whole
     * file. On success, the returned list holds only doImport's messages, which are value codes
     * already stored on an existing attribute.
     */
    @Override
    public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
        // Filled by validate as an output parameter with the grouped attribute records, one per
        // run of rows.
        List<DataImportItem> importList = Lists.newArrayList();
        List<ExcelMsg> errors = validate(data, importList, param);
        if (errors.isEmpty()) {
            return doImport(importList, param);
        }
        return errors;
    }


    /**
     * Works in three stages: per-row cell checks and defaults, grouping of consecutive rows into
     * records, then a search for codes repeated across groups. Messages from all three stages are
     * collected into one list rather than stopping at the first.
     */
    private List<ExcelMsg> validate(List<DataImportItem> original, List<DataImportItem> importList, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        for (DataImportItem dto : original) {
            String name = dto.getString("name");
            String nameLan2 = dto.getString("nameLan2");
            String code = dto.getString("code");
            Integer attType = null;
            // A non-numeric cell makes getInteger fail; the error is recorded and the variable
            // stays null, so the range check below is skipped and the null-default branches still
            // run.
            try {
                attType = dto.getInteger("attType");
            } catch (Exception e) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "attType") + Messages.getMsg("code.category.wrong.enum")));
            }
            Integer enableAdd = null;
            try {
                enableAdd = dto.getInteger("enableAdd");
            } catch (Exception e) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "enableAddAtt") + Messages.getMsg("code.category.wrong.enum")));
            }
            Integer isMust = null;
            try {
                isMust = dto.getInteger("isMust");
            } catch (Exception e) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "isMust") + Messages.getMsg("code.category.wrong.enum")));
            }
            Integer inputType = null;
            try {
                inputType = dto.getInteger("inputType");
            } catch (Exception e) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "inputType") + Messages.getMsg("code.category.wrong.enum")));
            }
            // Only checks that level is readable; the value itself is read again in the grouping
            // loop.
            try {
                dto.getInteger("level");
            } catch (Exception e) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "level") + Messages.getMsg("code.category.wrong.enum")));
            }
            String valueCode = dto.getString("valueCode");
            String valueValue = dto.getString("valueValue");
            String valueValueLan2 = dto.getString("valueValueLan2");
            String remark = dto.getString("remark");
            // Name may be blank; code is the only mandatory text field.
            if (StringUtils.isNotBlank(name) && name.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "name") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
            if (StringUtils.isNotBlank(nameLan2) && nameLan2.length() > 30) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "nameLan2") + Messages.getMsg("code.string.limit", new Object[]{30})));
            }
            // A blank code and an over-long code both produce the same length-limit message.
            if (StringUtils.isBlank(code) || code.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "code") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
            if (Objects.nonNull(attType) && attType != 1 && attType != 2) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "attType") + Messages.getMsg("code.category.wrong.enum")));
            }
            // The default is written into the row itself, so the grouped record built from this
            // row inherits it.
            if (enableAdd == null) {
                dto.put("enableAdd", 1);
            } else {
                if (enableAdd != 0 && enableAdd != 1) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "enableAddAtt") + Messages.getMsg("code.category.wrong.enum")));
                }
            }
            // A missing isMust is derived from attType: 1 when attType is 2, otherwise 0,
            // including when attType was unreadable. Example: attType 2 and an empty isMust cell
            // give isMust 1.
            if (isMust == null) {
                if (Integer.valueOf(2).equals(attType)) {
                    dto.put("isMust", 1);
                } else {
                    dto.put("isMust", 0);
                }
            } else {
                if (isMust != 0 && isMust != 1) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "isMust") + Messages.getMsg("code.category.wrong.enum")));
                }
            }
            if (Objects.nonNull(inputType) && inputType != 1 && inputType != 2) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "inputType") + Messages.getMsg("code.category.wrong.enum")));
            }
            if (Objects.nonNull(valueCode) && valueCode.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueCode") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
            if (Objects.nonNull(valueValue) && valueValue.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueValue") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
            if (Objects.nonNull(valueValueLan2) && valueValueLan2.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueValueLan2") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
            if (Objects.nonNull(remark) && remark.length() > 20) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "remark") + Messages.getMsg("code.string.limit", new Object[]{20})));
            }
        }

        // Group consecutive rows with the same code into one attribute carrying its value items
        String current = "";
        DataImportItem currentDTO = null;
        int sort = 0;
        // Second pass over the same rows, which now carry the defaults set above.
        for (DataImportItem dto : original) {
            String code = dto.getString("code");
            Integer isMust = null;
            Integer level = null;
            try {
                isMust = dto.getInteger("isMust");
                level = dto.getInteger("level");
            } catch (Exception e) {
                // Unreadable cells were already reported while validating the row.
            }
            String valueCode = dto.getString("valueCode");
            String valueValue = dto.getString("valueValue");
            String valueValueLan2 = dto.getString("valueValueLan2");
            // A blank code always opens a new group, so blank-code rows never merge, and the first
            // row always opens one. Example: codes A, A, B, A give groups A with two items, B with
            // one, and A with one.
            if (StringUtils.isEmpty(code) || !current.equals(code)) {
                if (currentDTO != null) {
                    // Value-item numbering restarts for each group.
                    importList.add(currentDTO);
                    sort = 0;
                }
                current = code;
                // The group's header fields (name, types, flags, remark) come from its first row;
                // later rows only add value items.
                currentDTO = DataImportItem.of(dto.getMap());
                if (isMust == null) {
                    currentDTO.put("isMust", 0);
                }
                // The first pass sets no default for level, so an empty or unreadable level
                // becomes 0 here.
                if (level == null) {
                    currentDTO.put("level", 0);
                }
            }
            // Every row, including the group's first, contributes one value item.
            AttributeItemDTO itemDTO = new AttributeItemDTO();
            itemDTO.setCode(valueCode);
            itemDTO.setValue(valueValue);
            itemDTO.setValueLan2(valueValueLan2);
            // The counter advances even if the item is rejected below, leaving a gap. Example:
            // three rows where the second repeats the first keep items with sort values 0 and 2.
            itemDTO.setSortValue(sort++);
            itemDTO.setIsAdded(0);
            // When the record holds no items yet, the conversion yields null and a new list is
            // started.
            List<AttributeItemDTO> existing = ValueUtils.convert(currentDTO.get("items"), List.class);
            if (Objects.isNull(existing)) {
                existing = Lists.newArrayList();
            }
            boolean fail = false;
            // Compares the new item with each earlier item of the same group; every matching field
            // adds its own message, so one row can produce several.
            if (!CollectionUtils.isEmpty(existing)) {
                for (AttributeItemDTO dto1 : existing) {
                    if (dto1.getCode() != null && dto1.getCode().equals(valueCode)) {
                        errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueCode") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                        fail = true;
                    }
                    if (dto1.getValue() != null && dto1.getValue().equals(valueValue)) {
                        errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueValue") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                        fail = true;
                    }
                    // Second-language values are compared only when the earlier one is non-empty,
                    // so repeated empty values are allowed; code and value are compared whenever
                    // the earlier one is non-null.
                    if (!StringUtils.isEmpty(dto1.getValueLan2()) && dto1.getValueLan2().equals(valueValueLan2)) {
                        errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueValueLan2") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                        fail = true;
                    }
                }
            }
            if (!fail) {
                itemDTO.setCode(itemDTO.getCode());
                existing.add(itemDTO);
                // The list is kept both as objects under items, used by the later passes, and as a
                // JSON string under itemValues.
                currentDTO.put("items", existing);
                currentDTO.put("itemValues", JSON.toJSONString(existing));
            }
        }
        // Flushes the last group, which no following code change closes.
        if (currentDTO != null) {
            importList.add(currentDTO);
        }
        // codeList spans all partitions, so a code repeated anywhere in the file is caught.
        // Example: codes A, B, A make the second A group a duplicate.
        List<List<DataImportItem>> lists = ListUtils.partition(importList, 500);
        List<String> codeList = Lists.newArrayList();
        for (List<DataImportItem> list : lists) {
            for (DataImportItem po : list) {
                String code = po.getString("code");
                if (codeList.contains(code)) {
                    List<AttributeItemDTO> existing = ValueUtils.convert(po.get("items"), List.class);
                    int num = existing.size();
                    for (int i = 0; i < num; i++) {
                        // One message per kept item, numbered from the group's first row, which
                        // relies on a group's rows being consecutive. Example: a group starting at
                        // row 10 with three items reports rows 10, 11 and 12.
                        errors.add(new ExcelMsg(po.getRow() + i, ValidUtils.getFieldI18n(AttributeImportDTO.class, "code") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                    }
                } else {
                    codeList.add(code);
                }
            }
        }
        return errors;
    }

    /**
     * Expects records shaped by validate: one per code, with value items under items.
     */
    public List<ExcelMsg> doImport(List<DataImportItem> data, DataImportParam dataImportParam) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(data)) {
            List<List<DataImportItem>> lists = ListUtils.partition(data, 500);
            for (List<DataImportItem> list : lists) {
                List<String> codeList = Lists.newArrayList();
                for (DataImportItem po : list) {
                    String code = po.getString("code");
                    codeList.add(code);
                }
                // One query per chunk loads the stored attributes whose codes appear in it.
                List<AttributePO> existNames = attributeMapper.list((AbstractQueryFilterParam) new Q().in("code", codeList));
                // Collectors.toMap throws IllegalStateException if two stored attributes share a
                // code.
                Map<String, AttributePO> codeMap = existNames.stream().collect(Collectors.toMap(AttributePO::getCode, attributePO -> attributePO));
                List<Map<String, Object>> addedList = Lists.newArrayList();
                List<Map<String, Object>> updateList = Lists.newArrayList();
                for (DataImportItem po : list) {
                    String code = po.getString("code");
                    // Only name, enableAdd, nameLan2, isMust and remark are overwritten; attType,
                    // inputType and level keep their stored values.
                    if (codeMap.containsKey(code)) {//update
                        AttributePO ex = codeMap.get(code);
                        ex.setName(po.getString("name"));
                        ex.setEnableAdd(po.getInteger("enableAdd"));
                        ex.setNameLan2(po.getString("nameLan2"));
                        ex.setIsMust(po.getInteger("isMust"));
                        ex.setRemark(po.getString("remark"));
                        String exValStr = ex.getItemValues();
                        // The insertion-ordered map keeps stored items in their order, so new
                        // items are appended after them.
                        Map<String, AttributeItemDTO> valCodeMap = Maps.newLinkedHashMap();
                        // Becomes one more than the highest stored sort value. Example: stored
                        // values 0, 3, 1 set maxSort to 1, then 4, and it stays 4.
                        int maxSort = 0;
                        if (!StringUtils.isEmpty(exValStr)) {
                            List<AttributeItemDTO> array = JSONArray.parseArray(ex.getItemValues(), AttributeItemDTO.class);
                            for (AttributeItemDTO itemDTO : array) {
                                if (itemDTO.getSortValue() != null && itemDTO.getSortValue() >= maxSort) {
                                    maxSort = itemDTO.getSortValue() + 1;
                                }
                                valCodeMap.put(itemDTO.getCode(), itemDTO);
                            }
                        }
                        List<AttributeItemDTO> nList = ValueUtils.convert(po.get("items"), List.class);
                        int index = 0;
                        for (AttributeItemDTO dto : nList) {
                            // An item whose code is already stored is reported and skipped, but
                            // the rest of the attribute is still updated. The row is the group's
                            // first row plus the item's position.
                            if (valCodeMap.containsKey(dto.getCode())) {
                                errors.add(new ExcelMsg(po.getRow() + index, ValidUtils.getFieldI18n(AttributeImportDTO.class, "valueCode") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                            } else {
                                dto.setSortValue(maxSort++);
                                valCodeMap.put(dto.getCode(), dto);
                            }
                            index++;
                        }
                        ex.setItemValues(JSON.toJSONString(valCodeMap.values()));
                        // A fastjson round trip turns the entity into a map for the SQL-based
                        // update.
                        updateList.add(JSON.parseObject(JSON.toJSONString(ex)));
                    } else {//add

                        // A new attribute is inserted from the grouped record itself, after its
                        // common fields are initialised with the insert flag.
                        ExcelImportUtil.initCommonField(po, true);
                        addedList.add(po);
                    }
                }

                if (!CollectionUtils.isEmpty(addedList)) {
                    // Each chunk's inserts go in one batch using the caller-supplied SQL.
                    attributeMapper.batchAddBySQL(dataImportParam.getInsertSql(), addedList);
                }
                if (!CollectionUtils.isEmpty(updateList)) {
                    // Updates run one statement per attribute, each after its common fields are
                    // initialised with the update flag.
                    for (Map<String, Object> param : updateList) {
                        ExcelImportUtil.initCommonField(param, false);
                        attributeMapper.updateBySQL(dataImportParam.getUpdateSql(), param);
                    }
                }
            }

        }
        // By the time these messages are returned, the chunks are already written.
        return errors;
    }

}
