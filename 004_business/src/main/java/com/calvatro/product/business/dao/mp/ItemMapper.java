/*
 * Declares one query returning merchant product price rows, filtered by channel codes, merchant,
 * stores, company and a last-update time and capped by a page size; each @Param name is the name
 * its statement binds.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.mp.MerchantProductVO;

import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ItemMapper {
    List<MerchantProductVO> listItemPriceByPageAndUpdateTime(@Param("itemsPerPage") Integer itemsPerPage,
                                                             @Param("channelCodeList") List<String> channelCodeList,
                                                             @Param("merchantId") Long merchantId, @Param("storeIds")List<Long> storeIds,
                                                             @Param("updateTime") Timestamp updateTime, @Param("companyId") Long companyId);
}
