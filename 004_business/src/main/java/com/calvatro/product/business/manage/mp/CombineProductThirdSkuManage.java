/*
 * Declares two reads: one view looked up by a channel code and a code, and a map of string lists
 * keyed by integer.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.CombineProductThirdSkuVO;
import java.util.List;
import java.util.Map;

public interface CombineProductThirdSkuManage {

    CombineProductThirdSkuVO getProductCombineChannelConfig(String channelCode,String code);

    Map<Integer, List<String>> getCombineProductChannelConfigMap();
}
