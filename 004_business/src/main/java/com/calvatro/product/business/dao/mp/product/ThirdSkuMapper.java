package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.dto.product.ThirdSkuDTO;
import com.calvatro.product.model.po.product.ThirdSkuProductPo;

import java.util.Collection;
import java.util.List;

import ody.soa.product.request.ThirdSkuQueryPageRequest;
import ody.soa.product.request.ThirdSkuQueryRequest;
import ody.soa.product.response.ThirdSkuQueryResponse;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 第三方渠道门店商品映射关系 Mapper 接口
 *
 */
@Repository
public interface ThirdSkuMapper {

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
}
