/*
 * Serves batch-level warehouse stock rows through the generic entity service base. The plain and
 * paged query forms share one filter builder and differ only in how they list the selected
 * columns. The filter builder always puts a condition on realStockNum: it uses the caller's lower
 * bound if one is given, and otherwise keeps only rows above zero. It can also match a text
 * fragment against the values stored inside the batch_attrs JSON column. After list and page
 * loads, each result that is an ImBatchWarehouseRealStockVO gets a readable batch-attribute
 * string.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.stock.ImBatchWarehouseRealStockMapper;
import com.calvatro.product.business.manage.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.utils.BatchAttributeUtil;
import com.calvatro.product.model.po.stock.ImBatchWarehouseRealStockPO;
import com.calvatro.product.model.vo.ImBatchWarehouseRealStockVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 *
 * <p>
 * 批次仓库库存表 服务实现类
 * </p>
 *
 */
@Service
public class ImBatchWarehouseRealStockServiceImpl extends OdyEntityService<
        ImBatchWarehouseRealStockPO,
        ImBatchWarehouseRealStockVO,
        PageQueryArgs,
        QueryArgs,
        ImBatchWarehouseRealStockMapper
        > implements ImBatchWarehouseRealStockService {

    /**
     * Mapper handed to the base class through getMapper; all queries built below run through it.
     */
    @Resource
    private ImBatchWarehouseRealStockMapper mapper;

    @Override
    protected ImBatchWarehouseRealStockMapper getMapper() {
        return mapper;
    }

    /**
     * Column list for non-paged queries, using single-argument select; the paged variant below
     * passes each field name twice.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {
        EntityQueryParam main = buildEntityQueryParam(args);
        //主表查询字段
        main.select("id")
                .select("warehouseRealStockId")
                .select("realStockNum")
                .select("freezeStockNum")
                .select("availableStockNum")
                .select("dueTime")
                .select("batchAttrs")
                .select("batchNo")
                .select("mpName")
                .select("mpCode")
                .select("warehouseName")
                .select("warehouseCode")
                .select("merchantName")
                .select("barCode")
                .select("spuCode")
                .select("artNo")
                .select("calculationUnitName")
                .select("merchantProductId")
                .select("warehouseId")
                .select("merchantId")
                .select("createTime")
                .select("updateTime");
        return main;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        EntityQueryParam main = buildEntityQueryParam(args);
        //主表查询字段
        main.select("id")
                .select("warehouseRealStockId", "warehouseRealStockId")
                .select("realStockNum", "realStockNum")
                .select("freezeStockNum", "freezeStockNum")
                .select("availableStockNum", "availableStockNum")
                .select("dueTime", "dueTime")
                .select("batchAttrs", "batchAttrs")
                .select("batchNo", "batchNo")
                .select("mpName", "mpName")
                .select("mpCode", "mpCode")
                .select("warehouseName", "warehouseName")
                .select("warehouseCode", "warehouseCode")
                .select("merchantName", "merchantName")
                .select("barCode", "barCode")
                .select("spuCode", "spuCode")
                .select("artNo", "artNo")
                .select("calculationUnitName", "calculationUnitName")
                .select("merchantProductId", "merchantProductId")
                .select("warehouseId", "warehouseId")
                .select("merchantId", "merchantId")
                .select("createTime", "createTime")
                .select("updateTime", "updateTime");
        return main;
    }

    /**
     * Builds the shared WHERE part under the entity alias main. Only the listed filter keys are
     * taken from args, and mpName is matched with LIKE instead of equality.
     */
    private EntityQueryParam buildEntityQueryParam(QueryArgs args) {
        //主表查询参数
        String[] mainSearchFields = {
                "batchNo",
                "mpName",
                "mpCode",
                "barCode",
                "spuCode",
                "artNo",
                "calculationUnitName",
                "warehouseId",
                "merchantId",
                "startCreateTime",
                "endCreateTime",
                "startUpdateTime",
                "endUpdateTime"
        };
        EntityQueryParam main = new QueryParamBuilder(args, mainSearchFields)
                .withLikeKeys("mpName")
                .withDateEndKeys("time", "Time")
                .buildParam(new EQ(ImBatchWarehouseRealStockVO.class, "main"));
        // Lower bound on realStockNum. With no startRealStockNum, or a blank one, the query falls
        // back to realStockNum > 0, which hides zero-stock batches. Passing "0" gives realStockNum
        // >= 0, so zero-stock batches appear.
        Object obj = args.getFilters().get("startRealStockNum");
        if(obj!=null&& StringUtils.isNotBlank(obj.toString())){
            main.gte("realStockNum",obj);
        }else{
            main.gt("realStockNum",0);
        }
        // Upper bound is applied only when given. Together with the lower bound it forms a range;
        // for example, start 5 and end 10 gives 5 <= realStockNum <= 10.
        obj = args.getFilters().get("endRealStockNum");
        if(obj!=null&&StringUtils.isNotBlank(obj.toString())){
            main.lte("realStockNum",obj);
        }

        // Uses LIKE against json_extract over every array element's value field, so a row matches
        // if any attribute value contains the text. The SQL expression is passed in place of a
        // field name.
        obj = args.getFilters().get("batchAttrs");
        if(obj!=null&&StringUtils.isNotBlank(obj.toString())){
            main.like("json_extract(batch_attrs , '$[*].value')",obj);
        }

        return main;
    }


    /**
     * Runs after a page query. Only list elements that are ImBatchWarehouseRealStockVO get the
     * display string; any other elements are left as they are.
     */
    protected void afterListPage(PageVO<? extends IEntity> vo) {
        List<? extends IEntity> list = vo.getList();
        for(Object one :list){
            if(one instanceof ImBatchWarehouseRealStockVO){
                setOtherValue((ImBatchWarehouseRealStockVO)one);
            }
        }

    }

    /**
     * Same enrichment as the paged hook, applied to non-paged list results.
     */
    protected void afterList(List<? extends IEntity> list) {
        for(Object one :list){
            if(one instanceof ImBatchWarehouseRealStockVO){
                setOtherValue((ImBatchWarehouseRealStockVO)one);
            }
        }
    }

    /**
     * Derives batchAttrsStr from the raw batchAttrs value, so callers receive both the stored form
     * and a readable one.
     */
    private void setOtherValue(ImBatchWarehouseRealStockVO record){
        record.setBatchAttrsStr(BatchAttributeUtil.transToDisplayString(record.getBatchAttrs()));
    }

}
