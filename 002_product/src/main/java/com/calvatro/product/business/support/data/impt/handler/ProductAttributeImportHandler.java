/*
 * Imports spreadsheet rows that give attribute names and values to existing products, matched by
 * product code. importData reads dataType and an optional merchantId from the parameters, drops
 * rows with an empty or repeated code, then loads products, their product-level attributes and
 * their mp attributes in chunks of 1000 codes, then the categories and category attributes of the
 * products it found. Each remaining row is checked against these in-memory maps by
 * validateProductAttribute, which fills insert and update lists; updateProductAttribute writes
 * them only when the row has no errors. Parsed attribute items are cached per attribute id in a
 * map shared by all rows of one call, so items added for one row are seen by later rows.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.dto.mp.ImportMpAttributeExcelDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.MpAttributePO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.BeanUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Validator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.springframework.stereotype.Component;

@Component
public class ProductAttributeImportHandler implements IAsyncDataImportHandler<ImportMpAttributeExcelDTO> {

    @Resource
    private CategoryManage categoryManage;
    @Resource
    private CategoryAttributeService categoryAttributeService;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private AttributeService attributeService;
    @Resource
    private MpAttributeService mpAttributeService;
    @Resource
    private IAsyncDataImportAware<ImportMpAttributeExcelDTO> asyncDataImportAware;
    @Resource
    private Validator validator;

    /**
     * Every attribute query and every built record uses this attType, so the handler reads and
     * writes only this kind of attribute.
     */
    private final static Integer ATT_TYPE = MpCommonConstant.ATT_TYPE_PRODUCT;

    @Override
    public List<ExcelMsg> importData(List<ImportMpAttributeExcelDTO> data, DataImportParam param) throws Exception  {
        // Both parameters are read through toString, so a missing dataType, or a missing
        // merchantId on a non-platform import, throws before any row is processed.
        Integer dataType = Integer.valueOf(param.getParameters().get("dataType").toString());
        // Stays null for platform imports, which drops the merchant filter in setProductMap.
        Long merchantId = null;
        if (!MpCommonConstant.DATA_TYPE_PLATFORM.equals(dataType)) {
            merchantId = Long.valueOf(param.getParameters().get("merchantId").toString());
        }
        List<ExcelMsg> errors = Lists.newArrayList();
        // Codes accepted so far, used for the duplicate check; lookup is a linear scan of the
        // list.
        List<String> merchantProductKey = Lists.newArrayListWithCapacity(data.size());
        Map<Long, CategoryPO> categoryMap = Maps.newHashMap();
        Map<Long, List<AttributePO>> categoryAttributeMap = Maps.newHashMap();

        Map<Long, List<AttributePO>> productToAttributeMap = Maps.newHashMap();
        Map<String, ProductResultVO> productInfoMap = Maps.newHashMap();
        Map<Long, List<MpAttributePO>> mpAttributeMap = Maps.newHashMap();
        Map<Long, List<AttributeItemDTO>> mpAttributeItemMap = Maps.newHashMap();
        // 1.编码非空及判重
        for (Iterator<ImportMpAttributeExcelDTO> iterator = data.iterator(); iterator.hasNext(); ) {
            // Removal through the iterator shrinks the caller's list, so rejected rows never reach
            // the later steps. The first row with a code is kept and later ones are rejected: if
            // rows 3 and 7 both carry code X, only row 7 gets the repeat error.
            ImportMpAttributeExcelDTO excelDTO = iterator.next();
            if (StringUtils.isEmpty(excelDTO.getCode())) {
                errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.code.empty")));
                iterator.remove();
                continue;
            }
            if (merchantProductKey.contains(excelDTO.getCode())) {
                errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.code.repeat")));
                iterator.remove();
                continue;
            }
            merchantProductKey.add(excelDTO.getCode());
        }
        // After the loop these codes are non-empty and distinct.
        List<String> codes = data.stream().map(ImportMpAttributeExcelDTO::getCode).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(codes)) {
            // 2.获取产品信息
            for (List<String> codeList : Lists.partition(Lists.newArrayList(codes), 1000)) {
                // 2.1.设置产品信息
                Map<String, ProductResultVO> partProductInfoMap = ProductAttributeImportHandler.this.setProductMap(merchantId, dataType, codeList);
                if (MapUtils.isNotEmpty(partProductInfoMap)) {
                    productInfoMap.putAll(partProductInfoMap);

                    // These are product info ids, the same ids that key mpAttributeMap and
                    // productToAttributeMap and that product.getId() returns in step 4.
                    List<Long> mpIdList = partProductInfoMap.values().stream().map(ProductInfoVO::getId).collect(Collectors.toList());
                    // 2.2.设置产品属性
                    setMpAttributeMap(mpIdList, mpAttributeMap);
                    setAttributeOfProductMap(mpIdList, productToAttributeMap);
                }
            }
        }

        // 3.获取分类信息
        Set<Long> categoryIdSet = productInfoMap.values().stream().map(ProductInfoVO::getCategoryId).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(categoryIdSet)) {
            for (List<Long> subList : Lists.partition(Lists.newArrayList(categoryIdSet), 1000)) {
                // 3.1.设置分类
                setCategoryMap(subList, categoryMap);
                // 3.2.设置分类属性
                setAttributeMap(subList, categoryAttributeMap);
            }
        }

        // 4.数据校验并且更新属性
        for (ImportMpAttributeExcelDTO excelDTO : data) {
            // A null here means setProductMap returned nothing for the code: the code is unknown,
            // the product has typeOfProduct 2, or its dataType or merchant does not match.
            ProductResultVO product = productInfoMap.get(excelDTO.getCode());
            if (product == null) {
                errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.code.inexist")));
                continue;
            }
            // The product's sourceType must equal the dataType of the import.
            if (!dataType.equals(product.getSourceType())) {
                errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.code.download.not.allow")));
                continue;
            }
            Long categoryId = product.getCategoryId();
            CategoryPO category = categoryMap.get(categoryId);
            if (category == null) {
                errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.category.inexist")));
                continue;
            }

            // Empty defaults let a product with no stored attributes still be processed and get
            // new ones.
            List<AttributePO> attributeList = categoryAttributeMap.getOrDefault(categoryId, Collections.emptyList());
            List<AttributePO> productAttributeList = productToAttributeMap.getOrDefault(product.getId(), Collections.emptyList());
            List<MpAttributePO> mpAttributeList = mpAttributeMap.getOrDefault(product.getId(), Collections.emptyList());

            // Rows are validated and written one at a time, so a failing row adds its messages and
            // does not stop later rows, and writes done for earlier rows remain.
            List<ExcelMsg> rowErrors = this.validateAndUpdateProductAttribute(dataType, product.getId(), category, attributeList, productAttributeList, mpAttributeList, mpAttributeItemMap, excelDTO);

            if (CollectionUtils.isNotEmpty(rowErrors)) {
                errors.addAll(rowErrors);
            }
        }
        return errors;
    }

    /**
     * Validation fills the three lists; the database is touched only when the row produced no
     * errors, so one bad attribute leaves the whole row unwritten.
     */
    private List<ExcelMsg> validateAndUpdateProductAttribute(Integer dataType, Long mpId, CategoryPO category, List<AttributePO> attributeList,
                                                             List<AttributePO> productAttributeList, List<MpAttributePO> mpAttributeList,
                                                             Map<Long, List<AttributeItemDTO>> mpAttributeItemMap, ImportMpAttributeExcelDTO excelDTO) {
        List<AttributePO> toInsertAttribute = Lists.newArrayList();
        List<AttributePO> toUpdateAttribute = Lists.newArrayList();
        List<MpAttributePO> mpAttributeInsertOrUpdate = Lists.newArrayList();
        List<ExcelMsg> rowError = this.validateProductAttribute(dataType, mpId, category, attributeList, productAttributeList, mpAttributeList, mpAttributeItemMap, excelDTO, toInsertAttribute, toUpdateAttribute, mpAttributeInsertOrUpdate);
        if (CollectionUtils.isEmpty(rowError)) {
            // 校验通过
            this.updateProductAttribute(mpId, toInsertAttribute, toUpdateAttribute, mpAttributeInsertOrUpdate, mpAttributeList);
        }
        return rowError;
    }

    /**
     * Applies a validated row so that the product's attributes match the row: attributes the row
     * does not name are soft-deleted and the rest are inserted or updated.
     */
    private void updateProductAttribute(Long mpId, List<AttributePO> toInsertAttribute, List<AttributePO> toUpdateAttribute, List<MpAttributePO> mpAttributeInsertOrUpdate, List<MpAttributePO> mpAttributeList) {
        // 需要保留的属性Id列表
        List<Long> updateProductAttributeIds = toUpdateAttribute.stream().map(AttributePO::getId).collect(Collectors.toList());
        // 逻辑删除不在保留列表中的产品属性
        UpdateFieldParam param = new UpdateFieldParam().update("isDeleted", 1L).eq("attType", ATT_TYPE).eq("mpId", mpId);
        // With no ids to keep there is no notIn clause, so every product-level attribute of this
        // product is soft-deleted. The delete runs before the insert, so the new rows, whose ids
        // are not in the keep list, are not caught by it.
        if (CollectionUtils.isNotEmpty(updateProductAttributeIds)) {
            param.notIn("id", updateProductAttributeIds);
        }
        this.attributeService.updateFieldsByParamWithTx(param);
        // 批量插入
        if (CollectionUtils.isNotEmpty(toInsertAttribute)) {
            this.attributeService.batchAddWithTx(toInsertAttribute);
        }

        // 批量更新
        if (CollectionUtils.isNotEmpty(toUpdateAttribute)) {
            // Only the itemValues column is written for existing attributes.
            this.attributeService.batchUpdateFieldsByIdWithTx(toUpdateAttribute, "itemValues");
        }

        // buildMpAttribute sets no id, so new records have a null id and go to insert, while
        // records loaded from the database carry ids and go to update.
        List<MpAttributePO> toInsertMpAtt = mpAttributeInsertOrUpdate.stream().filter(item -> Objects.isNull(item.getId())).collect(Collectors.toList());
        List<MpAttributePO> toUpdateMpAtt = mpAttributeInsertOrUpdate.stream().filter(item -> Objects.nonNull(item.getId())).collect(Collectors.toList());
        // 删除不在更新mp中的属性
        List<Long> mpAttIdList = toUpdateMpAtt.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // Stored mp attributes of this product that the row did not touch are soft-deleted. With
        // stored ids 11, 12 and 13 and a row that touches only 12, ids 11 and 13 are marked
        // deleted.
        List<Long> toDeletedMpAtt = mpAttributeList.stream().map(BaseEntity::getId).filter(item -> !mpAttIdList.contains(item)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(toDeletedMpAtt)) {
            this.mpAttributeService.updateFieldsByParamWithTx(new UpdateFieldParam().update("isDeleted", 1L).in("id", toDeletedMpAtt));
        }

        // 批量插入
        if (CollectionUtils.isNotEmpty(toInsertMpAtt)) {
            mpAttributeService.batchAddWithTx(toInsertMpAtt);
        }
        // 批量更新
        if (CollectionUtils.isNotEmpty(toUpdateMpAtt)) {
            // Only these three columns are written for existing records.
            mpAttributeService.batchUpdateFieldsByIdWithTx(toUpdateMpAtt, "selectValues", "attValues", "addedValues");
        }
    }

    /**
     * Checks one row and, for each attribute name in it, resolves or creates the attribute, its
     * items and the mp attribute, adding them to the output lists. Errors are grouped by kind into
     * at most one message each, plus the repeated-name message from buildImportAttMap. The output
     * lists may be partly filled even when errors are returned; the caller ignores them in that
     * case.
     */
    private List<ExcelMsg> validateProductAttribute(Integer dataType, Long mpId, CategoryPO category, List<AttributePO> attributeList,
                                                    List<AttributePO> productAttributeList, List<MpAttributePO> mpAttributeList,
                                                    Map<Long, List<AttributeItemDTO>> mpAttributeItemMap, ImportMpAttributeExcelDTO excelDTO,
                                                    List<AttributePO> toInsertAttribute, List<AttributePO> toUpdateAttribute, List<MpAttributePO> mpAttributeInsertOrUpdate) {
        List<ExcelMsg> rowError = Lists.newArrayList();
        Set<String> notExistKey = Sets.newHashSet();
        Set<String> attKeyValueOnlyNeedOne = Sets.newHashSet();
        Map<String, Set<String>> notExistValue = Maps.newHashMap();
        // Keyed by attribute name; when two attributes share a name the later one wins.
        Map<String, AttributePO> attributeNameIdToAtt = attributeList.stream().collect(Collectors.toMap(AttributePO::getName, Function.identity(), (v1, v2) -> v2));
        Map<String, AttributePO> productAttributeNameIdToAtt = productAttributeList.stream().collect(Collectors.toMap(AttributePO::getName, Function.identity(), (v1, v2) -> v2));
        // Keyed by attNameId, the attribute id that the mp attribute points to.
        Map<Long, MpAttributePO> attributeIdToMpAtt = mpAttributeList.stream().collect(Collectors.toMap(MpAttributePO::getAttNameId, Function.identity(), (v1, v2) -> v2));
        // New mp attributes get sorts below the current minimum, or below 0 if there are none.
        // With stored sorts 5 and 2, two new ones get 1 and then 0.
        int mpAttributeMinSort = mpAttributeList.stream().map(MpAttributePO::getSortValue).filter(Objects::nonNull).min(Integer::compareTo).orElse(0);
        Map<String, Set<String>> importAttMap = this.buildImportAttMap(excelDTO, rowError);
        // The empty-row message is added only when no repeated-name error already exists, so a row
        // gets at most one of the two.
        if (CollectionUtils.isEmpty(rowError) && importAttMap.isEmpty()) {
            rowError.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.attribute.empty")));
        }

        // Parse errors end the check early, before any attribute is resolved.
        if (CollectionUtils.isNotEmpty(rowError)) {
            return rowError;
        }

        // 是否允许商家新增属性
        Integer enableAddAtt = category.getEnableAddAtt();
        for (Map.Entry<String, Set<String>> entry : importAttMap.entrySet()) {
            String attributeName = entry.getKey();
            Set<String> attributeValue = entry.getValue();
            AttributePO attribute = attributeNameIdToAtt.get(attributeName);
            // 分类下不存在
            if (attribute == null) {
                // A null flag counts as not allowed, because only the value 1 enables it.
                if (!Integer.valueOf(1).equals(enableAddAtt)) {
                    notExistKey.add(attributeName);
                    continue;
                }
                // Names outside the category are looked up next among this product's own
                // attributes.
                attribute = productAttributeNameIdToAtt.get(attributeName);
                if (attribute == null) {
                    // 产品属性不存在,新增属性,为新增属性,属性值全部视为新增
                    attribute = this.buildAttribute(attributeName, attributeValue, mpId, dataType);
                    toInsertAttribute.add(attribute);
                } else {
                    // 更新产品属性
                    toUpdateAttribute.add(attribute);
                }
                // The item list of the new or existing product attribute is replaced by exactly
                // the imported values, each with a fresh code.
                this.updateAttributeItem(attribute, attributeValue);
            } else {
                // 属性已存在
                // 属性输入类型不为1时,属性值只能存在1个
                if (attributeValue.size() > 1 && !attribute.getInputType().equals(1)) {
                    attKeyValueOnlyNeedOne.add(attributeName);
                    continue;
                }
            }

            // The parsed item list is cached per attribute id for the whole import. The first use
            // parses itemValues, and later rows reuse the same list object.
            List<AttributeItemDTO> list = mpAttributeItemMap.get(attribute.getId());
            if (list == null) {
                list = JSONArray.parseArray(attribute.getItemValues(), AttributeItemDTO.class);
                mpAttributeItemMap.put(attribute.getId(), list);
            }
            // Maps each item value to its item; if values repeat, the later item wins.
            Map<String, AttributeItemDTO> nameToItem = list.stream().collect(Collectors.toMap(AttributeItemDTO::getValue, Function.identity(), (v1, v2) -> v2));
            // New items get sorts below the current minimum. With item sorts 0 and -1, the next
            // new item gets -2.
            int minSort = list.stream().map(AttributeItemDTO::getSortValue).filter(Objects::nonNull).min(Integer::compareTo).orElse(0);

            List<AttributeItemDTO> itemList = Lists.newArrayList();
            // This is the cached list itself, so items appended below are kept for later rows and
            // end up in selectValues.
            List<AttributeItemDTO> allItemList = list;
            Integer enableAddValue = attribute.getEnableAdd();

            for (String itemName : attributeValue) {
                AttributeItemDTO item = nameToItem.get(itemName);
                if (item == null) {
                    // Values not in the list are accepted only when the attribute's enableAdd is
                    // 1; otherwise they are gathered by attribute name for one error message.
                    if (!Integer.valueOf(1).equals(enableAddValue)) {
                        Set<String> set = notExistValue.computeIfAbsent(attributeName, key -> Sets.newHashSet());
                        set.add(itemName);
                        continue;
                    }
                    minSort--;
                    item = this.buildAttributeItem(itemName, minSort);
                    allItemList.add(item);
                }
                itemList.add(item);
            }
            // Looks up an existing mp attribute by attribute id; a product without one gets a new
            // record below.
            MpAttributePO mpAttribute = attributeIdToMpAtt.get(attribute.getId());

            // 如果平台/商家属性不存在
            if (mpAttribute == null) {
                // 构建平台/商家属性
                mpAttribute = this.buildMpAttribute(attribute, mpId, dataType);
                mpAttributeMinSort--;
                mpAttribute.setSortValue(mpAttributeMinSort);
            }
            // 更新平台/商家属性
            mpAttribute.setSelectValues(JSON.toJSONString(allItemList));
            mpAttribute.setAttValues(StringUtils.join(itemList.stream().map(AttributeItemDTO::getCode).collect(Collectors.toList()), ","));
            mpAttribute.setAddedValues(JSON.toJSONString(itemList.stream().filter(item -> Integer.valueOf(1).equals(item.getIsAdded())).collect(Collectors.toList())));
            mpAttributeInsertOrUpdate.add(mpAttribute);
        }

        if (CollectionUtils.isNotEmpty(notExistKey)) {
            // Names missing from the category, when the category does not allow new names, are
            // joined with commas into one message.
            rowError.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.attribute.notin", StringUtils.join(notExistKey, ","))));
        }
        if (MapUtils.isNotEmpty(notExistValue)) {
            // Missing values from all attributes are merged and repeats removed, so the message
            // lists each value once.
            List<String> values = notExistValue.values().stream().flatMap(item -> item.stream()).distinct().collect(Collectors.toList());
            rowError.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.attribute.value.notin", StringUtils.join(values, ","))));
        }
        if (CollectionUtils.isNotEmpty(attKeyValueOnlyNeedOne)) {
            rowError.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.attribute.value.need.one", StringUtils.join(attKeyValueOnlyNeedOne, ","))));
        }
        return rowError;
    }


    /**
     * Builds a new product-level attribute. Its id and code come from separate sequence calls.
     * inputType 1 lets it hold several values and enableAdd 1 lets later rows add values. level
     * takes the dataType of the import.
     */
    private AttributePO buildAttribute(String key, Set<String> value, Long mpId, Integer dataType) {
        AttributePO attributePo = new AttributePO();
        attributePo.setId(seqId());
        attributePo.setName(key);
        attributePo.setCode("A" + seqId());
        attributePo.setAttType(ATT_TYPE);
        attributePo.setIsMust(0);
        attributePo.setEnableAdd(1);
        attributePo.setLevel(dataType);
        attributePo.setMpId(mpId);
        attributePo.setInputType(1);
        // 产品设置为启用状态
        attributePo.setIsAvailable(1);
        return attributePo;
    }

    /**
     * Sorts start at -1 and go down in the set's order. Since buildImportAttMap keeps cell order,
     * "a;b;c" gives a = -1, b = -2 and c = -3.
     */
    private void updateAttributeItem(AttributePO attributePo, Set<String> value) {
        List<AttributeItemDTO> items = Lists.newArrayList();
        int i = 0;
        for (String string : value) {
            items.add(this.buildAttributeItem(string, --i));
        }
        // 更新校验属性项维护内容
        attributePo.setItemValues(JSON.toJSONString(items));
    }

    /**
     * No id is set, which is how updateProductAttribute knows to insert it. The caller sets the
     * sort value.
     */
    private MpAttributePO buildMpAttribute(AttributePO attributePo, Long mpId, Integer dataType) {
        MpAttributePO mpAttributePO = new MpAttributePO();
        mpAttributePO.setAttNameId(attributePo.getId());
        mpAttributePO.setMpId(mpId);
        mpAttributePO.setType(1);
        mpAttributePO.setAttType(ATT_TYPE);
        mpAttributePO.setLevel(dataType);
        return mpAttributePO;
    }

    /**
     * isAdded 1 marks items created by this import; updateProductAttribute relies on it when it
     * builds addedValues.
     */
    private AttributeItemDTO buildAttributeItem(String key, Integer sort) {
        AttributeItemDTO attributeItemDTO = new AttributeItemDTO();
        attributeItemDTO.setCode("C" + seqId());
        attributeItemDTO.setSortValue(sort);
        attributeItemDTO.setValue(key);
        attributeItemDTO.setIsAdded(1);
        return attributeItemDTO;
    }

    /**
     * Turns the row's fields into a map of attribute name to its set of values. The id, row,
     * merchant and code fields are excluded. A field whose name contains "attribute" but not
     * "attributeValue" holds a name, and its value field is found by swapping the word, so
     * attribute3 pairs with attributeValue3.
     */
    private Map<String, Set<String>> buildImportAttMap(ImportMpAttributeExcelDTO excelDTO, List<ExcelMsg> errors) {
        Map<String, Set<String>> result = Maps.newLinkedHashMap();
        Map<String, Object> map = BeanUtils.bean2Map(excelDTO, "id", "row", "merchantName", "merchantCode", "code");
        String attributeKey = "attribute";
        String attributeValueKey = "attributeValue";
        Set<String> repeatKey = Sets.newHashSet();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // 属性字段
            if (key.contains(attributeKey) && !key.contains(attributeValueKey)) {
                Object attValue = map.get(attributeValueKey + key.replace(attributeKey, ""));
                // A pair with a null or empty side is skipped silently, without an error.
                if (value == null || attValue == null) {
                    continue;
                }
                String valueStr = value.toString();
                String attValueStr = attValue.toString();
                if (StringUtils.isEmpty(valueStr) || StringUtils.isEmpty(attValueStr)) {
                    continue;
                }
                // A name that appears twice keeps its first values; each repeat is recorded and
                // reported in one message after the loop.
                if (result.containsKey(valueStr)) {
                    // 属性重复
                    repeatKey.add(valueStr);
                    continue;
                }

                // 属性值拆分后放入对应的属性名
                result.put(valueStr, Sets.newLinkedHashSet(Lists.newArrayList(attValueStr.split(";|；|,|，"))));
            }
        }
        if (CollectionUtils.isNotEmpty(repeatKey)) {
            errors.add(new ExcelMsg(excelDTO.getRow(), Messages.getMsg("product.attribute.import.attribute.repeat", StringUtils.join(repeatKey, ","))));
        }
        return result;
    }

    /**
     * Returns a map from product code to the result, which carries the info id and category id and
     * the product's code and sourceType.
     */
    private Map<String, ProductResultVO> setProductMap(Long merchantId, Integer dataType, List<String> codeList) {
        // Product info is joined to product (merchant product for dataType 2) on id = refId.
        // Products with typeOfProduct 2 are excluded, and the merchant filter applies only when a
        // merchantId was given, meaning non-platform imports.
        EntityQueryParam<ProductInfoPO, ProductResultVO, String> query = new EQ(ProductInfoPO.class, "pi").selects("id", "categoryId").withResultClass(ProductResultVO.class);
        EntityQueryParam<ProductPO, ProductPO, String> productQuery =
                new EQ(dataType == 2 ? MerchantProductPO.class : ProductPO.class, "p").selects("code", "sourceType")
                        .neq("typeOfProduct", 2)
                        .eq("dataType", dataType)
                        .in("code", codeList);
        if (merchantId != null) {
            productQuery.eq("merchantId", merchantId);
        }

        query.join(productQuery).on("id", "refId");
        List<ProductResultVO> productInfoPoList = this.productInfoMapper.listForEntity(query);
        // If a code matches more than one row, the last one wins.
        return productInfoPoList.stream().collect(Collectors.toMap(ProductResultVO::getCode, Function.identity(), (v1, v2) -> v2));
    }

    /**
     * Groups stored mp attributes by product id. Chunks hold different ids, so putAll never
     * overwrites another chunk's entries.
     */
    private void setMpAttributeMap(List<Long> mpIdList, Map<Long, List<MpAttributePO>> mpAttributeMap) {
        List<MpAttributePO> mpAttributeList = this.mpAttributeService.listPO(new Q().eq("attType", ATT_TYPE).in("mpId", mpIdList));
        mpAttributeMap.putAll(mpAttributeList.stream().collect(Collectors.groupingBy(MpAttributePO::getMpId)));
    }

    /**
     * Loads the product-level attributes of each product, the attribute rows whose mpId is set to
     * that product, grouped by product id.
     */
    private void setAttributeOfProductMap(List<Long> mpIdList, Map<Long, List<AttributePO>> productAttributeMap) {
        List<AttributePO> attributeList = this.attributeService.listPO(new Q().eq("attType", ATT_TYPE).in("mpId", mpIdList));
        productAttributeMap.putAll(attributeList.stream().collect(Collectors.groupingBy(AttributePO::getMpId)));
    }

    /**
     * Same-id categories collapse to the later one; categories not returned simply have no entry,
     * and their rows fail the category check in step 4.
     */
    private void setCategoryMap(List<Long> categoryIds, Map<Long, CategoryPO> categoryMap) {
        List<CategoryPO> categoryList = this.categoryManage.getCategoryByIds(categoryIds);
        categoryMap.putAll(categoryList.stream().collect(Collectors.toMap(CategoryPO::getId, Function.identity(), (v1, v2) -> v2)));
    }

    /**
     * Works in two steps: first the category-to-attribute links, then the attributes themselves by
     * id. Each category then maps to its loaded attributes, and links whose attribute was not
     * returned are dropped.
     */
    private void setAttributeMap(List<Long> categoryIds, Map<Long, List<AttributePO>> categoryAttributeMap) {
        List<CategoryAttributeVO> categoryList = this.categoryAttributeService.list(new Q("categoryId", "attNameId").eq("attType", ATT_TYPE).in("categoryId", categoryIds));
        Map<Long, Set<Long>> categoryIdToAttributeId = categoryList.stream().collect(Collectors.groupingBy(CategoryAttributeVO::getCategoryId, Collectors.mapping(CategoryAttributeVO::getAttNameId, Collectors.toSet())));
        Set<Long> attributeIdSet = categoryIdToAttributeId.values().stream().flatMap(item -> item.stream()).collect(Collectors.toSet());
        // Without any links nothing is added, so every category in the chunk later falls back to
        // an empty attribute list.
        if (CollectionUtils.isNotEmpty(attributeIdSet)) {
            Map<Long, AttributePO> attributeList = this.attributeService.listPO(new Q().in("id", attributeIdSet)).stream().collect(Collectors.toMap(AttributePO::getId, Function.identity()));
            categoryAttributeMap.putAll(categoryIdToAttributeId.entrySet().stream().reduce(Maps.newHashMap(), (result, item) -> {
                result.put(item.getKey(), item.getValue().stream().map(attributeList::get).filter(Objects::nonNull).collect(Collectors.toList()));
                return result;
            }, (a, b) -> {
                b.putAll(a);
                return b;
            }));
        }
    }

    /**
     * Supplies ids for attributes and the codes of attributes and items. A failure of the sequence
     * service is logged and rethrown as a business exception with code 100017, which ends the
     * import.
     */
    private static Long seqId() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100017");
        }
    }

    @Override
    public IAsyncDataImportAware<ImportMpAttributeExcelDTO> getAsyncDataImportAware() {
        // Returns the injected import helper.
        return this.asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // The import type key this handler is registered under.
        return "productAttributeImport";
    }
}
