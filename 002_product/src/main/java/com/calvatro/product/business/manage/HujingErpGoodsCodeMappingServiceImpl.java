/*
 * Keeps stored pairs of a product code and its ERP goods codes in step with incoming sync
 * payloads, doing every read and write through one MyBatis mapper. The stock-sync overload of
 * saveOrUpdateGoodsCode reads the stored pairs for the request's codes and sorts each requested
 * pair into an update of stock and cost price or an insert. It then soft-deletes stored pairs the
 * request left out, and pairs whose ERP code the request now links to another code. The list
 * overload compares stored and requested ERP codes for each code, and on a match it only fills an
 * empty goodsid. delete soft-deletes whatever rows the mapper finds for the given requests.
 * Removal is always done by setting isDeleted to 1, never by an SQL delete.
 */
package com.calvatro.product.business.manage;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.HujingErpGoodsCodeMappingMapper;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.HujingErpGoodsCodeMappingPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncV1Request;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class HujingErpGoodsCodeMappingServiceImpl implements HujingErpGoodsCodeMappingService {

    private static final Logger logger = LoggerFactory.getLogger(HujingErpGoodsCodeMappingServiceImpl.class);

    @Resource
    private HujingErpGoodsCodeMappingMapper hujingErpGoodsCodeMappingMapper;


    /**
     * Returns TRUE on every path. Writes run in a fixed order: batch insert, then soft delete,
     * then the batch update of stock and price.
     */
    @Override
    public Boolean saveOrUpdateGoodsCode(RealStockSyncV1Request data) {
        // A null request or an empty code list returns here, before any database access.
        if (data == null || CollectionUtils.isEmpty(data.getCodeInfoList())) {
            return Boolean.TRUE;
        }
        // 存放 ERP码 与 标准码 对应关系。
        // 一品多码逻辑，存在一个erp码对应多个商品SIC的可能，采取最后一个生效的策略
        Map<String, String> erpCode2CodeMap = new HashMap<>(16);
        // Codes are collected as given, so a code repeated in the request is just repeated in the
        // IN filter.
        List<String> codes = data.getCodeInfoList().stream().map(RealStockDTO::getCode).collect(Collectors.toList());
        List<HujingErpGoodsCodeMappingPO> erpGoodsCodeMappingPOList = hujingErpGoodsCodeMappingMapper.list(new Q().in("code", codes));
        // Maps each stored code to the list of its stored ERP codes. The loop below removes each
        // matched ERP code from these lists, so afterwards each list holds only stored pairs the
        // request did not mention.
        Map<String, List<String>> codeMaps = erpGoodsCodeMappingPOList.stream().collect(
                Collectors.groupingBy(HujingErpGoodsCodeMappingPO::getCode,
                        Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(HujingErpGoodsCodeMappingPO::getErpGoodsCode).collect(Collectors.toList())))
        );
        List<ErpGoodsCodeMappingPO> insertMappingList = new ArrayList<>();
        List<ErpGoodsCodeMappingPO> updateMappingList = new ArrayList<>();
        List<RealStockDTO> codeInfoList = data.getCodeInfoList();
        Set<String> changeCodeSet = new HashSet<>();
        // Example: code P has stored ERP codes E1 and E2, and the request sends P with E1 and E3.
        // E1 is found and removed from P's list, which gives an update. E3 is not found, which
        // gives an insert. E2 stays in the list and is soft-deleted below.
        for (RealStockDTO stockDTO : codeInfoList) {
            for (ThirdMerchantCodeDTO codeDTO : stockDTO.getThirdMerchantCodeList()) {
                String thirdMerchantCode = codeDTO.getThirdMerchantCode();
                erpCode2CodeMap.put(thirdMerchantCode, stockDTO.getCode());
                if (codeMaps.containsKey(stockDTO.getCode())) {
                    List<String> hasCode = codeMaps.get(stockDTO.getCode());
                    // 根据ERP码更新即可
                    if (hasCode.contains(codeDTO.getThirdMerchantCode())) {
                        // Because the match is removed, a second entry with the same ERP code
                        // under the same code in one request is no longer found and falls to the
                        // insert branch.
                        hasCode.remove(codeDTO.getThirdMerchantCode());
                        codeMaps.put(stockDTO.getCode(), hasCode);
                        ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                        po.setCode(stockDTO.getCode());
                        po.setErpGoodsCode(thirdMerchantCode);
                        po.setConstPrice(codeDTO.getCostPrice());
                        // A missing stock number becomes zero, and any fraction is dropped toward
                        // zero, so 7.9 is stored as 7 and -1.5 as -1.
                        po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
                        // Update rows carry no id; the batch update at the end matches them by ERP
                        // goods code.
                        updateMappingList.add(po);
                        changeCodeSet.add(po.getCode());
                    } else {
                        ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                        po.setId(UuidUtils.getUuid());
                        po.setCode(stockDTO.getCode());
                        po.setErpGoodsCode(thirdMerchantCode);
                        po.setConstPrice(codeDTO.getCostPrice());
                        po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
                        po.setSourceType(0);
                        po.setVersionNo(0);
                        po.setIsAvailable(1);
                        insertMappingList.add(po);
                        changeCodeSet.add(po.getCode());
                    }
                } else {

                    // No stored pair exists for this code at all, so each ERP code under it
                    // becomes a new row with the same defaults as the branch above.
                    ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                    po.setId(UuidUtils.getUuid());
                    po.setCode(stockDTO.getCode());
                    po.setErpGoodsCode(thirdMerchantCode);
                    po.setSourceType(0);
                    po.setIsAvailable(1);
                    po.setVersionNo(0);
                    po.setConstPrice(codeDTO.getCostPrice());
                    po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, BigDecimal.ROUND_DOWN));
                    insertMappingList.add(po);
                    changeCodeSet.add(po.getCode());
                }

            }
        }
        if (CollectionUtils.isNotEmpty(insertMappingList)) {
            // Runs before the lookup by ERP code below, so rows inserted here are among the rows
            // that lookup checks.
            hujingErpGoodsCodeMappingMapper.batchAdd(new BatchInsertParam<>(insertMappingList));
        }
        // 若已经存在的数据，未在请求数据中出现则删除
        List<Long> deletedIds = new ArrayList<>();
        // Only rows whose ERP code is still left in their code's list, meaning it was absent from
        // the request, are picked for soft delete.
        for (HujingErpGoodsCodeMappingPO po : erpGoodsCodeMappingPOList) {
            if (codeMaps.containsKey(po.getCode()) && codeMaps.get(po.getCode()).contains(po.getErpGoodsCode())) {
                deletedIds.add(po.getId());
            }
        }

        if (!erpCode2CodeMap.isEmpty()) {
            //对应erp码被覆盖的，需要把erp码对应之前code的逻辑删除
            List<HujingErpGoodsCodeMappingPO> goodsCode2CodeList = hujingErpGoodsCodeMappingMapper.list(new QueryParam().in("erpGoodsCode", erpCode2CodeMap.keySet()));
            Map<String, List<HujingErpGoodsCodeMappingPO>> goodsCode2CodeMap = goodsCode2CodeList.stream().collect(Collectors.groupingBy(HujingErpGoodsCodeMappingPO::getErpGoodsCode));
            Set<Map.Entry<String, String>> entries = erpCode2CodeMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String erpGoodsCode = entry.getKey();
                List<HujingErpGoodsCodeMappingPO> codeMappingList = goodsCode2CodeMap.getOrDefault(erpGoodsCode, new ArrayList<>());
                for (HujingErpGoodsCodeMappingPO codeMapping : codeMappingList) {
                    // A row is dropped when its code differs from the code its ERP code was last
                    // paired with in the request. Example: if E1 arrives under P and later under
                    // Q, the map holds E1 to Q, so an E1 row under P, stored or just inserted, is
                    // soft-deleted.
                    if (!codeMapping.getCode().equals(entry.getValue())) {
                        deletedIds.add(codeMapping.getId());
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(deletedIds)) {
            // Soft delete sets isDeleted to 1 for all collected ids in one statement. An id
            // collected by both loops simply appears twice in the IN list.
            hujingErpGoodsCodeMappingMapper.updateField(new UpdateFieldParam("isDeleted", 1L).in("id", deletedIds));
        }
        if (CollectionUtils.isNotEmpty(updateMappingList)) {
            // Rewrites only stockNum and constPrice, matching rows on erpGoodsCode rather than id.
            hujingErpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(updateMappingList).eqField("erpGoodsCode").withUpdateFields("stockNum", "constPrice"));
        }
        return Boolean.TRUE;
    }

    @Override
    public boolean saveOrUpdateGoodsCode(List<ErpGoodsCodeSyncRequest> list) {
        // A null or empty list returns true with no database access.
        if (CollUtil.isEmpty(list)) {
            return true;
        }
        // 最终要删除的
        ArrayList<HujingErpGoodsCodeMappingPO> deleteList = new ArrayList<>();
        // 要更新的
        ArrayList<HujingErpGoodsCodeMappingPO> updateList = new ArrayList<>();
        // 最终要添加的
        ArrayList<HujingErpGoodsCodeMappingPO> insertList = new ArrayList<>();
        Set<String> changeCodeSet = new HashSet<>();
        String updateMsg = "hujing_goodsdoc同步发货码和标品关系变更，删除原有关系_" + DateUtil.getCurrentTime();
        // 库里面存量的erp码和标品关系
        List<HujingErpGoodsCodeMappingPO> existList = hujingErpGoodsCodeMappingMapper.list(new Q().in("code", list.stream().map(ErpGoodsCodeSyncRequest::getCode).collect(Collectors.toSet())));
        Map<String, List<HujingErpGoodsCodeMappingPO>> existMap = existList.stream().collect(Collectors.groupingBy(HujingErpGoodsCodeMappingPO::getCode));
        Map<String, List<ErpGoodsCodeSyncRequest>> newMap = list.stream().collect(Collectors.groupingBy(ErpGoodsCodeSyncRequest::getCode));
        // 1。库里面原有的和新的所有code集合，这个里面的code要更新, 以这里面为主条件，遍历所有集合
        Collection<String> updateCodeList = CollUtil.union(existMap.keySet(), newMap.keySet());
        // 2。新增的关系code
        Set<String> insertCodeList = newMap.keySet().stream().filter(item -> !CollUtil.contains(updateCodeList, item)).collect(Collectors.toSet());
        // 3。删除的关系，此时newMap里面没有
        Set<String> deleteCodeList = existMap.keySet().stream().filter(item -> !CollUtil.contains(updateCodeList, item)).collect(Collectors.toSet());
        // Example: code P has stored ERP codes A and B, and the request sends B and C. A is
        // soft-deleted, C is inserted, and B is updated only if its stored goodsid is empty.
        for (String code : updateCodeList) {
            List<HujingErpGoodsCodeMappingPO> existCodeList = existMap.get(code);
            List<ErpGoodsCodeSyncRequest> requestCodeList = newMap.get(code);
            // When a code holds two stored rows with the same ERP code, or the request repeats an
            // ERP code, the first one seen is kept and the rest are ignored.
            Map<String, HujingErpGoodsCodeMappingPO> existGoodsCodeMap = CollUtil.isEmpty(existCodeList) ? new HashMap<>() : existCodeList.stream().collect(Collectors.toMap(HujingErpGoodsCodeMappingPO::getErpGoodsCode, Function.identity(), (v1, v2) -> v1));
            Map<String, ErpGoodsCodeSyncRequest> requestGoodsCodeMap = requestCodeList.stream().collect(Collectors.toMap(ErpGoodsCodeSyncRequest::getThirdMerchantCode, Function.identity(), (v1, v2) -> v1));
            // 需要删除的
            Set<String> deleteGoodsCodeList = existGoodsCodeMap.keySet().stream().filter(item -> !CollUtil.contains(requestGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());
            // 需要插入的
            Set<String> insertGoodsCodeList = requestGoodsCodeMap.keySet().stream().filter(item -> !CollUtil.contains(existGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());
            // 需要更新的
            Set<String> updateGoodsCodeList = requestGoodsCodeMap.keySet().stream().filter(item -> CollUtil.contains(existGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());

            // 去需要删除的里面拿出来数据，进行删除操作
            for (String goodsCode : deleteGoodsCodeList) {
                HujingErpGoodsCodeMappingPO erpGoodsCodeMapping = existGoodsCodeMap.get(goodsCode);
                // The row object is only marked and stamped here; all such rows are written in one
                // batch after the loop.
                erpGoodsCodeMapping.setIsDeleted(1);
                erpGoodsCodeMapping.setUpdateTime(new Date());
                erpGoodsCodeMapping.setUpdateUsername(updateMsg);
                deleteList.add(erpGoodsCodeMapping);
                changeCodeSet.add(erpGoodsCodeMapping.getCode());
            }
            // 去需要插入的里面拿出来数据，进行插入操作
            for (String goodsCode : insertGoodsCodeList) {
                ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest = requestGoodsCodeMap.get(goodsCode);
                insertList.add(getErpGoodsCodeMapping(erpGoodsCodeSyncRequest));
                changeCodeSet.add(erpGoodsCodeSyncRequest.getCode());
            }
            // 去需要更新的数据里面拿出来数据，进行更新操作
            // 这里不应该再进行和更新了，
            for (String goodsCode : updateGoodsCodeList) {
                HujingErpGoodsCodeMappingPO erpGoodsCodeMapping = existGoodsCodeMap.get(goodsCode);
                ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest = requestGoodsCodeMap.get(goodsCode);
                // A goodsid that is already stored is never overwritten, and rows that already
                // have one stay out of the update list entirely.
                if (StrUtil.isEmpty(erpGoodsCodeMapping.getGoodsid())) {
                    erpGoodsCodeMapping.setGoodsid(erpGoodsCodeSyncRequest.getGoodsid());
                    erpGoodsCodeMapping.setUpdateTime(new Date());
                    erpGoodsCodeMapping.setUpdateUsername(updateMsg);
                    updateList.add(erpGoodsCodeMapping);
                }
            }
        }

        for (String code : insertCodeList) {
            changeCodeSet.add(code);
            List<ErpGoodsCodeSyncRequest> erpGoodsCodeSyncRequestList = newMap.get(code);
            erpGoodsCodeSyncRequestList.forEach(item -> insertList.add(getErpGoodsCodeMapping(item)));
        }
        for (String code : deleteCodeList) {
            List<HujingErpGoodsCodeMappingPO> erpGoodsCodeMappingList = existMap.get(code);
            erpGoodsCodeMappingList.forEach(item -> {
                item.setIsDeleted(1);
                item.setUpdateTime(new Date());
                item.setUpdateUsername(updateMsg);
            });
            deleteList.addAll(erpGoodsCodeMappingList);
            changeCodeSet.add(code);
        }
        //先进行修改操作
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Matches by id and writes only goodsid, updateTime and updateUsername, so the other
            // stored fields keep their values.
            hujingErpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(updateList)
                    .withUpdateFields("goodsid", "updateTime", "updateUsername").eqField("id"));
        }
        //修改删除字段为已删除
        if (CollectionUtils.isNotEmpty(deleteList)) {
            // The same id-matched batch update, writing the deletion flag together with the same
            // time and message stamp.
            hujingErpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(deleteList)
                    .withUpdateFields( "isDeleted", "updateTime", "updateUsername").eqField("id"));
        }
        //新增新的数据
        if (CollectionUtils.isNotEmpty(insertList)) {
            hujingErpGoodsCodeMappingMapper.batchAdd(new BatchInsertParam<>(insertList));
        }
        return true;
    }

    /**
     * Builds a new row from one sync request. It sets a fresh id, the code, the ERP code taken
     * from thirdMerchantCode and the goodsid, with source type 0, version 0 and available flag 1;
     * stock and price stay unset.
     */
    private HujingErpGoodsCodeMappingPO getErpGoodsCodeMapping(ErpGoodsCodeSyncRequest request) {
        HujingErpGoodsCodeMappingPO po = new HujingErpGoodsCodeMappingPO();
        po.setId(UuidUtils.getUuid());
        po.setCode(request.getCode());
        po.setErpGoodsCode(request.getThirdMerchantCode());
        po.setGoodsid(request.getGoodsid());
        po.setSourceType(0);
        po.setVersionNo(0);
        po.setIsAvailable(1);
        return po;
    }

    /**
     * Soft-deletes every stored row the mapper returns for the given requests and stamps each with
     * the update time and a message carrying the current time. Also returns true when the list is
     * empty or nothing matches.
     */
    @Override
    public boolean delete(List<ErpGoodsCodeSyncRequest> list) {
        if (CollUtil.isEmpty(list)) {
            return true;
        }
        List<HujingErpGoodsCodeMappingPO> existList = hujingErpGoodsCodeMappingMapper.listByGoodscodeAndSkuId(list);
        if (CollUtil.isEmpty(existList)) {
            return true;
        }
        String updateMsg = "hujing_goodsdoc同步删除发货码和标品的关系_" + DateUtil.getCurrentTime();
        for (HujingErpGoodsCodeMappingPO erpGoodsCodeMapping : existList) {
            erpGoodsCodeMapping.setIsDeleted(1);
            erpGoodsCodeMapping.setUpdateTime(new Date());
            erpGoodsCodeMapping.setUpdateUsername(updateMsg);
        }
        // One batch update keyed on id writes the three changed fields for all matched rows.
        hujingErpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(existList)
                .withUpdateFields( "isDeleted", "updateTime", "updateUsername").eqField("id"));

        return true;
    }


}
