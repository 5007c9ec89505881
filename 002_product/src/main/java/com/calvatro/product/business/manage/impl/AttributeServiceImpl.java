/*
 * Stores and reads product attributes whose selectable values are kept as a JSON array in
 * AttributePO's itemValues, using the inherited entity service for listing, paging, adding,
 * updating and deleting. On save, every value code gets a prefix made of
 * RandomUtil.generateNumber(7) and an underscore. getAttributeById strips that prefix again
 * through ATT_ITEM_CODE_PREFIX. saveOrUpdateAttributeInfoWithTx relies on those stripped codes to
 * refuse edits that drop values from an attribute already linked to a category. A link is a
 * CategoryAttributeMapper row whose attNameId equals the attribute id, and a link also blocks
 * deletion.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.mp.base.AttributeNamePO;
import com.calvatro.product.model.po.mp.base.AttributeValuePO;
import com.calvatro.product.model.vo.NewAttributeVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameInVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameOutVO;
import com.calvatro.product.model.vo.mp.base.AttributeVO;
import com.calvatro.product.model.vo.mp.base.AttributeValueOutVO;
import com.calvatro.product.model.vo.mp.base.AttributeValueVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AttributeServiceImpl extends OdyEntityService<AttributePO, NewAttributeVO, PageQueryArgs, QueryArgs, AttributeMapper> implements AttributeService {

  /**
   * Matches a code that starts with exactly seven digits and an underscore; when it matches,
   * callers drop the first eight characters. For example, "1234567_red" becomes "red", while
   * "123_red" does not match and is kept whole.
   */
  public static final Pattern ATT_ITEM_CODE_PREFIX = Pattern.compile("^\\d{7}_");

  @Resource
  private AttributeMapper mapper;
  @Resource
  private CategoryAttributeMapper categoryAttributeMapper;

  /**
   * Supplies the injected AttributeMapper to the inherited entity service.
   */
  @Override
  protected AttributeMapper getMapper() {
    return mapper;
  }

  /**
   * Builds a Q filter: name by like, code by likeSuffix, and always level equal to the platform
   * level. A null name or code skips that condition. The list(q) result is mapped without paging,
   * and each row's itemValues JSON is parsed into AttributeValueOutVO items.
   */
  @Override
  public List<AttributeNameOutVO> listAttributeByPage(AttributeNameInVO query) {
    Q q = new Q();
    if(query.getName()!=null){
      q.like("name",query.getName());
    }
    if(query.getCode()!=null){
      q.likeSuffix("code",query.getCode());
    }
    q.eq("level", MpCommonConstant.ATT_LEVEL_PLATFORM);//查询平台级别的，店铺级别的为某个店铺自己添加的 描述信息

    List<NewAttributeVO> list = list(q);
    List<AttributeNameOutVO> resultList = Lists.newArrayList();
    for(NewAttributeVO po : list){
      AttributeNameOutVO vo = new AttributeNameOutVO();
      BeanUtils.copyProperties(po,vo);

      List<AttributeValueOutVO> items = JSONArray.parseArray(po.getItemValues(), AttributeValueOutVO.class);
      vo.setItems(items);
      resultList.add(vo);
    }
    return resultList;
  }

  /**
   * Pages through attributes with listPage. For each attribute it parses itemValues, builds
   * comma-joined summaries of the primary and second-language values, and copies every item into
   * an AttributeValueVO. Total and page counts are taken from the source page.
   */
  @Override
  public PageVO<AttributeVO> listAttributeByPage(PageQueryArgs args) {
    PageVO<NewAttributeVO> list = listPage(args);
    List<AttributeVO> resultList = Lists.newArrayList();
    for (NewAttributeVO po : list.getList()) {
      AttributeVO vo = new AttributeVO();
      BeanUtils.copyProperties(po,vo);
      List<AttributeItemDTO> items = JSONArray.parseArray(po.getItemValues(),AttributeItemDTO.class);
      String lan1 = "";
      String lan2 = "";
      List<AttributeValueVO> voList = Lists.newArrayList();
      if(CollectionUtils.isNotEmpty(items)){
        for (AttributeItemDTO dto : items) {
          // Empty values are left out of the summary strings, but their items are still added to
          // voList.
          if (StringUtils.isNotEmpty(dto.getValue())) {
            lan1 += dto.getValue() + ",";
          }
          if (StringUtils.isNotEmpty(dto.getValueLan2())) {
            lan2 += dto.getValueLan2() + ",";
          }

          AttributeValueVO valueVO = new AttributeValueVO();
          BeanUtils.copyProperties(dto,valueVO);
          voList.add(valueVO);
        }
      }
      // Drops the trailing comma: values S, "" and M build "S,M," and then become "S,M". When no
      // value is non-empty, the field is left unset rather than set to an empty string.
      if (lan1.length() > 0)
        vo.setAttributeValuesStr(lan1.substring(0, lan1.length() - 1));
      if (lan2.length() > 0)
        vo.setAttributeValueLan2Str(lan2.substring(0, lan2.length() - 1));
      vo.setAttributeValuePOS(voList);
      resultList.add(vo);
    }
    PageVO<AttributeVO> result = new PageVO<>();
    result.setTotal(list.getTotal());
    result.setTotalPages(list.getTotalPages());
    result.setList(resultList);
    return result;
  }

  /**
   * Validates the input, prefixes the value codes, then adds the attribute when addType is 0 and
   * edits it otherwise. It returns the id from addWithTx on add, or the incoming id on edit. Error
   * 100009 means the code is missing and 100010 means the name is missing.
   */
  @Override
  public Long saveOrUpdateAttributeInfoWithTx(AttributeVO attributeVO) throws Exception {
    if (attributeVO.getCode() == null) {
      throw OdyExceptionFactory.businessException("100009");
    }
    if (attributeVO.getName() == null) {
      throw OdyExceptionFactory.businessException("100010");
    }
    // Enforces code uniqueness. On edit the record's own id is excluded, so re-saving the same
    // code passes; any other row with this code fails with 100011.
    Q q = new Q();
    q.eq("code", attributeVO.getCode());
    if (attributeVO.getId() != null) {
      q.neq("id", attributeVO.getId());
    }
    int codeCount = mapper.count(q);
    if (codeCount != 0) {
      throw OdyExceptionFactory.businessException("100011");
    }
    Long id = attributeVO.getId();
    // 组织属性值集合
    List<AttributeItemDTO> itemList = Lists.newArrayList();
    if (CollectionUtils.isNotEmpty(attributeVO.getAttributeValuePOS())) {
      for (AttributeValueVO vo : attributeVO.getAttributeValuePOS()) {
        AttributeItemDTO dto = new AttributeItemDTO();
        BeanUtils.copyProperties(vo,dto);
        // code为空时返回的为value
        if (StringUtils.isBlank(dto.getCode())) {
          dto.setCode(dto.getValue());
        }
        // 商品Code添加前缀
        dto.setCode(RandomUtil.generateNumber(7) + "_" + dto.getCode());
        itemList.add(dto);
      }
    }

    // Any addType other than 0, including null, takes the edit branch.
    if (Objects.equals(attributeVO.getAddType(), 0)) { // 新增
      AttributePO po = new AttributePO();
      BeanUtils.copyProperties(attributeVO, po);
      po.setItemValues(JSON.toJSONString(itemList));
      id = addWithTx(po);
    } else { // 编辑
      AttributePO po = new AttributePO();
      BeanUtils.copyProperties(attributeVO, po);
      po.setItemValues(JSON.toJSONString(itemList));
      // Counts the category-attribute rows that point at this attribute; a count of zero lets the
      // update through without comparing values.
      Integer countAttValueUseOnCategoryAttName = categoryAttributeMapper.count(new Q().eq("attNameId", attributeVO.getId()));
      if (Objects.equals(0, countAttValueUseOnCategoryAttName)) { // 未绑定分类
        // 更新属性值
        updateWithTx(po);
      } else {
        // 已绑定分类时，校验是否删除了原有属性值
        AttributeVO existVo = getAttributeById(attributeVO.getId());
        // The existing codes come from getAttributeById, which has already removed the prefixes,
        // so both sides are compared in unprefixed form.
        List<String> existAttributeCode = Optional.ofNullable(existVo.getAttributeValuePOS()).orElse(Collections.emptyList())
                .stream()
                .map(AttributeValuePO::getCode)
                .collect(Collectors.toList());
        // 已有属性值的code不带前缀，比较时去掉新生成的前缀
        List<String> currentAttributeCode = Optional.ofNullable(itemList).orElse(Collections.emptyList())
                .stream()
                .map(AttributeItemDTO::getCode)
                .map(code -> ATT_ITEM_CODE_PREFIX.matcher(code).find() ? code.substring(8) : code)
                .collect(Collectors.toList());
        // removeAll keeps the existing codes that are missing from the new list. For example,
        // existing [red, blue] and new [red, green] leave [blue], so the edit fails with 100012.
        // Only adding values passes.
        if (CollectionUtils.isNotEmpty(CollectionUtils.removeAll(existAttributeCode, currentAttributeCode))) {
          throw OdyExceptionFactory.businessException("100012");
        }
        // 更新属性值
        updateWithTx(po);
      }
    }
    return id;
  }

  @Override
  public AttributeVO getAttributeById(Long id) {
    if (id == null) {
      throw OdyExceptionFactory.businessException("100013");
    }
    AttributePO po = getPOById(id);
    AttributeVO vo = new AttributeVO();
    BeanUtils.copyProperties(po, vo);
    if (StringUtils.isNotBlank(po.getItemValues())) {
      List<AttributeItemDTO> list = JSONArray.parseArray(po.getItemValues(), AttributeItemDTO.class);
      List<AttributeValueVO> poList = Lists.newArrayList();
      for (AttributeItemDTO dto : list) {
        AttributeValueVO valueVO = new AttributeValueVO();
        BeanUtils.copyProperties(dto, valueVO);
        if (ATT_ITEM_CODE_PREFIX.matcher(valueVO.getCode()).find()) {
          valueVO.setCode(valueVO.getCode().substring(8));
        }
        poList.add(valueVO);
      }
      vo.setAttributeValuePOS(poList);
    }
    return vo;
  }

  /**
   * Checks and deletes attributes one at a time, in list order. The first one still referenced by
   * a category row throws 100012, after the earlier ones in the list have already been passed to
   * deleteWithTx.
   */
  @Override
  public void deleteAttributeWithTx(List<AttributeVO> attributeList) throws Exception {
    for (AttributeVO attributeVO : attributeList) {
      AttributeNamePO attributeName = new AttributeNamePO();
      attributeName.setId(attributeVO.getId());
      Integer countAttValueUseOnCategoryAttName = categoryAttributeMapper.count(new Q().eq("attNameId", attributeVO.getId()));
      if (!Objects.equals(0, countAttValueUseOnCategoryAttName)) {
        throw OdyExceptionFactory.businessException("100012");
      } else {
        // 删除属性名信息
        deleteWithTx(attributeVO.getId());
      }
    }
  }
}
