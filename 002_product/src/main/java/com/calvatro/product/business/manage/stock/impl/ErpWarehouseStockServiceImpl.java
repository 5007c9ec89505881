/*
 * Builds warehouse stock reports for B2C goods. One is a paged stock list that merges local supply
 * stock from WarehouseStockService with ERP figures fetched through JiuZhouService. The other is a
 * paged freeze-detail list for one warehouse and third-party code, which scales warehouse stock by
 * per-store assignment percentages and adds virtual stock. It also reports which goods codes exist
 * in the configured warehouses, whose ids come from a page-info setting. Both paged methods call
 * PageHelper.startPage, which limits only the next mapper query, so the position of each startPage
 * call decides which query is paged.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseStoreRelationMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.ErpWarehouseStockService;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.B2cGoodsFreezeStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockDTO;
import com.calvatro.product.model.dto.B2cGoodsStockReq;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImFreezeStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ErpWarehouseStockServiceImpl implements ErpWarehouseStockService {

	/**
	 * Key of the page-info setting whose value holds the configured warehouse ids as a JSON array.
	 */
	public static final String WAREHOUSE_ID = "ERP_WAREHOUSE_ID";
	private final ErpWarehouseStockMapper erpWarehouseStockMapper;
	private final PageInfoManager pageInfoManager;
	@Autowired
	private StoreInfoReadService storeInfoReadService;
	@Autowired
	private ProductMapper productMapper;
	@Autowired
	private WarehouseStockService warehouseStockService;
	@Autowired
	private ImWarehouseStoreRelationMapper imWarehouseStoreRelationMapper;
	@Autowired
	private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;
	@Autowired
	private ImStoreStockBillLogMapper imStoreStockBillLogMapper;
	@Autowired
	private JiuZhouService jiuZhouService;

	/**
	 * Only these two collaborators are constructor-injected and final; the rest are
	 * field-injected.
	 */
	public ErpWarehouseStockServiceImpl(ErpWarehouseStockMapper erpWarehouseStockMapper, PageInfoManager pageInfoManager) {
		this.erpWarehouseStockMapper = erpWarehouseStockMapper;
		this.pageInfoManager = pageInfoManager;
	}

	@Override
    public Map<String, Boolean> exists(Collection<String> codes) {
		HashMap<String, Boolean> hashMap = Maps.newHashMap();
		PageInfo pageInfo = pageInfoManager.getByKey(WAREHOUSE_ID);
		if (Objects.isNull(pageInfo) || StringUtils.isBlank(pageInfo.getValue())) {
			return hashMap;
        }
		// The setting value must parse as a JSON array of numbers, for example "[1,2]"; each id
		// widens the IN filter.
		List<Long> warehouseIds = JSONArray.parseArray(pageInfo.getValue(), Long.class);
        List<ErpWarehouseStockPO> warehouseStockPOList = erpWarehouseStockMapper.list(new Q().in("warehouseId", warehouseIds).in("code", codes));
        // A code stocked in several warehouses produces several rows, so the merge function keeps
        // the first; the value is true for every row returned.
        return warehouseStockPOList.stream().collect(Collectors.toMap(ErpWarehouseStockPO::getCode, e->Objects.nonNull(e), (v1, v2) -> v1)) ;
    }

	@Override
	public PageResult<B2cGoodsStockDTO> getB2cGoodsStockRecord(B2cGoodsStockReq req) {
		// The total is counted before startPage, so the count itself is not paged; a zero total
		// returns an empty page with no further queries or ERP call.
		Long total = erpWarehouseStockMapper.countB2cGoodsStockRecord(req);
		if (Objects.equals(total, 0L)) {
			return PageResult.ok(new ArrayList<>()).withTotal(total);
		}
		// The false argument turns off PageHelper's own count, since the total is already known.
		// This call must stay directly before getB2cGoodsStockRecord so that query is the one
		// limited.
		PageHelper.startPage(req.getPage().intValue(), req.getLimit().intValue(), false);
		List<B2cGoodsStockDTO>  goodsStockRecord = erpWarehouseStockMapper.getB2cGoodsStockRecord(req);
		// 读取库存
		List<ErpWarehouseStockPO> needWarehouseStockList = new ArrayList<>();
		// Builds one probe per row, keyed by warehouse id and the third-party code used as the ERP
		// goods code, to fetch local supply stock in one batch.
		for (B2cGoodsStockDTO stock: goodsStockRecord) {
			ErpWarehouseStockPO erpWarehouseStock = new ErpWarehouseStockPO();
			erpWarehouseStock.setWarehouseId(stock.getWarehouseId());
			erpWarehouseStock.setErpGoodsCode(stock.getThirdMerchantProductCode());
			needWarehouseStockList.add(erpWarehouseStock);
		}
		List<ErpWarehouseStockPO> stockList = warehouseStockService.listWarehouseAvailableStock(needWarehouseStockList, Boolean.TRUE);
		// Keys look like warehouseId_erpGoodsCode, for example "5_A100"; on duplicates the first
		// entry is kept.
		Map<String, ErpWarehouseStockPO> stockMap = stockList.stream().collect(
				Collectors.toMap(item -> (item.getWarehouseId() +"_"+ item.getErpGoodsCode()),
						Function.identity(), (v1, v2) -> v1));
		// The ERP request identifies warehouses by out-warehouse code rather than internal id;
		// distinct drops repeated pairs as judged by WarehouseGoodsCode equality.
		List<GetB2cGoodsStockRequest.WarehouseGoodsCode> goodsCodeList = goodsStockRecord.stream().map(item -> new GetB2cGoodsStockRequest.WarehouseGoodsCode(item.getOutWarehouseCode(),item.getThirdMerchantProductCode())).distinct().collect(Collectors.toList());
		if(CollectionUtils.isNotEmpty(goodsCodeList)){
			GetB2cGoodsStockRequest request = new GetB2cGoodsStockRequest();
			request.setWarehouseGoodsCodeList(goodsCodeList);
			List<GetB2cGoodsStockResponse> goodsStockResponseList = jiuZhouService.getB2cGoodsStockRecord(request);
			// Keyed as outWarehouseCode_thirdCode; the merge returns its second argument, so a
			// later duplicate response replaces an earlier one.
			Map<String, GetB2cGoodsStockResponse> getB2cGoodsStockResponseMap = goodsStockResponseList.stream().collect(Collectors.toMap(item -> item.getOutWarehouseCode() + "_" + item.getThirdMerchantProductCode(), Function.identity(), (i2, i1) -> i1));
			for (B2cGoodsStockDTO dto : goodsStockRecord) {
				//仓库类型
				dto.setWarehouseTypeStr(WareHouseTypeEnum.getWarehouseType(dto.getWarehouseType()));
				//是否预售
				dto.setSaleStatusStr(Objects.equals(dto.getSaleStatus(), 1) ? "是" : "否");
				//ERP库存
				String key = dto.getOutWarehouseCode() + "_" + dto.getThirdMerchantProductCode();
				// Rows with no ERP response get zero for all three ERP figures instead of staying
				// unset.
				if (getB2cGoodsStockResponseMap.containsKey(key)) {
					GetB2cGoodsStockResponse response = getB2cGoodsStockResponseMap.get(key);
					dto.setErpFreezeStock(response.getFreezeStockNum());
					dto.setErpAvailableStock(response.getAvailableStockNum());
					dto.setErpTotalStock(response.getTotalStockNum());
				}else {
					dto.setErpFreezeStock(BigDecimal.ZERO);
					dto.setErpAvailableStock(BigDecimal.ZERO);
					dto.setErpTotalStock(BigDecimal.ZERO);
				}
				//供货库存
				ErpWarehouseStockPO warehouseStock = stockMap.get(dto.getWarehouseId() + "_" + dto.getThirdMerchantProductCode());
				// Without a supply-stock match, the total, freeze and available fields keep
				// whatever the query returned.
				if(warehouseStock != null) {
					dto.setTotalStock(warehouseStock.getStockNum());
					dto.setFreezeStock(warehouseStock.getFreezeStockNum());
					dto.setAvailableStock(warehouseStock.getActualAvailableStockNum());
				}
			}
		}
		return PageResult.ok(goodsStockRecord).withTotal(total);
	}

	@Override
	public Long countB2cGoodsStockRecord(B2cGoodsStockReq req) {
		return erpWarehouseStockMapper.countB2cGoodsStockRecord(req);
	}

	@Override
	public PageResult<B2cGoodsFreezeStockDTO> getGoodsFreezeRecord(Integer type, Long warehouseId, String thirdProductCode, Integer page, Integer limit) {
		// Only getGoodsFreezeRecord is paged; the count below runs after it and covers all rows.
		PageHelper.startPage(page, limit, false);
		// 查询冻结明细
		List<B2cGoodsFreezeStockDTO> record = productMapper.getGoodsFreezeRecord(warehouseId, thirdProductCode, type);
		// An empty page returns a total of 0 without counting, which also happens for a page past
		// the last one.
		if(CollectionUtils.isEmpty(record)) return PageResult.ok(record).withTotal(0L);
		Long total = productMapper.countGoodsFreezeRecord(warehouseId, thirdProductCode, type);
		// Sets collect distinct ids so each name lookup is a single batch call.
		Set<Long> merchantIds = new HashSet<>();
		Set<Long> storeIds = new HashSet<>();
		Set<String> channelIds = new HashSet<>();
		for (B2cGoodsFreezeStockDTO dto : record) {
			merchantIds.add(dto.getMerchantId());
			storeIds.add(dto.getStoreId());
			channelIds.add(dto.getChannelCode());
		}
		Map<Long, String> merchantInfoMap =
				storeInfoReadService.getMerchantNameMap(merchantIds);
		Map<Long, String> storeInfoNew = storeInfoReadService.getStoreNameMap(storeIds);
		Map<String, String> channelMap = storeInfoReadService.getChannelNameMap(channelIds);
		// One warehouse-level stock row for the single warehouse/code pair is shared by every
		// store row.
		ErpWarehouseStockPO erpWarehouseStock = warehouseStockService.getWarehouseAvailableStock(warehouseId, thirdProductCode, Boolean.TRUE);
		Map<String, ImFreezeStockPO> freezeStockMap = getStoreFreezeStock(warehouseId, record);
		Map<Long, BigDecimal> storeAssignValueMap = getStockAssignMap(warehouseId, thirdProductCode, storeIds);
		Map<Long, StoreProductStockVO> stockResult = getStoreVirtualStockMap(record);
		for (B2cGoodsFreezeStockDTO dto : record) {
			dto.setMerchantName(merchantInfoMap.getOrDefault(dto.getMerchantId(), ""));
			dto.setStoreName(storeInfoNew.getOrDefault(dto.getStoreId(),""));
			StoreProductStockVO stockVO = stockResult.get(dto.getId());
			dto.setChannelName(channelMap.getOrDefault(dto.getChannelCode(),""));
			if (stockVO != null && stockVO.getImStoreVirtualStockVO() != null) {
				ImStoreVirtualStockVO storeVirtualStock = stockVO.getImStoreVirtualStockVO();
				dto.setVirtualFreezeStock(storeVirtualStock.getFreezeStockNum());
				dto.setVirtualAvailableStock(storeVirtualStock.getVirtualAvailableStockNum());
				dto.setVirtualStock(storeVirtualStock.getVirtualStockNum());
			}
			// The stored assignment is a percentage turned into a fraction with four decimals,
			// rounded down: 33.33 gives 0.3333. A store with no assignment gets 0, so all scaled
			// figures become 0.
			BigDecimal assignValue = storeAssignValueMap.getOrDefault(dto.getStoreId(), BigDecimal.ZERO).divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN);
			if (erpWarehouseStock != null) {
				// The scaled share is floored to whole units: 1000 × 0.3333 = 333.3 gives 333.
				dto.setThirdCodeStock(erpWarehouseStock.getStockNum().multiply(assignValue).setScale(0, RoundingMode.DOWN));
				dto.setThirdCodeFreezeStock(erpWarehouseStock.getFreezeStockNum());
				// Third-code available is (stock − freeze) × fraction, floored, while the
				// third-code freeze above is left unscaled.
				dto.setThirdCodeAvailableStock(erpWarehouseStock.getStockNum().subtract(erpWarehouseStock.getFreezeStockNum()).multiply(assignValue).setScale(0, RoundingMode.DOWN));
				// This depends on the virtual available value set just above: the floored share of
				// actual available stock plus virtual available, with missing virtual counted as
				// 0.
				dto.setAvailableStock(erpWarehouseStock.getActualAvailableStockNum().multiply(assignValue).setScale(0, RoundingMode.DOWN).add(ObjectUtil.defaultIfNull(dto.getVirtualAvailableStock(),BigDecimal.ZERO)));
			}
			// The key format itemId_warehouseId_code must match the one built in
			// getStoreFreezeStock.
			ImFreezeStockPO freezeStock = freezeStockMap.get(dto.getId() + "_" + warehouseId + "_" + dto.getThirdMerchantProductCode());
			if (freezeStock != null) {
				// Freeze is the bill-log freeze plus virtual freeze; without a bill-log entry only
				// the virtual freeze (or 0) remains.
				dto.setFreezeStock(freezeStock.getFreezeStockNum().add(ObjectUtil.defaultIfNull(dto.getVirtualFreezeStock(),BigDecimal.ZERO)));
			}else {
				dto.setFreezeStock(ObjectUtil.defaultIfNull(dto.getVirtualFreezeStock(),BigDecimal.ZERO));
			}
			// Only the value 1 shows "是"; 0, null and any other value show "否".
			dto.setIsSyncStockStr(ObjectUtil.equals(1,dto.getIsSyncStock())? "是" : "否");
			dto.setIsSysVirtualStockStr(ObjectUtil.equals(1,dto.getIsSysVirtualStock())? "是" : "否");
		}
		return PageResult.ok(record).withTotal(total);
	}

	/**
	 * Sends one probe per row (warehouse, item id, third code) to the bill-log mapper in a single
	 * call. Results are keyed itemId_warehouseId_code, keeping the first on duplicates, and an
	 * empty record list skips the query.
	 */
	private Map<String,ImFreezeStockPO> getStoreFreezeStock(Long warehouseId, List<B2cGoodsFreezeStockDTO> record) {
		if(CollectionUtils.isEmpty(record)) return new HashMap<>();
		List<ImFreezeStockPO> imFreezeStockList = new ArrayList<>();
		record.forEach(item -> {
			ImFreezeStockPO imFreezeStock = new ImFreezeStockPO();
			imFreezeStock.setWarehouseId(warehouseId);
			imFreezeStock.setItemId(item.getId());
			imFreezeStock.setThirdMerchantProductCode(item.getThirdMerchantProductCode());
			imFreezeStockList.add(imFreezeStock);
		});
		List<ImFreezeStockPO> imFreezeStocks = imStoreStockBillLogMapper.listWareHouseItemIdFreeze(imFreezeStockList);
		return imFreezeStocks.stream().collect(
				Collectors.toMap(item -> (item.getItemId()+"_"+warehouseId+"_"+item.getThirdMerchantProductCode()), Function.identity(),
						(i1, i2) -> i1));
	}


	/**
	 * 分配比例和指定归属
	 */
	private Map<Long, BigDecimal> getStockAssignMap(Long warehouseId, String thirdProductCode, Set<Long> storeIds) {
		// Starts from each store's warehouse-level assignment percentage for non-deleted
		// relations, with the later row winning on duplicates. Only stores present here appear in
		// the result; a store with just a code-level relation is not added.
		List<ImWarehouseStoreRelationPO> list = imWarehouseStoreRelationMapper.list(new QueryParam().eq("warehouseId", warehouseId).in("storeId", storeIds).eq("isDeleted", 0));
		Map<Long, BigDecimal> storeAssignVauleMap = new HashMap<>();
		if (CollUtil.isNotEmpty(list)) {
			storeAssignVauleMap = list.stream().collect(Collectors.toMap(ImWarehouseStoreRelationPO::getStoreId, ImWarehouseStoreRelationPO::getAssignValue, (v1, v2) -> v2));
		}
		// 指定第三方编码
        Map<Long, ImWarehouseThirdProductCodeRelationPO> productRelationMap = productCodeRelationMapper.list(new Q().eq("warehouseId", warehouseId).eq
            ("thirdProductCode", thirdProductCode).eq("status", 1)).stream().collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getStoreId, Function.identity()));
        // Active code relations are keyed by store; Collectors.toMap without a merge function
        // throws IllegalStateException if one store has two such relations. The exclusive store,
        // if any, is one whose relation has isExclusive equal to 1.
        Long ExclusiveStoreId = productRelationMap.values().stream()
                .filter(item -> Objects.equals(item.getIsExclusive(), 1))
                .map(ImWarehouseThirdProductCodeRelationPO::getStoreId).findFirst().orElse(null);
        for (Map.Entry<Long, BigDecimal> entry : storeAssignVauleMap.entrySet()) {
            Long storeId = entry.getKey();
            // With an exclusive store 7, store 8's share becomes 0 and store 7 goes on to the
            // per-code override below.
            if (ExclusiveStoreId != null && !Objects.equals(storeId, ExclusiveStoreId)) {
            	entry.setValue(BigDecimal.ZERO);
                continue;
            }
			ImWarehouseThirdProductCodeRelationPO relation = productRelationMap.get(storeId);
            if (relation != null) {
				// A code-level assignValue replaces the warehouse-level percentage; a null one
				// keeps the warehouse value.
				entry.setValue(ObjectUtil.defaultIfNull(relation.getAssignValue(),entry.getValue()));
            }
        }
		return storeAssignVauleMap;
	}

	/**
	 * Asks ProductStockUtil for virtual stock only, sending one entry per row with just the item
	 * id as product id. The result is keyed by product id, which the caller matches against each
	 * row's id.
	 */
	private Map<Long, StoreProductStockVO> getStoreVirtualStockMap(List<B2cGoodsFreezeStockDTO> record) {
		List<StoreProductStockDTO.StoreProductStock> stocks = record.stream().map(product -> {
			StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
			stock.setProductId(product.getId());
			return stock;
		}).collect(Collectors.toList());
		StoreProductStockDTO dto = new StoreProductStockDTO();
		dto.setStoreProductStockList(stocks);
		StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
		resultSwitch.setQueryStoreProductFreezeStock(Boolean.FALSE);
		resultSwitch.setQueryStoreProductAvailableStock(Boolean.FALSE);
		resultSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
		dto.setStoreProductStockResultSwitch(resultSwitch);
		return ProductStockUtil.getStoreProductStock(dto);
	}
}
