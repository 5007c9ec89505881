/*
 * Reads and saves per-product attribute values for product pages. listMpAttributes resolves the
 * given product ids to the reference ids that own attribute rows and loads those rows with their
 * attribute definitions. It expands each row into items, copies them back to every product id that
 * shares the reference, and groups them with the caller's collector. saveMpAttributesWithTx
 * validates the edit VOs, gives missing item codes a generated value, and creates attribute
 * definitions for attributes not yet known. It then soft-deletes, updates or inserts rows in that
 * order. listMpAttribute merges a product's own rows with its category's attributes and sorts them
 * by the category sort value.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.dao.mp.base.MpAttributeMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.po.MpAttributePO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.MpAttributeVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditItemVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

import static com.calvatro.product.model.constant.common.MpCommonConstant.ATT_INPUT_TYPE_CHECKBOX;
import static com.calvatro.product.model.constant.common.MpCommonConstant.ATT_INPUT_TYPE_MANUAL;
import static com.calvatro.product.model.constant.common.MpCommonConstant.ATT_LEVEL_PRODUCT;
import static com.calvatro.product.model.constant.common.MpCommonConstant.ATT_TYPE_SERIES;
import static com.calvatro.product.model.constant.common.MpCommonConstant.NO;
import static com.calvatro.product.model.constant.common.MpCommonConstant.YES;
import static com.calvatro.project.util.Validator.byAnd;
import static com.calvatro.project.util.Validator.byOr;
import static com.calvatro.project.util.Validator.fieldMatchPattern;
import static com.calvatro.project.util.Validator.fieldNotNull;
import static com.calvatro.project.util.Validator.fieldNull;
import static com.calvatro.project.util.Validator.listElementNotNull;
import static com.calvatro.project.util.Validator.stringNotBlank;

/**
 * 商城商品多属性服务实现类
 */
