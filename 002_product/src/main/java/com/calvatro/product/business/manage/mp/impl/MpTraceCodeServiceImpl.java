/*
 * Stores trace codes that tie a product code and a warehouse to a trace code value, and checks a
 * new code before it is used. The two toQueryFilterParam overloads feed the OdyEntityService base.
 * Each builds conditions from the mpCode, warehouseId and traceCode keys and chooses the columns
 * to select; the paged form gives each column an alias of the same name. verify reads through
 * ProductManage to confirm that the product exists and is marked traceable. It then counts
 * existing rows with the same trace code and throws a business exception at the first check that
 * fails.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MpTraceCodeMapper;
import com.calvatro.product.business.manage.mp.MpTraceCodeService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.dto.mp.MpTraceCodeDTO;
import com.calvatro.product.model.po.mp.MpTraceCodePO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MpTraceCodeVO;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpTraceCodeServiceImpl extends OdyEntityService<MpTraceCodePO, MpTraceCodeVO,PageQueryArgs, QueryArgs, MpTraceCodeMapper> implements MpTraceCodeService {

    @Resource
    private MpTraceCodeMapper  mapper;
    @Autowired
    private ProductManage productManage;

    @Override
    protected MpTraceCodeMapper getMapper() {return mapper;}


    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {
        // These are the argument keys QueryParamBuilder may turn into conditions on the entity
        // aliased main.
        String[] mainSearchFields = {"mpCode", "warehouseId", "traceCode"};
        EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields)
                .buildParam(new EQ(MpTraceCodePO.class, "main"));
        main
                .select("id")
                .select("mpCode")
                .select("warehouseId")
                .select("traceCode");
        return main;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        String[] mainSearchFields = {"mpCode", "warehouseId", "traceCode"};
        EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields)
                .buildParam(new EQ(MpTraceCodePO.class, "main"));
        main
                .select("id")
                .select("mpCode", "mpCode")
                .select("warehouseId", "warehouseId")
                .select("traceCode", "traceCode");
        return main;
    }

    @Override
    public Result verify(MpTraceCodeDTO dto) {
        String code = dto.getMpCode();
        //校验该商品是否可以溯源
        List<ProductPO> products = productManage.list(new Q("id", "code", "canTrace").eq("code", code));
        // If no product has this code, business error 100019 is raised. When several products
        // share the code, only the first row returned is checked.
        if (CollectionUtils.isEmpty(products)) {
            throw OdyExceptionFactory.businessException("100019", new Object[0]);
        }else {
            // A canTrace of null or 0 raises 105232; any other value passes.
            if(products.get(0).getCanTrace() == null || products.get(0).getCanTrace() == 0) {
                throw OdyExceptionFactory.businessException("105232", new Object[0]);
            }
        }
        //校验溯源码是否已存在
        Integer count = mapper.count(new Q().eq("traceCode",dto.getTraceCode()));
        if(count != null && count >0) {
            throw OdyExceptionFactory.businessException("105233", new Object[0]);
        }
        return Result.OK;
    }
    
}
