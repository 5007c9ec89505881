/*
 * Serves stock and warehouse read requests over SOA. Each public method checks its InputDTO and
 * throws a business exception with a numeric code when required data is missing. It then builds a
 * query object for one of the injected manage beans and converts the returned records into
 * response types, using DeepCopier, copyFrom or the private assembly helpers, before wrapping them
 * with OutputUtil.success or PageResponse. The class keeps no state of its own beyond those beans;
 * the one piece of shared state it touches is the company id in SystemContext, which one method
 * fills from the input when absent and another reads to scope the store-warehouse relation lookup.
 */
package com.calvatro.product.api.service.stock.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseRelationManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.business.manage.stock.ItemStockManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.ImWarehouseRealStockOutDTO;
import com.calvatro.product.model.dto.stock.MpWarehouseStockOutDTO;
import com.calvatro.product.model.dto.stock.StoreAvailableStockNumDTO;
import com.calvatro.product.model.dto.stock.StoreAvailableStockNumOutDTO;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.po.stock.ImStoreWarehouseRelationPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.product.StockReadService;
import ody.soa.product.request.StockGetStoreWarehouseByStoreIdRequest;
import ody.soa.product.request.StockListMpWarehouseStockByPramRequest;
import ody.soa.product.request.StockListRealStockSumRequest;
import ody.soa.product.request.StockListRealWarehouseByAreaCodeRequest;
import ody.soa.product.request.StockListStoreMpStockByItemIdsRequest;
import ody.soa.product.request.StockListStoreWarehouseByPageRequest;
import ody.soa.product.request.StockListStoreWarehouseByParamRequest;
import ody.soa.product.request.StockListStoreWarehouseRequest;
import ody.soa.product.request.StockListWarehouseRealStockByParamRequest;
import ody.soa.product.request.model.StockListMulStoreAvailableStockNumByParamDTO;
import ody.soa.product.response.StockGetStoreWarehouseByStoreIdResponse;
import ody.soa.product.response.StockListMpWarehouseStockByPramResponse;
import ody.soa.product.response.StockListMulStoreAvailableStockNumByParamResponse;
import ody.soa.product.response.StockListRealStockSumResponse;
import ody.soa.product.response.StockListRealWarehouseByAreaCodeResponse;
import ody.soa.product.response.StockListStoreMpStockByItemIdsResponse;
import ody.soa.product.response.StockListStoreWarehouseByPageResponse;
import ody.soa.product.response.StockListStoreWarehouseByParamResponse;
import ody.soa.product.response.StockListStoreWarehouseResponse;
import ody.soa.product.response.StockListWarehouseRealStockByParamResponse;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered twice: as the SOA implementation of StockReadService, and as the Spring bean named
 * "stockReadService". Callers reach the same singleton through either route.
 */
@SoaServiceRegister(interfaceClass = StockReadService.class)
@Service("stockReadService")
public class StockReadServiceImpl implements StockReadService {
    /**
     * Store warehouse queries: the paged list, the list by parameters, and real warehouses
     * filtered by area code, merchant, availability and an optional id list.
     */
    @Autowired
    private ImStoreWarehouseMange swManage;

    /**
     * Real stock per merchant product and warehouse, both as a parameter list and as a paged
     * merchant-product query.
     */
    @Autowired
    private ImWarehouseRealStockManage wrsManage;

    /**
     * Store-to-warehouse relations, used to resolve which real warehouses belong to a store and to
     * look relations up by store id.
     */
    @Autowired
    private ImStoreWarehouseRelationManage imStoreWarehouseRelationManage;

    /**
     * Virtual channel stock rows; the request's type string decides which query this bean runs.
     */
    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private ItemStockManage itemStockManage;

    /**
     * Resolves the real warehouses mapped behind a virtual warehouse id for a merchant.
     */
    @Autowired
    private ImWarehouseStockMappingRuleManage imWarehouseStockMappingRuleManage;

    private static final Logger logger = LoggerFactory.getLogger(StockReadServiceImpl.class);

    /**
     * Returns available stock per item and area for a batch of entries; the whole batch fails if
     * any entry lacks an item id.
     */
    @Override
    public OutputDTO<List<StockListMulStoreAvailableStockNumByParamResponse>> listMulStoreAvailableStockNumByParam(InputDTO<List<StockListMulStoreAvailableStockNumByParamDTO>> inputDTO) {
        // A missing wrapper or payload is rejected before SystemContext is touched.
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105111");
        }
        // The input's company id is only a fallback; a company id already in the context is left
        // as it is, so downstream queries keep that scope.
        if (SystemContext.getCompanyId() == null) {
            SystemContext.setCompanyId(inputDTO.getCompanyId());
        }
        // The helper converts every entry, defaulting a null calculation unit code to "-1", and
        // itemStockManage computes the available numbers from that list.
        List<StoreAvailableStockNumDTO> storeAvailableStockNumList = itemStockManage.listStoreAvailableStockNumByItemIdAreaCode(assemblyMulStoreAvailableStockNumInVO(inputDTO.getData()));

