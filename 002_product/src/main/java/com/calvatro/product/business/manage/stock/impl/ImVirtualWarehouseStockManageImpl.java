/*
 * Reads and writes virtual-warehouse stock headers and the detail rows that link each header to a
 * real stock id. The paged listing adds merchant names fetched over RPC. Single lookups are
 * limited to the current company from SystemContext. Writes take three forms. batchSaveVwsWithTx,
 * also reached through saveVwsWithTx, inserts headers and then one detail per header.
 * updateVirtualWarehouseStockWithTx inserts or updates one detail and then the header stock
 * number. saveImVirtualWarehouseStockWithTx writes prepared add and update lists with fixed column
 * lists, matching updated rows by id.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseStockDetailMapper;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockDetailPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.project.support.base.db.BU;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imVirtualWarehouseStockManage")
public class ImVirtualWarehouseStockManageImpl implements ImVirtualWarehouseStockManage {

  @Autowired
  private ImVirtualWarehouseStockMapper imVirtualWarehouseStockMapper;

  @Autowired
  private ImVirtualWarehouseStockDetailMapper imVirtualWarehouseStockDetailMapper;

  @Autowired
  private MerchantRpcService merchantRpcService;

  @Override
  public PageResult<ImVirtualWarehouseStockVO> listImVirtualWarehouseStockByPage(
      ImVirtualWarehouseStockVO imVirtualWarehouseStockVO) {
    // Page 0 is accepted and only negative pages are rejected. Page size must be at least 1.
    if (imVirtualWarehouseStockVO.getCurrentPage() < 0) {
      throw OdyExceptionFactory.businessException("100187");
    }
    if (imVirtualWarehouseStockVO.getItemsPerPage() <= 0) {
      throw OdyExceptionFactory.businessException("100219");
    }
    List<ImVirtualWarehouseStockVO> imVirtualWarehouseStockList = imVirtualWarehouseStockMapper
        .listByPage(imVirtualWarehouseStockVO);
    if (CollectionUtils.isNotEmpty(imVirtualWarehouseStockList)) {
      List<Long> merchantIds = imVirtualWarehouseStockList.stream()
          .map(ImVirtualWarehouseStockPO::getMerchantId).collect(Collectors.toList());
      List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
      // The map starts empty, so rows get a null merchant name when the RPC returns nothing for
      // them.
      Map<Long, String> merchantId2Name = Maps.newHashMap();
      if (CollectionUtils.isNotEmpty(merchantInfoList)) {
        // Collectors.toMap needs each merchant id to appear once in the RPC result. A duplicate
        // key raises IllegalStateException.
        merchantId2Name = merchantInfoList.stream().collect(Collectors
            .toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName));
      }
      for (ImVirtualWarehouseStockVO virtualWarehouseStockVO : imVirtualWarehouseStockList) {
        virtualWarehouseStockVO
            .setMerchantName(merchantId2Name.get(virtualWarehouseStockVO.getMerchantId()));
      }
    }

    // The total comes from a separate countByParam with the same filter, and it runs even when the
    // page is empty.
    return new PageResult<>(imVirtualWarehouseStockList,
        imVirtualWarehouseStockMapper.countByParam(imVirtualWarehouseStockVO));
  }

  @Override
  public ImVirtualWarehouseStockVO getVirtualWarehouseStockByParam(Long targetMerchantId, Long targetWarehouseId,
      Long targetMerchantProductId) {

    // Each of the three ids is required and has its own error code. Only then is the lookup run,
    // limited to the current company.
    if (targetMerchantId == null) {
      throw OdyExceptionFactory.businessException("100006");
    }
    if (targetWarehouseId == null) {
      throw OdyExceptionFactory.businessException("100206");
    }
    if (targetMerchantProductId == null) {
      throw OdyExceptionFactory.businessException("100147");
    }
    return imVirtualWarehouseStockMapper
        .getByParam(targetWarehouseId, targetMerchantProductId, targetMerchantId,
            SystemContext.getCompanyId());
  }


  /**
   * 批量保存虚拟仓库存
   *
   * @param addList
   */
  @Override
  public void batchSaveVwsWithTx(List<ImVirtualWarehouseStockVO> addList) {
    if (addList != null && !addList.isEmpty()) {
      // Headers are written before details are built. Each detail takes virtualStockId from the
      // VO's id as it stands after batchSave.
      imVirtualWarehouseStockMapper.batchSave(addList);
      List<ImVirtualWarehouseStockDetailPO> detailList = new ArrayList<>();
      for (ImVirtualWarehouseStockVO imVirtualWarehouseStockVO : addList) {
        // This check runs inside the loop, after the header batch has already been sent, and stops
        // the loop at the first row without a real stock id.
        if (imVirtualWarehouseStockVO.getRealStockId() == null) {
          throw OdyExceptionFactory.businessException("100223");
        }
        ImVirtualWarehouseStockDetailPO detail = new ImVirtualWarehouseStockDetailPO();
        detail.setVirtualStockId(imVirtualWarehouseStockVO.getId());
        detail.setRealStockId(imVirtualWarehouseStockVO.getRealStockId());
        detail.setProductId(imVirtualWarehouseStockVO.getProductId());
        detail.setMerchantProductId(imVirtualWarehouseStockVO.getMerchantProductId());
        detail.setMerchantId(imVirtualWarehouseStockVO.getMerchantId());
        detail.setVirtualStockNum(imVirtualWarehouseStockVO.getVirtualStockNum());
        detailList.add(detail);
      }

      imVirtualWarehouseStockDetailMapper.batchSaveImVirtualWarehouseStockDetail(detailList);
    } else {
      // A null or empty list is rejected with 100062.
      throw OdyExceptionFactory.businessException("100062");
    }

  }


  @Override
  public ImVirtualWarehouseStockPO getVirtualWarehouseStockById(Long vwsId) {
    if (vwsId == null) {
      throw OdyExceptionFactory.businessException("100013");
    }
    // The current company id limits the lookup, so an id from another company does not match.
    return imVirtualWarehouseStockMapper.getById(vwsId, SystemContext.getCompanyId());
  }

  /**
   * 更新虚拟仓库存
   *
   * @param imVirtualWarehouseStockVO
   */
  @Override
  public void updateVirtualWarehouseStockWithTx(ImVirtualWarehouseStockVO imVirtualWarehouseStockVO) {

    // All four fields are checked before any read or write.
    if (imVirtualWarehouseStockVO.getVirtualStockNum() == null) {
      throw OdyExceptionFactory.businessException("100220");
    }
    if (imVirtualWarehouseStockVO.getId() == null) {
      throw OdyExceptionFactory.businessException("100013");
    }
    if (imVirtualWarehouseStockVO.getVersionNo() == null) {
      throw OdyExceptionFactory.businessException("100221");
    }
    if (imVirtualWarehouseStockVO.getRealStockId() == null) {
      throw OdyExceptionFactory.businessException("100223");
    }

    // The detail is found by the pair of virtual stock id and real stock id. If none exists, a new
    // detail is inserted with the full product and merchant data. If one exists, only its
    // virtualStockNum is overwritten.
    ImVirtualWarehouseStockDetailPO param = new ImVirtualWarehouseStockDetailPO();
    param.setVirtualStockId(imVirtualWarehouseStockVO.getId());
    param.setRealStockId(imVirtualWarehouseStockVO.getRealStockId());
    ImVirtualWarehouseStockDetailPO detail = imVirtualWarehouseStockDetailMapper
        .getImVirtualWarehouseStockDetailByParam(param);
    if (detail == null) {
      detail = new ImVirtualWarehouseStockDetailPO();
      detail.setVirtualStockId(imVirtualWarehouseStockVO.getId());
      detail.setRealStockId(imVirtualWarehouseStockVO.getRealStockId());
      detail.setProductId(imVirtualWarehouseStockVO.getProductId());
      detail.setMerchantProductId(imVirtualWarehouseStockVO.getMerchantProductId());
      detail.setMerchantId(imVirtualWarehouseStockVO.getMerchantId());
      detail.setVirtualStockNum(imVirtualWarehouseStockVO.getVirtualStockNum());
      imVirtualWarehouseStockDetailMapper.batchSaveImVirtualWarehouseStockDetail(
          Collections.singletonList(detail));
    } else {
      detail.setVirtualStockNum(
          imVirtualWarehouseStockVO.getVirtualStockNum());
      imVirtualWarehouseStockDetailMapper
          .updateImVirtualWarehouseStockDetail(detail);
    }

    // The header is updated last, after its detail is in place, using the whole VO including
    // versionNo.
    imVirtualWarehouseStockMapper.updateStockNum(imVirtualWarehouseStockVO);

  }

  /**
   * 保存虚拟仓库存
   *
   * @param vwsVO
   */
  @Override
  public void saveVwsWithTx(ImVirtualWarehouseStockVO vwsVO) {
    if (vwsVO == null) {
      throw OdyExceptionFactory.businessException("100062");
    }
    // A single record goes through the batch path, so the same realStockId rule applies and
    // exactly one detail is created.
    this.batchSaveVwsWithTx(Collections.singletonList(vwsVO));
  }

  /**
   * 批量保存 虚拟仓库存
   *
   * @param addVirtualStockList
   * @param updateVirtualStockList
   * @param addVirtualStockDetailList
   * @param updateVirtualStockDetailList
   */
  @Override
  public void saveImVirtualWarehouseStockWithTx(List<ImVirtualWarehouseStockPO> addVirtualStockList,
      List<ImVirtualWarehouseStockPO> updateVirtualStockList,
      List<ImVirtualWarehouseStockDetailPO> addVirtualStockDetailList,
      List<ImVirtualWarehouseStockDetailPO> updateVirtualStockDetailList) {
    // Each list is skipped when null or empty. The order is header inserts, header updates, detail
    // inserts, detail updates.
    if (CollectionUtils.isNotEmpty(addVirtualStockList)) {
      // Insert columns are named by PO property. Properties left out of this list are not written.
      String[] fields = new String[]{"warehouseId", "warehouseName", "warehouseCode", "productId",
          "merchantId", "merchantProductId", "virtualStockNum", "freezeStockNum",
          "virtualAvailableStockNum", "id", "isAvailable", "isDeleted", "versionNo",
          "createUserid", "createUsername", "createUserip", "createUsermac", "createTime",
          "createTimeDb", "serverIp", "updateUserid", "updateUsername", "updateUserip",
          "updateUsermac", "updateTime", "updateTimeDb", "clientVersionno", "companyId"};
      imVirtualWarehouseStockMapper
          .batchAdd(new BatchInsertParam(addVirtualStockList).withInsertFields(fields));
    }
    if (CollectionUtils.isNotEmpty(updateVirtualStockList)) {
      // Updates change only virtualStockNum, virtualAvailableStockNum, updateTime and versionNo,
      // matching rows by id. Other columns such as freezeStockNum stay as stored.
      imVirtualWarehouseStockMapper.batchUpdateByJdbc(new BU<>(updateVirtualStockList)
          .withUpdateFields(new String[]{"virtualStockNum", "virtualAvailableStockNum", "updateTime", "versionNo"})
          .eqField("id"));
    }
    if (CollectionUtils.isNotEmpty(addVirtualStockDetailList)) {
      // Detail inserts use their own column list, which includes the virtualStockId and
      // realStockId links.
      String[] fields = new String[]{"virtualStockId", "realStockId", "productId",
          "merchantProductId", "virtualStockNum", "merchantId", "id", "isAvailable", "isDeleted",
          "versionNo", "createUserid", "createUsername", "createUserip", "createUsermac",
          "createTime", "createTimeDb", "serverIp", "updateUserid", "updateUsername",
          "updateUserip", "updateUsermac", "updateTime", "updateTimeDb", "clientVersionno",
          "companyId"};
      imVirtualWarehouseStockDetailMapper.batchAdd(new BatchInsertParam(addVirtualStockDetailList).withInsertFields(
          fields));
    }
    if (CollectionUtils.isNotEmpty(updateVirtualStockDetailList)) {
      // Detail updates change only virtualStockNum, updateTime and versionNo, matching rows by id.
      imVirtualWarehouseStockDetailMapper.batchUpdateByJdbc(
          new BU<>(updateVirtualStockDetailList).withUpdateFields(new String[]{"virtualStockNum", "updateTime", "versionNo"})
              .eqField("id"));
    }
  }


}
