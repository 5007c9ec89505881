/*
 * Serves attribute lookups backed by the attribute mapper through the shared entity service base
 * class. The listing method builds a query from the optional name and code filters and restricts
 * it to platform-level attributes. It runs the query through the inherited list method. It then
 * converts each row into an output object whose items are parsed from a JSON string column.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.vo.NewAttributeVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameInVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameOutVO;
import com.calvatro.product.model.vo.mp.base.AttributeValueOutVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class AttributeServiceImpl extends OdyEntityService<AttributePO, NewAttributeVO, PageQueryArgs, QueryArgs, AttributeMapper>
        implements AttributeService {

    @Resource
    private AttributeMapper mapper;


   @Override
    protected AttributeMapper getMapper() {
        return mapper;
    }

    @Override
    public List<AttributeNameOutVO> listAttributeByPage(AttributeNameInVO query) {
        Q q = new Q();
        // Each filter is added only when it is non-null, so a query with neither name nor code
        // returns every platform-level attribute.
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

            // The item values column holds a JSON array, which is parsed here into value objects
            // and set as the output's items.
            List<AttributeValueOutVO> items = JSONArray.parseArray(po.getItemValues(), AttributeValueOutVO.class);
            vo.setItems(items);
            resultList.add(vo);
        }
        return resultList;
    }
}
