/*
 * Manages special-channel configuration rows, each holding a module type and a JSON list of
 * channels, and uses the module-type-1 row to lock third-party delivery codes on products. page
 * and getByModuleType read rows and pass them through assemblySpecialConfig, which turns the
 * stored JSON into comma-joined channel codes and names and sets a module name from
 * SpecialChannelConfigEnum. The list overload of batchUpdateDeliveryCodeLockWithTx groups products
 * by the ERP type of their store and hands that grouping to the map overload. The map overload
 * checks warehouse stock per ERP type and sets isLockThirdCode to 1 on qualifying products in one
 * batch update per ERP type.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.ksyun.ks3.utils.StringUtils;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.SpecialChannelConfigMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.utils.StoreUtil;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.SpecialChannelConfigPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SpecialChannelConfigVO;
import com.calvatro.product.model.vo.mp.SpecialChannelItemVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.BeanUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 特殊渠道配置管理
 */
@Service
public class SpecialChannelConfigManageImpl implements SpecialChannelConfigManage {
    private static final Logger logger = LoggerFactory.getLogger(SpecialChannelConfigManageImpl.class);

    @Resource
    SpecialChannelConfigMapper specialChannelConfigMapper;
    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;
    @Resource
    private ProductMapper productMapper;

    @Override
    public PageVO<SpecialChannelConfigVO> page(SpecialChannelConfigVO req) {
        // PageHelper applies to the next query on the current thread, so startPage must stay
        // directly before the mapper call.
        PageHelper.startPage(req.getCurrentPage(), req.getItemsPerPage());
        Page<SpecialChannelConfigVO> configPOList = specialChannelConfigMapper.page(req);
        // An empty page returns a new PageVO with no total.
        if (CollectionUtils.isEmpty(configPOList.getResult())) {
            return new PageVO<>();
        }
        assemblySpecialConfig(configPOList.getResult());
        // The Page itself is returned as the content, with its items already rewritten in place by
        // assemblySpecialConfig.
        return new PageVO<>(configPOList.getTotal(), configPOList);
    }

    /**
     * Writes the request's moduleChannelCode (the channels as a JSON list, which page and
     * getByModuleType read back) into the row with the given id.
     */
    @Override
    public void editWithTx(SpecialChannelConfigVO request) {
        String moduleChannelCode = request.getModuleChannelCode();
        specialChannelConfigMapper.updateField(new UpdateFieldParam().update("moduleChannelCode", moduleChannelCode).eq("id", request.getId()));
    }

    @Override
    public List<SpecialChannelConfigVO> getByModuleType(Integer moduleType) {
        SpecialChannelConfigVO configVO = new SpecialChannelConfigVO();
        // Reads the single undeleted row for the module type into a fresh VO. The method always
        // returns a one-element list.
        SpecialChannelConfigPO configPO = specialChannelConfigMapper.get(new QueryParam().eq("module_type", moduleType).eq("is_deleted",0));
        BeanUtils.copyProperties(configPO, configVO);
        // After assembly, moduleChannelCode holds comma-joined codes rather than JSON, which is
        // the form the lock logic splits.
        assemblySpecialConfig(Arrays.asList(configVO));
        return Arrays.asList(configVO);
    }

