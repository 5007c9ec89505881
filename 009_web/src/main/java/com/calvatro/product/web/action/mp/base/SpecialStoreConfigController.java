/*
 * Exposes HTTP endpoints for per-store configuration records keyed by business type and store id,
 * which the operation logs call the store blacklist. Listing delegates to
 * SpecialStoreConfigService, and the paged variant fills store, merchant and channel names from
 * StoreInfoReadService.getStoreMap, a map keyed by store id. Adding validates each item against
 * that map, copies merchant id and channel code from it, skips pairs that already exist, and
 * batch-inserts the rest; deleting removes rows by id. Both write operations build OptLogPO
 * entries through getLog and insert them in one batch after the data change.
 */
package com.calvatro.product.web.action.mp.base;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.base.SpecialStoreConfigService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.product.model.dto.mp.SpecialStoreConfigDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.SpecialStoreConfigPO;
import com.calvatro.product.model.vo.mp.base.SpecialStoreConfigVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("special/store/config")
@Validated
@RestController
public class SpecialStoreConfigController {

    @Autowired
    private SpecialStoreConfigService specialStoreConfigService;

    @Autowired
    private StoreInfoReadService storeInfoReadService;


    @Autowired
    private OptLogMapper optLogMapper;
    /**
     * @Description: 列表查询（分页）
     */
    @PostMapping("/listPage")
    public PageResult<SpecialStoreConfigVO> listPage(@RequestBody SpecialStoreConfigDTO param) {
        // Only the current page is enriched, so getStoreMap receives just the distinct non-null
        // store ids of that page.
        PageVO<SpecialStoreConfigVO> page = specialStoreConfigService.page(param);
        //查询店铺名称放入
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(page.getList().stream().map(SpecialStoreConfigVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        // Configs whose store is not in the map keep their name fields as the service returned
        // them.
        for (SpecialStoreConfigVO config : page.getList()) {
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(config.getStoreId());
            if (store != null) {
                config.setMerchantName(store.getMerchantName());
                config.setChannelName(store.getChannelName());
                config.setStoreName(store.getStoreName());
                config.setStoreCode(store.getStoreCode());
            }
        }
        return PageResult.ok(page);
    }


    @PostMapping("/list")
    public BasicResult<List<SpecialStoreConfigVO>> list(@RequestBody SpecialStoreConfigDTO param) {
        List<SpecialStoreConfigVO> vo = specialStoreConfigService.list(param);
        return BasicResult.success(vo);
    }


    @PostMapping("/add")
    public BasicResult add(@Validated({ValidGroup.Add.class})
                               @RequestBody List<SpecialStoreConfigDTO> list) {
        ArrayList<OptLogPO> logList = new ArrayList<>();
        //校验店铺是否存在
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(SpecialStoreConfigDTO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        // Validation returns at the first bad item with code -1, before any insert or log write,
        // so a rejected request writes nothing.
        for (SpecialStoreConfigDTO config : list) {
            if (Objects.isNull(config.getBusinessType()) || Objects.isNull(config.getStoreId())) {
                return BasicResult.failWith("-1", "参数不能为空", null);
            } else if(!storeMap.containsKey(config.getStoreId())){
                return BasicResult.failWith("-1", "店铺不存在", null);
            }
            //设置上商家id和渠道编码
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(config.getStoreId());
            // These values come from the store record and overwrite whatever the client sent, so
            // saved rows carry the store's own merchant and channel.
            config.setMerchantId(store.getMerchantId());
            config.setChannelCode(store.getChannelCode());
            //生成操作日志信息
            String desc = StrUtil.format("店铺：{},店铺编码：{}", store.getStoreName(), store.getStoreCode());
            // A log entry is built for every request item, including items later skipped as
            // already existing or repeated.
            logList.add(getLog(store.getMerchantId(),store.getStoreId(),"新增店铺黑名单", desc));
        }
        //数据库中存在数据则不插入
        List<SpecialStoreConfigPO> saveList = new ArrayList<>();
        // Grouping needs a non-null businessType, which the loop above already enforced; each
        // group then costs one existence query.
        Map<Integer, List<SpecialStoreConfigDTO>> map = list.stream().collect(Collectors.groupingBy(SpecialStoreConfigDTO::getBusinessType));
        for (Map.Entry<Integer, List<SpecialStoreConfigDTO>> entry : map.entrySet()) {
            Integer businessType = entry.getKey();
            List<SpecialStoreConfigDTO> configList = entry.getValue();
            List<Long> storeIdList = configList.stream().map(SpecialStoreConfigDTO::getStoreId).collect(Collectors.toList());
            List<SpecialStoreConfigVO> existList = specialStoreConfigService.list(new Q().eq("businessType", businessType).in("storeId", storeIdList));
            Map<Long, SpecialStoreConfigVO> existMap = new HashMap<>();
            if (CollUtil.isNotEmpty(existList)) {
                // If the database holds several rows for one store in this type, the first is
                // kept; only the keys matter below.
                existMap = existList.stream().collect(Collectors.toMap(SpecialStoreConfigVO::getStoreId, Function.identity(), (v1, v2) -> v1));
            }
            for (SpecialStoreConfigDTO config : configList) {
                // Rows already in the database are skipped, and of several request items with the
                // same type and store only the first goes into saveList.
                if (!existMap.containsKey(config.getStoreId())) {
                    SpecialStoreConfigPO configPo = BeanUtils.copyProperties(config, SpecialStoreConfigPO.class);
                    configPo.setCreateTime(new Date());
                    configPo.setCreateUserid(SessionHelper.getUserId());
                    configPo.setCreateUsername(SessionHelper.getUsername());
                    saveList.add(configPo);
                    // A null value is enough: containsKey checks the key only, so a later item
                    // with the same store id in this group is not added again.
                    existMap.put(config.getStoreId(), null);
                }
            }
        }
        // saveList is empty when every pair already exists; the insert is then skipped but the
        // logs are still written.
        if (CollUtil.isNotEmpty(saveList)) {
            specialStoreConfigService.batchAddWithTx(saveList);
        }
        if(CollUtil.isNotEmpty(logList)){
            optLogMapper.batchAdd(new BatchInsertParam(logList));
        }
        return BasicResult.success();

    }


    @PostMapping("/delete")
    public BasicResult add(@RequestBody Long[] idList) {
        if (ArrayUtil.isEmpty(idList)){
            return BasicResult.failWith("-1", "参数不能为空", null);
        }
        //生成操作日志
        ArrayList<OptLogPO> logList = new ArrayList<>();
        // Rows are read before deletion so the log can describe them; ids with no matching row get
        // no log entry but are still passed to the delete.
        List<SpecialStoreConfigVO> list = specialStoreConfigService.list(new Q().in("id", idList));
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(list.stream().map(SpecialStoreConfigVO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));

        for (SpecialStoreConfigVO config : list) {
            String desc;
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(config.getStoreId());
            if(store == null){
                // When the store can no longer be found, the store id fills both placeholders,
                // e.g. store 42 gives 店铺：42，店铺编码：42.
                desc = StrUtil.format("店铺：{}，店铺编码：{}", config.getStoreId(), config.getStoreId());
            }else{
                desc = StrUtil.format("店铺：{}，店铺编码：{}", store.getStoreName(), store.getStoreCode());
            }
            logList.add(getLog(config.getMerchantId(),config.getStoreId(),"删除店铺黑名单", desc));
        }
        // Logs are inserted only after the delete call returns, as a separate batch.
        specialStoreConfigService.deletesWithTx(idList);
        if(CollUtil.isNotEmpty(logList)){
            optLogMapper.batchAdd(new BatchInsertParam(logList));
        }
        return BasicResult.success();

    }


    /**
     * Every entry gets a fresh UUID, the same blacklist operation type, the current time and the
     * session user; only merchant, store, function name and description vary by caller.
     */
    private OptLogPO getLog(Long merchantId,Long storeId, String functionName, String desc) {
        OptLogPO log = new OptLogPO();
        log.setId(UuidUtils.getUuid());
        log.setOptType(OptTypeEnum.MANUAL_ASSIGN_STORE_STOCK_BLACKLIST.getOptType());
        log.setOptDesc(desc);
        log.setMerchantId(merchantId);
        log.setStoreId(storeId);
        log.setFunctionName(functionName);
        log.setCreateTime(new Date());
        log.setCreateUserid(SessionHelper.getUserId());
        log.setCreateUsername(SessionHelper.getUsername());
        return log;
    }
}
