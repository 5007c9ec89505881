/*
 * Stores inventory plan batch rows through ImInventoryPlanBatchMapper on the OdyEntityService
 * base. toQueryFilterParam builds the paged query: it limits filter keys to the batch fields and
 * selects each column under an alias of its own name. saveBatchInventoryWithTx splits incoming
 * DTOs into inserts and updates by whether an id is present. It writes them through the inherited
 * batch methods and returns a quantity summed over the rows.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.stock.ImInventoryPlanBatchMapper;
import com.calvatro.product.business.manage.stock.ImInventoryPlanBatchService;
import com.calvatro.product.model.dto.stock.ImInventoryPlanBatchDTO;
import com.calvatro.product.model.po.stock.ImInventoryPlanBatchPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanBatchVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ImInventoryPlanBatchServiceImpl extends OdyEntityService<ImInventoryPlanBatchPO, ImInventoryPlanBatchVO, PageQueryArgs, QueryArgs, ImInventoryPlanBatchMapper> implements ImInventoryPlanBatchService {

    @Resource
    private ImInventoryPlanBatchMapper mapper;

    @Override
    protected ImInventoryPlanBatchMapper getMapper() {return mapper;}

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        String[] mainSearchFields = {"batchNo", "batchAttrJson", "inventoryCode", "merchantProductId", "stockNum", "inventoryStockNum", "differStockNum"};
        // The argument converter is limited to the listed keys before conditions are built on
        // ImInventoryPlanBatchVO, aliased main; the casts adapt the builder's return types.
        EntityQueryParam main = (EntityQueryParam) ((QueryParamBuilder) args.getConverter().withIncludeKeys(mainSearchFields)).buildParam((AbstractQueryFilterParam) new EQ(ImInventoryPlanBatchVO.class, "main"));
        main
                .select("id")
                .select("batchNo", "batchNo")
                .select("batchAttrJson", "batchAttrJson")
                .select("inventoryCode", "inventoryCode")
                .select("merchantProductId", "merchantProductId")
                .select("stockNum", "stockNum")
                .select("inventoryStockNum", "inventoryStockNum")
                .select("differStockNum", "differStockNum");
        return main;
    }

    @Override
    public BigDecimal saveBatchInventoryWithTx(List<ImInventoryPlanBatchDTO> list) {
        List<ImInventoryPlanBatchDTO> adds = new ArrayList<>();
        List<ImInventoryPlanBatchDTO> updates = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for(ImInventoryPlanBatchDTO planBatchVO : list) {
            if(planBatchVO.getId() == null) {
                adds.add(planBatchVO);
            }else {
                updates.add(planBatchVO);
            }
            // Each row adds its inventoryStockNum, falling back to stockNum when inventoryStockNum
            // is null. E.g. rows (inventoryStockNum 5, stockNum 8) and (inventoryStockNum null,
            // stockNum 3) give 5 + 3 = 8.
            if(planBatchVO.getInventoryStockNum() != null) {
                total = total.add(planBatchVO.getInventoryStockNum());
            }else {
                total = total.add(planBatchVO.getStockNum());
            }
        }
        // Inserts are written before updates, and an empty group skips its call, so an empty list
        // writes nothing and returns zero.
        if(adds.size() > 0) {
            this.batchAddWithTx(adds);
        }
        if(updates.size() > 0) {
            this.batchUpdateWithTx(updates);
        }
        return total;
    }
}
