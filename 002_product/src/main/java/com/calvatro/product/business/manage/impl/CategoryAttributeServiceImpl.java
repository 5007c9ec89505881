/*
 * Lists the attributes attached to one or more categories by joining category-attribute rows with
 * their attribute definitions. It also fills in a comma-joined summary of each attribute's values.
 * The query is built as EQ objects and run through the inherited list method.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.CategoryAttributeMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.po.mp.base.CategoryAttributePO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CategoryAttributeServiceImpl extends OdyEntityService<CategoryAttributePO, CategoryAttributeVO, PageQueryArgs, QueryArgs, CategoryAttributeMapper> implements CategoryAttributeService {

    @Resource
    private CategoryAttributeMapper mapper;

    @Override
    protected CategoryAttributeMapper getMapper() {
        return mapper;
    }

    /**
     * Requires categoryId or categoryIds, and throws 100014 when both are missing. When both are
     * given, both conditions are applied. attType and a list of attribute names narrow the result
     * further when present.
     */
    @Override
    public List<CategoryAttributeVO> listCategoryAttributes(CategoryAttributeVO query) {
        if (query.getCategoryId() == null && CollectionUtils.isEmpty(query.getCategoryIds())){
            throw OdyExceptionFactory.businessException("100014");
        }
        EQ eq = new EQ(CategoryAttributePO.class,"cap");
        if (CollectionUtils.isNotEmpty(query.getCategoryIds())){
            eq.in("categoryId",query.getCategoryIds());
        }
        if (query.getCategoryId() != null){
            eq.eq("categoryId",query.getCategoryId());
        }
        if (query.getAttType() != null){
            eq.eq("attType",query.getAttType());
        }
        // The joined side pulls display fields and the raw itemValues JSON from AttributePO. Rows
        // are matched on the category row's attNameId against the attribute id and are returned as
        // CategoryAttributeVO, sorted by sortValue ascending.
        EQ joined = new EQ(AttributePO.class,"ap").selects("name","nameLan2","code","itemValues","inputType","isMust","enableAdd");
        if (CollectionUtils.isNotEmpty(query.getNameList())){
            joined.in("name",query.getNameList());
        }
        //只查询产品维护属性
        joined.nvl("mpId");
        eq.join(joined).on("attNameId","id");
        eq.withResultClass(CategoryAttributeVO.class);
        eq.asc("sortValue");
        List<CategoryAttributeVO> result = list(eq);
        // Builds the same summary as the attribute page listing, but only for primary-language
        // values. Empty values are skipped and the trailing comma is removed, so S and M give
        // "S,M". When there are no values, the field stays unset.
        for (CategoryAttributeVO vo : result){
            List<AttributeItemDTO> items = JSONArray.parseArray(vo.getItemValues(), AttributeItemDTO.class);
            String lan1 = "";
            if(CollectionUtils.isNotEmpty(items)){
                for (AttributeItemDTO dto : items) {
                    if (StringUtils.isNotEmpty(dto.getValue())) {
                        lan1 += dto.getValue() + ",";
                    }
                }
            }
            if (lan1.length() > 0)
                vo.setAttributeValuesStr(lan1.substring(0, lan1.length() - 1));
        }
        return result;
    }
}
