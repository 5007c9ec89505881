/*
 * Counts and lists platform dispatch rows with one MerchantProductDispatchVO type, so total and
 * page can share a filter.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.vo.mp.MerchantProductDispatchVO;
import java.util.List;

public interface MpDispatchMapper {

    int countPlatformMpDispatchByParam(MerchantProductDispatchVO mpDispatchVO);

    List<MerchantProductDispatchVO> listPlatformMpDispatchByParam(MerchantProductDispatchVO mpDispatchVO);
}
