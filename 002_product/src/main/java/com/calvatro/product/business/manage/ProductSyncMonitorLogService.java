/*
 * Declares reads and writes for product sync monitoring: media sync logging, success and failure
 * counts, time-point charts, paged lists, standard product sync lookups, and add calls for sync
 * results. Count calls return ProductSyncCountVO, and chart calls return a Map from String keys to
 * Integer values. The add methods come in single and batched pairs, and all four carry the WithTx
 * suffix.
 */
package com.calvatro.product.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductSyncCountVO;
import com.calvatro.product.model.vo.ProductSyncMediaMonitorVO;
import com.calvatro.product.model.vo.ProductSyncMonitorListVO;
import com.calvatro.product.model.vo.ProductSyncMonitorReqVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;

import java.util.List;
import java.util.Map;

public interface ProductSyncMonitorLogService {

    /**
     * 保存同步日志信息
     *
     * @param addSuceess
     * @param addMedia
     * @return
     */
    Boolean saveMediaSynLog(Map<String, List<MerchantProdMediaVO>> addSuceess, Map<String, String> addMedia);


    /**
     *  获取多媒体同步成功与失败数量
     * @param param
     * @return
     */
    ProductSyncCountVO getMediaCount(ProductSyncMonitorReqVO param);


    /**
     * 获取多媒体同步明细
     * @param query
     * @return
     */
    List<ProductSyncMediaMonitorVO> getMediaDetail(ProductSyncMonitorReqVO query);

    /**
     * Takes the same query type as getMediaDetail but returns a PageVO of list rows instead of a
     * plain list.
     */
    PageVO<ProductSyncMonitorListVO> listMedia(ProductSyncMonitorReqVO query);



    /**
     * 获取多媒体成功数量的图表
     * @return
     */
    Map<String,Integer> getMediaTimePoint(ProductSyncMonitorReqVO query);

    PageVO<ProductSyncMonitorListVO> list(ProductSyncMonitorReqVO query);


    /**
     * 获取标准同步的成功和失败条数
     * @return
     */
    ProductSyncCountVO getStandardProductQuantity();

    /**
     * 获取标准商品绑定同步数据
     *
     * @param id
     * @return
     */
    ProductSyncMonitorVO getStandardProductSyncInfoLog(Long id);

    /**
     * 获取标准商品绑定同步数据
     *
     * @param productCode
     * @return
     */
    ProductSyncMonitorVO getStandardProductSyncInfo(String productCode);


    ProductSyncMonitorVO getProductSyncMonitor(PlatformProductSyncVO productSyncVO);

    /**
     * The batch overload returns a Map keyed by String rather than a List, so results are looked
     * up by key instead of by position.
     */
    Map<String, ProductSyncMonitorVO> getProductSyncMonitor(List<PlatformProductSyncVO> successList);

    /**
     * Unlike the media counters, this takes the company, time range and merchant code as separate
     * arguments, with both times passed as Strings.
     */
    ProductSyncCountVO getProductSyncNum(Integer companyId, String beginTime, String endTime, String merchantCode);

    Map<String, Integer> getTimePoint(Integer companyId, String beginTime, String endTime, String merchantCode);

    void addProductSyncMonitorWithTx(PlatformProductSyncVO productSyncVO);

    void batchAddProductSyncMonitorWithTx(List<PlatformProductSyncVO> successList);

    /**
     * merchantId is typed Object, so any id type compiles, and status and msg are passed directly
     * instead of coming from a PlatformProductSyncVO.
     */
    void addProductSyncMonitorWithTx(String skuId, Object merchantId, Integer status, String msg);

    void batchAddProductSyncMonitorWithTx(List<String> skuIds, Object merchantId, Integer status, String msg);
}
