/*
 * Manages the calculation units attached to products, most of it through MpCalcUnitMapper. It
 * covers plain lists, a query joined to unit names, a paged product list with dictionary labels
 * and main pictures, a batch save that merges by unit code, and a clone step. It extends
 * OdyEntityService, which gets this same mapper through getMapper.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.ImmutableMap;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.ImmutableList;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品计算单位
 *
 */
@Service
public class MpCalcUnitManageImpl extends OdyEntityService<MpCalcUnitPO, MpCalcUnitPO, PageQueryArgs, QueryArgs, MpCalcUnitMapper> implements MpCalcUnitManage, IProductClone {
    @Autowired
    private MpCalcUnitMapper mpCalcUnitMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;
	@Resource
	PruductCacheService pruductCacheService;

    /**
     * Gives the inherited entity service the mapper it runs its generic operations on.
     */
    @Override
    protected MpCalcUnitMapper getMapper() {
        return mpCalcUnitMapper;
    }

    @Override
    public List<MpCalcUnitDTO> listMpCalcUnit(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listMpCalcUnit(mpCalcUnitDTO);
    }

    @Override
    public List<MpCalcUnitDTO> listMpCalcUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listMpCalcUnitByMpIds(mpCalcUnitDTO);
    }

    @Override
    public void clone(ProductDTO product, Long newRefId) {
        // Units are fetched through the by-ids query with a one-element list that holds the source
        // product id.
        MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
        mpCalcUnitDTO.setMpIds(ImmutableList.of(product.getId()));
        List<MpCalcUnitDTO> list = mpCalcUnitMapper.listMpCalcUnitByMpIds(mpCalcUnitDTO);
        if (CollectionUtils.isNotEmpty(list)) {
            // The fetched rows are changed in place: each gets the new product id, a fresh id and
            // the current company. They are inserted in one batch, and only when the list is not
            // empty.
            for (MpCalcUnitDTO mpCalcUnitDTO2 : list) {
                mpCalcUnitDTO2.setMpId(newRefId);
                mpCalcUnitDTO2.setId(UuidUtils.getUuid());
                mpCalcUnitDTO2.setCompanyId(SystemContext.getCompanyId());
            }
            mpCalcUnitMapper.insertBatch(list);
        }
    }

    @Override
    public List<MpCalcUnitVO> listUnits(List<Long> mpIds) {
        // Selects mpId, unitId and unitCode for the given products. It joins the calculation unit
        // rows on unitId = id to add their name columns, and maps each result to MpCalcUnitVO.
        EntityQueryParam mcu = new EQ(MpCalcUnitPO.class, "mcu").in("mpId", mpIds).selects(new String[]{"mpId", "unitId", "unitCode"});
        EntityQueryParam cu = new EQ(CalculationUnitPO.class, "cu").select("calculationUnitName", "unitName");
        mcu.join(cu).on("unitId", "id");
        return mpCalcUnitMapper.listForEntity(mcu.withResultClass(MpCalcUnitVO.class));
    }

    @Override
    public PageResult<MpCalcUnitVO> listProduct(MpCalcUnitVO mpCalcUnit) {
        // Platform id 2 limits results to the session's merchant ids and uses dataType 2. Any
        // other platform id, null included, uses dataType 1. For example, platform 1 gives
        // dataType 1 and the listMpCalcUnit2 queries.
        if (Objects.equals(SessionHelper.getPlatformId(), 2)) {
            mpCalcUnit.setAuthMerchantIds(SessionHelper.getMerchantIds());
            //设置商家级别商品
            mpCalcUnit.setDataType(2);
        } else {
            mpCalcUnit.setDataType(1);
        }

        //未传tabType时默认type为0
        if(Objects.isNull(mpCalcUnit.getTabType())){
            mpCalcUnit.setType(0);
        }
        List<MpCalcUnitVO> result = new ArrayList<>();
        //商家级别
        Long count = 0L;
        // dataType was set just above, so it is never null here. It picks a matching pair of row
        // and count queries, so the total follows the same branch as the rows.
        if (mpCalcUnit.getDataType()==2) {
            result = mpCalcUnitMapper.listMerchantMpCalcUnit2(mpCalcUnit);
            count = mpCalcUnitMapper.countListMerchantMpCalcUnit2(mpCalcUnit);
        } else {
            result = mpCalcUnitMapper.listMpCalcUnit2(mpCalcUnit);
            count = mpCalcUnitMapper.countListMpCalcUnit2(mpCalcUnit);
        }


        // Enrichment runs only for a non-empty page, so the picture query never gets an empty id
        // list.
        if (CollectionUtils.isNotEmpty(result)) {
            List<Long> productInfoIds = result.stream().map(BasePO::getId).collect(Collectors.toList());
            // Reads only main pictures, where isMainPicture equals YES, for the products on this
            // page, selecting just the product id and the URL.
            List<MerchantProdMediaPO> url = merchantProdMediaMapper.list(new Q().selects(new String[]{"merchantProdId", "pictureUrl"}).in("merchantProdId", productInfoIds).eq("isMainPicture", MpCommonConstant.YES));
            // Null URLs are filtered out first, because Collectors.toMap throws on null values.
            // For duplicate keys the first value wins unless it is empty: "" then "a.jpg" gives
            // "a.jpg", and "a" then "b" gives "a".
            Map<Long, String> mediaMap = url.stream()
                    .filter(m -> m.getPictureUrl() != null)
                    .collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, MerchantProdMediaPO::getPictureUrl, (v1, v2) -> StringUtils.isEmpty(v1) ? v2 : v1));
            for (MpCalcUnitVO row : result) {
                row.setTypeStr(DictUtils.getName("PRODUCT_TYPE",row.getType()));
                row.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT",row.getTypeOfProduct()));
                // A product with no main picture keeps a null pictureUrl.
                row.setPictureUrl(mediaMap.get(row.getId()));
            }
        }
        // The total comes from the count query, not from the size of this page.
        return new PageResult<>(result, count.longValue());
    }

    @Override
    public void saveOrUpdateWithTx(MpCalcUnitDTO mpCalcUnitDTO) {
        // Loads the existing units for every mpId in the request and indexes them by mpId, then by
        // unitCode. Rows with isStandard 1 are left out, and for duplicate codes the last row
        // wins. Standard units therefore never match and are always inserted again.
        List<MpCalcUnitDTO> mpCalcUnitList = this.listMpCalcUnitByMpIds(mpCalcUnitDTO);

        Map<Long, Map<String, MpCalcUnitDTO>> mpCalcUnitMap = mpCalcUnitList.stream()
                .filter(item1 -> 1 != item1.getIsStandard())
                .collect(Collectors.groupingBy(MpCalcUnitDTO::getMpId, Collectors.toMap(MpCalcUnitDTO::getUnitCode, Function.identity(), (v1, v2) -> v2)));

        List<MpCalcUnitDTO> list = new ArrayList<>();
        List<MpCalcUnitDTO> toUpdate = Lists.newArrayList();

        // Each product is paired with each requested unit. For example, mpIds [A, B] and units
        // [box, pack], where A already has a non-standard box, update A/box and insert A/pack,
        // B/box and B/pack.
        for (Long mpId : mpCalcUnitDTO.getMpIds()) {
            // A product with no indexed rows gets an empty map, so all its units count as new.
            Map<String, MpCalcUnitDTO> mpUnitMap = mpCalcUnitMap.getOrDefault(mpId, ImmutableMap.of());
            for (MpCalcUnitPO unit : mpCalcUnitDTO.getUnitList()) {
                MpCalcUnitDTO item = mpUnitMap.get(unit.getUnitCode());
                if (item == null) {
                    item = new MpCalcUnitDTO();
                }
                item.setMpId(mpId);
                item.setUnitId(unit.getUnitId());
                item.setUnitCode(unit.getUnitCode());
                item.setIsStandard(unit.getIsStandard());
                item.setConversionRate(unit.getConversionRate());
                // conversionValue is overwritten only when supplied, so an update keeps the stored
                // value. conversionRate is always overwritten, even with null.
                if (unit.getConversionValue() != null) {
                    item.setConversionValue(unit.getConversionValue());
                }
                item.setCompanyId(SystemContext.getCompanyId());

                // A non-null id means the item came from the loaded index, so it goes to the
                // update list. Creator fields are set only on new items.
                if (item.getId() != null) {
                    toUpdate.add(item);
                } else {
                    item.setCreateUserid(SessionHelper.getUserId());
                    item.setCreateUsername(SessionHelper.getUsername());
                    list.add(item);
                }
            }
        }

        // New rows are inserted in one batch first. Each updated row is then sent separately,
        // carrying the session's updater fields.
        if (CollectionUtils.isNotEmpty(list)) {
            this.mpCalcUnitMapper.insertBatch(list);
        }
        if (CollectionUtils.isNotEmpty(toUpdate)) {
            for (MpCalcUnitDTO mpCalcUnitDTO2 : toUpdate) {
                mpCalcUnitDTO2.setUpdateUserid(SessionHelper.getUserId());
                mpCalcUnitDTO2.setUpdateUsername(SessionHelper.getUsername());
                this.mpCalcUnitMapper.updateConversionRateByMpIdAndCode(mpCalcUnitDTO2);
            }
        }

    }


    @Override
    public List<MpCalcUnitDTO> listStoreMpCaculationUnitByParam(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listStoreMpCaculationUnitByParam(mpCalcUnitDTO);
    }

    @Override
    public List<MpCalcUnitDTO> listMpCaculationUnitByMpIds(MpCalcUnitDTO mpCalcUnitDTO) {
        return mpCalcUnitMapper.listMpCaculationUnitByMpIds(mpCalcUnitDTO);
    }
}
