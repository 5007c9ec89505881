/*
 * Exports detailed rows for deleted products one page at a time, as DataExportItem maps for the
 * asynchronous export flow of DataTaskExportHandler. listExportData runs the SQL carried in the
 * export parameter with PageHelper offset paging and converts each row to a
 * DeletedProductDetailVO. It then hands the page to assemblyDeletedProductDetailVOList, which
 * resolves merchant and store details in batches through ProductManage and channel names through
 * OuserRpcService. That method calls assemblyProductApproaches on each row to fill the two
 * handling texts. The enriched beans are turned back into maps for the export.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 已删除商品详情导出
 */
@Component
public class DeletedProducDetailtExportHandler extends DataTaskExportHandler<DataExportItem> {

    private Logger logger = LoggerFactory.getLogger(this.getClass());


    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ProductManage productManage;

    @Resource
    private OuserRpcService ouserRpcService;

    /**
     * 列出导出数据
     */
    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // 设置分页参数
        PageHelper.offsetPage(start, limit, false);
        // PageHelper binds the offset and limit to the next MyBatis query on this thread, so this
        // call must come straight after offsetPage. The false argument turns off the extra count
        // query.
        List<Map<String, Object>> mapList = productMapper.listMapBySql(param.getSelectSql(), param.getParameters());

        if (CollectionUtils.isNotEmpty(mapList)) {

            // Each row map is serialized to JSON and parsed back, which maps column keys onto
            // DeletedProductDetailVO fields by name.
            List<DeletedProductDetailVO> deletedProductDetailVOList = mapList.stream().map(x -> JSON.parseObject(JSON.toJSONString(x), DeletedProductDetailVO.class)).collect(Collectors.toList());

            // Enriches the beans in place, so the maps built below carry the filled names, codes
            // and handling texts.
            assemblyDeletedProductDetailVOList(deletedProductDetailVOList);

            List<DataExportItem> resultList = deletedProductDetailVOList.stream().map(x -> {
                Map<String, Object> map = ArrayUtil.beanToMap(x);
                return DataExportItem.of(map);
            }).collect(Collectors.toList());

            return resultList;

        }
        // A null or empty page yields an empty list rather than null.
        return Collections.emptyList();
    }

    /**
     * 渲染渠道名称、商家名称、店铺名称、商家处理初衷、店铺处理初衷
     * @param deletedProductList
     */
    private void assemblyDeletedProductDetailVOList(List<DeletedProductDetailVO> deletedProductList) {
        if (CollectionUtils.isNotEmpty(deletedProductList)){

            // Ids are gathered for the whole page so that merchants and stores are each resolved
            // in one batched call instead of one call per row.
            List<Long> merchantIds = deletedProductList.stream().map(DeletedProductDetailVO::getMerchantId).collect(Collectors.toList());
            List<Long> storeIds = deletedProductList.stream().map(DeletedProductDetailVO::getStoreId).collect(Collectors.toList());
            Map<Long, MerchantOrgOutDTO> merchantMap = productManage.getMerchantInfo(merchantIds);
            Map<Long, StoreOrgInfoOutDTO> storeMap = productManage.getStoreInfo(storeIds);

            // Channels are fetched once per page and then looked up by channel code inside the
            // loop.
            Map<String, ChannelPO> channelMap = getChannelMap();

            for (DeletedProductDetailVO deletedProductDetailVO : deletedProductList) {

                // A row whose merchant or store is absent from the lookup maps keeps its name and
                // code fields unchanged.
                MerchantOrgOutDTO merchantOrgOutDTO = merchantMap.get(deletedProductDetailVO.getMerchantId());
                StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeMap.get(deletedProductDetailVO.getStoreId());

                if (merchantOrgOutDTO != null){
                    deletedProductDetailVO.setMerchantName(merchantOrgOutDTO.getMerchantName());
                    deletedProductDetailVO.setMerchantCode(merchantOrgOutDTO.getMerchantCode());
                }

                if (storeOrgInfoOutDTO != null){
                    deletedProductDetailVO.setStoreName(storeOrgInfoOutDTO.getStoreName());
                    deletedProductDetailVO.setStoreCode(storeOrgInfoOutDTO.getStoreCode());

                    // The channel name is filled only when the store was found and the row has a
                    // non-blank channel code that is present in the channel map.
                    if (StringUtils.isNotBlank(deletedProductDetailVO.getChannelCode()) && channelMap.get(deletedProductDetailVO.getChannelCode()) != null){
                        deletedProductDetailVO.setChannelName(channelMap.get(deletedProductDetailVO.getChannelCode()).getChannelName());
                    }
                }

                // Runs for every row, whether or not the merchant or store lookup matched.
                assemblyProductApproaches(deletedProductDetailVO);

            }
        }
    }

    /**
     * 渲染商家处理初衷、店铺处理初衷
     * @param vo
     */
    private void assemblyProductApproaches(DeletedProductDetailVO vo) {
        String duplicateSku = vo.getDuplicateSku();
        Long storeId = vo.getStoreId();

        // The four branches cover each combination of duplicateSku and storeId being null, so
        // every row gets both texts. For example, a row with a duplicateSku and no storeId takes
        // the second branch, and its store text says no store product needs handling.
        if (duplicateSku == null && storeId == null){
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        }else if (duplicateSku != null && storeId == null ){
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        }else if( duplicateSku == null && storeId != null ){
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品");
        }else if( duplicateSku != null && storeId != null){
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品，自动引用主id创建新的商家商品");
        }

    }

    /**
     * 获取渠道MAP
     * @return
     */
    private Map<String, ChannelPO> getChannelMap() {
        // Returns the map from the RPC as is, keyed by channel code.
        Map<String, ChannelPO> channelMap = ouserRpcService.queryChannelMp();

        return channelMap;
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    /**
     * Key identifying this handler's export type; it differs from the key used by the summary
     * deleted product export.
     */
    @Override
    public String getExportType() {
        return "deletedProductDetailExport";
    }
}
