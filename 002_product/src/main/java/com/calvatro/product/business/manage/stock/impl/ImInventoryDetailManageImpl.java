/*
 * Manages the product rows of a stocktake bill: paged lookups, batch save, update and delete,
 * Excel import of counted quantities, and posting the count result to stock. Import runs
 * batchAddImInventoryDetailWithTx, which parses the sheet, lets validateAndAssembly match each row
 * to an existing detail by merchant product code, and hands the result to
 * batchUpdateImInventoryDetailWithTx. Posting runs imInventoryRealityStockWithTx. There buildData
 * compares each counted quantity with current real stock and fills one in-bill and one out-bill,
 * both bills go to the stock RPC in one batch request, and only then does jdbcBatchUpdate write
 * the stock snapshot and the bill get marked. The two product listings share one enrichment step:
 * real stock per product, the serial attribute text, and a flag for products already listed in a
 * plan of status 0 or 1 at the same warehouse and merchant.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImInventoryDetailMapper;
import com.calvatro.product.business.dao.stock.ImInventoryMapper;
import com.calvatro.product.business.dao.stock.ImInventoryPlanMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.facade.product.stock.StockRpcService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.stock.ImInventoryDetailManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.utils.ExcelImportUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.ImInventoryDetailDTO;
import com.calvatro.product.model.dto.stock.ImPosInventoryDTO;
import com.calvatro.product.model.enums.common.ExcelImportTemplateEnum;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.po.stock.ImInventoryDetailPO;
import com.calvatro.product.model.po.stock.ImInventoryPlanDetailPO;
import com.calvatro.product.model.po.stock.ImInventoryPlanPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanVO;
import com.calvatro.product.model.vo.stock.ImInventoryVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.support.base.db.EQ;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.request.StockBatchRealityStockInAndOutBillRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("imInventoryDetailManage")
public class ImInventoryDetailManageImpl implements ImInventoryDetailManage {
    private static final Logger logger = LoggerFactory.getLogger(ImInventoryDetailManageImpl.class);
    @Autowired
    private ImInventoryMapper imInventoryMapper;
    @Autowired
    private ImInventoryDetailMapper imInventoryDetailMapper;
    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;
    @Autowired
    private StockRpcService stockRpcService;
    /**
     * Used only by jdbcBatchUpdate, which sends the stock snapshot updates as one plain-SQL batch.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Resource
    private MpAttributeService mpAttributeService;
    /**
     * Supplies real stock for all page products at once in both listings; the maps built from it
     * expect one row per product id.
     */
    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;
    /**
     * Queried through an EQ join of plan header and plan detail to find which page products are
     * already listed in a plan.
     */
    @Resource
    private ImInventoryPlanMapper planMapper;

    /**
     * 描述：盘点商品详情 分页查询
     *
     * @param imInventoryDetailDTO
     * @return com.calvatro.product.model.common.PageResult<com.calvatro.product.model.dto.stock.ImInventoryDetailDTO>
     */
    @Override
    public PageResult<ImInventoryDetailDTO> listImInventoryDetailPage(ImInventoryDetailDTO imInventoryDetailDTO) {
        // An inventory id is mandatory; a missing one fails with business code 100192 before any
        // query runs.
        if (null == imInventoryDetailDTO.getInventoryId()) {
            throw OdyExceptionFactory.businessException("100192");
        }
        // The page query runs only when the count is positive; otherwise an empty list with total
        // 0 is returned.
        int count = imInventoryDetailMapper.getImInventoryDetailCount(imInventoryDetailDTO);
        if (count > 0) {
            List<ImInventoryDetailDTO> list = imInventoryDetailMapper.queryImInventoryDetailPageList(imInventoryDetailDTO);
            return new PageResult(list, count);
        }
        return new PageResult(Collections.emptyList(), 0);
    }

    /**
     * 描述：盘点详情 批量更新
     *
     * @param imInventoryDetailList 商品盘点详情列表
     * @return void
     */
    @Override
    public void batchUpdateImInventoryDetailWithTx(List<ImInventoryDetailDTO> imInventoryDetailList) {
        // A null or empty list does nothing: no detail update and no header status check.
        if (CollectionUtils.isNotEmpty(imInventoryDetailList)) {
            for (ImInventoryDetailDTO imInventoryDetailDTO : imInventoryDetailList) {
                imInventoryDetailMapper.update(imInventoryDetailDTO);
            }
            // Only the first item's inventory id is used to find the header, so every item in the
            // list is expected to belong to the same stocktake bill.
            Long inventoryId = imInventoryDetailList.get(0).getInventoryId();
            ImInventoryDTO imInventory = imInventoryMapper.queryImInventoryById(inventoryId, SystemContext.getCompanyId());
            // The header status update is issued only when the header exists and its status is 0,
            // so later edits or imports leave a header with any other status untouched.
            if (imInventory != null && imInventory.getInventoryStatus() == 0) {
                imInventoryMapper.updateImInventoryStatus(imInventory);
            }
        }
    }

    /**
     * 功能描述：盘点 导入结果商品 入库出库
     *
     * @param imInventoryId
     * @return void
     */
    @Override
    public void imInventoryRealityStockWithTx(Long imInventoryId, String userName) {
        // Steps run in a fixed order: buildData validates every detail and builds both bills
        // before anything is sent, so a missing count or a count below frozen stock aborts with no
        // RPC call and no local write.
        try {
            List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO> inItems = new ArrayList<>();
            List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO> outItems = new ArrayList<>();
            // buildData fills inItems and outItems in place and returns the details with stockNum
            // set to the real stock it read for each.
            List<ImInventoryDetailDTO> imInventoryDetailList = buildData(imInventoryId, userName, inItems, outItems);

            StockBatchRealityStockInAndOutBillRequest stockRealityStockInAndOutBillDTO = new StockBatchRealityStockInAndOutBillRequest();
            stockRealityStockInAndOutBillDTO.setStockRealityStockInBillDTOS(inItems);
            stockRealityStockInAndOutBillDTO.setStockRealityStockOutBillDTOS(outItems);
            // Both bills go to the stock service in one batch request; the local snapshot and bill
            // updates below run only if this call returns without an exception.
            stockRpcService.batchRealityStockInAndOutBill(stockRealityStockInAndOutBillDTO);

            //更新结果库存数量
            jdbcBatchUpdate(imInventoryDetailList);
            //更新盘点单据入库出库结果状态
            ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
            // The stocktake bill id is carried in the id field of a detail DTO, the parameter type
            // updateInventoryBill takes.
            imInventoryDetailDTO.setId(imInventoryId);
            imInventoryMapper.updateInventoryBill(imInventoryDetailDTO);
        } catch (Exception e) {
            // Any failure, including the business exceptions raised in buildData, is logged and
            // rethrown as business code 100004 with the original exception attached, so callers
            // see one code for the whole posting.
            OdyExceptionFactory.log(e);
            logger.error("服务错误", e, e.getMessage());
            throw OdyExceptionFactory.businessException(e, "100004");
        }
    }

    /**
     * 功能描述：门店盘点查询=>商品明细查询（通过门店仓库ID查询出门店的商品列表）
     *
     * @param imPosInventoryDTO
     * @return com.calvatro.product.model.common.PageResult<com.calvatro.product.model.dto.stock.ImPosInventoryDTO>
     */
    @Override
    public PageResult<ImPosInventoryDTO> listPosInventoryMerchantProductPage(ImPosInventoryDTO imPosInventoryDTO) {
        // Merchant and warehouse ids are both required because the count, page, plan and stock
        // lookups below are all filtered by them.
        if (imPosInventoryDTO == null || imPosInventoryDTO.getMerchantId() == null || imPosInventoryDTO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        int count = imInventoryMapper.getPosInventoryMerchantProductCount(imPosInventoryDTO);
        // list stays null when count is 0, so this method then returns a null list with total 0,
        // unlike the other page methods, which return an empty list.
        List<ImPosInventoryDTO> list = null;
        if (count > 0) {
            list = imInventoryMapper.queryPosInventoryMerchantProductPageList(imPosInventoryDTO);
            if (CollectionUtils.isNotEmpty(list)) {
                //查询子品商品详情（商品类型3）
                List<Long> parentIds = list.stream()
                        .filter(i -> Objects.equals(i.getTypeOfProduct(), Integer.valueOf(3)))
                        .map(ImPosInventoryDTO::getParentId).collect(Collectors.toList());
                // Parent ids come only from type 3 items, but the grouped result is attached to
                // every item by its parentId, so an item whose parentId has no group gets null
                // children.
                if (CollectionUtils.isNotEmpty(parentIds)) {
                    ImPosInventoryDTO imPosInventoryDto = new ImPosInventoryDTO(imPosInventoryDTO.getWarehouseId(), imPosInventoryDTO.getMerchantId(), parentIds);
                    Map<Long, List<ImPosInventoryDTO>> parentMap = imInventoryMapper.queryMainProductByParentList(imPosInventoryDto)
                            .stream().collect(Collectors.groupingBy(ImPosInventoryDTO::getParentId));
                    list.forEach(i -> i.setChildrenProducts(parentMap.get(i.getParentId())));
                }
                //收集商品及子品ID
                List<Long> mpIds = Lists.newArrayList();
                list.forEach(i -> {
                    mpIds.add(i.getMerchantProductId());
                    if (CollectionUtils.isNotEmpty(i.getChildrenProducts())) {
                        i.getChildrenProducts().forEach(j -> mpIds.add(j.getMerchantProductId()));
                    }
                });

                // Joins plan headers of status 0 or 1 at this warehouse and merchant with their
                // details on inventoryCode, keeping only details whose product is in mpIds; a
                // product id present in the result is flagged as in plan.
                EntityQueryParam im = new EQ(ImInventoryPlanPO.class, "im")
                    .eq("warehouseId", imPosInventoryDTO.getWarehouseId())
                    .eq("merchantId", imPosInventoryDTO.getMerchantId())
                    .in("inventoryStatus", ImmutableList.of(ImInventoryPlanVO.INVENTORY_STATUS_0, ImInventoryPlanVO.INVENTORY_STATUS_1));
                EntityQueryParam imd = new EQ(ImInventoryPlanDetailPO.class, "imd")
                    .in("merchantProductId", mpIds);
                im.selects("inventoryCode");
                imd.selects("merchantProductId");
                im.join(imd).on("inventoryCode", "inventoryCode");
                im.withResultClass(ImInventoryPlanDetailVO.class);

                List<ImInventoryPlanDetailVO> planDetailVOS = planMapper.listForEntity(im);
                // Grouping by product id serves only as a presence check; the grouped lists
                // themselves are never read.
                Map<Long, List<ImInventoryPlanDetailVO>> planDetailVOMap = CollectionUtils.isNotEmpty(planDetailVOS)
                    ? planDetailVOS.stream().collect(Collectors.groupingBy(ImInventoryPlanDetailVO::getMerchantProductId))
                    : Maps.newHashMap();

                //查询序列号
                Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, mpIds);
                // A null answer from the attribute service becomes an empty map, so the lookups
                // below yield null text instead of failing.
                if (listMpAttributesForDisplay == null) {
                    listMpAttributesForDisplay = Maps.newHashMap();
                }

                // Collectors.toMap below throws IllegalStateException if this stock list holds two
                // rows for one product id.
                ImWarehouseRealStockVO stockVo = new ImWarehouseRealStockVO(imPosInventoryDTO.getWarehouseId(), imPosInventoryDTO.getMerchantId(), mpIds);
                List<ImWarehouseRealStockVO> stockVoList = imWarehouseRealStockManage.listAvailableStockByParam(stockVo);
                //realStockNum=(free_num+freeze_num)-occupy_num
                Map<Long, BigDecimal> realStockNumMap = CollectionUtils.isNotEmpty(stockVoList) ? stockVoList.stream()
                        .collect(Collectors.toMap(ImWarehouseRealStockPO::getMerchantProductId, ImWarehouseRealStockPO::getRealStockNum))
                        : Maps.newHashMap();

                // An effectively final copy is needed because the lambda below cannot read the
                // reassigned variable.
                Map<Long, String> finalListMpAttributesForDisplay = listMpAttributesForDisplay;
                // Each product and each child gets its stock (zero when it has no stock row), its
                // serial text and its inPlan flag.
                list.forEach(i -> {
                    i.setStockNum(realStockNumMap.get(i.getMerchantProductId()) != null
                            ? realStockNumMap.get(i.getMerchantProductId()) : BigDecimal.ZERO);
                    i.setExtInfoStr(finalListMpAttributesForDisplay.get(i.getMerchantProductId()));
                    i.setInPlan(planDetailVOMap.get(i.getMerchantProductId()) != null ? MpCommonConstant.YES : MpCommonConstant.NO);
                    if (CollectionUtils.isNotEmpty(i.getChildrenProducts())) {
                        i.getChildrenProducts().forEach(j -> {
                            j.setStockNum(realStockNumMap.get(j.getMerchantProductId()) != null
                                    ? realStockNumMap.get(j.getMerchantProductId()) : BigDecimal.ZERO);
                            j.setExtInfoStr(finalListMpAttributesForDisplay.get(j.getMerchantProductId()));
                            j.setInPlan(planDetailVOMap.get(j.getMerchantProductId()) != null ? MpCommonConstant.YES : MpCommonConstant.NO);
                        });
                        // A parent with children shows the sum of its children's stock instead of
                        // its own; children with 2 and 3.5 give 5.5, and a child without a stock
                        // row adds zero.
                        i.setStockNum(i.getChildrenProducts().stream()
                                .map(ImPosInventoryDTO::getStockNum)
                                .reduce(BigDecimal.ZERO, BigDecimal::add));
                    }
                });
            }
        }
        return new PageResult(list, count);
    }

    /**
     * Loads the stocktake header and builds one in-bill and one out-bill, both using the header's
     * inventoryCode as bill code and the PDOI bill type. It then walks every detail and files the
     * absolute difference between counted and real stock under the bill matching its direction. It
     * also stores the real stock read for each detail in stockNum so the caller can snapshot it,
     * and it fills the two caller lists in place.
     */
    private List<ImInventoryDetailDTO> buildData(Long imInventoryId, String userName,
                                                 List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO> stockRealityStockInBillList,
                                                 List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO> stockRealityStockOutBillList) {
        ImInventoryVO imInventoryVO = imInventoryMapper.getImInventoryByInventoryId(imInventoryId, SystemContext.getCompanyId());

        //入库单明细数据设值
        StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO stockRealityStockInBillDTO = new StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO();
        stockRealityStockInBillDTO.setMerchantId(imInventoryVO.getMerchantId());
        stockRealityStockInBillDTO.setWarehouseId(imInventoryVO.getWarehouseId());
        stockRealityStockInBillDTO.setBillCode(imInventoryVO.getInventoryCode());
        stockRealityStockInBillDTO.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
        // The in-bill and out-bill differ only in stock process type (4 here, 5 for the out-bill)
        // and in their item lists; status 2 and version 0 are set the same on both.
        stockRealityStockInBillDTO.setStockProcessType(4);
        stockRealityStockInBillDTO.setBillStatus(2);
        stockRealityStockInBillDTO.setVersionNo(0);
        stockRealityStockInBillDTO.setCreateUsername(userName);
        stockRealityStockInBillDTO.setCompanyId(SystemContext.getCompanyId());
        stockRealityStockInBillDTO.setUpdateUsername(userName);

        List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO> stockRealityStockInBillItemList = new ArrayList<>();
        // Items are later added through the getter, so the list must be attached to the bill
        // before the loop starts.
        stockRealityStockInBillDTO.setStockRealityStockInBillItemDTOS(stockRealityStockInBillItemList);

        //出库单明细数据设值
        StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO stockRealityStockOutBillDTO = new StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO();
        stockRealityStockOutBillDTO.setMerchantId(imInventoryVO.getMerchantId());
        stockRealityStockOutBillDTO.setWarehouseId(imInventoryVO.getWarehouseId());
        stockRealityStockOutBillDTO.setBillCode(imInventoryVO.getInventoryCode());
        stockRealityStockOutBillDTO.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
        stockRealityStockOutBillDTO.setStockProcessType(5);
        stockRealityStockOutBillDTO.setBillStatus(2);
        stockRealityStockOutBillDTO.setVersionNo(0);
        stockRealityStockOutBillDTO.setCreateUsername(userName);
        stockRealityStockOutBillDTO.setCompanyId(SystemContext.getCompanyId());
        stockRealityStockOutBillDTO.setUpdateUsername(userName);
        List<StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemList = new ArrayList<>();
        stockRealityStockOutBillDTO.setStockRealityStockOutBillItemDTOS(stockRealityStockOutBillItemList);

        //根据盘点单ID查询盘点单详情
        List<ImInventoryDetailDTO> imInventoryDetailList = imInventoryDetailMapper.listImInventoryDetailByInventoryId(imInventoryId, SystemContext.getCompanyId());

        for (ImInventoryDetailDTO imInventoryDetailDTO : imInventoryDetailList) {

            // Every detail must carry a counted quantity; a single missing one fails the whole
            // posting with code 100193.
            if (imInventoryDetailDTO.getInventoryStockNum() == null) {
                throw OdyExceptionFactory.businessException("100193");
            }
            //根据仓库ID和商品ID查询实时库存
            ImWarehouseRealStockVO byParam = imWarehouseRealStockMapper.getByParam(imInventoryVO.getWarehouseId(), imInventoryDetailDTO.getMerchantProductId(), SystemContext.getCompanyId());
            // When the warehouse has no stock row for the product, frozen and real stock both
            // count as zero, so any positive count becomes an in-item.
            BigDecimal freezeStockNum = byParam == null ? BigDecimal.ZERO : byParam.getFreezeStockNum();
            BigDecimal realStockNum = byParam == null ? BigDecimal.ZERO : byParam.getRealStockNum();
            //盘点数量不能小于冻结库存
            if (imInventoryDetailDTO.getInventoryStockNum().compareTo(freezeStockNum) < 0) {
                throw OdyExceptionFactory.businessException("100194", imInventoryDetailDTO.getMerchantProductId().toString());
            }
            // Snapshot of real stock at posting time, written to stock_num later by
            // jdbcBatchUpdate.
            imInventoryDetailDTO.setStockNum(realStockNum);

            //盘点结果数量>原物理库存,则入库
            if (imInventoryDetailDTO.getInventoryStockNum().compareTo(realStockNum) > 0) {
                //入库明细数据获取
                StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO stockRealityStockInBillItemDTO = new StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillItemDTO();
                // Count above real stock: real 10 and count 12 give an in-item of 2, set as both
                // stock number and bill stock number.
                stockRealityStockInBillItemDTO.setMerchantProductId(imInventoryDetailDTO.getMerchantProductId());
                //入库数量(原物理库存-盘点数量)=调库数量
                stockRealityStockInBillItemDTO.setStockNum(realStockNum.subtract(imInventoryDetailDTO.getInventoryStockNum()).abs());
                stockRealityStockInBillItemDTO.setBillStockNum(realStockNum.subtract(imInventoryDetailDTO.getInventoryStockNum()).abs());
                stockRealityStockInBillItemDTO.setCreateUsername(userName);
                stockRealityStockInBillItemDTO.setVersionNo(0);
                stockRealityStockInBillItemDTO.setCompanyId(SystemContext.getCompanyId());
                stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS().add(stockRealityStockInBillItemDTO);
            }
            //盘点结果数量<原物理库存,则出库
            if (imInventoryDetailDTO.getInventoryStockNum().compareTo(realStockNum) < 0) {
                //出库明细数据获取
                StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO stockRealityStockOutBillItemDTO = new StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillItemDTO();
                // Count below real stock: real 10 and count 7 give an out-item of 3; a count equal
                // to real stock adds no item to either bill.
                stockRealityStockOutBillItemDTO.setMerchantProductId(imInventoryDetailDTO.getMerchantProductId());
                stockRealityStockOutBillItemDTO.setBillStockNum(realStockNum.subtract(imInventoryDetailDTO.getInventoryStockNum()).abs());
                stockRealityStockOutBillItemDTO.setStockNum(realStockNum.subtract(imInventoryDetailDTO.getInventoryStockNum()).abs());
                stockRealityStockOutBillItemDTO.setCreateUsername(userName);
                stockRealityStockOutBillItemDTO.setVersionNo(0);
                stockRealityStockOutBillItemDTO.setCompanyId(SystemContext.getCompanyId());
                stockRealityStockOutBillDTO.getStockRealityStockOutBillItemDTOS().add(stockRealityStockOutBillItemDTO);
            }

        }
        if (stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS() != null) {
            stockRealityStockInBillList.add(stockRealityStockInBillDTO);
        }
        if (stockRealityStockOutBillDTO.getStockRealityStockOutBillItemDTOS() != null) {
            stockRealityStockOutBillList.add(stockRealityStockOutBillDTO);
        }
        return imInventoryDetailList;
    }

    /**
     * 功能描述：盘点 添加盘点商品
     *
     * @param imInventoryDetailList
     * @return void
     */
    @Override
    public void batchSaveImInventoryDetailWithTx(List<ImInventoryDetailDTO> imInventoryDetailList) {
        // An empty list is rejected with code 100007; otherwise all rows are inserted in one
        // mapper batch.
        if (imInventoryDetailList.size() == 0) {
            throw OdyExceptionFactory.businessException("100007");
        }
        imInventoryDetailMapper.batchSave(imInventoryDetailList);
    }

    /**
     * 功能描述：盘点 批量删除商品
     *
     * @param imInventoryDetailDTO
     * @return void
     */
    @Override
    public void batchDeleteImInventoryDetailWithTx(ImInventoryDetailDTO imInventoryDetailDTO) {
        // A non-empty ids list is required; the whole DTO is then handed to batchDelete.
        if (imInventoryDetailDTO == null || imInventoryDetailDTO.getIds().size() == 0) {
            throw OdyExceptionFactory.businessException("100007");
        }
        imInventoryDetailMapper.batchDelete(imInventoryDetailDTO);
    }

    /**
     * 功能描述：新增盘点商品=>查询仓库对应的商家下的全部商品
     *
     * @param imInventoryDetailDTO
     * @return com.calvatro.product.model.common.PageResult<com.calvatro.product.model.dto.stock.ImInventoryDetailDTO>
     */
    @Override
    public PageResult<ImInventoryDetailDTO> listInventoryMerchantProductPage(ImInventoryDetailDTO imInventoryDetailDTO) {
        // Merchant and warehouse ids are required because every lookup below filters by them.
        if (imInventoryDetailDTO == null || imInventoryDetailDTO.getMerchantId() == null || imInventoryDetailDTO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        // Unlike the store listing, this one has no child products; each page row gets serial
        // text, stock and an inPlan flag from lookups keyed by the page's product ids.
        int count = imInventoryMapper.getInventoryMerchantProductCount(imInventoryDetailDTO);
        if (count > 0) {
            List<ImInventoryDetailDTO> list = imInventoryMapper.queryInventoryMerchantProductPageList(imInventoryDetailDTO);
            if (CollectionUtils.isNotEmpty(list)) {
                //查询序列号
                List<Long> mpIds = list.stream().map(ImInventoryDetailPO::getMerchantProductId).collect(Collectors.toList());
                Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, mpIds);
                // When the attribute service returns null, serial text is simply left unset.
                if (listMpAttributesForDisplay != null) {
                    list.forEach(obj -> obj.setExtInfoStr(listMpAttributesForDisplay.get(obj.getMerchantProductId())));
                }

                // Stock rows must be unique per product id for the toMap below; products without a
                // row show zero.
                ImWarehouseRealStockVO stockVo = new ImWarehouseRealStockVO(imInventoryDetailDTO.getWarehouseId(), imInventoryDetailDTO.getMerchantId(), mpIds);
                List<ImWarehouseRealStockVO> stockVoList = imWarehouseRealStockManage.listAvailableStockByParam(stockVo);
                //realStockNum=(free_num+freeze_num)-occupy_num
                Map<Long, BigDecimal> realStockNumMap = CollectionUtils.isNotEmpty(stockVoList) ? stockVoList.stream()
                        .collect(Collectors.toMap(ImWarehouseRealStockPO::getMerchantProductId, ImWarehouseRealStockPO::getRealStockNum))
                        : Maps.newHashMap();
                list.forEach(i -> i.setStockNum(realStockNumMap.get(i.getMerchantProductId()) != null
                        ? realStockNumMap.get(i.getMerchantProductId()) : BigDecimal.ZERO));

                // This is the same plan join as the store listing: a product is flagged as in plan
                // when a plan of status 0 or 1 at this warehouse and merchant lists it.
                EntityQueryParam im = new EQ(ImInventoryPlanPO.class, "im")
                    .eq("warehouseId", imInventoryDetailDTO.getWarehouseId())
                    .eq("merchantId", imInventoryDetailDTO.getMerchantId())
                    .in("inventoryStatus", ImmutableList.of(ImInventoryPlanVO.INVENTORY_STATUS_0, ImInventoryPlanVO.INVENTORY_STATUS_1));
                EntityQueryParam imd = new EQ(ImInventoryPlanDetailPO.class, "imd")
                    .in("merchantProductId", mpIds);
                im.selects("inventoryCode");
                imd.selects("merchantProductId");
                im.join(imd).on("inventoryCode", "inventoryCode");
                im.withResultClass(ImInventoryPlanDetailVO.class);

                List<ImInventoryPlanDetailVO> planDetailVOS = planMapper.listForEntity(im);
                Map<Long, List<ImInventoryPlanDetailVO>> planDetailVOMap = CollectionUtils.isNotEmpty(planDetailVOS)
                    ? planDetailVOS.stream().collect(Collectors.groupingBy(ImInventoryPlanDetailVO::getMerchantProductId))
                    : Maps.newHashMap();

                list.forEach(i -> {
                    i.setStockNum(realStockNumMap.get(i.getMerchantProductId()) != null
                            ? realStockNumMap.get(i.getMerchantProductId()) : BigDecimal.ZERO);
                    i.setInPlan(planDetailVOMap.get(i.getMerchantProductId()) != null ? MpCommonConstant.YES : MpCommonConstant.NO);
                });
            }
            return new PageResult(list, count);
        }
        return new PageResult(Collections.emptyList(), 0);
    }

    /**
     * 功能描述：盘点 盘点结果导入
     *
     * @param file
     * @return void
     */
    @Override
    public void batchAddImInventoryDetailWithTx(MultipartFile file, Long inventoryId) {
        if (inventoryId == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        imInventoryMapper.queryImInventoryById(inventoryId, SystemContext.getCompanyId());
        // A sheet whose last row number, as ExcelImportUtil reports it, is above 501 is rejected
        // with code 100195 before any row is parsed.
        if (ExcelImportUtil.getLastRowNum(file) > 501) {
            throw OdyExceptionFactory.businessException("100195");
        }
        //得到Excel表格中的数据
        List<ImInventoryDetailDTO> imInventoryDetailList = ExcelImportUtil.getExcelData(file, ExcelImportTemplateEnum.IM_INVENTORY_TEMPLATE.getTemplate(), ImInventoryDetailDTO.class);
        // A sheet that parses to no rows fails with code 100196.
        if (CollectionUtils.isEmpty(imInventoryDetailList)) {
            throw OdyExceptionFactory.businessException("100196");
        }
        //验证输入数据合法性
        List<ImInventoryDetailDTO> resultList = validateAndAssembly(inventoryId, imInventoryDetailList);
        // The validated rows go through the same update path as manual edits, including the header
        // status check.
        batchUpdateImInventoryDetailWithTx(resultList);
    }

    /**
     * 功能描述：验证输入数据合法性
     *
     * @param imInventoryDetailDtoList
     * @return 待更新的盘点详情列表
     */
    private List<ImInventoryDetailDTO> validateAndAssembly(Long inventoryId, List<ImInventoryDetailDTO> imInventoryDetailDtoList) {
        // Matches each sheet row to an existing detail of this stocktake by merchant product code.
        // It returns new DTOs that hold only the detail id, the code, the inventory id and, when
        // given, the parsed count. The index i in error messages is the zero-based position in the
        // parsed list.
        List<ImInventoryDetailDTO> resultList = Lists.newArrayList();
        ImInventoryDetailDTO imInventoryDetail = new ImInventoryDetailDTO();
        imInventoryDetail.setInventoryId(inventoryId);
        imInventoryDetail.setCompanyId(SystemContext.getCompanyId());
        // Existing details are loaded once and scanned for every sheet row, so matching cost grows
        // with sheet rows times detail rows.
        List<ImInventoryDetailDTO> imInventoryDetailList = imInventoryDetailMapper.listImInventoryDetail(imInventoryDetail);
        for (int i = 0; i < imInventoryDetailDtoList.size(); i++) {
            ImInventoryDetailDTO imInvDetail = imInventoryDetailDtoList.get(i);
            ImInventoryDetailDTO imInventoryDetailDTO = new ImInventoryDetailDTO();
            for (ImInventoryDetailDTO existingDetail : imInventoryDetailList) {
                // A null row or a row without a product code fails with code 100197 and the row
                // index.
                if (imInvDetail == null || imInvDetail.getMerchantProductCode() == null) {
                    throw OdyExceptionFactory.businessException("100197", i);
                }
                // If several details share the code, the last one scanned wins.
                if (imInvDetail.getMerchantProductCode().equals(existingDetail.getMerchantProductCode())) {
                    imInventoryDetailDTO.setId(existingDetail.getId());
                    imInventoryDetailDTO.setMerchantProductCode(imInvDetail.getMerchantProductCode());
                }
            }
            // A code not found among the stocktake's details also fails with code 100197, so a
            // sheet can only update products already added to the stocktake.
            if (imInventoryDetailDTO.getId() == null) {
                throw OdyExceptionFactory.businessException("100197", i);
            }

            //盘点结果数量
            if (imInvDetail.getInventoryStockNum() != null && !"".equals(imInvDetail.getInventoryStockNum().toString())) {
                //判断字符串中是否含有“.”，有的话是小数，截取小数点后几位
                String inventoryStockNum = String.valueOf(imInvDetail.getInventoryStockNum());
                BigDecimal stockNumValue = new BigDecimal(inventoryStockNum);
                // The accepted range is 0 up to but not including 10^10, with at most 3 decimals
                // after trailing zeros are stripped. For example, 1.2500 passes as scale 2, while
                // 1.2345 (scale 4), 10000000000 and -1 all fail; failures use code 100198 and the
                // row index.
                if (stockNumValue.signum() < 0 || stockNumValue.stripTrailingZeros().scale() > 3
                        || stockNumValue.compareTo(BigDecimal.TEN.pow(10)) >= 0) {
                    //盘点结果数量只能为0-9999999999的整数或小数，小数点后只能跟3位
                    throw OdyExceptionFactory.businessException("100198", i);
                }
                imInventoryDetailDTO.setInventoryStockNum(stockNumValue);
            }
            imInventoryDetailDTO.setInventoryId(inventoryId);
            resultList.add(imInventoryDetailDTO);
        }

        return resultList;
    }

    /**
     * 批量更新盘点详情的库存数量和版本号
     *
     * @param batchUpdates
     */
    private void jdbcBatchUpdate(List<ImInventoryDetailDTO> batchUpdates) {
        // Builds one UPDATE per detail that sets stock_num to the snapshot from buildData,
        // version_no to the loaded value plus one, and update_time to NOW(), then sends all of
        // them as a single JDBC batch. For id 7, version 2 and stock 10 the statement is: update
        // im_inventory_detail Set stock_num=10,version_no=3,update_time=NOW() where id=7.
        String[] sqlArray = new String[batchUpdates.size()];
        for (int i = 0; i < batchUpdates.size(); i++) {
            StringBuilder sql = new StringBuilder();
            sql.append("update im_inventory_detail Set ");
            sql.append("stock_num=");
            sql.append(batchUpdates.get(i).getStockNum());//盘点时的实时库存数量
            sql.append(",version_no=");
            // The version comes from the detail as loaded in buildData, so the increment is
            // relative to that read.
            sql.append(batchUpdates.get(i).getVersionNo() + 1);
            sql.append(",update_time=NOW()");
            sql.append(" where id=");
            sql.append(batchUpdates.get(i).getId());
            sqlArray[i] = sql.toString();
        }
        jdbcTemplate.batchUpdate(sqlArray);
    }
}
