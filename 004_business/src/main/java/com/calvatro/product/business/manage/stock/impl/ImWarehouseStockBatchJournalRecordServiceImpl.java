/*
 * Provides the list and paged query definitions for batch stock journal records. The service layer
 * is inherited from OdyEntityService, and this class supplies only the mapper and two query
 * builders. Both overloads of toQueryFilterParam build an EntityQueryParam over
 * ImWarehouseStockBatchJournalRecordPO under the alias "main". Each passes the same 27 search
 * field names to QueryParamBuilder together with the incoming arguments, then selects "id" plus
 * those same fields. The overloads differ only in their select calls. The QueryArgs form passes a
 * bare field name, while the PageQueryArgs form passes each name twice.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.stock.ImWarehouseStockBatchJournalRecordMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseStockBatchJournalRecordService;
import com.calvatro.product.model.po.stock.ImWarehouseStockBatchJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockBatchJournalRecordVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service

public class ImWarehouseStockBatchJournalRecordServiceImpl extends OdyEntityService<ImWarehouseStockBatchJournalRecordPO, ImWarehouseStockBatchJournalRecordVO, PageQueryArgs, QueryArgs, ImWarehouseStockBatchJournalRecordMapper> implements ImWarehouseStockBatchJournalRecordService {

    /**
     * Injected mapper that getMapper hands to the inherited OdyEntityService methods.
     */
    @Resource
    private ImWarehouseStockBatchJournalRecordMapper mapper;

    /**
     * Returns the injected field on every call, so the base class never holds its own mapper
     * reference here.
     */
    @Override
    protected ImWarehouseStockBatchJournalRecordMapper getMapper() {
        return this.mapper;
    }

    /**
     * Builds the query for unpaged QueryArgs. The field array and the select list must stay in
     * step with the PageQueryArgs overload below, or list and paged results would expose different
     * columns.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs queryArgs) {
        // The search field names handed to QueryParamBuilder. "id" is not among them, although it
        // is selected below.
        final String[] mainSearchFields = new String[] {
            "imWarehouseRealStockId",
            "imWarehouseStockJournalRecordId",
            "batchAttrs",
            "batchNo",
            "merchantProductId",
            "mpCode",
            "mpName",
            "artNo",
            "spuCode",
            "barCode",
            "calculationUnitName",
            "processType",
            "billType",
            "billCode",
            "subBillCode",
            "stockNum",
            "sourceWarehouseId",
            "sourceWarehouseName",
            "sourceWarehouseCode",
            "messageId",
            "beforeNum",
            "warehouseId",
            "warehouseName",
            "warehouseCode",
            "merchantId",
            "merchantName",
            "productId"};
        // The entity query is bound to the PO class under the alias "main". Each select names a
        // field once, and the sequence ends with "productId".
        EntityQueryParam main = new QueryParamBuilder(queryArgs, mainSearchFields).buildParam(new EQ(ImWarehouseStockBatchJournalRecordPO.class, "main"))
        .select("id")
            .select("imWarehouseRealStockId")
            .select("imWarehouseStockJournalRecordId")
            .select("batchAttrs")
            .select("batchNo")
            .select("merchantProductId")
            .select("mpCode")
            .select("mpName")
            .select("artNo")
            .select("spuCode")
            .select("barCode")
            .select("calculationUnitName")
            .select("processType")
            .select("billType")
            .select("billCode")
            .select("subBillCode")
            .select("stockNum")
            .select("sourceWarehouseId")
            .select("sourceWarehouseName")
            .select("sourceWarehouseCode")
            .select("messageId")
            .select("beforeNum")
            .select("warehouseId")
            .select("warehouseName")
            .select("warehouseCode")
            .select("merchantId")
            .select("merchantName")
            .select("productId")
        ;
        // Returns the EntityQueryParam built above as the AbstractQueryFilterParam the base class
        // asks for.
        return main;
    }

    /**
     * Builds the query for PageQueryArgs. Its field array is identical to the unpaged overload, so
     * a field added to one should be added to both.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs pageQueryArgs) {
        // This is the same 27 names as the unpaged overload. It is kept as a separate local copy,
        // so editing one copy leaves the other unchanged.
        final String[] mainSearchFields = new String[] {
            "imWarehouseRealStockId",
            "imWarehouseStockJournalRecordId",
            "batchAttrs",
            "batchNo",
            "merchantProductId",
            "mpCode",
            "mpName",
            "artNo",
            "spuCode",
            "barCode",
            "calculationUnitName",
            "processType",
            "billType",
            "billCode",
            "subBillCode",
            "stockNum",
            "sourceWarehouseId",
            "sourceWarehouseName",
            "sourceWarehouseCode",
            "messageId",
            "beforeNum",
            "warehouseId",
            "warehouseName",
            "warehouseCode",
            "merchantId",
            "merchantName",
            "productId"};
        // Apart from "id", every select here passes two arguments, and the second repeats the
        // first. Only this point distinguishes it from the unpaged query.
        EntityQueryParam main = new QueryParamBuilder(pageQueryArgs, mainSearchFields).buildParam(new EQ(ImWarehouseStockBatchJournalRecordPO.class, "main"))
            .select("id")
            .select("imWarehouseRealStockId","imWarehouseRealStockId")
            .select("imWarehouseStockJournalRecordId","imWarehouseStockJournalRecordId")
            .select("batchAttrs","batchAttrs")
            .select("batchNo","batchNo")
            .select("merchantProductId","merchantProductId")
            .select("mpCode","mpCode")
            .select("mpName","mpName")
            .select("artNo","artNo")
            .select("spuCode","spuCode")
            .select("barCode","barCode")
            .select("calculationUnitName","calculationUnitName")
            .select("processType","processType")
            .select("billType","billType")
            .select("billCode","billCode")
            .select("subBillCode","subBillCode")
            .select("stockNum","stockNum")
            .select("sourceWarehouseId","sourceWarehouseId")
            .select("sourceWarehouseName","sourceWarehouseName")
            .select("sourceWarehouseCode","sourceWarehouseCode")
            .select("messageId","messageId")
            .select("beforeNum","beforeNum")
            .select("warehouseId","warehouseId")
            .select("warehouseName","warehouseName")
            .select("warehouseCode","warehouseCode")
            .select("merchantId","merchantId")
            .select("merchantName","merchantName")
            .select("productId","productId")
        ;
        return main;
    }
}
