/*
 * Writes and reads sync monitoring logs for products and product media, and turns pushed product
 * payloads into display snapshots. On writes, each incoming payload is enriched with brand, unit
 * and dosage-form names from lookup mappers, then stored as JSON beside the raw payload in one log
 * row per product code. On reads, those rows are paged, counted per status or time bucket, or
 * parsed back into snapshots. The JSON keys used on write must match those parsed on read, so
 * changing either side breaks rows already stored.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.dubbo.common.utils.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.ProductSyncMediaMonitorLogMapper;
import com.calvatro.product.business.dao.mp.ProductSyncMonitorLogMapper;
import com.calvatro.product.business.dao.mp.SkuDictDetailMapper;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.model.enums.mp.product.MedicalProductTypeEnum;
import com.calvatro.product.model.enums.mp.MedicalTypeEnum;
import com.calvatro.product.model.po.mp.ProductSyncMediaMonitorLogPO;
import com.calvatro.product.model.po.mp.ProductSyncMonitorLogPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductSyncCountVO;
import com.calvatro.product.model.vo.ProductSyncMediaMonitorVO;
import com.calvatro.product.model.vo.ProductSyncMonitorListVO;
import com.calvatro.product.model.vo.ProductSyncMonitorReqVO;
import com.calvatro.product.model.vo.ProductSyncMonitorTimePointVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import ody.soa.util.CommonConstant;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductSyncMonitorLogServiceImpl implements ProductSyncMonitorLogService {

    /**
     * Key of the enriched snapshot inside a product log row's JSON; getStandardProductSyncInfoLog
     * reads the row's result object back from this key.
     */
    private final static String SNAPSHOT_SKY = "snapshot";

    /**
     * Key of the raw pushed payload inside the same JSON; the log reader takes the duplicate-SKU
     * flag, the epidemic-supply flag, the brand code and the product type from here.
     */
    private final static String SYNC_DATA = "sync_data";
    //中台平台code
    public final static String CURRENT_SOURCE_CHANNEL = "apicenter";

    /**
     * Product log table; every product row written by the payload-based methods here gets type 1
     * and CURRENT_SOURCE_CHANNEL, and list and the log reader only select type 1.
     */
    @Autowired
    private ProductSyncMonitorLogMapper productSyncMonitorLogMapper;

    /**
     * Media log table; rows hold one code, a status (1 ok, 0 failed), an error remark and a JSON
     * array of media items.
     */
    @Autowired
    private ProductSyncMediaMonitorLogMapper  productSyncMediaMonitorLogMapper ;

    /**
     * Brand lookup by third_code, used only to fill brand names in snapshots.
     */
    @Autowired
    private BrandMapper brandMapper;


    @Autowired
    private CalculationUnitMapper calculationUnitMapper;

    @Autowired
    private SkuDictMapper skuDictMapper;

    @Autowired
    private SkuDictDetailMapper skuDictDetailMapper;

    /**
     * Builds one media log row per map key: the key is the product code and the value is the media
     * items serialised into dataJson. A key that appears in errorMap marks its row as failed and
     * carries the error text. For example, keys A, B, C with only B in errorMap give statuses 1,
     * 0, 1. Returns true only when the batch insert reports as many rows as there are map entries.
     */
    @Override
    public Boolean saveMediaSynLog(Map<String, List<MerchantProdMediaVO>> synList, Map<String, String> errorMap) {
        List<ProductSyncMediaMonitorLogPO> data = synList.entrySet().stream().map(entry -> {
                    ProductSyncMediaMonitorLogPO po = new ProductSyncMediaMonitorLogPO();
                    try {
                        // If UUID generation throws, the stack trace is printed and the row is
                        // built without setting an id.
                        po.setId(SEQUtil.getUUID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    po.setCreateTime(new Date());
                    po.setCode(entry.getKey());
                    po.setRemark(errorMap.getOrDefault(entry.getKey(), ""));
                    // Failure depends only on the key being present, so a key mapped to an empty
                    // error text still yields status 0.
                    po.setStatus(errorMap.containsKey(entry.getKey()) ? 0 : 1);
                    po.setType(1);
                    List<ProductSyncMediaMonitorVO> dataJson = entry.getValue().stream().map(item -> {
                        ProductSyncMediaMonitorVO vo = new ProductSyncMediaMonitorVO();
                        // Properties with matching names are copied; isDeleted is set by hand on
                        // the next line because the item and the view name it differently.
                        BeanUtils.copyProperties(item,vo);
                        vo.setDeleteStatus(item.getIsDeleted());
                        return vo;
                    }).collect(Collectors.toList());
                    po.setDataJson(JSONArray.toJSONString(dataJson));
                    return po;
                }
        ).collect(Collectors.toList());
        int i = productSyncMediaMonitorLogMapper.batchAdd(new BatchInsertParam<>(data));
        return i == synList.size();
    }


    /**
     * Counts media rows per status in one grouped query; the count is aliased into the type
     * column, so getType carries the number. Rows with status 1 count as successes, and rows with
     * status 0 are reported as deleteNum. For example, groups {1: 8, 0: 2} give success 8, delete
     * 2 and total 10. Any other status value is left out of all three numbers.
     */
    @Override
    public ProductSyncCountVO getMediaCount(ProductSyncMonitorReqVO reqVO){
        QueryParam param =new QueryParam();
        param.select("count(*) type,","status");
        // The time range applies only when a start time is given; the end time is passed as it is.
        if(StringUtils.isNotEmpty(reqVO.getStartTime())){
            param.bt("createTime",reqVO.getStartTime(),reqVO.getEndTime());
        }
        param.groupBy("status");
        List<ProductSyncMediaMonitorLogPO> list = productSyncMediaMonitorLogMapper.list(param);

        ProductSyncCountVO productSyncCountVO=new ProductSyncCountVO();
        Integer successCount=0;
        Integer failCount=0;
        for (ProductSyncMediaMonitorLogPO po : list) {
            if(po.getStatus().equals(1)){
                successCount=po.getType();
            }
            if(po.getStatus().equals(0)){
                failCount=po.getType();
            }
        }
        productSyncCountVO.setDeleteNum(failCount);
        productSyncCountVO.setTotalNum(failCount+successCount);
        productSyncCountVO.setSuccessNum(successCount);

        return productSyncCountVO;
    }

    /**
     * Loads one media log row by id, raising business error 150000 when it is absent. It then
     * parses dataJson back into the item list that saveMediaSynLog wrote and stamps each item with
     * the row's code as its skuId.
     */
    @Override
    public List<ProductSyncMediaMonitorVO> getMediaDetail(ProductSyncMonitorReqVO reqVO){
        Long logId = reqVO.getLogId();
        ProductSyncMediaMonitorLogPO logPO = productSyncMediaMonitorLogMapper.get(new QueryParam().eq("id", logId));
        if(logPO==null)
            throw  OdyExceptionFactory.businessException("150000", "为获取到日志详情");
        List<ProductSyncMediaMonitorVO> productSyncMediaMonitorVOS = JSONArray.parseArray(logPO.getDataJson(), ProductSyncMediaMonitorVO.class);
        return productSyncMediaMonitorVOS.stream().peek(item->item.setSkuId(logPO.getCode())).collect(Collectors.toList());
    }

    /**
     * Filtering and paging are done entirely by the mapper's listLog and countLog from the same
     * request, so both must apply the same filters to keep the total matching the page.
     */
    @Override
    public PageVO<ProductSyncMonitorListVO> listMedia(ProductSyncMonitorReqVO reqVO){
        List<ProductSyncMediaMonitorLogPO> list = productSyncMediaMonitorLogMapper.listLog(reqVO);
        Long total = productSyncMediaMonitorLogMapper.countLog(reqVO);
        PageVO<ProductSyncMonitorListVO> result = new PageVO<>();
        List<ProductSyncMonitorListVO> data = list.stream().map(item -> {
            ProductSyncMonitorListVO vo = new ProductSyncMonitorListVO();
            vo.setCreateTime(item.getCreateTime());
            vo.setLogId(item.getId());
            vo.setRamark(item.getRemark());
            vo.setSkuId(item.getCode());
            return vo;
        }).collect(Collectors.toList());
        result.setTotal(total);
        result.setList(data);
        return result;
    }



    /**
     * The LinkedHashMap keeps the mapper's row order for time buckets; if two rows share a time
     * label, the later one overwrites the earlier.
     */
    @Override
    public Map<String ,Integer>  getMediaTimePoint(ProductSyncMonitorReqVO reqVO){
        List<ProductSyncMonitorTimePointVO> timePointData = productSyncMediaMonitorLogMapper.getTimePointData(reqVO);
        Map<String,Integer> res = new LinkedHashMap<>();
        for (ProductSyncMonitorTimePointVO timePointDatum : timePointData) {
            res.put(timePointDatum.getTime(),timePointDatum.getNum());
        }
        return res;

    }

    /**
     * Pages type-1 product log rows newest first by id and counts them with a second, unpaged
     * query built with the same filters.
     */
    @Override
    public PageVO<ProductSyncMonitorListVO> list(ProductSyncMonitorReqVO reqVO) {
        // PageHelper pages only the next query run, so this call must stay directly before
        // productSyncMonitorLogMapper.list(q) and not before the count query.
        PageHelper.startPage(reqVO.getPage(), reqVO.getSize());
        QueryParam q = new QueryParam().selects("id","code","createTime","type").eq("type",1).desc("id");
        QueryParam q1 = new QueryParam().selects("count(*) id").eq("type",1);
        // The time filter is added only when both bounds are present; with only one bound, the
        // whole time range is searched.
        if(reqVO.getEndTime() != null&&reqVO.getStartTime() != null){
            q.bt("create_time",reqVO.getStartTime(),reqVO.getEndTime());
            q1.bt("create_time",reqVO.getStartTime(),reqVO.getEndTime());
        }
        if(reqVO.getSkuId() != null){
            // The code column holds text, so the numeric skuId is compared as its string form.
            q.eq("code",reqVO.getSkuId().toString());
            q1.eq("code",reqVO.getSkuId().toString());
        }
        List<ProductSyncMonitorLogPO> list = productSyncMonitorLogMapper.list(q);
        PageInfo pageInfo = new PageInfo(list);
        PageVO<ProductSyncMonitorListVO> result = new PageVO<>();
        // The count is aliased into the id column, and a null id reads as 0.
        Long total =Optional.ofNullable(productSyncMonitorLogMapper.get(q1).getId()).orElse(0L);
        result.setTotal(total);
        // Ceiling division: a total of 25 with size 10 gives 25 % 10 = 5, so 25 / 10 + 1 = 3
        // pages; a total of 20 gives exactly 2 pages.
        result.setTotalPages(total%reqVO.getSize()==0?total/reqVO.getSize():(total/reqVO.getSize()+1));
        List<ProductSyncMonitorListVO> collect = list.stream().map(this::assembleListVO).collect(Collectors.toList());
        result.setList(collect);
        return result;
    }

    /**
     * Fills only the log id, the code as skuId, and the creation time; no remark is set for
     * product rows.
     */
    private ProductSyncMonitorListVO assembleListVO(ProductSyncMonitorLogPO po){
        ProductSyncMonitorListVO productSyncMonitorListVO = new ProductSyncMonitorListVO();
        productSyncMonitorListVO.setLogId(po.getId());
        productSyncMonitorListVO.setSkuId(po.getCode());
        productSyncMonitorListVO.setCreateTime(po.getCreateTime());
        return productSyncMonitorListVO;
    }

    /**
     * Both figures come from the same mapper query: argument 1 gives totalNum and argument 2 gives
     * deleteNum; successNum is left unset.
     */
    @Override
    public ProductSyncCountVO getStandardProductQuantity() {
        ProductSyncCountVO productSyncCountVO = new ProductSyncCountVO();
        productSyncCountVO.setTotalNum(productSyncMonitorLogMapper.getStandardRSProductCount(1));
        productSyncCountVO.setDeleteNum(productSyncMonitorLogMapper.getStandardRSProductCount(2));
        return productSyncCountVO;
    }

    /**
     * Rebuilds a stored snapshot from a type-1 log row. The snapshot object becomes the result.
     * The two flags are then taken again from the raw payload, the brand name is looked up again
     * from the current non-deleted brand with a matching third_code, and the commodity type name
     * is worked out again from the payload's product type. A missing row returns null, and so does
     * any exception while parsing, for example when a JSON key is missing.
     */
    @Override
    public ProductSyncMonitorVO getStandardProductSyncInfoLog(Long id){
        ProductSyncMonitorLogPO syncMonitorLogPO = productSyncMonitorLogMapper.get(new QueryParam(new String[]{"id","code","data_json","source_channel","type","create_time"}).eq("id", id).eq("type", 1));
        if(syncMonitorLogPO==null)
            return null;
        try {
            //拿到snapshot字段里拼接的数据
            JSONObject jsonObject = JSONObject.parseObject(syncMonitorLogPO.getDataJson());
            ProductSyncMonitorVO productSyncMonitorVO =jsonObject.getJSONObject(SNAPSHOT_SKY).toJavaObject(ProductSyncMonitorVO.class);
            PlatformProductSyncVO platformProductSyncVO=jsonObject.getJSONObject(SYNC_DATA).toJavaObject(PlatformProductSyncVO.class);
            productSyncMonitorVO.setDuplicateSku(platformProductSyncVO.getDuplicateSku()); //重复Sku 是否重复标识
            productSyncMonitorVO.setYiqingFlag(platformProductSyncVO.getYiqingFlag()); //是否是疫情物资标识

            //按品牌第三方编码查询品牌名称
            if(StringUtils.isNotEmpty(platformProductSyncVO.getBrandId()) ){
                BrandPO brandPO = brandMapper.get(new Q("id", "name").eq("third_code", platformProductSyncVO.getBrandId()).eq("is_deleted", 0));
                if (brandPO != null) {
                    // When no brand matches, the brand name stored in the snapshot is kept.
                    productSyncMonitorVO.setBrandName(brandPO.getName());
                }
            }
            //商品类型
            productSyncMonitorVO.setCommodityType(MedicalProductTypeEnum.getName(platformProductSyncVO.getMedicalProductType()));
            productSyncMonitorVO.setLogId(id);
            return productSyncMonitorVO;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * The mapper returns commodityType and drugType as numeric codes in text form, and these are
     * replaced with enum names. If parsing fails, for example on null or non-numeric text, the
     * exception is dropped. If the first conversion succeeds and the second fails, the result has
     * a name for commodity type and the raw code for drug type.
     */
    @Override
    public ProductSyncMonitorVO getStandardProductSyncInfo(String code) {
        ProductSyncMonitorVO standardProductSyncInfo = productSyncMonitorLogMapper.getStandardProductSyncInfo(code);
        if (standardProductSyncInfo==null)
            return null;
        try {
            standardProductSyncInfo.setCommodityType(MedicalProductTypeEnum.getName(Integer.parseInt(standardProductSyncInfo.getCommodityType())));
            standardProductSyncInfo.setDrugType(MedicalTypeEnum.getName(Integer.parseInt(standardProductSyncInfo.getDrugType())));
        }catch (Exception ignored){
        }
        return standardProductSyncInfo;
    }


    /**
     * Enriches one payload with three lookups, each run only when its input field is non-empty.
     * Brands are matched by non-deleted third_code. Units are looked up by code within
     * CommonConstant.COMPANY_ID. A dosage form is found by first getting the dictionary named
     * dosageForm, then the detail row whose value equals medicalPotionType.
     */
    @Override
    public ProductSyncMonitorVO getProductSyncMonitor(PlatformProductSyncVO data) {
        //品牌
        BrandPO brandPO =new BrandPO();
        if(StringUtils.isNotEmpty(data.getBrandId())){
            brandPO=brandMapper.get(new Q("id","name").eq("third_code",data.getBrandId()).eq("is_deleted",0));
        }

        //规格单位编码 单位名称
        CalculationUnitPO calculationUnitByCode = new CalculationUnitPO();
        if(StringUtils.isNotEmpty(data.getMainUnitCode())){
            calculationUnitByCode=  calculationUnitMapper.getCalculationUnitByCode(data.getMainUnitCode(), CommonConstant.COMPANY_ID);
        }
        //剂型
        SkuDictDetailPO skuDictDetailPO =new SkuDictDetailPO();
        if(StringUtils.isNotEmpty(data.getMedicalPotionType())){
            SkuDictPO skuDictPO=  skuDictMapper.get(new Q().eq("name","dosageForm"));
            if(skuDictPO!=null){
                skuDictDetailPO =skuDictDetailMapper.get(new Q().eq("dict_id",skuDictPO.getId()).eq("value",data.getMedicalPotionType()));
            }
        }

        // Any lookup that returned null is swapped for an empty object, because
        // assembleProductSyncMonitorVO dereferences all three; missing matches then show as null
        // names.
        return assembleProductSyncMonitorVO(data, brandPO == null ? new BrandPO() : brandPO
                , calculationUnitByCode == null ? new CalculationUnitPO() : calculationUnitByCode
                , skuDictDetailPO == null ? new SkuDictDetailPO() : skuDictDetailPO);
    }

    /**
     * Batch version that prefetches each lookup table with one query for the whole list, then
     * resolves every item from the maps. The result is keyed by skuId (the payload code), and when
     * codes repeat, the first snapshot wins. Every item needs a non-null code, because groupingBy
     * throws NullPointerException on a null key.
     */
    @Override
    public Map<String, ProductSyncMonitorVO> getProductSyncMonitor(List<PlatformProductSyncVO> dataList) {

        Map<Long, BrandPO> brandMap = getBrandMap(dataList);
        Map<String, CalculationUnitPO> unitMap = getUnitMap(dataList);
        Map<String, SkuDictDetailPO> dosageForm = getDosageForm(dataList);
        return dataList.stream().map(item -> {
            Long brandId = null;
            if (StringUtils.isNotEmpty(item.getBrandId())) {
                try {
                    // Brand codes are matched as numbers here; a non-numeric code leaves brandId
                    // null, so that item gets an empty brand.
                    brandId = Long.parseLong(item.getBrandId());
                } catch (Exception ignored) {
                }
            }
            BrandPO brandPO = getItem(brandMap, brandId, new BrandPO());
            CalculationUnitPO  unitPO = getItem(unitMap, item.getMainUnitCode(), new CalculationUnitPO());
            SkuDictDetailPO detailPO = getItem(dosageForm, item.getMedicalPotionType(), new SkuDictDetailPO());
            return assembleProductSyncMonitorVO(item, brandPO, unitPO, detailPO);
        }).collect(Collectors.groupingBy(ProductSyncMonitorVO::getSkuId, Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0))));
    }

    /**
     * Only totalNum is filled, from the mapper's count for the given type, channel and date range.
     */
    @Override
    public ProductSyncCountVO getProductSyncNum(Integer type,String sourceChannel,String startDate,String endDate) {
        //获取对应平台的推送或者拉去成功数量
        ProductSyncCountVO productSyncCountVO =new ProductSyncCountVO();
        productSyncCountVO.setTotalNum(productSyncMonitorLogMapper.getPushOrPullSuccessNum(type,startDate, endDate,sourceChannel));
        return productSyncCountVO;
    }

    /**
     * Same bucket-to-count mapping as getMediaTimePoint, but over product log rows filtered by
     * type, channel and dates.
     */
    @Override
    public Map<String, Integer> getTimePoint(Integer type,String sourceChannel,String startDate,String endDate) {
        List<ProductSyncMonitorTimePointVO> timePointData = productSyncMonitorLogMapper.getTimePointData(type, startDate, endDate,sourceChannel);
        Map<String,Integer> res = new LinkedHashMap<>();
        for (ProductSyncMonitorTimePointVO timePointDatum : timePointData) {
            res.put(timePointDatum.getTime(),timePointDatum.getNum());
        }
        return res;
    }

    /**
     * Stores the raw payload under sync_data and its enriched snapshot under snapshot, as one
     * type-1 row for the payload's code. This is the JSON shape that getStandardProductSyncInfoLog
     * parses.
     */
    @Override
    public void addProductSyncMonitorWithTx(PlatformProductSyncVO data) {
        ProductSyncMonitorVO productSyncMonitorVO=this.getProductSyncMonitor(data);
        Map<String,Object> datas= new HashMap<>();
        datas.put(SYNC_DATA,data);
        datas.put(SNAPSHOT_SKY,productSyncMonitorVO);
        this.addProductSyncMonitorWithTx(data.getCode(),datas,1, CURRENT_SOURCE_CHANNEL);
    }

    @Override
    public void batchAddProductSyncMonitorWithTx(List<PlatformProductSyncVO> dataList) {
        // Returns at once on a null or empty list, so no lookup query runs.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        //0.获取快照信息
        Map<String, ProductSyncMonitorVO> productSyncMonitor = this.getProductSyncMonitor(dataList);

        //1.转换信息
        List<ProductSyncMonitorLogPO> collect = dataList.stream().map(data -> {
            ProductSyncMonitorVO productSyncMonitorVO = new ProductSyncMonitorVO();
            // An item whose code has no snapshot gets an empty one. Repeated codes each get their
            // own row, but all of them share the first item's snapshot.
            if(productSyncMonitor.containsKey(data.getCode())){
                productSyncMonitorVO = productSyncMonitor.get(data.getCode());
            }
            Map<String, Object> datas = new HashMap<>();
            datas.put(SYNC_DATA, data);
            datas.put(SNAPSHOT_SKY, productSyncMonitorVO);
            return this.assembleProductSyncMonitorLogPO(data.getCode(), datas, 1, CURRENT_SOURCE_CHANNEL);
        }).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(collect)){
            //2.批量插入
            productSyncMonitorLogMapper.batchAdd(new BatchInsertParam<>(collect));
        }
    }

    /**
     * Returns the map value for code, or the given default when code is null or not present. The
     * maps built here never hold null values, so the result is non-null whenever the default is
     * non-null.
     */
    private <E, T> T getItem(Map<E, T> map, E code, T c) {
        if (code != null) {
            if (map.containsKey(code)) {
                c = map.get(code);
            }
        }
        return c;
    }
    /**
     * Maps numeric brand codes to brands. A single non-numeric code throws inside the stream, and
     * the whole id list is then dropped: for ["12", "x"], no item in the batch gets a brand name.
     * The brand query here has no is_deleted condition, unlike the single-item lookup.
     */
    private Map<Long, BrandPO> getBrandMap(List<PlatformProductSyncVO> dataList) {
        Map<Long, BrandPO> brandMap = new HashMap<>();
        List<Long> brandIds;
        try {
            brandIds = dataList.stream().map(PlatformProductSyncVO::getBrandId).filter(Objects::nonNull).filter(item -> !"".equals(item)).map(Long::new).collect(Collectors.toList());
        }catch (Exception e){
            brandIds = new ArrayList<>();
        }

        if(CollectionUtils.isNotEmpty(brandIds)){
            List<BrandPO> brandPOList = brandMapper.list(new Q().selects("id", "third_code", "name").in("third_code", brandIds));
            // Keys are the brands' third_code parsed as Long, matching how item codes are parsed.
            // When several brands share a code, the first one returned is kept.
            brandMap=brandPOList.stream().collect(Collectors.groupingBy(i -> Long.parseLong(i.getThirdCode()), Collectors.collectingAndThen(Collectors.toList(),value->value.get(0))));
        }
        return brandMap;
    }

    /**
     * Collects non-null, non-empty unit codes and loads their units in one query; no company id is
     * passed here. The first unit returned per code is kept.
     */
    private Map<String, CalculationUnitPO> getUnitMap(List<PlatformProductSyncVO> dataList){
        Map<String, CalculationUnitPO> unitMap=new HashMap<>();
        List<String> unitCodes=dataList.stream().map(PlatformProductSyncVO::getMainUnitCode).filter(Objects::nonNull).filter(item->!"".equals(item)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(unitCodes)){
            List<CalculationUnitPO> calculationUnitPOS = calculationUnitMapper.listCalculationUnitListByCodes(unitCodes);
            unitMap=calculationUnitPOS.stream().collect(Collectors.groupingBy(CalculationUnitPO::getCalculationUnitCode,Collectors.collectingAndThen(Collectors.toList(),value->value.get(0))));
        }
        return unitMap;
    }

    /**
     * Runs the same two-step dosage-form lookup as the single-item path, loading all needed values
     * in one query. When no dictionary named dosageForm exists, the result is an empty map, and
     * every item gets an empty detail.
     */
    private Map<String, SkuDictDetailPO> getDosageForm(List<PlatformProductSyncVO> dataList){
        Map<String, SkuDictDetailPO> dosageFormMap=new HashMap<>();
        List<String> dosageFormList=dataList.stream().map(PlatformProductSyncVO::getMedicalPotionType).filter(Objects::nonNull).filter(item->!"".equals(item)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(dosageFormList)){
            SkuDictPO skuDictPO = skuDictMapper.get(new Q().eq("name", "dosageForm"));
            if(skuDictPO!=null){
                List<SkuDictDetailPO> calculationUnitPOS = skuDictDetailMapper.list(new Q().eq("dict_id", skuDictPO.getId()).in("value", dosageFormList));
                dosageFormMap=calculationUnitPOS.stream().collect(Collectors.groupingBy(SkuDictDetailPO::getValue,Collectors.collectingAndThen(Collectors.toList(),value->value.get(0))));
            }
        }
        return dosageFormMap;
    }

    /**
     * 装配商品同步日志
     */
    public static ProductSyncMonitorVO assembleProductSyncMonitorVO(PlatformProductSyncVO data, BrandPO brandPO
            , CalculationUnitPO calculationUnitPO, SkuDictDetailPO skuDictDetailPO) {
        // A null payload becomes an empty one, so the snapshot is still built with mostly null
        // fields. The three lookup objects must be non-null, since their getters are called below.
        if (data == null) {
            data = new PlatformProductSyncVO();
        }
        ProductSyncMonitorVO productSyncMonitorVO= new ProductSyncMonitorVO();
        // Same-named properties are copied first; the explicit setters that follow map fields with
        // different names and overwrite any copied value of the same name.
        BeanUtils.copyProperties(data,productSyncMonitorVO);
        productSyncMonitorVO.setSpuSid(data.getSpuId());
        productSyncMonitorVO.setIndication(data.getMedicalTargetDisease());
        productSyncMonitorVO.setUsage(data.getMedicalUsageNote());
        productSyncMonitorVO.setPrecaution(data.getMedicalNotes());
        productSyncMonitorVO.setYyCfdaId(data.getCategoryCode());
        productSyncMonitorVO.setCfdaId(data.getBackCategoryCode());
        productSyncMonitorVO.setComposition(data.getMedicalComponents());
        productSyncMonitorVO.setDrugProperties(data.getMedicalTraits());
        productSyncMonitorVO.setFunctionCategory(data.getCategoryOfAction());
        productSyncMonitorVO.setAdverseReaction(data.getMedicalSideEffects());
        productSyncMonitorVO.setContraindication(data.getMedicalTaboos());
        productSyncMonitorVO.setSuitablePeople(data.getMedicalSuitPopulation());
        productSyncMonitorVO.setNotSuitablePeople(data.getMedicalUnsuitPopulation());
        productSyncMonitorVO.setSpecialPopulation(data.getMedicalExceptionalPopulation());
        productSyncMonitorVO.setDrugInteraction(data.getMedicalMutualEffects());
        productSyncMonitorVO.setPharmacologicAction(data.getMedicalEffects());
        productSyncMonitorVO.setGravida(data.getMedicalPregnant());
        productSyncMonitorVO.setChildren(data.getMedicalChild());
        productSyncMonitorVO.setPharmacokinetics(data.getMedicalDynamics());

        // skuId comes from the payload code, and batch results and log rows are keyed by that same
        // value.
        productSyncMonitorVO.setSkuId(data.getCode());
        productSyncMonitorVO.setGenericName(data.getMedicalGeneralName());
        productSyncMonitorVO.setSkuName(data.getMedicalName());
        productSyncMonitorVO.setSpecification(data.getMedicalStandard());
        productSyncMonitorVO.setFactory(data.getMedicalManufacturer());
        productSyncMonitorVO.setApprovalNumber(data.getMedicalApprovalNumber());
        // Packing unit and dosage form come from the lookups rather than the payload, and are null
        // when the lookup found nothing.
        productSyncMonitorVO.setPackingUnit(calculationUnitPO.getCalculationUnitName());
        productSyncMonitorVO.setDosageForm(skuDictDetailPO.getLable());
        // Numeric product and drug type codes are turned into display names by their enums.
        productSyncMonitorVO.setCommodityType(MedicalProductTypeEnum.getName(data.getMedicalProductType()));
        productSyncMonitorVO.setDrugType(MedicalTypeEnum.getName(data.getMedicalType()));

        productSyncMonitorVO.setBarCode(data.getBarCode());
        productSyncMonitorVO.setBrandName(brandPO.getName());

        productSyncMonitorVO.setRegistrationNo(data.getRegistrationNo());
        productSyncMonitorVO.setChineseMedicinalPlaceOfOrigin(data.getChineseMedicinalPlaceOfOrigin());
        productSyncMonitorVO.setDrugStandardCodde(data.getMedicalCenteredCode());
        productSyncMonitorVO.setSourceSkuIdJson(data.getSourceSkuIdJson());
        productSyncMonitorVO.setDeleteStatus(data.getBpIsDeleted());
        productSyncMonitorVO.setDuplicateSku(data.getDuplicateSku());
        productSyncMonitorVO.setYiqingFlag(data.getYiqingFlag());
        // updateTime records when the snapshot was built, not any time carried in the payload.
        productSyncMonitorVO.setUpdateTime(new Date());

        productSyncMonitorVO.setMah(data.getMah());
        productSyncMonitorVO.setIsAnaleptic(data.getIsAnaleptic());
        productSyncMonitorVO.setStorageCondition(data.getStorageCondition());
        productSyncMonitorVO.setSkuCommodityBig(data.getSkuCommodityBig());
        productSyncMonitorVO.setSkuCommodityMedium(data.getSkuCommodityMedium());
        productSyncMonitorVO.setSkuCommoditySmall(data.getSkuCommoditySmall());
        productSyncMonitorVO.setManagementOfSpecialDrug(data.getManagementOfSpecialDrug());

        productSyncMonitorVO.setCommodityTypeLevel1Erp(data.getCommodityTypeLevel1Erp());
        productSyncMonitorVO.setCommodityTypeLevel2Erp(data.getCommodityTypeLevel2Erp());
        productSyncMonitorVO.setCommodityTypeLevel3Erp(data.getCommodityTypeLevel3Erp());
        productSyncMonitorVO.setForbidSaleFlag(data.getForbidSaleFlag());
        return productSyncMonitorVO;
    }

    /**
     * Inserts one log row for the given code, with data serialised to JSON as it is.
     */
    @Override
    public void addProductSyncMonitorWithTx(String code, Object data, Integer type, String sourceChannel) {
         productSyncMonitorLogMapper.add(new InsertParam<>(this.assembleProductSyncMonitorLogPO(code, data, type, sourceChannel)));
    }

    /**
     * Writes one row per code, each holding its own JSON copy of the same data and its own
     * creation time. An empty code list inserts nothing.
     */
    @Override
    public void batchAddProductSyncMonitorWithTx(List<String> codes, Object data, Integer type, String sourceChannel) {
        List<ProductSyncMonitorLogPO> collect = codes.stream().map(code -> this.assembleProductSyncMonitorLogPO(code, data, type, sourceChannel)).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(collect)){
            productSyncMonitorLogMapper.batchAdd(new BatchInsertParam<>(collect));
        }
    }

    /**
     * Serialises data with fastjson and stamps the current time; no id is set here.
     */
    private ProductSyncMonitorLogPO assembleProductSyncMonitorLogPO(String code, Object data, Integer type, String sourceChannel) {
        ProductSyncMonitorLogPO productSyncMonitorLogPO = new ProductSyncMonitorLogPO();
        productSyncMonitorLogPO.setCode(code);
        productSyncMonitorLogPO.setDataJson(JSONObject.toJSONString(data));
        productSyncMonitorLogPO.setSourceChannel(sourceChannel);
        productSyncMonitorLogPO.setCreateTime(new Date());
        productSyncMonitorLogPO.setType(type);

        return productSyncMonitorLogPO;
    }
}
