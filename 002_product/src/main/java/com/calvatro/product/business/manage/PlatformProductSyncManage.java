package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.vo.AllProductUseDataVO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductSycnAllVO;

import java.util.List;

/**
 * Steps of the platform product sync. Both validation methods take allErrorList, so one list can
 * be passed through both checks to gather all errors. The AllProductUseDataVO returned by
 * getAllMapValidData is an input to batchValidProductCorrect, sendNewProductNotify,
 * addProductInfoCache and buildProductSycnAllVO.
 */
public interface PlatformProductSyncManage {

    /**
     * 校验传入信息是否存在异常
     * @param platformProductSyncList
     * @param allErrorList
     * @return
     */
    List<SyncErrorResponse> validProductSyncRequire(List<PlatformProductSyncVO> platformProductSyncList, List<SyncErrorResponse> allErrorList);

    /**
     * 校验传入信息是否和本地对应数据数据一致
     * @param platformProductSyncList
     * @param allMapValidData
     * @param allErrorList
     * @return
     */
    List<ProductEditVO> batchValidProductCorrect(List<PlatformProductSyncVO> platformProductSyncList, AllProductUseDataVO allMapValidData, List<SyncErrorResponse> allErrorList);

    /**
     * 同步成功的数据更新到商品库
     * @param productSycnAll
     */
    void saveOrUpdatePlatformWithTx(ProductSycnAllVO productSycnAll);

    /**
     * 发送novae相关信息
     * @param productList
     * @param allMapValidData
     * @throws Exception
     */
    void sendNewProductNotify(List<ProductEditVO> productList, AllProductUseDataVO allMapValidData) throws Exception;

    /**
     * 获取组合品、副产品、子sku信息
     * @param platformProductSyncList
     * @return
     */
    AllProductUseDataVO getAllMapValidData(List<PlatformProductSyncVO> platformProductSyncList);

    /**
     * 组装缓存信息
     * @param allMapValidData
     * @param platformProductSyncList
     */
    void addProductInfoCache(AllProductUseDataVO allMapValidData, List<PlatformProductSyncVO> platformProductSyncList);

    /**
     * Takes a List<ProductEditVO>, the type batchValidProductCorrect returns. The result is the
     * input to saveOrUpdatePlatformWithTx, saveMayiStandardProductNotifyWithTx and
     * savePopStoreProductNotify.
     */
    ProductSycnAllVO buildProductSycnAllVO(List<ProductEditVO> validProductList, AllProductUseDataVO allMapValidData);

    /**
     * 通知商品已更新，曝光平台
     * @param validProductList
     * @throws Exception
     */
    void sendPlatformProductToMQ(List<String> validProductList) throws Exception;

    /**
     * 通知商品已更新，曝光平台
     * @param validProductList
     * @param topicName
     */
    void sendPlatformProductToMQCustom(List<String> validProductList, String topicName) throws Exception;

    /**
     * 修改P_product_info表中的is_deleted为1
     * @param allSkuIds
     */
    void updateAllRelatedIsDeleted(List<String> allSkuIds);

    /**
     * 保存数据并发送mq给垂直项目
     * @param productSyncLog
     * @param productSycnAll
     */
    void saveMayiStandardProductNotifyWithTx(ProductSyncLog productSyncLog, ProductSycnAllVO productSycnAll);

    /**
     * 标准商品同步后通知
     * @param productSycnAll
     */
    void savePopStoreProductNotify(ProductSycnAllVO productSycnAll);
}
