/*
 * Declares the price audit work on merchant and store products, on top of the generic base service
 * typed to MpPriceAuditPO with Long ids. Most operations take a MerchantProductPriceVO as their
 * argument, so one view type carries both the query filters and the update values. There are paged
 * listings, per-status count maps, a read of audit details, batch status changes and a batch point
 * price write.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.tuple.Pair;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;

public interface MpPriceAuditManage extends IBaseService<Long, MpPriceAuditPO, IEntity, MpPriceAuditPO, PageQueryArgs, QueryArgs> {

    /**
     * The answer pairs a list of Long ids (left) with a text (right); the caller gets both from
     * one call along with the OptMetaDTO it passed in.
     */
    Pair<List<Long>, String> batchUpdateMerchantProductPriceWithTx(List<MerchantProductPriceVO> merchantProductPriceVOs, OptMetaDTO optMetaDTO);

    /**
     * Paged listing of the merchant product audits; listStoreMpAudit below takes the same argument
     * type for the store side.
     */
    PageResult<MerchantProductPriceVO> listMpAudit(MerchantProductPriceVO merchantProductPriceVO);

    PageResult<MerchantProductPriceVO> listStoreMpAudit(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * Takes the same argument type as batchUpdateAuditStatusWithTxAction further down, so callers
     * must choose between the two by name.
     */
    void batchUpdateAuditStatusWithTx(MerchantProductPriceVO merchantProductPriceVO);

    List<MerchantProductPriceVO> listMpAuditByIds(MerchantProductPriceVO merchantProductPriceVO);

    List<MpPriceAuditDetailPO> listMerchantProductPriceAuditDetailByPriceAuditId(MpPriceAuditDetailPO auditDetail);

    /**
     * Each list element is a map from Integer to Integer, and the result holds a list of such maps
     * rather than one merged map.
     */
    List<Map<Integer, Integer>> countMpAuditMap(MerchantProductPriceVO merchantProductPriceVO);

    List<Map<Integer, Integer>> countStoreMpAuditMap(MerchantProductPriceVO merchantProductPriceVO);

    void batchUpdateAuditStatusWithTxAction(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * Writes the point prices of a batch of products, updating the row a product has and adding
     * one where it has none.
     */
    void batchUpdateProductPointWithTx(List<MerchantProductPricePointDTO> productPointList);
}
