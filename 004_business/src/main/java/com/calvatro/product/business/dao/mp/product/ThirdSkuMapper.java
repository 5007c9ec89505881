/*
 * MyBatis mapper over ThirdSkuPO rows that map sku ids to platform sku ids per channel and store:
 * lookups in both directions, product lists across stores and channels, paged and counted queries
 * per channel code, single, batch and selective writes, and deletes by ids. The single-object
 * lookups return null when no row matches, and MyBatis throws TooManyResultsException when several
 * do.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.po.product.ThirdSkuProductPo;

import java.util.Collection;
import java.util.List;

import ody.soa.product.request.ThirdSkuQueryPageRequest;
import ody.soa.product.request.ThirdSkuQueryRequest;
import ody.soa.product.response.ThirdSkuQueryResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.product.model.dto.third.DatchDeleteByChannelCodeDTO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.github.pagehelper.Page;

/**
 * 第三方渠道门店商品映射关系 Mapper 接口
 *
 */
@Repository
public interface ThirdSkuMapper extends BaseJdbcMapper<ThirdSkuPO, Long> {

    /**
     * 根据平台SKU获取SKU
     * @param channelCode
     * @param platformSkuIds
     * @return
     */
    List<String> querySkuIds(@Param("channelCode") String channelCode, @Param("platformSkuIds") List<String> platformSkuIds);

    /**
     * 根据SKU获取对应第三方渠道平台的SKU
     * @param channelCode
     * @param skuIds
     * @return
     */
    List<String> queryPlatformSkuIds(@Param("channelCode") String channelCode, @Param("skuIds") List<String> skuIds);

    /**
     * 根据门店ID和SKU 获取第三方类目关联第三方商家的商品列表
     * @param storeIds
     * @param channelCodes
     * @param skus
     * @return
     */
    List<ThirdSkuProductPo> queryProducts(@Param("storeIds") List<Long> storeIds, @Param("channelCodes") List<String> channelCodes, @Param("thirdSkuIds") List<String> skus);


    /**
     * 根据渠道账号门店主键与本店sku编码查询
     * @param storeId
     * @param thirdSkuList
     * @return
     */
    List<ThirdSkuDTO> getThirdSkuByList(Long storeId, List<ThirdSkuDTO> thirdSkuList);

    /**
     * 根据sku id 获取平台skuid（第三方的sku id
     * @param skuIds       sku id
     * @return
     */
    List<ThirdSkuDTO> getBySkuId(@Param("skuIds") Collection<String> skuIds);

    /**
     * 根据渠道编码获取sku映射关系
     * @return
     */
    List<ThirdSkuQueryResponse> listByChannelCode(@Param("data") ThirdSkuQueryRequest request);

    /**
     * 根据渠道编码分页获取sku映射关系
     * @return
     */
    List<ThirdSkuQueryResponse> listPageByChannelCode(@Param("data") ThirdSkuQueryPageRequest request);

    /**
     * 获取查询条数
     * @param request
     * @return
     */
    Long countByChannelCode(@Param("data") ThirdSkuQueryPageRequest request);

    List<ThirdSkuDTO> getAllBySkuId(@Param("codes") List<String> codes);

    /**
     * insertDataMap is a raw List, so its element type is not checked at compile time; the int is
     * the reported row count.
     */
    int batchInsert(@Param("insertDataMap") List insertDataMap);

    int insertSelective(ThirdSkuPO po);

    List<ThirdSkuPO> selectByChannelAndSkuPlus(@Param("skuPOList") List<ThirdSkuPO> skuPOList);

    int batchSave(@Param("saveList") List<ThirdSkuPO> saveList);

    int updateByPrimaryKey(ThirdSkuPO po);

    int batchDelete(@Param("ids") List<Long> ids);

    /**
     * Returns List<Long>, the type batchDelete takes as ids, so ids found for a channel can go
     * straight into a delete.
     */
    List<Long> selectChannelSkuByChannelCode(DatchDeleteByChannelCodeDTO batchDeleteByChannelCodeDTO);

    /**
     * Matches one channelCode and skuId pair; getByChannelCodeAndPlatformSkuId does the same from
     * the platform sku side.
     */
    ThirdSkuDTO getByChannelCodeAndSkuId(@Param("channelCode") String channelCode, @Param("skuId") String skuId);

    ThirdSkuDTO getByChannelCodeAndPlatformSkuId(@Param("channelCode") String channelCode, @Param("platformSkuId") String platformSkuId);

    /**
     * page and listThirdSku take the same ThirdSkuQueryReq; only page's Page result carries a
     * PageHelper total, and only when startPage precedes it.
     */
    Page<ThirdSkuDTO> page(ThirdSkuQueryReq req);

    int deleteByPrimaryKey(@Param("id") Long id);

    ThirdSkuDTO getById(@Param("id") Long id);

    /**
     * storeId plus any Collection of sku ids, so either a Set or a List binds under skuIds.
     */
    List<ThirdSkuDTO> getByStoreIdAndSkuIds(@Param("storeId") Long storeId, @Param("skuIds") Collection<String> skuIds);

    List<ThirdSkuDTO> listThirdSku(ThirdSkuQueryReq queryReq);
}
