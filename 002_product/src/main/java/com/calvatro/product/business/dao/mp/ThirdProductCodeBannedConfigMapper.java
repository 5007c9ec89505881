/*
 * Reads and removes banned third-party product code settings per channel. Lookups take a channel
 * code, a third product code, or collections of either, and each argument carries an @Param name
 * that the mapped SQL refers to, so changing one breaks its statement. Reads return
 * ThirdProductCodeBannedConfigVO views, except two: getBannedProductCodeByChannelAndCode returns
 * ThirdProductCodeBannedConfigPO rows, and listThirdSkuCode returns bare strings.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.ThirdProductCodeBannedConfigDTO;
import com.calvatro.product.model.po.ThirdProductCodeBannedConfigPO;
import com.calvatro.product.model.vo.mp.ThirdProductCodeBannedConfigVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * The base mapper is typed with ThirdProductCodeBannedConfigPO and a Long key, which matches the
 * Long ids that batchDelete takes.
 */
@Repository
public interface ThirdProductCodeBannedConfigMapper extends BaseJdbcMapper<ThirdProductCodeBannedConfigPO, Long> {

    /**
     * 根据渠道代码查询禁用sku代码
     *
     * @param channelCodeList
     * @return
     */
    List<ThirdProductCodeBannedConfigVO> getThirdProductCodeBannedByChannelCode(@Param("channelCodeList") Set<String> channelCodeList);

    ThirdProductCodeBannedConfigVO getEntityByChannelCode(@Param("channelCode") String channelCode);


    /**
     * Two filters arrive together, a channel list and a code set, and the statement reads them as
     * channelCodeList and thirdProductCodeList.
     */
    List<ThirdProductCodeBannedConfigVO> listUseThirdProductCode(@Param("channelCodeList") List<String> channelCodeList , @Param("thirdProductCodeList") Set<String> thirdProductCodeList);


    List<String> listThirdSkuCode(@Param("thirdProductCodeList") Set<String> thirdProductCodeList);

    /**
     * All filter and paging values travel in one map, which the statement reads as args.<key>, so
     * callers must use the key names the SQL expects.
     */
    List<ThirdProductCodeBannedConfigVO> pageList(@Param("args") Map<String, Object> args);

    List<ThirdProductCodeBannedConfigVO> listThirdProductCodeBannedConfig(@Param("req")ThirdProductCodeBannedConfigDTO req);

    /**
     * 根据渠道code和禁用sku获取实体
     * @param channelCode
     * @param thirdProductCode
     * @return
     */
    ThirdProductCodeBannedConfigVO getBannedProductCodeByChannelCode(@Param("channelCode")String channelCode,
                                                                     @Param("thirdProductCode")String thirdProductCode);

    /**
     * 根据渠道多个code多个禁用sku获取实体
     * @param channelCodes
     * @param thirdProductCodes
     * @return
     */
    List<ThirdProductCodeBannedConfigPO> getBannedProductCodeByChannelAndCode(@Param("channelCodes") Collection<String> channelCodes,
                                                                              @Param("thirdProductCodes") Collection<String> thirdProductCodes);

    /**
     * The SQL sees the ids as idList, not by the Java name productInstanceIds.
     */
    int batchDelete(@Param("idList") Collection<Long> productInstanceIds);




}