@Service
public class MpAttributeServiceImpl
        extends OdyEntityService<MpAttributePO, MpAttributeVO, PageQueryArgs, QueryArgs, MpAttributeMapper>
        implements MpAttributeService {

    @Resource
    private MpAttributeMapper mapper;
    @Resource
    private AttributeMapper attributeMapper;
    @Resource
    private AttributeService attributeService;
    @Resource
    private CategoryAttributeMapper categoryAttributeMapper;
    @Resource
    private ProductMapper productMapper;

    @Override
    protected MpAttributeMapper getMapper() {
        // Supplies the OdyEntityService base class with its mapper; the inherited
        // batchUpdateFieldsByIdWithTx and batchAddWithTx calls in the save method go through it.
        return mapper;
    }

    @Override
    public Map<Long, String> listMpAttributesForDisplay(Integer attType, List<Long> mpIds) {
        // Wraps the single attType in a list and passes no state filter. The collector groups
        // items by attribute name, joins each group's values with commas, then joins the
        // "name:values" pairs with "; ". For example, Color with Red and Blue plus Size with M
        // gives "Color:Red,Blue; Size:M". Pair order follows groupingBy's map, so it is not fixed.
        return listMpAttributes(Lists.newArrayList(attType), mpIds, Collectors.collectingAndThen(Collectors.groupingBy(MpAttributeItemVO::getAttrName, Collectors.mapping(MpAttributeItemVO::getItemValue, Collectors.joining(","))), m -> m.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining("; "))));
    }

    @Override
    public <R> Map<Long, R> listMpAttributes(List<Integer> attTypes, List<Long> mpIds, Collector<MpAttributeItemVO, ?, R> collector) {
        // A null types list means no filter on the type column.
        return listMpAttributes(attTypes, null, mpIds, collector);
    }

    @Override
    public Map<Long, String> listMpAttributesForDisplay(List<Integer> attTypes, List<Integer> types, List<Long> mpIds) {
        // Builds the same "name:v1,v2; name:v3" string as the single-type overload, but with
        // several attTypes and an optional types filter.
        return listMpAttributes(attTypes, types, mpIds,
                Collectors.collectingAndThen(Collectors.groupingBy(MpAttributeItemVO::getAttrName,
                        Collectors.mapping(MpAttributeItemVO::getItemValue, Collectors.joining(","))),
                        m -> m.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining("; "))));
    }

    /**
     * As above, also limited to the attribute states (types) given, when any are.
     */
    @Override
    public <R> Map<Long, R> listMpAttributes(List<Integer> attTypes, List<Integer> types, List<Long> mpIds, Collector<MpAttributeItemVO, ?, R> collector) {
        // 验证数据正确性
        if (CollectionUtils.isEmpty(mpIds)) {
            // A null or empty id list is rejected before any query is run.
            throw OdyExceptionFactory.businessException("100015");
        }
        // 查询商品基本信息
        final Map<Long, List<Long>> refMap = productMapper.queryMerchantProductByIds(mpIds).stream().collect(Collectors.groupingBy(ProductPO::getRefId, Collectors.mapping(ProductPO::getId, Collectors.toList())));
        // 查询商品所有属性
        EntityQueryParam q = new EQ(MpAttributePO.class, "ma").in("mpId", refMap.keySet());
        // Null or empty attTypes and types add no condition, so every type and every state
        // matches.
        if (CollectionUtils.isNotEmpty(attTypes)) {
            q = q.in("attType", attTypes);
        }
        if (CollectionUtils.isNotEmpty(types)) {
            q = q.in("type", types);
        }
        // Rows are matched by reference id, the keys of refMap, not by the product ids the caller
        // passed.
        List<MpAttributePO> mpAttributes = mapper.list(q);
        if (mpAttributes.isEmpty()) {
            // With no rows the result is an empty map, not a map of empty values.
            return Collections.emptyMap();
        }
        // 查询属性信息
        QueryParam attQ = new QueryParam("id", "name", "inputType").in("id", mpAttributes.stream().map(MpAttributePO::getAttNameId).collect(Collectors.toSet()));
        // Only definitions of the current company are loaded; rows whose definition is not found
        // are skipped at the null check below.
        OdyHelper.filterCompanyId(attQ);
        Map<Long, AttributePO> attrMap = attributeMapper.list(attQ).stream().collect(Collectors.toMap(AttributePO::getId, Function.identity()));
        // The capacity assumes about ten items per row and only presizes the list.
        List<MpAttributeItemVO> list = new ArrayList<>(mpAttributes.size() * 10);
        // 转换商品属性值
        for (MpAttributePO mpa : mpAttributes) {
            AttributePO attr = attrMap.get(mpa.getAttNameId());
            if (attr == null) continue;
            // 手动录入类型属性
            if (ATT_INPUT_TYPE_MANUAL.equals(attr.getInputType())) {
                // Manual-input attributes give exactly one item: the free text from attValue, with
                // no item code.
                MpAttributeItemVO i = new MpAttributeItemVO();
                i.setMpId(mpa.getMpId());
                i.setAttrId(mpa.getAttNameId());
                i.setAttrName(attr.getName());
                i.setItemValue(mpa.getAttValue());
                list.add(i);
                continue;
            }
            // 选择类型属性，先获取属性代码-属性值的对应关系映射
            Map<String, String> codeMap = JSON.parseArray(mpa.getSelectValues(), AttributeItemDTO.class).stream()
                    .collect(Collectors.toMap(AttributeItemDTO::getCode, AttributeItemDTO::getValue));
            // Selectable attributes keep a comma-separated list of codes in attValues and resolve
            // each code through the code-to-value map parsed from the selectValues JSON. For
            // example, attValues "C1,C3" with selectValues [{C1,Red},{C3,Blue}] gives two items,
            // Red and Blue. A code missing from selectValues gets a null value and is dropped by
            // the blank filter below. Codes in selectValues must be unique, or toMap throws.
            list.addAll(Arrays.stream(mpa.getAttValues().split(","))
                    .map(code -> {
                        MpAttributeItemVO i = new MpAttributeItemVO();
                        i.setMpId(mpa.getMpId());
                        i.setAttrId(mpa.getAttNameId());
                        i.setAttrName(attr.getName());
                        i.setItemCode(code);
                        i.setItemValue(codeMap.get(code));
                        return i;
                    })
                    .collect(Collectors.toList()));
        }
        // 返回处理结果
        return list.stream()
                .filter(i -> StringUtils.isNotBlank(i.getItemValue()))
                .map(i -> {
                    // Each item is copied once for every product id that shares its reference id.
                    // For example, refId 7 mapped to [101, 102] turns one item with mpId 7 into
                    // two items, for 101 and 102. The items are then grouped by that product id
                    // with the caller's collector.
                    List<MpAttributeItemVO> l = new ArrayList<>();
                    List<Long> idList = refMap.get(i.getMpId());
                    if (idList != null) {
                        for (Long id : idList) {
                            MpAttributeItemVO j = new MpAttributeItemVO();
                            // copyProperties copies every property of the item; only mpId is then
                            // overwritten.
                            BeanUtils.copyProperties(i, j);
                            j.setMpId(id);
                            l.add(j);
                        }
                    }
                    // An empty list drops the item, so a product whose items are all blank or
                    // unmapped gets no key in the result.
                    return l;
                })
                .flatMap(Collection::stream)
                .collect(Collectors.groupingBy(MpAttributeItemVO::getMpId, collector));
    }

    /**
     * Every entry needs mpId. An entry with an id passes. A new entry needs attType 1 or 2 and a
     * non-blank attName, plus either inputType 1 or 2 with non-null items, or inputType 3 with a
     * non-blank value or required set to false. Each item then needs non-blank checked, isAdded
     * and value. Items with a blank code get "C" plus a sequence id before anything is serialized.
     */
    @Override
    public void saveMpAttributesWithTx(List<MpAttributeEditVO> attributes) throws Exception {
        // 基本数据验证
        attributes.forEach(byAnd(
                fieldNotNull("mpId"),
                byOr(
                        fieldNotNull("id"),
                        byAnd(
                                fieldNull("id"),
                                fieldMatchPattern("(1|2)", "attType"),
                                stringNotBlank("attName"),
                                byOr(
                                        byAnd(fieldMatchPattern("(1|2)", "inputType"), listElementNotNull("items")),
                                        byAnd(fieldMatchPattern("3", "inputType"), byOr(stringNotBlank("value"), fieldMatchPattern("false", "required")))
                                )
                        )
                )
        ));
        // 属性项数据验证
        attributes.stream()
                .map(MpAttributeEditVO::getItems)
                .filter(Objects::nonNull)
                .flatMap(Collection::stream)
                .forEach(stringNotBlank("checked", "isAdded", "value"));
        // 补全属性项Code
        attributes.stream()
                .map(MpAttributeEditVO::getItems)
                .filter(Objects::nonNull)
                .flatMap(Collection::stream)
                .filter(i -> StringUtils.isBlank(i.getCode()))
                .forEach(i -> i.setCode("C" + seqId()));
        // 分类前端传入的数据
        List<MpAttributePO> removeAttrs = new ArrayList<>();
        // Rows are collected first and written at the end: removals, then updates, then inserts,
        // skipping any empty batch.
        List<MpAttributePO> updateAttrs = new ArrayList<>();
        List<MpAttributePO> insertAttrs = new ArrayList<>();
        // 校验商品属性名称
        List<String> requriedAttNames = attributes.stream().filter(a -> a.getAttName() != null).map(a -> String.format("%d,%d=%s", a.getMpId(), a.getAttType(), a.getAttName().trim())).collect(Collectors.toList());
        // The uniqueness key is "mpId,attType=trimmed name". Only entries with a non-null attName
        // count, including removed and existing ones. For example, "Color" and " Color " for mpId
        // 5 and attType 1 both become "5,1=Color"; 2 entries but 1 distinct value raises 100016.
        if(requriedAttNames.size() != requriedAttNames.stream().distinct().count()) {
            throw OdyExceptionFactory.businessException("100016");
        }
        //遍历
        for (MpAttributeEditVO vo : attributes) {
            // 分类
            MpAttributePO po = new MpAttributePO();
            // An entry with an id is an existing row: it is either soft-deleted or has its four
            // value columns rewritten. It never reaches the insert path.
            if (vo.getId() != null) {
                po.setId(vo.getId());
                // 被移除删除的属性
                if (YES.equals(vo.getRemoved())) {
                    po.setIsDeleted(YES);
                    removeAttrs.add(po);
                    continue;
                }
                // 更新的的属性
                po.setAttValue(vo.getValue());
                // The same items are serialized as the code list and twice with serializeItems,
                // with the flag YES or null. These four setters match the four field names passed
                // to the batch update below.
                po.setAttValues(MpAttributeEditItemVO.serializeCodes(vo.getItems()));
                po.setAddedValues(MpAttributeEditItemVO.serializeItems(vo.getItems(), YES));
                po.setSelectValues(MpAttributeEditItemVO.serializeItems(vo.getItems(), null));
                updateAttrs.add(po);
                continue;
            }
            // 未保存过又被移除的属性，直接丢弃
            if (YES.equals(vo.getRemoved())) continue;
            // 新增的属性
            if (vo.getAttId() == null) {
                // The attribute is unknown, so a product-level checkbox definition is created
                // first, with code "A" plus a sequence id. Its id is stored on the VO so that
                // vo.to copies it into the new row; this must happen before the copy.
                AttributePO apo = new AttributePO();
                apo.setName(vo.getAttName());
                apo.setNameLan2(vo.getAttName2());
                apo.setCode("A" + seqId());
                apo.setAttType(vo.getAttType());
                apo.setIsMust(NO);
                apo.setInputType(ATT_INPUT_TYPE_CHECKBOX);
                apo.setEnableAdd(YES);
                apo.setLevel(ATT_LEVEL_PRODUCT);
                apo.setMpId(vo.getMpId());
                apo.setItemValues(MpAttributeEditItemVO.serializeItems(vo.getItems(), NO));
                vo.setAttId(attributeService.addWithTx(apo));
            }
            vo.to(po, null);
            // A series-type row with blank attValues is not inserted. Every other new row is
            // inserted. The definition created above stays even when its row is skipped.
            if (!ATT_TYPE_SERIES.equals(po.getAttType()) || StringUtils.isNotBlank(po.getAttValues())) {
                insertAttrs.add(po);
            }
        }
        // 更新移除与修改的属性值
        if (!removeAttrs.isEmpty()) batchUpdateFieldsByIdWithTx(removeAttrs, "isDeleted");
        if (!updateAttrs.isEmpty()) batchUpdateFieldsByIdWithTx(updateAttrs, "attValue", "attValues", "addedValues", "selectValues");
        // 插入新增的属性值
        if (!insertAttrs.isEmpty()) batchAddWithTx(insertAttrs);
    }

    @Override
    public List<MpAttributeEditVO> listMpAttribute(MpAttributeEditVO queryVO) {
        // 验证数据正确性
        byAnd(
                fieldNotNull("categoryId"),
                fieldMatchPattern("(1|2)", "attType")
        ).accept(queryVO);
        // 查询商品自身属性
        Map<Long, MpAttributeEditVO> attributes = new HashMap<>();
        // Without an mpId there are no own rows, and only category attributes are listed. Own rows
        // are keyed by attId, so two rows with the same attId for one product and type would make
        // toMap throw.
        if (queryVO.getMpId() != null) {
            attributes.putAll(mapper
                    .list(new Q().eq("mpId", queryVO.getMpId())
                            .eq("attType", queryVO.getAttType()))
                    .stream()
                    .map(MpAttributeEditVO::of)
                    .collect(Collectors.toMap(MpAttributeEditVO::getAttId, Function.identity()))
            );
        }
        // 查询分类属性信息
        Map<Long, Integer> attIdSorts = categoryAttributeMapper
                .list(new Q("attNameId", "sortValue").eq("categoryId", queryVO.getCategoryId()))
                .stream()
                .collect(Collectors.toMap(CategoryAttributePO::getAttNameId,
                        CategoryAttributePO::getSortValue,
                        (a, b) -> b
                ));
        // 合并属性与分类属性
        EntityQueryParam q = new EntityQueryParam(AttributePO.class, "a").eq("attType", queryVO.getAttType());
        // With own rows present, the definition ids are the category ids plus the product's own
        // attIds, and only filterCompanyId is applied. The else branch uses only category ids and
        // filterCompanyIdAndUndeleted.
        if (!attributes.isEmpty()) {
            // 获取分类属性ID集合列表
            Set<Long> attIds = new HashSet<>(attIdSorts.keySet());
            attIds.addAll(attributes.keySet());
            q.in("id", attIds);
            // 构建mpId查询条件
            if (queryVO.getMpId() != null) {
                // The brackets keep the OR local: a definition matches when it belongs to this
                // product or has no mpId, and it must still meet the id and attType conditions.
                q.leftBracket().eq("mpId", queryVO.getMpId())
                        .or()
                        .nvl("mpId")
                        .rightBracket();
            } else {
                // Without a product, only definitions with no mpId are allowed.
                q.nvl("mpId");
            }
            // 过滤公司ID
            OdyHelper.filterCompanyId(q);
        } else {
            // 商品自身属性与分类属性均为空时，直接返回空
            if (attIdSorts.isEmpty()) return Collections.emptyList();
            // 获取分类属性ID集合列表
            q.in("id", attIdSorts.keySet());
            // 构建mpId查询条件
            if (queryVO.getMpId() != null) {
                q.leftBracket().eq("mpId", queryVO.getMpId())
                        .or()
                        .nvl("mpId")
                        .rightBracket();
            } else {
                q.nvl("mpId");
            }
            // 过滤公司ID与删除标记
            OdyHelper.filterCompanyIdAndUndeleted(q);
        }
        // 查询属性值与可选值
        for (AttributePO po : attributeMapper.list(q)) {
            // A definition for an attribute the product already has is merged into that VO with
            // from. A category-only definition becomes a new VO. Own rows whose definition was not
            // returned stay as built from the row alone.
            attributes.compute(po.getId(), (k, v) -> {
                if (v != null) v.from(po);
                else v = MpAttributeEditVO.of(po);
                // After merging, items of a series request that are checked are marked readonly;
                // for any other attType every item's readonly flag is set to false.
                return v;
            });
        }
        // 设置跟随属性的属性项不可编辑
        attributes.entrySet().stream()
                .map(Map.Entry::getValue)
                .map(MpAttributeEditVO::getItems)
                .filter(CollectionUtils::isNotEmpty)
                .flatMap(Collection::stream)
                .forEach(i -> i.setReadonly(queryVO.getAttType().equals(ATT_TYPE_SERIES) && i.getChecked()));
        // 分类属性排序
        List<MpAttributeEditVO> ret = new ArrayList<>(attributes.values());
        // Sorts ascending by category sortValue. Attributes outside the category get
        // Integer.MAX_VALUE and sort last, and ties keep HashMap order because the sort is stable.
        // For example, sorts {A:2, B:1} and an own-only C give B, A, C. When an mpId is given,
        // series attributes without a saved row id are then dropped.
        Collections.sort(ret,
                (a, b) -> Integer.compare(attIdSorts.getOrDefault(a.getAttId(), Integer.MAX_VALUE),
                        attIdSorts.getOrDefault(b.getAttId(), Integer.MAX_VALUE))
        );
        // 跟随属性，未保存到数据库中的，不返回前端
        return ret.stream()
                .filter(a -> queryVO.getMpId() == null || !ATT_TYPE_SERIES.equals(a.getAttType()) || a.getId() != null)
                .collect(Collectors.toList());
    }

    /**
     * Generates the numeric part of the "C" item codes and "A" attribute codes. Any failure is
     * logged and rethrown as business error 100017, which stops the save before any row is
     * written.
     */
    private static Long seqId() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100017");
        }
    }
}
