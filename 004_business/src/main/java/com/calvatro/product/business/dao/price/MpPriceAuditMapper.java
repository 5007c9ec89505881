/*
 * Merchant product price audit persistence. It lists audits by status or by ids, returns
 * PageHelper pages for merchant and store views, counts per status for each view, and saves audits
 * singly or in a batch. Each paged method fills totals only when paging was started before the
 * call.
 */
package com.calvatro.product.business.dao.price;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.github.pagehelper.Page;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface MpPriceAuditMapper extends BaseJdbcMapper<MpPriceAuditPO, Long> {

    List<MerchantProductPriceVO> listAuditStatusList(MerchantProductPriceVO search);

    int saveAuditPrice(MerchantProductPriceVO mpPriceAudit);

    Page<MerchantProductPriceVO> listMpAudit(MerchantProductPriceVO merchantProductPriceVO);

    Page<MerchantProductPriceVO> listStoreMpAudit(MerchantProductPriceVO merchantProductPriceVO);

    int batchUpdateAuditStatus(MerchantProductPriceVO merchantProductPriceVO);

    List<MerchantProductPriceVO> listMpAuditByIds(MerchantProductPriceVO merchantProductPriceVO);

    List<Map<Integer,Integer>> countMpAuditMap(MerchantProductPriceVO merchantProductPriceVO);

    List<Map<Integer,Integer>> countStoreMpAuditMap(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * Inserts the whole list in one call under the name auditListForAdd and returns the affected
     * row count.
     */
    int batchSaveAuditPrice(@Param("auditListForAdd") List<MerchantProductPriceVO> auditListForAdd);
}
