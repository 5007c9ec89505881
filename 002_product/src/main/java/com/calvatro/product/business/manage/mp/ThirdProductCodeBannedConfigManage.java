/*
 * Declares lookups and maintenance for banned third-party product codes by channel code. It has
 * map and list queries, paged and unpaged listing, and add and delete operations that each return
 * an Integer.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.ThirdProductCodeBannedConfigDTO;
import com.calvatro.product.model.vo.mp.ThirdProductCodeBannedConfigVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ThirdProductCodeBannedConfigManage {

    /**
     * Returns a list of strings for each String key, built for the given list of channel codes.
     */
    Map<String, List<String>> getThirdProductCodeBannedByChannelCode(List<String> channelCodes);

    ThirdProductCodeBannedConfigVO getEntityByChannelCode(String channelCode);

    List<ThirdProductCodeBannedConfigVO> listUseThirdProductCode(List<String> channelCodes, Set<String> orderThirdProductCodes);

    List<String> listThirdSkuCode(Set<String> orderThirdProductCodes);

    Integer addWithTx(ThirdProductCodeBannedConfigDTO dto);

    Integer deleteWithTx(List<String> list);

    /**
     * listPage takes generic PageQueryArgs, while list below takes the same DTO type that
     * addWithTx accepts.
     */
    PageVO<ThirdProductCodeBannedConfigVO> listPage(PageQueryArgs thirdProductCodeBannedConfig);
    List<ThirdProductCodeBannedConfigVO> list(ThirdProductCodeBannedConfigDTO thirdProductCodeBannedConfig);

    /**
     * Takes one channel code and one third product code and returns a single VO rather than a
     * list.
     */
    ThirdProductCodeBannedConfigVO getBannedProductCodeByChannelCode(String channelCode, String ThirdProductCode);
}
