/*
 * Validates spreadsheet rows that set a virtual stock number per SPU or SKU code, then writes the
 * accepted rows as store stock. importData reads the dataType parameter and loads the matching
 * SPUs in one query. validate then turns each bad row into an ExcelMsg and collects the good rows
 * in a shared list, replacing each SPU id with its SKU child id where needed. doImport looks up
 * the existing virtual channel stock ids and hands everything to ProductManage for the store named
 * by the storeId parameter.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.data.impt.model.NoWarehouseProductStockImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.DaoUtils;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring bean found by the import framework through getImportType; it holds no per-import state,
 * as all working data lives in method locals.
 */
@Component
public class NoWarehouseProductStockImportHandler implements IAsyncDataImportHandler<NoWarehouseProductStockImportDTO> {

  /**
   * Both bounds are inclusive because validate checks them with compareTo.
   */
  private static final BigDecimal MIN_STOCK_NUM = new BigDecimal("0.00");
  private static final BigDecimal MAX_STOCK_NUM = new BigDecimal("999999.99");

  @Resource
  private IAsyncDataImportAware<NoWarehouseProductStockImportDTO> dataImportAware;
  @Resource
  private ProductMapper productMapper;
  @Resource
  private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
  @Resource
  private ProductManage productManage;

  @Override
  public IAsyncDataImportAware<NoWarehouseProductStockImportDTO> getAsyncDataImportAware() {
    return dataImportAware;
  }

  @Override
  public List<ExcelMsg> importData(List<NoWarehouseProductStockImportDTO> data, DataImportParam param) {
    // The dataType parameter scopes both the SPU and SKU queries, so codes from another data type
    // count as invalid.
    int dataType = ValueUtils.convert(param.getParameters().get("dataType"), int.class);
    // Repeated SPUs collapse into a set so the lookup runs once per import, not once per row.
    Set<String> spus = data.stream().map(NoWarehouseProductStockImportDTO::getSpu).collect(Collectors.toSet());
    Map<String, Map<String, Object>> existSpuData = listSpuData(spus, dataType, param);
    List<NoWarehouseProductStockImportDTO> preImportDataList = Lists.newArrayList();
    // validate both returns the errors and fills preImportDataList, so rows can be rejected while
    // others are still imported.
    List<ExcelMsg> errors = validate(data, dataType, existSpuData, preImportDataList);
    if (!preImportDataList.isEmpty()) {
      doImport(preImportDataList, param);
    }
    return errors;
  }

  private List<ExcelMsg> validate(List<NoWarehouseProductStockImportDTO> data, int dataType, Map<String, Map<String, Object>> existSpuData,
      List<NoWarehouseProductStockImportDTO> preImportDataList) {
    Set<Long> virtualMpIds = Sets.newHashSet();
    Set<String> skus = Sets.newHashSet();
    Map<String, NoWarehouseProductStockImportDTO> skuMapping = Maps.newHashMap();
    List<ExcelMsg> errors = Lists.newArrayList();
    Map<String, Integer> spuSkuIndexMap = Maps.newHashMap();
    for (NoWarehouseProductStockImportDTO dto : data) {
      Map<String, Object> spuData = existSpuData.get(dto.getSpu());
      if (!existSpuData.containsKey(dto.getSpu())) {
        errors.add(new ExcelMsg(dto.getRow(), "SPU编码无效"));
        continue;
      }
      // stripTrailingZeros lets 5.000 pass (scale 0), while 1.234 keeps scale 3 and is rejected.
      if (MIN_STOCK_NUM.compareTo(dto.getVirtualStockNum()) > 0
          || MAX_STOCK_NUM.compareTo(dto.getVirtualStockNum()) < 0
          || dto.getVirtualStockNum().stripTrailingZeros().scale() > 2) {
        errors.add(new ExcelMsg(dto.getRow(), "库存应输入0.00至999999.99的数字，小数位最多保留两位"));
        continue;
      }
      // The key joins SPU and SKU with no separator; a blank SKU still yields a key, so two
      // single-spec rows for one SPU clash, and the message cites the first row's number.
      Integer index = spuSkuIndexMap.get(dto.getSpu() + dto.getSku());
      if (index != null) {
        errors.add(new ExcelMsg(dto.getRow(), "SPU编码或SKU编码与第" + index + "行数据重复"));
        continue;
      }
      // Only rows that passed the code and range checks are recorded, so a rejected row never
      // blocks a later duplicate.
      spuSkuIndexMap.put(dto.getSpu() + dto.getSku(), dto.getRow());
      Long mpId = ValueUtils.convert(spuData.get("id"), Long.class);
      Integer typeOfProduct = ValueUtils.convert(spuData.get("typeOfProduct"), Integer.class);
      Integer warehouseType = ValueUtils.convert(spuData.get("warehouseType"), Integer.class);
      if (MpTypeConstant.MP_WAREHOUSE_TYPE_0.equals(warehouseType)) {
        errors.add(new ExcelMsg(dto.getRow(), "有仓商品不支持批量修改库存"));
        continue;
      }
      // Type 4 rows are rejected outright; type 3 rows need a SKU and are checked again after the
      // loop, while all other types import against the SPU id.
      if (4 == typeOfProduct.intValue()) {
        errors.add(new ExcelMsg(dto.getRow(), "组合品不支持批量修改库存"));
        continue;
      }
      if (3 == typeOfProduct.intValue()) {
        if (StringUtils.isEmpty(dto.getSku())) {
          errors.add(new ExcelMsg(dto.getRow(), "多规格商品的SKU编码必填"));
          continue;
        }
        virtualMpIds.add(mpId);
        skus.add(dto.getSku());
        // At this point dto.mpId still holds the SPU id; the post-loop check relies on that to
        // compare against the SKU's parentId.
        skuMapping.put(dto.getSpu() + dto.getSku(), dto);
      }
      dto.setMpId(mpId);
      preImportDataList.add(dto);
    }
    // 校验多规格明细sku是否有效
    if (!virtualMpIds.isEmpty()) {
      // One query covers every multi-spec row, so it can return codes under the wrong parent; the
      // parentId comparison below filters those out.
      Map<String, Map<String, Object>> validatedSkus = listValidatedSkus(dataType, virtualMpIds, skus);
      for (NoWarehouseProductStockImportDTO dto : skuMapping.values()) {
        Map<String, Object> validatedSkuData = validatedSkus.get(dto.getSku());
        // Example: SPU id 10 with SKU A; if A comes back with parentId 10 and id 55, the row's
        // mpId becomes 55, and if it comes back with parentId 11, the row is rejected.
        if (!validatedSkus.containsKey(dto.getSku())
            || !Objects.equals(dto.getMpId(), ValueUtils.convert(validatedSkuData.get("parentId"), Long.class))) {
          errors.add(new ExcelMsg(dto.getRow(), "SKU编码不存在于该SPU下"));
          preImportDataList.remove(dto);
        } else {
          dto.setMpId(ValueUtils.convert(validatedSkuData.get("id"), Long.class));
        }
      }
    }
    return errors;
  }

