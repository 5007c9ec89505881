/*
 * Loads attributes for a set of product ids and returns them grouped per product through a
 * collector chosen by the caller. listMpAttributes first maps each requested id to its refId. It
 * then reads the attribute rows stored under those refIds and resolves attribute names and input
 * types. Coded values are expanded against their JSON option lists, and each item is copied back
 * to every requested id that shares that refId. listMpAttributesForDisplay is the same path with a
 * collector that turns each product's items into one text line.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.dao.mp.base.MpAttributeMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.AttributeItemDTO;
import com.calvatro.product.model.po.mp.MpAttributePO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.MpAttributeVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeItemVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class MpAttributeServiceImpl extends
		OdyEntityService<MpAttributePO, MpAttributeVO, PageQueryArgs, QueryArgs, MpAttributeMapper> implements MpAttributeService {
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
		return this.mapper;
	}

	/**
	 * Values of the same attribute are joined with "," and attributes with "; " as name:values;
	 * e.g. Color red and blue plus Size M give "Color:red,blue; Size:M". The order of attributes
	 * comes from the grouping map and is not fixed.
	 */
	@Override
	public Map<Long, String> listMpAttributesForDisplay(List<Integer> attTypes, List<Integer> types, List<Long> mpIds) {
		return listMpAttributes(attTypes, types, mpIds,
				Collectors.collectingAndThen(Collectors.groupingBy(MpAttributeItemVO::getAttrName,
						Collectors.mapping(MpAttributeItemVO::getItemValue, Collectors.joining(","))),
							m->m.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining("; ")))
				);
	}
	/**
	 * Throws a business exception when mpIds is null or empty, and returns an empty map when no
	 * attribute rows match. Products whose items all end up blank are absent from the result.
	 */
	@Override
	public <R> Map<Long, R> listMpAttributes(List<Integer> attTypes, List<Integer> types, List<Long> mpIds, Collector<MpAttributeItemVO, ?, R> collector) {
		if (CollectionUtils.isEmpty(mpIds)) {
			throw OdyExceptionFactory.businessException("105131");// 需要先获取到商品信息
		}
		// 统一商品id所在商品中心回-> id多值
		Map<Long,List<Long>> refMap = this.productMapper.queryMerchantProductByIds(mpIds) //加载商品所有商家商品
                .stream().collect(Collectors.groupingBy(ProductPO::getRefId, Collectors.mapping(ProductPO::getId, Collectors.toList())));

		// Attribute rows are looked up by refId, not by the requested ids, because they are stored
		// against the shared referenced product.
		EQ eq = new EQ(MpAttributePO.class, "ma")
                .in("mpId", refMap.keySet());
        // The type filters are optional: a null or empty list adds no condition.
        if (CollectionUtils.isNotEmpty(attTypes)) {
            eq.in("attType", attTypes);
        }
        if (CollectionUtils.isNotEmpty(types)) {
            eq.in("type", types);
        }

		List<MpAttributePO> mpAttributes = mapper.list(eq);
		if (mpAttributes.isEmpty()) {
			return Collections.emptyMap();
		}
		// Only id, name and inputType are loaded, restricted to the current company; attribute
		// rows whose definition is not found are skipped in the loop.
		QueryParam attQ = new QueryParam(new String[]{"id", "name", "inputType"})
				.in("id", mpAttributes.stream().map(MpAttributePO::getAttNameId).collect(Collectors.toSet()));
		OdyHelper.filterCompanyId(attQ);
		Map<Long, com.calvatro.product.model.po.mp.AttributePO> attrMap = attributeMapper.list(attQ).stream().collect(Collectors.toMap(g -> g.getId(), Function.identity()));
		List<MpAttributeItemVO> list = new ArrayList<>(mpAttributes.size() * 10);
		for (MpAttributePO mpa : mpAttributes) {
			com.calvatro.product.model.po.mp.AttributePO attr = attrMap.get(mpa.getAttNameId());
			if (attr == null) continue;

			// A manual attribute yields one item with its raw value. Otherwise attValues holds
			// comma-separated codes, each resolved against the code/value options parsed from
			// selectValues. An unknown code gives a null value, so codes "a,b" with only a→Red
			// defined keep just Red after the blank filter.
			if (MpCommonConstant.ATT_INPUT_TYPE_MANUAL.equals(attr.getInputType())) {
				MpAttributeItemVO i = new MpAttributeItemVO();
				i.setMpId(mpa.getMpId());
				i.setAttrId(mpa.getAttNameId());
				i.setAttrName(attr.getName());
				i.setItemValue(mpa.getAttValue());
				list.add(i);
			} else {
				Map<String, String> codeMap = JSON.parseArray(mpa.getSelectValues(), AttributeItemDTO.class)
						.stream().collect(Collectors.toMap(AttributeItemDTO::getCode, AttributeItemDTO::getValue,(v1, v2)->v2));
				list.addAll(Arrays.stream(mpa.getAttValues().split(",")).map(code -> {
					MpAttributeItemVO i = new MpAttributeItemVO();
					i.setMpId(mpa.getMpId());
					i.setAttrId(mpa.getAttNameId());
					i.setAttrName(attr.getName());
					i.setItemCode(code);
					i.setItemValue(codeMap.get(code));
					return i;
				}).collect(Collectors.toList()));
			}
		}
		// Blank values are dropped, then each item is copied once per requested id under its
		// refId. Ids that share a refId therefore receive identical attributes, each carrying its
		// own mpId.
		return list.stream()
				.filter(i -> StringUtils.isNotBlank(i.getItemValue())) //过滤掉值为空的
				.map(i -> {
					List<MpAttributeItemVO> l = new ArrayList<>();
					List<Long> idList = refMap.get(i.getMpId());
					if(idList != null){
						for(Long id : idList){
							MpAttributeItemVO j = new MpAttributeItemVO();
							BeanUtils.copyProperties(i,j);
							j.setMpId(id);
							l.add(j);
						}
					}
					return l;
				}).flatMap(Collection::stream)
                .collect(Collectors.groupingBy(MpAttributeItemVO::getMpId, collector)); // 考虑商品数量太多, 所有属性过多时, 所有数据都加载到内存中可能非常耗内存
	}
}