    @Override
    public void batchUpdateDeliveryCodeLockWithTx(Map<String, List<ProductPO>> erpTypeProductMap) {

        // Each ERP type is processed independently, and the one batch update per type runs inside
        // the same loop body.
        erpTypeProductMap.forEach((erpType, products) -> {
            List<String> codeList = products.stream().map(ProductPO::getCode).collect(Collectors.toList());
            // Grouping by code and erpGoodsCode yields one row per distinct pair, so the number of
            // rows for a code equals the number of distinct goods codes it has.
            List<ErpWarehouseStockPO> goodsCodeList = erpWarehouseStockMapper.list(new Q().eq("sysSource", erpType).in("code", codeList).groupBy("code", "erpGoodsCode"));
            if (CollectionUtils.isEmpty(goodsCodeList)) return;
            List<String> moduleConfigCollect = Lists.newArrayList();
            // The type-1 configuration is re-read for every ERP type in the map. If it is missing
            // or blank, no product gets locked.
            List<SpecialChannelConfigVO> moduleConfigList = getByModuleType(1);
            if (CollectionUtils.isNotEmpty(moduleConfigList) && !StringUtils.isBlank(moduleConfigList.get(0).getModuleChannelCode())) {
                SpecialChannelConfigVO channelConfigVO = moduleConfigList.get(0);
                // Splitting on commas works because assemblySpecialConfig has already converted
                // the stored JSON into joined codes. For example, the codes a and b become the
                // string "a,b", which splits into [a, b].
                String[] split = channelConfigVO.getModuleChannelCode().split(",");
                moduleConfigCollect = Arrays.stream(split).collect(Collectors.toList());
            }
            List<ProductPO> updateList = Lists.newArrayList();
            Map<String, List<ErpWarehouseStockPO>> erpGoodsMap = goodsCodeList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode));
            for (ProductPO dto : products) {
                String code = dto.getCode();
                String channelCode = dto.getChannelCode();
                List<ErpWarehouseStockPO> erpGoodsCodePOS = erpGoodsMap.get(code);
                // A product qualifies only when its code maps to exactly one goods code in this
                // ERP's stock. For example, code A with rows (A,G1) and (A,G2) is skipped.
                if (erpGoodsCodePOS == null || erpGoodsCodePOS.size() != 1) {
                    continue;
                }
                // Locks the product only when its channel is configured and it is not already
                // locked. The flag is set on the caller's ProductPO object itself.
                if (moduleConfigCollect.contains(channelCode) && !Objects.equals(dto.getIsLockThirdCode(), 1)) {
                    logger.info("{}发货码自动锁码", code);
                    dto.setIsLockThirdCode(1);
                    updateList.add(dto);
                    continue;
                }
                logger.info("{}无需操作自动锁码", code);
            }
            if (CollectionUtils.isNotEmpty(updateList)) {
                // Only isLockThirdCode and updateTime are written, matched on id. updateTime is
                // not set here, so the PO's existing value is written.
                productMapper.batchUpdateByJdbc(new BatchUpdateParam(updateList)
                        .withUpdateFields("isLockThirdCode", "updateTime").eqField("id"));
            }
        });
    }

    @Override
    public void batchUpdateDeliveryCodeLockWithTx(List<ProductPO> products) {
        // Lists are keyed by ERP type. A store id listed under two ERP types puts its products
        // into both lists.
        Map<String, List<ProductPO>> erpTypeProductMap = new HashMap<>();
        List<Long> storeIds = products.stream()
                .map(ProductPO::getStoreId)
                .distinct()
                .collect(Collectors.toList());
        // Stores with no ERP type mapping are dropped. An empty mapping ends the call without any
        // update.
        Map<String, List<Long>> erpTypeMap = StoreUtil.getStoreErpTypeMap(storeIds);
        if (MapUtil.isEmpty(erpTypeMap)) {
            return;
        }
        erpTypeMap.forEach((erpType, ids) -> {
            for (ProductPO productPO : products) {
                if (ids.contains(productPO.getStoreId())) {
                    // merge with addAllIfNotContains adds each product to its ERP type's list at
                    // most once, even if it matches repeatedly.
                    erpTypeProductMap.merge(erpType, Lists.newArrayList(productPO), CollUtil::addAllIfNotContains);
                }
            }
        });
        batchUpdateDeliveryCodeLockWithTx(erpTypeProductMap);
    }

    private void assemblySpecialConfig(List<SpecialChannelConfigVO> configList) {
        for (SpecialChannelConfigVO vo : configList) {
            String moduleChannelCode = vo.getModuleChannelCode();
            if (StringUtils.isBlank(moduleChannelCode)) {
                continue;
            }
            // Parses the stored JSON into channel items. For example, a row holding channels with
            // codes a and b and names A and B gets moduleChannelName "A,B" and moduleChannelCode
            // "a,b".
            List<SpecialChannelItemVO> channelItemCollect = JSONArray.parseArray(moduleChannelCode, SpecialChannelItemVO.class);
            String channelNameData = channelItemCollect.stream().map(SpecialChannelItemVO::getChannelName).collect(Collectors.joining(","));
            vo.setModuleChannelName(channelNameData);

            String channelCodeData = channelItemCollect.stream().map(SpecialChannelItemVO::getChannelCode).collect(Collectors.joining(","));
            vo.setModuleChannelCode(channelCodeData);

            // Module types other than 1, 2 or 3 leave moduleName unchanged.
            if (SpecialChannelConfigEnum.UNIQUE_DELIVERY_CODE.getCode().equals(vo.getModuleType())) {
                vo.setModuleName(SpecialChannelConfigEnum.UNIQUE_DELIVERY_CODE.getDescription());
            } else if (SpecialChannelConfigEnum.DUMPLICATE_DISPATCH_PRODUCT.getCode().equals(vo.getModuleType())) {
                vo.setModuleName(SpecialChannelConfigEnum.DUMPLICATE_DISPATCH_PRODUCT.getDescription());
            } else if (SpecialChannelConfigEnum.AUTO_DISPATCH_PRODUCT.getCode().equals(vo.getModuleType())) {
                vo.setModuleName(SpecialChannelConfigEnum.AUTO_DISPATCH_PRODUCT.getDescription());
            }
        }
    }

    /**
     * Codes 1 to 3 are compared with a row's moduleType to pick a display name. Code 1 is the
     * module type that the delivery-code lock reads.
     */
    public enum SpecialChannelConfigEnum {

        UNIQUE_DELIVERY_CODE(1, "唯一发货码锁定"),
        DUMPLICATE_DISPATCH_PRODUCT(2, "重复下发店铺商品"),
        AUTO_DISPATCH_PRODUCT(3, "自动下发店铺商品");

        private Integer code;
        private String description;

        private SpecialChannelConfigEnum(Integer code, String description) {
            this.code = code;
            this.description = description;
        }

        public Integer getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

}
