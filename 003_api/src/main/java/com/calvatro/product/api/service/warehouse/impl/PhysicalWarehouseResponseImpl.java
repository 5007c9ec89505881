/*
 * Looks up physical warehouses by internal or outside warehouse codes and returns them with their
 * area names filled in. list validates the request, then passes the request payload to the
 * warehouse mapper as the query. It copies each ImWarehousePO onto a PhysicalWarehouseResponse.
 * covertAddress then collects the country, province, city and district codes of all results. It
 * fetches those areas in one AreaManager call and writes the matching names back onto the same
 * response objects.
 */
package com.calvatro.product.api.service.warehouse.impl;

import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.product.request.PhysicalWarehouseQueryRequest;
import ody.soa.product.response.PhysicalWarehouseResponse;
import ody.soa.product.warehouse.PhysicalWarehouseService;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = PhysicalWarehouseService.class)
@Service("physicalWarehouseService")
public class PhysicalWarehouseResponseImpl implements PhysicalWarehouseService {

    private final ImWarehouseMapper warehouseMapper;
    private final AreaManager areaManager;

    public PhysicalWarehouseResponseImpl(ImWarehouseMapper warehouseMapper, AreaManager areaManager) {
        this.warehouseMapper = warehouseMapper;
        this.areaManager = areaManager;
    }

    @Override
    public List<PhysicalWarehouseResponse> list(InputDTO<PhysicalWarehouseQueryRequest> inputDTO) {
        // At least one of the two code lists must be non-empty. A request where both lists are
        // empty or missing raises OdyBusinessException before any query runs.
        if (Objects.isNull(inputDTO)
                || Objects.isNull(inputDTO.getData())
                || (CollectionUtils.isEmpty(inputDTO.getData().getWarehouseCodeList()) && CollectionUtils.isEmpty(inputDTO.getData().getOutWarehouseCodeList()))
        ) {
            throw new OdyBusinessException("入参不能为空");
        }

        // The whole payload, including whichever code list is empty, is the query condition.
        List<ImWarehousePO> warehousePOList = warehouseMapper.listByCondition(inputDTO.getData());

        List<PhysicalWarehouseResponse> physicalWarehouseResponses = BeanUtils.copyList(warehousePOList, PhysicalWarehouseResponse.class);
        //地址转换
        this.covertAddress(physicalWarehouseResponses);
        return physicalWarehouseResponses;
    }

    /**
     * Mutates the passed responses in place and returns early, leaving every name unset, when
     * there are no warehouses, no codes or no matching areas.
     */
    private void covertAddress(List<PhysicalWarehouseResponse> warehousePOList) {
        if (CollectionUtils.isEmpty(warehousePOList)) {
            return;
        }
        // A set, so a code shared by several warehouses (for example one province) is sent to
        // AreaManager only once.
        Set<Long> areaCodeList = new HashSet<>();
        warehousePOList.forEach(e -> {
            Optional.ofNullable(e.getCountryCode()).ifPresent(x -> areaCodeList.add(x));
            Optional.ofNullable(e.getProvinceCode()).ifPresent(x -> areaCodeList.add(x));
            Optional.ofNullable(e.getCityCode()).ifPresent(x -> areaCodeList.add(x));
            Optional.ofNullable(e.getDistrictCode()).ifPresent(x -> areaCodeList.add(x));
        });
        if (CollectionUtils.isEmpty(areaCodeList)) {
            return;
        }
        AreaQuery areaQuery = new AreaQuery();
        // AreaQuery takes Integer codes while the responses hold Long codes, so each code is
        // narrowed with intValue before the lookup.
        areaQuery.setCodes(areaCodeList.stream().mapToInt(Long::intValue).boxed().toArray(Integer[]::new));
        List<Area> areas = areaManager.list(areaQuery);
        if (CollectionUtils.isEmpty(areas)) {
            return;
        }
        // Keys are widened back to Long so that lookups with the responses' Long codes match.
        // toMap throws if the returned areas contain the same code twice.
        Map<Long, String> areaMap = areas.stream().collect(Collectors.toMap(a -> a.getCode().longValue(), Area::getName));
        // A null code, or one that AreaManager did not return, yields a null name. For example, a
        // district code missing from areas leaves districtCodeName null while the other names are
        // still set.
        warehousePOList.forEach(e -> {
            e.setCountryCodeName(areaMap.get(e.getCountryCode()));
            e.setProvinceCodeName(areaMap.get(e.getProvinceCode()));
            e.setCityCodeName(areaMap.get(e.getCityCode()));
            e.setDistrictCodeName(areaMap.get(e.getDistrictCode()));
        });
    }
}
