/*
 * Manages bill-of-materials headers and their material item rows on top of the generic entity
 * service by overriding its query builder and its add, update and delete hooks. Page queries join
 * each header to its merchant product and product info for code and name. They narrow by material
 * code or name through an EXISTS subquery over non-deleted items. Adding checks that bomCode is
 * unique per merchant, saves the header, then inserts the items with the new header id. Updating
 * compares the submitted items with the stored ones to insert, update or soft-delete them. Updates
 * and deletes clear the affected BOM ids from the loading product cache.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.product.business.dao.mp.MpBomMapper;
import com.calvatro.product.business.dao.mp.MpBomMaterialMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpBomManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.model.dto.mp.MpBomDTO;
import com.calvatro.product.model.dto.mp.MpBomMaterialDTO;
import com.calvatro.product.model.po.mp.MpBomMaterialPO;
import com.calvatro.product.model.po.mp.MpBomPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.mp.MpBomMaterialVO;
import com.calvatro.product.model.vo.mp.MpBomVO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.util.ValidUtils;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.ListUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MpBomManageImpl extends OdyEntityService<MpBomPO, MpBomVO, PageQueryArgs, QueryArgs, MpBomMapper> implements MpBomManage {
    @Resource
    private MpBomMapper mapper;
    @Resource
    private MpBomMaterialMapper mpBomMaterialMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private MpCalcUnitManage mpCalcUnitManage;
    @Override
    protected MpBomMapper getMapper() {
        return this.mapper;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        // Header param, aliased "b": bomCode, bomName and merchantId are taken from the args, with
        // bomName matched by LIKE, and only the listed columns are selected.
        EntityQueryParam b = new QueryParamBuilder(args, "bomCode", "bomName", "merchantId")
                .withLikeKeys("bomName")
                .buildEntityQueryParam(MpBomPO.class, "b")
                .selects("id", "merchantId", "bomCode", "bomName", "merchantProductId");
        // The mpCode argument filters the merchant product's code column, and that column is read
        // back into the result as mpCode.
        EntityQueryParam bp = new QueryParamBuilder(args, "mpCode")
                .rename("mpCode", "code")
                .buildEntityQueryParam(MerchantProductPO.class, "bp")
                .select("code", "mpCode");
        // mpName filters product info's chineseName with LIKE and is returned as mpName.
        EntityQueryParam bpi = new QueryParamBuilder(args, "mpName")
                .rename("mpName", "chineseName")
                .withLikeKeys("mpName")
                .buildEntityQueryParam(ProductInfoPO.class, "bpi")
                .select("chineseName", "mpName");
        // These two params stay null unless a material filter is given; the null check below
        // depends on that to skip the subquery entirely.
        EntityQueryParam bmp = new QueryParamBuilder(args, "materialCode")
                .rename("materialCode", "code")
                .withEmptyFilterToNull()
                .buildParam(new EQ(MerchantProductPO.class, "bmp"));
        EntityQueryParam bmpi = new QueryParamBuilder(args, "materialName")
                .rename("materialName", "chineseName")
                .withLikeKeys("materialName")
                .withEmptyFilterToNull()
                .buildParam(new EQ(ProductInfoPO.class, "bmpi"));
        // Example: a query with only materialName set leaves bmp null and bmpi non-null, so the
        // subquery is still built.
        if (bmp != null || bmpi != null) {
            EntityQueryParam bm = new EQ(MpBomMaterialPO.class, "bm").eq("isDeleted", 0);
            // An empty merchant product param is created when only a name is given, because
            // product info can only be reached through the material product's refId.
            bmp = bmp != null ? bmp : new EQ(MerchantProductPO.class, "bmp");
            bm.join(bmp).on("merchantProductId", "id");
            if (bmpi != null) {
                bm.join(bmp, bmpi).on("refId", "id");
            }
            // A BOM matches when at least one of its non-deleted items matches, linked by b.id =
            // bm.bomId; the header query never returns item columns.
            b.exists(bm).on("id", "bomId");
        }
        // The company and undeleted filter applies only to the header's product joins, not to the
        // material joins in the subquery.
        OdyHelper.filterCompanyIdAndUndeleted(bp);
        OdyHelper.filterCompanyIdAndUndeleted(bpi);
        b.join(bp).on("merchantProductId", "id");
        b.join(bp, bpi).on("refId", "id");
        return b.withResultClass(MpBomVO.class);
    }

    @Override
    protected IEntity doGet(EntityQueryParam b) {
        // The prefix "b" lines the incoming single-row query up with the join aliases below. It
        // adds the same code and name joins as the page query, but without the company filter.
        b.withPrefix("b");
        EntityQueryParam bp = new EQ(MerchantProductPO.class, "bp").select("code", "mpCode");
        EntityQueryParam bpi = new EQ(ProductInfoPO.class, "bpi").select("chineseName", "mpName");
        b.join(bp).on("merchantProductId", "id");
        b.join(bp, bpi).on("refId", "id");
        return super.doGet(b);
    }

    @Override
    public List<MpBomMaterialVO> listItems(Long id) {
        // Loads the non-deleted items of one BOM with product code, refId and name. The unit is
        // left-joined, so an item with no matching calculation unit is still returned with a null
        // unitName.
        EntityQueryParam bm = new EQ(MpBomMaterialPO.class, "bm")
                .eq("bomId", id).eq("isDeleted", 0);
        EntityQueryParam bp = new EQ(MerchantProductPO.class, "bp")
                .select("code", "merchantProductCode")
                .select("refId", "refId");
        EntityQueryParam bpi = new EQ(ProductInfoPO.class, "bpi").select("chineseName", "merchantProductName");
        EntityQueryParam u = new EQ(CalculationUnitPO.class, "u").select("calculationUnitName","unitName");
        bm.join(bp).on("merchantProductId", "id");
        bm.join(bp, bpi).on("refId", "id");
        bm.leftJoin(u).on("unitCode","calculationUnitCode");
        List<MpBomMaterialVO> result = mpBomMaterialMapper.listForEntity(bm.withResultClass(MpBomMaterialVO.class));
        //补充物料的单位列表
        List<Long> refIds = result.stream().map(MpBomMaterialVO::getRefId).collect(Collectors.toList());
        // A single listUnits call covers all items. Units are then handed out in memory by
        // matching mpId to each item's refId. For example, items with refIds 5, 5 and 8 get the
        // units of product 5 twice and those of product 8 once. Each item scans the whole unit
        // list.
        List<MpCalcUnitVO> unitList= mpCalcUnitManage.listUnits(refIds);
        for(MpBomMaterialVO vo:result){
            vo.setUnitList(unitList.stream().filter(item->item.getMpId().equals(vo.getRefId())).collect(Collectors.toList()));
        }
        return result;
    }

    @Override
    protected MpBomPO beforeAdd(IEntity iEntity) throws Exception {
        MpBomDTO dto = iEntity.convertTo(MpBomDTO.class);
        // bomCode must be unique within the merchant; assertNotExists rejects the add before
        // anything is written.
        ValidUtils.assertNotExists(MpBomPO.class, "bomCode", dto.getBomCode(), Filter.eq("merchantId", dto.getMerchantId()));
        return (MpBomPO)super.beforeAdd(iEntity);
    }

    @Override
    protected void afterAdd(MpBomPO po, IEntity iEntity) throws Exception {
        // Items are written only after the header is saved, because each item needs the header's
        // id as its bomId.
        super.afterAdd(po, iEntity);
        MpBomDTO dto = iEntity.convertTo(MpBomDTO.class);
        // A null or empty item list makes Spring's Assert throw IllegalArgumentException.
        Assert.notEmpty(dto.getItems(), "Bom items is required");
        List<MpBomMaterialPO> items = Lists.newArrayList();
        for (MpBomMaterialDTO itemDTO : dto.getItems()) {
            MpBomMaterialPO item = itemDTO.convertTo(MpBomMaterialPO.class);
            item.setBomId(po.getId());
            items.add(item);
        }
        mpBomMaterialMapper.batchAddByJdbc(new BatchInsertParam(items));
    }

    @Override
    protected MpBomPO beforeUpdate(IEntity iEntity) throws Exception {
        MpBomDTO dto = iEntity.convertTo(MpBomDTO.class);
        // The same uniqueness check leaves out the BOM's own id, so saving a BOM with its existing
        // code passes.
        ValidUtils.assertNotExists(MpBomPO.class, "bomCode", dto.getBomCode(), Filter.eq("merchantId", dto.getMerchantId()), Filter.neq("id", dto.getId()));
        return (MpBomPO)super.beforeUpdate(iEntity);
    }

    @Override
    protected void afterUpdate(MpBomPO po, IEntity iEntity) throws Exception {
        super.afterUpdate(po, iEntity);
        MpBomDTO dto = iEntity.convertTo(MpBomDTO.class);
        Assert.notEmpty(dto.getItems(), "Bom items is required");
        // Stored item ids are read without an isDeleted filter, so ids that were already
        // soft-deleted can land in preDels and be marked again.
        List<Long> itemIds = mpBomMaterialMapper.listForLong(new Q("id").eq("bomId", dto.getId()));
        List<MpBomMaterialPO> preAdds = Lists.newArrayList();
        List<MpBomMaterialPO> preMods = Lists.newArrayList();
        List<Long> remainIds = Lists.newArrayList();
        for (MpBomMaterialDTO itemDTO : dto.getItems()) {
            MpBomMaterialPO item = itemDTO.convertTo(MpBomMaterialPO.class);
            // Items carrying an id are updates and keep the bomId they were sent with; items
            // without an id are new and get this BOM's id.
            if (itemDTO.getId() != null) {
                preMods.add(item);
                remainIds.add(itemDTO.getId());
            } else {
                item.setBomId(po.getId());
                preAdds.add(item);
            }
        }
        if (!preAdds.isEmpty()) {
            mpBomMaterialMapper.batchAddByJdbc(new BatchInsertParam(preAdds));
        }
        if (!preMods.isEmpty()) {
            // isDeleted is excluded from the update, so editing an item never changes its deleted
            // flag.
            mpBomMaterialMapper.batchUpdateByJdbc(new BU(preMods).excludeFields("isDeleted").eqField("id"));
        }
        // Example: stored ids 1, 2, 3 and submitted items id 1, id 3 and one new item give one
        // insert, two updates and preDels [2], which is soft-deleted by setting isDeleted to 1.
        List<Long> preDels = ListUtils.removeAll(itemIds, remainIds);
        if (!preDels.isEmpty()) {
            mpBomMaterialMapper.updateField(new UF("isDeleted", 1).in("id", preDels));
        }
        // The cache entry is cleared only after all item writes, so a later read reloads the new
        // item set.
        LoadingProductCache.newLoadingCache().getBom().clear(po.getId());
    }

    @Override
    protected void afterBatchUpdate(List<? extends MpBomPO> list, List<? extends IEntity> ulist) throws Exception {
        super.afterBatchUpdate(list, ulist);
        // Batch updates clear every affected BOM id in one call.
        LoadingProductCache.newLoadingCache().getBom().clear(list.stream().map(MpBomPO::getId).collect(Collectors.toList()));
    }

    @Override
    protected void afterDelete(MpBomPO po) throws Exception {
        super.afterDelete(po);
        LoadingProductCache.newLoadingCache().getBom().clear(po.getId());
    }

    @Override
    protected void afterDeletes(List<MpBomPO> list, Long[] longs) throws Exception {
        super.afterDeletes(list, longs);
        LoadingProductCache.newLoadingCache().getBom().clear(list.stream().map(MpBomPO::getId).collect(Collectors.toList()));
    }


}