        List<StockListMulStoreAvailableStockNumByParamResponse> result = DeepCopier.copy(storeAvailableStockNumList, StockListMulStoreAvailableStockNumByParamResponse.class);

        return OutputUtil.success(result);
    }

    /**
     * Pages store warehouses by code, name, region, availability, merchant and id filters, and
     * only ever returns non-virtual warehouses.
     */
    @Override
    public OutputDTO<PageResponse<StockListStoreWarehouseByPageResponse>> listStoreWarehouseByPage(InputDTO<StockListStoreWarehouseByPageRequest> inputDTO) {
        // Paging defaults are filled here, page 1 and 10 rows when the request leaves them null,
        // and the virtual flag is forced to the non-virtual constant.
        ImStoreWarehouseVO assemblyImStoreWarehouseVO = assemblyImStoreWarehouseVO(inputDTO.getData());
        PageResult<ImStoreWarehouseVO> imStoreWarehousePageResult = swManage.listByPage(assemblyImStoreWarehouseVO);
        List<StockListRealWarehouseByAreaCodeResponse> storeWarehouseOutList = new ArrayList<>();
        for (ImStoreWarehouseVO imStoreWarehouseVO : imStoreWarehousePageResult.getListObj()) {
            storeWarehouseOutList.add(assemblyStoreWarehouseOutDTO(imStoreWarehouseVO));
        }
        // The response list comes from the page's own list objects, converted by PageResponse into
        // the response class; the total is the full match count, not the size of this page.
        return new PageResponse<>(imStoreWarehousePageResult.getListObj(), StockListStoreWarehouseByPageResponse.class)
                .withTotal(imStoreWarehousePageResult.getTotal()).toOutputDTO();
    }


    /**
     * Returns real and available stock for each requested merchant product id in one warehouse,
     * each with its nested child stock lines.
     */
    @Override
    public OutputDTO<List<StockListWarehouseRealStockByParamResponse>> listWarehouseRealStockByParam(InputDTO<StockListWarehouseRealStockByParamRequest> inputDTO) {
        List<ImWarehouseRealStockOutDTO> outList = new ArrayList<>();

        List<Long> mpIds = inputDTO.getData().getMpIds();
        // A null or empty id list is rejected here, which the assembly helper relies on, because
        // it iterates the list without its own check.
        if (null == mpIds || mpIds.isEmpty()) {
            throw OdyExceptionFactory.businessException("105017");
        }
        // Builds one query row per id, all sharing the same warehouse id; for example ids [5, 7]
        // with warehouse 3 give rows (5, 3) and (7, 3).
        List<ImWarehouseRealStockVO> queryStockList = assemblyImWarehouseRealStockVO(inputDTO);
        List<ImWarehouseRealStockVO> resultStockList = wrsManage.listByParam(queryStockList);
        // A null or empty result leaves outList empty, so the caller gets a successful empty list
        // rather than an error.
        if (resultStockList != null && resultStockList.size() > 0) {
            outList = assemblyImWarehouseRealStockOutDTO(resultStockList);
        }
        return OutputUtil.success(DeepCopier.copy(outList, StockListWarehouseRealStockByParamResponse.class));
    }

    /**
     * Real warehouses linked to a store. The relation lookup is scoped by merchant, store and the
     * company id taken from SystemContext, so that context value must already be set. The
     * resulting warehouse ids then restrict the warehouse query, with no area code filter.
     */
    private List<StockListRealWarehouseByAreaCodeResponse> listRealWarehouseByStoreId(Long merchantId, Long storeId,Integer isAvailable) {
        ImStoreWarehouseRelationPO imStoreWarehouseRelation = new ImStoreWarehouseRelationPO();
        imStoreWarehouseRelation.setMerchantId(merchantId);
        imStoreWarehouseRelation.setStoreId(storeId);
        imStoreWarehouseRelation.setCompanyId(SystemContext.getCompanyId());
        List<Long> warehouseIds = imStoreWarehouseRelationManage.listRealWarehouseIdByParam(imStoreWarehouseRelation);

        List<ImStoreWarehousePO> imStoreWarehouseList = swManage.listRealWarehouseByAreaCode(null, merchantId,isAvailable,warehouseIds);
        List<StockListRealWarehouseByAreaCodeResponse> storeWarehouseOutList = new ArrayList<>();
        // An empty or null warehouse list gives an empty response list, never null.
        if (CollectionUtils.isNotEmpty(imStoreWarehouseList)) {
            for (ImStoreWarehousePO imStoreWarehouse : imStoreWarehouseList) {
                storeWarehouseOutList.add(assemblyStoreWarehouseOutDTO(imStoreWarehouse));
            }
        }
        return storeWarehouseOutList;
    }

    /**
     * Lists real warehouses in one of two scenes chosen by sceneType: "1" searches by virtual
     * warehouse or area code, "2" searches by store. Any other non-blank value passes validation
     * and returns an empty successful list.
     */
    @Override
    public OutputDTO<List<StockListRealWarehouseByAreaCodeResponse>> listRealWarehouseByAreaCode(InputDTO<StockListRealWarehouseByAreaCodeRequest> inputDTO) {
        logger.info("查询的仓库信息入参为:" + JsonUtils.objectToJsonString(inputDTO));
        StockListRealWarehouseByAreaCodeRequest data = inputDTO.getData();
        List<StockListRealWarehouseByAreaCodeResponse> storeWarehouseOutList = new ArrayList<>();
        if (data == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        if(StringUtils.isBlank(data.getSceneType())){
            throw OdyExceptionFactory.businessException("105112");
        }
        // Scene "1" needs a merchant, and at least one of an area code or a virtual warehouse id;
        // when both are given, the virtual warehouse id wins in the private overload.
        if ("1".equals(data.getSceneType())) {
            if (data.getMerchantId() == null) {
                throw OdyExceptionFactory.businessException("105082");
            }
            if (StringUtils.isBlank(data.getAreaCode()) && data.getVirtualWarehouseId() == null) {
                throw OdyExceptionFactory.businessException("105113");
            }
            storeWarehouseOutList = listRealWarehouseByAreaCode(data.getVirtualWarehouseId(), data.getAreaCode(), data.getMerchantId(), data.getIsAvailable());
            logger.info("查询的仓库信息出参为:" + JsonUtils.objectToJsonString(storeWarehouseOutList));
        }
        // Scene "2" needs a merchant, a store and a channel code that appears in
        // STORE_WAREHOUSE_MAP; a code outside that collection is rejected with 105115.
        if ("2".equals(data.getSceneType())){
            if(data.getMerchantId() == null){
                throw OdyExceptionFactory.businessException("105082");
            }
            if(data.getStoreId() == null){
                throw OdyExceptionFactory.businessException("105050");
            }
            if(StringUtils.isBlank(data.getChannelCode())){
                throw OdyExceptionFactory.businessException("105114");
            }
            if(!InitializedMpCommonConstant.STORE_WAREHOUSE_MAP.contains(data.getChannelCode())){
                throw OdyExceptionFactory.businessException("105115");
            }
            storeWarehouseOutList = listRealWarehouseByStoreId(data.getMerchantId(),data.getStoreId(),data.getIsAvailable());
        }
        return OutputUtil.success(storeWarehouseOutList);
    }

    /**
     * The virtual warehouse branch ignores areaCode and isAvailable and returns whatever the
     * mapping rules give for that merchant. The area code branch filters by area, merchant and
     * availability with no warehouse id restriction.
     */
    private List<StockListRealWarehouseByAreaCodeResponse> listRealWarehouseByAreaCode(Long virtualWarehouseId, String areaCode,
                                                                                       Long merchantId,Integer isAvailable) {
        List<StockListRealWarehouseByAreaCodeResponse> storeWarehouseOutDTOS = new ArrayList<>();
        if(virtualWarehouseId != null){
            List<ImStoreWarehousePO> imStoreWarehousePOS = imWarehouseStockMappingRuleManage.listRealWarehouseByVirtualId(merchantId, virtualWarehouseId);
            for (ImStoreWarehousePO imStoreWarehousePO: imStoreWarehousePOS){
                storeWarehouseOutDTOS.add(assemblyStoreWarehouseOutDTO(imStoreWarehousePO));
            }
        }else {
            List<ImStoreWarehousePO> imStoreWarehousePOS = swManage.listRealWarehouseByAreaCode(areaCode,merchantId,isAvailable,null);
            for (ImStoreWarehousePO imStoreWarehousePO: imStoreWarehousePOS){
                storeWarehouseOutDTOS.add(assemblyStoreWarehouseOutDTO(imStoreWarehousePO));
            }
        }
        return storeWarehouseOutDTOS;
    }

    /**
     * Lists a merchant's store-type, non-virtual warehouses matching the request's other fields.
     */
    @Override
    public OutputDTO<List<StockListStoreWarehouseByParamResponse>> listStoreWarehouseByParam(InputDTO<StockListStoreWarehouseByParamRequest> inputDTO) {
        validateParam(inputDTO);
        StockListStoreWarehouseByParamRequest imStoreWarehouseVO = inputDTO.getData();
        // buildParamData writes the warehouse type and the non-virtual flag onto the caller's
        // request object itself, overriding any values the caller sent, before it is copied into
        // the query VO.
        imStoreWarehouseVO = buildParamData(imStoreWarehouseVO);
        List<ImStoreWarehouseVO> imStoreWarehouseList = swManage.listByParam(imStoreWarehouseVO.copyTo(new ImStoreWarehouseVO()));
        return OutputUtil.success(imStoreWarehouseList.stream().map(i -> new StockListStoreWarehouseByParamResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    //校验参数
    private void validateParam(InputDTO<StockListStoreWarehouseByParamRequest> inputDTO) {
        // Shared check for this method's request: the wrapper and payload must exist, and a
        // merchant id is required.
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105068");
        }
        // Objects.equals against null is a plain null test; a merchant id of any value, including
        // zero, passes.
        if (Objects.equals(inputDTO.getData().getMerchantId(), null)) {
            throw OdyExceptionFactory.businessException("105118");
        }
    }

    //装配参数
    private StockListStoreWarehouseByParamRequest buildParamData(StockListStoreWarehouseByParamRequest imStoreWarehouseVO) {
        // 指定查询为门店仓库类型的仓库
        imStoreWarehouseVO.setWarehouseType(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode());
        // 查找非虚拟仓库
        imStoreWarehouseVO.setIsVirtualWarehouse(0);
        // Returns the same instance it received, so the mutation is visible to the caller as well.
        return imStoreWarehouseVO;
    }

    /**
     * Looks up one store-warehouse relation using the request's fields copied into a relation VO;
     * only storeId is checked as required.
     */
    @Override
    public OutputDTO<StockGetStoreWarehouseByStoreIdResponse> getStoreWarehouseByStoreId(InputDTO<StockGetStoreWarehouseByStoreIdRequest> inputDTO) {
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105068");
        }
        if (Objects.equals(inputDTO.getData().getStoreId(), null)) {
            throw OdyExceptionFactory.businessException("105119");
        }
        ImStoreWarehouseRelationVO imStoreWarehouseRelationVO = inputDTO.getData().copyTo(new ImStoreWarehouseRelationVO());
        imStoreWarehouseRelationVO = imStoreWarehouseRelationManage.getStoreWarehouseRelationByParam(imStoreWarehouseRelationVO);
        // The response is built with copyFrom on whatever the manage call returns.
        return new StockGetStoreWarehouseByStoreIdResponse().copyFrom(imStoreWarehouseRelationVO).toOutputDTO();
    }

    /**
     * Returns the store-warehouse relations for a list of store ids, one response per relation
     * returned.
     */
    @Override
    public OutputDTO<List<StockListStoreWarehouseResponse>> listStoreWarehouse(InputDTO<StockListStoreWarehouseRequest> inputDTO) {
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105068");
        }
        // A null or empty store id list is rejected with the same code that the single-store
        // lookup uses for a missing store id.
        if (CollectionUtils.isEmpty(inputDTO.getData().getStoreIdList())) {
            throw OdyExceptionFactory.businessException("105119");
        }

        List<ImStoreWarehouseRelationVO> resultList = imStoreWarehouseRelationManage.listStoreWarehouseRelationByStoreIds(inputDTO.getData().getStoreIdList());

        return OutputUtil.success(resultList.stream().map(i -> new StockListStoreWarehouseResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    /**
     * Returns virtual channel available stock either by item ids (type "1") or by store plus
     * merchant product ids (type "2").
     */
    @Override
    public OutputDTO<List<StockListStoreMpStockByItemIdsResponse>> listStoreMpStockByItemIds(InputDTO<StockListStoreMpStockByItemIdsRequest> inputDTO) {
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105068");
        }
        StockListStoreMpStockByItemIdsRequest storeStockQueryInDTO = inputDTO.getData();
        String type = storeStockQueryInDTO.getType();
        if (type == null) {
            throw OdyExceptionFactory.businessException("105120");
        }
        // Only the exact strings "1" and "2" are accepted; a null type is caught just above with
        // its own code.
        if (!Objects.equals(type, "1") && !Objects.equals(type, "2")) {
            throw OdyExceptionFactory.businessException("105121");
        }
        // Type "1" requires item ids; the store and merchant product fields may be empty.
        if (Objects.equals(type, "1")) {
            if (CollectionUtils.isEmpty(storeStockQueryInDTO.getItemIds())) {
                throw OdyExceptionFactory.businessException("105122");
            }
        }
        // Type "2" requires both a store id and a non-empty merchant product id list, and either
        // one missing raises the same code.
        if (Objects.equals(type, "2")) {
            if (storeStockQueryInDTO.getStoreId() == null || CollectionUtils.isEmpty(storeStockQueryInDTO.getMerchantProductIds())) {
                throw OdyExceptionFactory.businessException("105123");
            }
        }
        // All three filters are copied whatever the type; the type passed alongside tells the
        // manage bean which of them to query by.
        ImVirtualChannelStockVO queryParam = new ImVirtualChannelStockVO();
        queryParam.setItemIds(storeStockQueryInDTO.getItemIds());
        queryParam.setStoreId(storeStockQueryInDTO.getStoreId());
        queryParam.setMerchantProductIds(storeStockQueryInDTO.getMerchantProductIds());
        List<ImVirtualChannelStockPO> imVirtualChannelStockList = imVirtualChannelStockManage.listVirtualChannelStockByQueryType(queryParam, type);
        // Sized to the row count, since exactly one output is built per stock row.
        List<StoreAvailableStockNumOutDTO> storeAvailableStockNumOutList = new ArrayList<>(imVirtualChannelStockList.size());
        for (ImVirtualChannelStockPO imVirtualChannelStock : imVirtualChannelStockList) {
            StoreAvailableStockNumOutDTO storeAvailableStockNumOutDTO = new StoreAvailableStockNumOutDTO();
            storeAvailableStockNumOutDTO.setMerchantId(imVirtualChannelStock.getMerchantId());
            storeAvailableStockNumOutDTO.setStoreId(imVirtualChannelStock.getStoreId());
            storeAvailableStockNumOutDTO.setItemId(imVirtualChannelStock.getItemId());
            storeAvailableStockNumOutDTO.setWarehouseId(imVirtualChannelStock.getWarehouseId());
            storeAvailableStockNumOutDTO.setMerchantProductId(imVirtualChannelStock.getMerchantProductId());
            // The stock figure carried out is the virtual available number from the channel row,
            // not a real warehouse figure.
            storeAvailableStockNumOutDTO.setVirtualAvailableStockNum(imVirtualChannelStock.getVirtualAvailableStockNum());
            storeAvailableStockNumOutList.add(storeAvailableStockNumOutDTO);
        }
        return OutputUtil.success(storeAvailableStockNumOutList.stream().map(i -> new StockListStoreMpStockByItemIdsResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    @Override
    public OutputDTO<List<StockListRealStockSumResponse>> listRealStockSum(InputDTO<StockListRealStockSumRequest> inputDTO) {
        return OutputUtil.success(DeepCopier.copy(Lists.newArrayList(), StockListRealStockSumResponse.class));
    }

    /**
     * Pages real stock rows filtered by merchant product ids, warehouse ids or both; at least one
     * of the two lists must be non-empty.
     */
    @Override
    public OutputDTO<PageResponse<StockListMpWarehouseStockByPramResponse>> listMpWarehouseStockByPram(InputDTO<StockListMpWarehouseStockByPramRequest> inputDTO) {
        PageResponse<StockListMpWarehouseStockByPramResponse> result = new PageResponse<>();
        if (null == inputDTO || null == inputDTO.getData()) {
            throw OdyExceptionFactory.businessException("105068");
        }

        List<Long> mpIds = inputDTO.getData().getMpIds();
        List<Long> warehouseIds = inputDTO.getData().getWarehouseIds();
        if (CollectionUtils.isEmpty(mpIds) && CollectionUtils.isEmpty(warehouseIds)) {
            throw OdyExceptionFactory.businessException("105116");
        }
        // Page size defaults to 10 and above 100 is rejected; 100 itself passes, 150 raises
        // 105117, and zero or negative values are not checked here. The defaults are written back
        // onto the request object.
        if (null == inputDTO.getData().getItemsPerPage()) {
            inputDTO.getData().setItemsPerPage(10);
        } else if (inputDTO.getData().getItemsPerPage() > 100) {
            throw OdyExceptionFactory.businessException("105117");
        }

        // A null current page becomes 1, which is stored on the request as well.
        if (null == inputDTO.getData().getCurrentPage()) {
            inputDTO.getData().setCurrentPage(1);
        }
        MerchantProductStockInVO merchantProductStockInVO = new MerchantProductStockInVO();
        merchantProductStockInVO.setMpIds(mpIds);
        merchantProductStockInVO.setWarehouseIds(warehouseIds);
        merchantProductStockInVO.setCurrentPage(inputDTO.getData().getCurrentPage());
        merchantProductStockInVO.setItemsPerPage(inputDTO.getData().getItemsPerPage());
        PageResult<ImWarehouseRealStockPO> pageResult = wrsManage.listMerchantProductByPage(merchantProductStockInVO);
        // The total drives the branch: with any matches, the page rows are mapped through
        // assemblyMpWarehouseStockOutDTO; with none, an empty page with total 0 is returned.
        long total = pageResult.getTotal();
        result.setTotal(total);
        if (total > 0) {
            List<ImWarehouseRealStockPO> poList = pageResult.getListObj();
            List<MpWarehouseStockOutDTO> mpWarehouseStockOutList = assemblyMpWarehouseStockOutDTO(poList);
            result.setListObj(mpWarehouseStockOutList.stream().map(i -> new StockListMpWarehouseStockByPramResponse().copyFrom(i)).collect(Collectors.toList()));
            return result.toOutputDTO();
        }

        return new PageResponse<>(Collections.emptyList(), StockListMpWarehouseStockByPramResponse.class).withTotal(0L).toOutputDTO();
    }

    /**
     * Maps each stock row to an output with mpId from the merchant product id, targetWarehouseId
     * from the warehouse id, and the real and available numbers. The output keeps the input order
     * and size.
     */
    private List<MpWarehouseStockOutDTO> assemblyMpWarehouseStockOutDTO(List<ImWarehouseRealStockPO> poList) {
        List<MpWarehouseStockOutDTO> dtoList = new ArrayList<>();
        MpWarehouseStockOutDTO dto = null;
        for (ImWarehouseRealStockPO po : poList) {
            dto = new MpWarehouseStockOutDTO();
            dto.setMpId(po.getMerchantProductId());
            dto.setTargetWarehouseId(po.getWarehouseId());
            dto.setRealStockNum(po.getRealStockNum());
            dto.setAvailableStockNum(po.getAvailableStockNum());
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * Builds the paged query for listStoreWarehouseByPage. It copies the filters, defaults the
     * page to 1 and the page size to 10, and forces the non-virtual flag. The request's
     * merchantIds list is passed on as authMerchantIds, separately from the single merchantId
     * filter.
     */
    private ImStoreWarehouseVO assemblyImStoreWarehouseVO(StockListStoreWarehouseByPageRequest storeWarehouseInDTO) {
        ImStoreWarehouseVO imStoreWarehouseVO = new ImStoreWarehouseVO();
        imStoreWarehouseVO.setWarehouseCode(storeWarehouseInDTO.getWarehouseCode());
        imStoreWarehouseVO.setWarehouseName(storeWarehouseInDTO.getWarehouseName());
        imStoreWarehouseVO.setIsAvailable(storeWarehouseInDTO.getIsAvailable());
        imStoreWarehouseVO.setMerchantId(storeWarehouseInDTO.getMerchantId());
        imStoreWarehouseVO.setCountryCode(storeWarehouseInDTO.getCountryCode());
        imStoreWarehouseVO.setProvinceCode(storeWarehouseInDTO.getProvinceCode());
        imStoreWarehouseVO.setCityCode(storeWarehouseInDTO.getCityCode());
        imStoreWarehouseVO.setDistrictCode(storeWarehouseInDTO.getDistrictCode());
        imStoreWarehouseVO.setCurrentPage(storeWarehouseInDTO.getCurrentPage() == null ? 1 : storeWarehouseInDTO.getCurrentPage());
        imStoreWarehouseVO.setItemsPerPage(storeWarehouseInDTO.getItemsPerPage() == null ? 10 : storeWarehouseInDTO.getItemsPerPage());
        imStoreWarehouseVO.setIsVirtualWarehouse(StockCommonConstant.IM_STORE_WAREHOUSE_IS_VIRTUAL_WAREHOUSE_0);
        imStoreWarehouseVO.setWarehouseCodes(storeWarehouseInDTO.getWarehouseCodes());
        imStoreWarehouseVO.setWarehouseType(storeWarehouseInDTO.getWarehouseType());
        imStoreWarehouseVO.setIds(storeWarehouseInDTO.getIds());
        imStoreWarehouseVO.setAuthMerchantIds(storeWarehouseInDTO.getMerchantIds());
        return imStoreWarehouseVO;
    }

    /**
     * Field-by-field copy of a warehouse into the response type. It covers the warehouse's own
     * address and contact, the separate deliver and return address and contact sets, id,
     * availability, virtual flag and WMS switch.
     */
    private StockListRealWarehouseByAreaCodeResponse assemblyStoreWarehouseOutDTO(ImStoreWarehousePO imStoreWarehouse) {
        StockListRealWarehouseByAreaCodeResponse storeWarehouseOutDTO = new StockListRealWarehouseByAreaCodeResponse();
        storeWarehouseOutDTO.setWarehouseCode(imStoreWarehouse.getWarehouseCode());
        storeWarehouseOutDTO.setOutWarehouseCode(imStoreWarehouse.getOutWarehouseCode());
        storeWarehouseOutDTO.setWarehouseName(imStoreWarehouse.getWarehouseName());
        storeWarehouseOutDTO.setWarehouseType(imStoreWarehouse.getWarehouseType());
        storeWarehouseOutDTO.setMerchantId(imStoreWarehouse.getMerchantId());
        storeWarehouseOutDTO.setWarehouseRemark(imStoreWarehouse.getWarehouseRemark());
        storeWarehouseOutDTO.setCountryCode(imStoreWarehouse.getCountryCode());
        storeWarehouseOutDTO.setProvinceCode(imStoreWarehouse.getProvinceCode());
        storeWarehouseOutDTO.setCityCode(imStoreWarehouse.getCityCode());
        storeWarehouseOutDTO.setDistrictCode(imStoreWarehouse.getDistrictCode());
        storeWarehouseOutDTO.setAddress(imStoreWarehouse.getAddress());
        storeWarehouseOutDTO.setWarehouseContacter(imStoreWarehouse.getWarehouseContacter());
        storeWarehouseOutDTO.setWarehouseContacterMobile(imStoreWarehouse.getWarehouseContacterMobile());
        storeWarehouseOutDTO.setIsVirtualWarehouse(imStoreWarehouse.getIsVirtualWarehouse());
        storeWarehouseOutDTO.setDeliverCountryCode(imStoreWarehouse.getDeliverCountryCode());
        storeWarehouseOutDTO.setDeliverProvinceCode(imStoreWarehouse.getDeliverProvinceCode());
        storeWarehouseOutDTO.setDeliverCityCode(imStoreWarehouse.getDeliverCityCode());
        storeWarehouseOutDTO.setDeliverDistrictCode(imStoreWarehouse.getDeliverDistrictCode());
        storeWarehouseOutDTO.setDeliverContacter(imStoreWarehouse.getDeliverContacter());
        storeWarehouseOutDTO.setDeliverContacterMobile(imStoreWarehouse.getDeliverContacterMobile());
        storeWarehouseOutDTO.setDeliverAddress(imStoreWarehouse.getDeliverAddress());
        storeWarehouseOutDTO.setDeliverRemark(imStoreWarehouse.getDeliverRemark());
        storeWarehouseOutDTO.setReturnCountryCode(imStoreWarehouse.getReturnCountryCode());
        storeWarehouseOutDTO.setReturnProvinceCode(imStoreWarehouse.getReturnProvinceCode());
        storeWarehouseOutDTO.setReturnCityCode(imStoreWarehouse.getReturnCityCode());
        storeWarehouseOutDTO.setReturnDistrictCode(imStoreWarehouse.getReturnDistrictCode());
        storeWarehouseOutDTO.setReturnContacter(imStoreWarehouse.getReturnContacter());
        storeWarehouseOutDTO.setReturnContacterMobile(imStoreWarehouse.getReturnContacterMobile());
        storeWarehouseOutDTO.setReturnAddress(imStoreWarehouse.getReturnAddress());
        storeWarehouseOutDTO.setReturnRemark(imStoreWarehouse.getReturnRemark());
        storeWarehouseOutDTO.setId(imStoreWarehouse.getId());
        storeWarehouseOutDTO.setIsAvailable(imStoreWarehouse.getIsAvailable());
        storeWarehouseOutDTO.setWmsSwitch(imStoreWarehouse.getWmsSwitch());
        return storeWarehouseOutDTO;
    }

    /**
     * Converts the batch for listMulStoreAvailableStockNumByParam. The first entry without an item
     * id aborts the whole call with 105095, so no partial list is ever used.
     */
    private List<MulStoreAvailableStockNumInVO> assemblyMulStoreAvailableStockNumInVO(List<StockListMulStoreAvailableStockNumByParamDTO> storeAvailableStockNumInList) {
        List<MulStoreAvailableStockNumInVO> param = new ArrayList<>();
        for (StockListMulStoreAvailableStockNumByParamDTO storeAvailableStockNumInDTO : storeAvailableStockNumInList) {
            if (storeAvailableStockNumInDTO.getItemId() == null) {
                throw OdyExceptionFactory.businessException("105095");
            }
            MulStoreAvailableStockNumInVO storeAvailableStockNumInVO = new MulStoreAvailableStockNumInVO();
            // A null calculation unit code becomes "-1"; any non-null value, including an empty
            // string, is passed through unchanged.
            if(storeAvailableStockNumInDTO.getCalculationUnitCode()!=null){
                storeAvailableStockNumInVO.setCalculationUnitCode(storeAvailableStockNumInDTO.getCalculationUnitCode());
            }else {
                storeAvailableStockNumInVO.setCalculationUnitCode("-1");
            }

            storeAvailableStockNumInVO.setItemId(storeAvailableStockNumInDTO.getItemId());
            // Area and province codes are copied as given, nulls included, with no validation
            // here.
            storeAvailableStockNumInVO.setAreaCode(storeAvailableStockNumInDTO.getAreaCode());
            storeAvailableStockNumInVO.setProvinceCode(storeAvailableStockNumInDTO.getProvinceCode());
            param.add(storeAvailableStockNumInVO);
        }
        return param;
    }

    /**
     * Expands one request into a list of query rows, one per merchant product id, each carrying
     * the request's single warehouse id. It assumes mpIds is non-null, which
     * listWarehouseRealStockByParam checks first.
     */
    private List<ImWarehouseRealStockVO> assemblyImWarehouseRealStockVO(InputDTO<StockListWarehouseRealStockByParamRequest> inputDTO) {
        List<ImWarehouseRealStockVO> list = new ArrayList<>();
        ImWarehouseRealStockVO imWarehouseRealStockVO = null;
        StockListWarehouseRealStockByParamRequest inDTO = inputDTO.getData();
        Long warehouseId = inDTO.getWarehouseId();
        List<Long> mpIds = inDTO.getMpIds();
        for (Long id : mpIds) {
            imWarehouseRealStockVO = new ImWarehouseRealStockVO();
            imWarehouseRealStockVO.setMerchantProductId(id);
            imWarehouseRealStockVO.setWarehouseId(warehouseId);
            list.add(imWarehouseRealStockVO);
        }
        return list;
    }

    /**
     * Maps stock rows and their child rows into output DTOs two levels deep; only the first level
     * of children is copied, deeper nesting is not carried over.
     */
    private List<ImWarehouseRealStockOutDTO> assemblyImWarehouseRealStockOutDTO(List<ImWarehouseRealStockVO> imWarehouseRealStockVOList) {
        List<ImWarehouseRealStockOutDTO> outList = new ArrayList<>();
        ImWarehouseRealStockOutDTO outDTO = null;
        for (ImWarehouseRealStockVO vo : imWarehouseRealStockVOList) {
            outDTO = new ImWarehouseRealStockOutDTO();
            outDTO.setMpId(vo.getMerchantProductId());
            outDTO.setAvailableStockNum(vo.getAvailableStockNum());
            outDTO.setRealStockNum(vo.getRealStockNum());
            outDTO.setTargetWarehouseId(vo.getWarehouseId());
            List<ImWarehouseRealStockVO> sonStockVO = vo.getImWarehouseRealStockVOList();
            // Every output gets a non-null stockList, which is empty when the row has no children.
            List<ImWarehouseRealStockOutDTO> sonOutList = new ArrayList<>();
            if (sonStockVO != null && sonStockVO.size() > 0) {
                ImWarehouseRealStockOutDTO sonOutDTO = null;
                for (ImWarehouseRealStockVO sonVO : sonStockVO) {
                    sonOutDTO = new ImWarehouseRealStockOutDTO();
                    sonOutDTO.setMpId(sonVO.getMerchantProductId());
                    sonOutDTO.setAvailableStockNum(sonVO.getAvailableStockNum());
                    sonOutDTO.setRealStockNum(sonVO.getRealStockNum());
                    sonOutDTO.setTargetWarehouseId(sonVO.getWarehouseId());
                    sonOutList.add(sonOutDTO);
                }
            }
            outDTO.setStockList(sonOutList);
            outList.add(outDTO);
        }
        return outList;
    }

}