  private void doImport(List<NoWarehouseProductStockImportDTO> preImportDataList, DataImportParam param) {
    // These ids are SKU child ids for multi-spec rows and SPU ids for all other rows.
    List<Long> storeMpIdList = preImportDataList.stream()
        .map(NoWarehouseProductStockImportDTO::getMpId).collect(Collectors.toList());
    List<ImVirtualChannelStockPO> virtualChannelStockList = imVirtualChannelStockMapper.list(
        (AbstractQueryFilterParam) new Q("id", "itemId").in("itemId", storeMpIdList)
    );
    // Collectors.toMap throws IllegalStateException if two stock rows share an itemId.
    Map<Long,Long> virtualChannelStockMap = virtualChannelStockList.stream().collect(Collectors.toMap(
        ImVirtualChannelStockPO::getItemId, BaseEntity::getId));
    List<StoreProductInfoVO> importDataList = Lists.newArrayListWithCapacity(preImportDataList.size());
    for (NoWarehouseProductStockImportDTO data : preImportDataList) {
      StoreProductInfoVO product = new StoreProductInfoVO();
      product.setStoreMpId(data.getMpId());
      // Items with no stock row get a null virtualStockId, and ProductManage receives it
      // unchanged.
      product.setVirtualStockId(virtualChannelStockMap.get(data.getMpId()));
      product.setVirtualStockNum(data.getVirtualStockNum());
      importDataList.add(product);
    }
    // All rows go into one call for a single store; ImmutableList.of throws NullPointerException
    // if storeId converts to null.
    productManage.updateSingleStoreStockWithTx(importDataList, ImmutableList.of(ValueUtils.convert(param.getParameters().get("storeId"), Long.class)));
  }

  /**
   * Returns type 2 products keyed by code, whose parent is one of the given SPUs and whose code is
   * one of the given SKUs, with each value holding id and parentId.
   */
  protected Map<String, Map<String, Object>> listValidatedSkus(int dataType, Set<Long> virtualMpIds, Set<String> skus) {
    EntityQueryParam p = new EQ(ProductPO.class, "p")
        .selects("code", "id", "parentId")
        .in("parentId", virtualMpIds)
        .in("code", skus)
        .eq("dataType", dataType)
        .eq("typeOfProduct", 2);
    List<Map<String, Object>> validatedSkus = productMapper.listForMap(p.withSelectAsAlias());
    return DaoUtils.listMapToMapMap(validatedSkus, "code", "id", "parentId");
  }

  /**
   * Returns the SPUs keyed by code; merchant-type imports filter by merchantId, store-type imports
   * by storeId, and any other data type has no owner filter.
   */
  protected Map<String, Map<String, Object>> listSpuData(Set<String> spus, int dataType, DataImportParam param) {
    EntityQueryParam p = new EQ(ProductPO.class, "p")
        .selects("id", "code", "typeOfProduct", "merchantId", "channelCode")
        .in("code", spus)
        .eq("dataType", dataType);
    if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
      p.eq("merchantId", param.getParameters().get("merchantId"));
    } else if (dataType == MpCommonConstant.DATA_TYPE_STORE) {
      p.eq("storeId", param.getParameters().get("storeId"));
    }
    EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi").select("warehouseType", "warehouseType");
    // warehouseType lives on ProductInfoPO, joined through its refId to the product id; validate
    // rejects type 0.
    p.join(pi).on("refId", "id");
    List<Map<String, Object>> existSpus = productMapper.listForMap(p.withSelectAsAlias());
    return DaoUtils.listMapToMapMap(existSpus, "code", "id", "typeOfProduct", "merchantId", "channelCode", "warehouseType");
  }

  @Override
  public String getImportType() {
    // The import framework uses this key to route noWarehouseProductStockImport jobs to this
    // handler.
    return "noWarehouseProductStockImport";
  }

  @Override
  public String getTaskType(DataImportParam param) {
    // The task type comes straight from the request parameters rather than being fixed per
    // handler.
    return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
  }
}
