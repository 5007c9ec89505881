/*
 * Saves a batch of calculation units, skipping any unit whose code is already stored or whose name
 * is already stored for the configured company. The input is first deduplicated by code, then
 * matched against stored units by code and by name. Only the units that remain are inserted and
 * announced in a PlatformUnitChangeEvent. The returned map lists the codes and names that caused
 * units to be skipped.
 */
package com.calvatro.product.business.openapi.impl;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformUnitChangeEvent;
import com.calvatro.product.business.openapi.CalculationService;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class CalculationServiceImpl implements CalculationService {

    @Resource
    private ProductSyncLogServiceImpl productSyncLogServiceImpl;

    @Resource
    private CalculationUnitMapper calculationUnitMapper;

    @Override
    public Map<String, Object> batchSaveCalculation(List<CalculationUnitDTO> calculationUnitDTOS) {
        List<CalculationUnitPO> calculationUnitPOS = Collections.EMPTY_LIST;
        List<CalculationUnitPO> calculationUnitNamePOS = Collections.EMPTY_LIST;
        // A TreeSet keyed on code keeps the first unit for each code and sorts the list by code,
        // so the code map below needs no merge function.
        ArrayList<CalculationUnitDTO> resultList = calculationUnitDTOS.stream()
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(CalculationUnitPO::getCalculationUnitCode))),
                        ArrayList<CalculationUnitDTO>::new));
        List<String> calculationUnitCodeList = resultList.stream().map(CalculationUnitPO::getCalculationUnitCode).collect(Collectors.toList());

        Map<String,CalculationUnitDTO> dtoMapCode = resultList.stream().collect(Collectors.toMap(CalculationUnitPO::getCalculationUnitCode, Function.identity()));
        // Names are not deduplicated; when two codes share one name, the first one seen is kept.
        Map<String, CalculationUnitDTO> dtoMapName = resultList.stream().collect(Collectors.toMap(CalculationUnitPO::getCalculationUnitName, Function.identity(), (first, second) -> first));
        // Looks up stored units by code, with no company filter.
        if (CollectionUtil.isNotEmpty(calculationUnitCodeList)){
            calculationUnitPOS = calculationUnitMapper.listCalculationUnitListByCodes(calculationUnitCodeList);
        }

        List<String> names = new ArrayList<>(dtoMapName.keySet());
        // The name query is guarded by the code list; both lists come from the same deduplicated
        // units, so they are empty together.
        if (CollectionUtil.isNotEmpty(calculationUnitCodeList)){
            // Unlike the code query, this one is limited to the configured company.
            calculationUnitNamePOS = calculationUnitMapper.listCalculationUnitListByNames(names,CommonConstant.COMPANY_ID);
        }
        List<CalculationUnitDTO> needRemoveCodeList = new ArrayList<>();
        List<CalculationUnitDTO> needRemoveNameList = new ArrayList<>();
        // Each stored code maps back to the input unit that carries it.
        for (CalculationUnitPO calculationUnitPO : calculationUnitPOS) {
            needRemoveCodeList.add(dtoMapCode.get(calculationUnitPO.getCalculationUnitCode()));
        }
        if (CollectionUtil.isNotEmpty(calculationUnitNamePOS)) {
            for (CalculationUnitPO calculationUnitPO : calculationUnitNamePOS) {
                // A stored name maps to the unit kept for that name in dtoMapName. If two input
                // units share a name, only that first one is dropped by name.
                needRemoveNameList.add(dtoMapName.get(calculationUnitPO.getCalculationUnitName()));
            }
        }


        // A unit matched by both code and name is removed once but is reported in both result
        // lists. Example: input A/kg, B/g, A/kg, with code A stored and name g stored. resultList
        // becomes [A, B]; A is removed by code and B by name, nothing is inserted, and the result
        // is existCodeList [A] and existNameList [g].
        resultList.removeAll(needRemoveCodeList);
        resultList.removeAll(needRemoveNameList);

        if (CollectionUtil.isNotEmpty(resultList)){
            for (CalculationUnitDTO unit : resultList) {
                unit.setCompanyId(CommonConstant.COMPANY_ID);
            }
            // The insert covers only the units left after both filters, each tagged with the
            // company id.
            calculationUnitMapper.batchSaveCalculationUnit(resultList);
            List<CalculationUnitPO> data = resultList.stream().map(
                    item -> {
                        CalculationUnitPO po = new CalculationUnitPO();
                        BeanUtils.copyProperties(item, po);
                        // The event copies are marked not deleted with version zero; these values
                        // are set here, not read back after the insert.
                        po.setIsDeleted(0L);
                        po.setVersionNo(0);
                        return po;
                    }
            ).collect(Collectors.toList());
            EventUtil.sendEvent(new PlatformUnitChangeEvent().setCalculationUnitList(data));
        }

        Map<String, Object> map = new HashMap<>();
        // Each key is added only when its list is non-empty, so a batch with no clashes returns an
        // empty map.
        if (CollectionUtil.isNotEmpty(needRemoveCodeList)) {
            List<String> collect = needRemoveCodeList.stream().map(CalculationUnitPO::getCalculationUnitCode).collect(Collectors.toList());
            map.put("existCodeList", collect);
        }
        if (CollectionUtil.isNotEmpty(needRemoveNameList)) {
            List<String> collect = needRemoveNameList.stream().map(CalculationUnitPO::getCalculationUnitName).collect(Collectors.toList());
            map.put("existNameList", collect);
        }
        return map;
    }


}
