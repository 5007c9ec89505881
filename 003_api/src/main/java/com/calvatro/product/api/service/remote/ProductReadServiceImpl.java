/*
 * Serves a paged standard-product query over SOA. The request is validated, converted to a
 * ProductQueryDTO and run as one PageHelper-paginated mapper query. When the page has rows, batch
 * lookups build maps of SPU specs, calculation units, brands, media, categories and the rows
 * themselves, and each response row is then filled from those maps by key. Dictionary codes on the
 * filled rows are then turned into descriptions and derived numbers. Each batch lookup can be
 * switched off by its ResultSwitch flag, and a null switch leaves every lookup on.
 */
package com.calvatro.product.api.service.remote;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.service.dict.SkuDictService;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.NewBrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.mp.SpuSpecsMapper;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.enums.mp.ProductDictRelationEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.base.Brand;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.vo.mp.SkuDictContentVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.backend.request.ResultSwitch;
import ody.soa.product.backend.response.ProductMediaDTO;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.service.ProductReadService;
import ody.soa.product.service.request.StandardProductQueryRequest;
import ody.soa.product.service.response.StandardProductResponse;
import ody.soa.util.PageResult;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Registered both as a Spring bean and as the SOA implementation of ProductReadService; it holds
 * only injected collaborators, so calls keep no mutable state between requests.
 */
@Service
@SoaServiceRegister(interfaceClass = ProductReadService.class)
public class ProductReadServiceImpl implements ProductReadService {
  private final Logger logger = LoggerFactory.getLogger(ProductReadServiceImpl.class);

  /**
   * Each mapper serves one step: productMapper runs the paginated query, and each of the others is
   * read by a single assemble method.
   */
  private final ProductSoaMapper productMapper;
  private final MerchantProdMediaMapper mediaMapper;
  private final MpCalcUnitMapper calcUnitMapper;
  private final NewBrandMapper brandMapper;
  private final CategoryMapper categoryMapper;
  private final SpuSpecsMapper spuSpecsMapper;
  private final SkuDictService dictService;

  public ProductReadServiceImpl(ProductSoaMapper productMapper, MerchantProdMediaMapper mediaMapper, MpCalcUnitMapper calcUnitMapper,
                                NewBrandMapper brandMapper, CategoryMapper categoryMapper, SpuSpecsMapper spuSpecsMapper, SkuDictService dictService) {
    this.productMapper = productMapper;
    this.mediaMapper = mediaMapper;
    this.calcUnitMapper = calcUnitMapper;
    this.brandMapper = brandMapper;
    this.categoryMapper = categoryMapper;
    this.spuSpecsMapper = spuSpecsMapper;
    this.dictService = dictService;
  }

  /**
   * Returns a failed output carrying the message of the first check that fails; otherwise returns
   * success with the page, enriched and dictionary-converted only when it has rows.
   */
  @Override
  public OutputDTO<PageResult<StandardProductResponse>> standardProductPage(InputDTO<StandardProductQueryRequest> inputDTO) {
    logger.info("标品分页查询入参:{}", JSON.toJSONString(inputDTO));
    // Both checks test for a null input or null data, so the message from inputCheck is the one a
    // caller sees in that case.
    String check = inputCheck(inputDTO);
    if (StringUtils.isNotBlank(check)) {
      return OutputUtil.fail(check);
    }
    String message = standardProductRequestValidator(inputDTO);
    if (StringUtils.isNotBlank(message)) {
      return OutputUtil.fail(message);
    }
    StandardProductQueryRequest request = inputDTO.getData();
    ProductQueryDTO query = ProductQueryDTO.covert2StandardProduct(request);
    // The update-time bounds are set here as formatted strings after the conversion, so the mapper
    // gets text values that replace whatever covert2StandardProduct set in these fields.
    query.setUpdateTimeEnd(DateUtils.date2Str(inputDTO.getData().getUpdateTimeEnd()));
    query.setUpdateTimeStart(DateUtils.date2Str(inputDTO.getData().getUpdateTimeStart()));
    // PageHelper applies to the next query run on this thread, so productInfoPage must stay the
    // very next mapper call after startPage.
    PageHelper.startPage(query.getPageNum(), query.getPageSize());
    Page<ProductResultDTO> result = productMapper.productInfoPage(query);
    // The total comes from the PageHelper Page rather than from the size of the returned rows.
    PageResult<StandardProductResponse> pageResponse = new PageResult<>(
      result.getResult(), StandardProductResponse.class, result.getTotal());
    List<StandardProductResponse> standardProductResponses = pageResponse.getData();
    // An empty page returns at once and skips every batch lookup and the dictionary step.
    if (CollectionUtils.isEmpty(standardProductResponses)) {
      return OutputUtil.success(pageResponse);
    } else {
      //1.装借规格
      Map<Long, SpuSpecsPO> spuSpecsMap = assembleSpuSpecs(request.getResultSwitch(), result.getResult());
      //2.装借基础单位信息
      Map<Long, MpCalcUnitDTO> calcUnitMap = assembleCalculationUnit(request.getResultSwitch(), result.getResult());
      //3.装借品牌信息
      Map<Long, Brand> brandMap = assembleBrand(request.getResultSwitch(), result.getResult());
      //4.装借媒体资源图信息
      Map<Long, List<MerchantProdMediaPO>> mediaMap = assembleMediaMap(request.getResultSwitch(), result);
      //5.装借类目信息
      Map<Long, CategoryPO> categoryMap = assembleCategory(request.getResultSwitch(), result.getResult());
      //6,装借商品说明书信息
      Map<Long, ProductResultDTO> instructionsMap = assembleProductInfo(result.getResult());
      // All maps are built before this loop, so each kind of related data costs one batch query
      // per page instead of one per row.
      standardProductResponses.stream().forEach(e -> {
          // Rows without a spuId skip spec filling; the spec's own id is the map key, so writing
          // it back as spuId keeps the same value.
          Optional.ofNullable(e.getSpuId()).ifPresent(spuId -> {
            Optional.ofNullable(spuSpecsMap.get(spuId)).ifPresent(x -> {
              e.setSmallDose(x.getSmallDose());
              e.setSmallDoseUnit(x.getSmallDoseUnit());
              e.setSmallPackages(x.getSmallPackages());
              e.setSmallPackagesUnit(x.getSmallPackagesUnit());
              e.setSmallDosageForm(x.getSmallDosageForm());
              e.setSmallDosageFormUnit(x.getSmallDosageFormUnit());
              e.setTotalDose(x.getTotalDose());
              e.setTotalDoseUnit(x.getTotalDoseUnit());
              e.setTotalPackagingDose(x.getTotalPackagingDose());
              e.setTotalPackagingDoseUnit(x.getTotalPackagingDoseUnit());
              e.setConsumption(x.getConsumption());
              e.setConsumptionUnit(x.getConsumptionUnit());
              e.setSpuId(x.getSpuId());
              e.setIntervalTime(x.getIntervalTime());
              e.setDayFrequency(x.getDayFrequency());
              e.setPackingUnit(x.getPackingUnit());
              e.setFrequency(x.getFrequency());
              e.setAdministration(x.getAdministration());
            });
          });
          // Calculation units are keyed by product id, while brands are keyed by the row's
          // brandId.
          Optional.ofNullable(calcUnitMap.get(e.getId())).ifPresent(x -> {
            e.setCalculationUnitName(x.getMeasurementUnit());
          });
          Optional.ofNullable(brandMap.get(e.getBrandId())).ifPresent(x -> {
            e.setBrandName(x.getName());
          });
          // The media map is keyed by merchantProdId, which assembleMediaMap took from either id
          // or refId; this lookup uses the row's id, so it finds the pictures filed under that id.
          Optional.ofNullable(mediaMap.get(e.getId())).ifPresent(x -> {
            e.setPictureList(BeanUtils.copyList(x, ProductMediaDTO.class));
          });
          // Front and back categories share one map because assembleCategory loads both kinds of
          // id in a single query.
          Optional.ofNullable(categoryMap.get(e.getCategoryId())).ifPresent(x -> {
            e.setCategoryName(x.getName());
            e.setCategoryCode(x.getCategoryCode());
            e.setCategoryFullIdPathName(x.getFullNamePath());
          });
          Optional.ofNullable(categoryMap.get(e.getBackCategoryId())).ifPresent(x -> {
            e.setBackCategoryName(x.getName());
            e.setBackCategoryCode(x.getCategoryCode());
            e.setBackCategoryFullIdPathName(x.getFullNamePath());
          });
          // Runs last in the loop, so the properties copied from the source row are applied after
          // the spec, unit, brand, media and category values set above.
          Optional.ofNullable(instructionsMap.get(e.getId())).ifPresent(x -> {
            BeanUtils.copyProperties(x, e);
            e.setComposition(x.getMedicalComponents());
          });
        }
      );

    }
    // Dictionary conversion comes after enrichment because several of the codes it translates,
    // such as the unit codes, are filled from the SPU specs.
    return OutputUtil.success(covertDictStandardProduct(pageResponse));
  }

  /**
   * Loads every dictionary named in ProductDictRelationEnum with one service call and groups the
   * entries by dictionary name, then fills each row's description fields from that grouping.
   */
  private PageResult<StandardProductResponse> covertDictStandardProduct(PageResult<StandardProductResponse> pageResult) {
    Set<String> names = Arrays.stream(ProductDictRelationEnum.values()).map(ProductDictRelationEnum::getName).collect(Collectors.toSet());
    Map<String, List<DictDetailResp>> detailMap = dictService.selectByNames(names).stream().collect(Collectors.groupingBy(DictDetailResp::getName));
    // The dictionary is loaded before this check, so a null or empty page still costs one
    // dictionary call.
    if (!Objects.nonNull(pageResult) || CollectionUtils.isEmpty(pageResult.getData())) {
      return pageResult;
    }
    pageResult.getData().stream().forEach(e -> {
        // Each description is set only when its code is present; a code missing from the
        // dictionary leaves a null description.
        Optional.ofNullable(e.getMedicalType()).ifPresent(x -> e.setMedicalTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_TYPE.getName(), x)));
        Optional.ofNullable(e.getMedicalOtcType()).ifPresent(x -> e.setMedicalOtcTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_OTC_TYPE.getName(), x)));
        Optional.ofNullable(e.getMedicalProductType()).ifPresent(x -> e.setMedicalProductTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_PRODUCT_TYPE.getName(), x)));
        Optional.ofNullable(e.getSmallDoseUnit()).ifPresent(x -> e.setSmallDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSE_UNIT.getName(), x)));
        Optional.ofNullable(e.getSmallPackagesUnit()).ifPresent(x -> e.setSmallPackagesUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_PACKAGES_UNIT.getName(), x)));
        Optional.ofNullable(e.getSmallDosageFormUnit()).ifPresent(x -> e.setSmallDosageFormUnitDesc(covertDict(detailMap, ProductDictRelationEnum.SMALL_DOSAGE_FORM_UNIT.getName(), x)));
        Optional.ofNullable(e.getTotalDoseUnit()).ifPresent(x -> e.setTotalDoseUnitDesc(covertDict(detailMap, ProductDictRelationEnum.TOTAL_DOSE_UNIT.getName(), x)));
        Optional.ofNullable(e.getConsumptionUnit()).ifPresent(x -> e.setConsumptionUnitDesc(covertDict(detailMap, ProductDictRelationEnum.CONSUMPTION_UNIT.getName(), x)));
        Optional.ofNullable(e.getPackingUnit()).ifPresent(x -> e.setPackingUnitDesc(covertDict(detailMap, ProductDictRelationEnum.PACKING_UNIT.getName(), x)));
        Optional.ofNullable(e.getMedicalPotionType()).ifPresent(x -> e.setMedicalPotionTypeDesc(covertDict(detailMap, ProductDictRelationEnum.MEDICAL_POTION_TYPE.getName(), x)));
        Optional.ofNullable(e.getAdministration()).ifPresent(x -> e.setAdministrationDesc(covertDict(detailMap, ProductDictRelationEnum.ADMINISTRATION.getName(), x)));
        Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setFrequencyDesc(covertDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x)));
        // Frequency also drives intervalTime and dayFrequency, read from the frequency entry's
        // JSON content; whenever frequency is present, these replace the values copied from the
        // specs, with null if there is no entry or no integer.
        Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setIntervalTime(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x,
          ProductDictRelationEnum.INTERVAL_TIME.getField())));
        Optional.ofNullable(e.getFrequency()).ifPresent(x -> e.setDayFrequency(covertNumberDict(detailMap, ProductDictRelationEnum.FREQUENCY.getName(), x,
          ProductDictRelationEnum.DAY_FREQUENCY.getField())));
      }
    );
    return pageResult;
  }

  /**
   * Looks up the label for a code within one named dictionary, matching on String.valueOf, so an
   * Integer 2 matches an entry whose value is "2"; on duplicate values the first entry wins.
   */
  private String covertDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value) {
    String resultDict = null;
    // Returns null when no dictionaries were loaded, when the named one is absent, or when the
    // value is null.
    if (MapUtils.isEmpty(detailMap)) {
      return null;
    }
    List<DictDetailResp> dictDetails = detailMap.get(name);
    if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
      return null;
    }
    Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));
    // An unmatched value falls back to the label of a freshly built DictDetailResp instead of
    // failing.
    resultDict = Optional.ofNullable(valueMap.get(String.valueOf(value))).orElse(new DictDetailResp()).getLable();
    return resultDict;
  }

  /**
   * Reads a number from the JSON content of a dictionary entry; only the FREQUENCY dictionary is
   * handled, and any other name yields null.
   */
  private Integer covertNumberDict(Map<String, List<DictDetailResp>> detailMap, String name, Object value, String field) {
    Integer resultDict = null;
    if (MapUtils.isEmpty(detailMap)) {
      return null;
    }
    List<DictDetailResp> dictDetails = detailMap.get(name);
    if (CollectionUtils.isEmpty(dictDetails) || Objects.isNull(value)) {
      return null;
    }
    Map<String, DictDetailResp> valueMap = dictDetails.stream().collect(Collectors.toMap(DictDetailResp::getValue, Function.identity(), (k1, k2) -> k1));
    //用法的给频率
    if (name.equals(ProductDictRelationEnum.FREQUENCY.getName())) {
      DictDetailResp dictDetailResp = valueMap.get(String.valueOf(value));
      if (Objects.isNull(dictDetailResp)) {
        return resultDict;
      }
      // Content that parses to no JSON object gives null rather than an exception.
      JSONObject jsonObject = JSONObject.parseObject(dictDetailResp.getContent());
      if (jsonObject == null) {
        return resultDict;
      }
      // For example, content {"duration":"8","frequency":"3"} gives 8 for the INTERVAL_TIME field
      // and 3 for the DAY_FREQUENCY field, while "8h" fails isInteger and gives null.
      SkuDictContentVO contentVO = JSON.toJavaObject(jsonObject, SkuDictContentVO.class);
      if (field.equals(ProductDictRelationEnum.INTERVAL_TIME.getField())) {
        resultDict = NumberUtil.isInteger(contentVO.getDuration()) ? Integer.parseInt(contentVO.getDuration()) : null;
      }
      if (field.equals(ProductDictRelationEnum.DAY_FREQUENCY.getField())) {
        resultDict = NumberUtil.isInteger(contentVO.getFrequency()) ? Integer.parseInt(contentVO.getFrequency()) : null;
      }
    }
    return resultDict;
  }


  /**
   * Builds a category map by id for both front and back category ids of the page rows.
   */
  private Map<Long, CategoryPO> assembleCategory(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
    // A null switch means the lookup is on; only an explicit false turns it off.
    if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryCategory()) {
      return Maps.newHashMap();
    }
    List<Long> categoryIds = Lists.newArrayList();
    result.stream().forEach(e -> {
      // Rows lacking either category id simply add nothing for it, and repeated ids go into the
      // query as they are.
      Optional.ofNullable(e.getCategoryId()).ifPresent(x -> categoryIds.add(x));
      Optional.ofNullable(e.getBackCategoryId()).ifPresent(x -> categoryIds.add(x));
    });
    if (!CollectionUtils.isEmpty(categoryIds)) {
      List<CategoryPO> categoryList = categoryMapper.getByIds(categoryIds);
      // toMap keeps the first row when the query returns one id twice.
      return CollectionUtils.isEmpty(categoryList) ? Maps.newHashMap() : categoryList.stream().collect(Collectors.toMap(BasePO::getId, Function.identity(), (k1, k2) -> k1));
    }
    return Maps.newHashMap();
  }



  /**
   * Needs no query: it indexes the page rows themselves by id, keeping the first row when an id
   * repeats.
   */
  private Map<Long, ProductResultDTO> assembleProductInfo(List<ProductResultDTO> result) {
    return result.stream().collect(Collectors.toMap(ProductResultDTO::getId, Function.identity(), (a, b) -> a));
  }


  /**
   * Loads brands for the non-null brand ids of the page rows and keys them by brand id.
   */
  private Map<Long, Brand> assembleBrand(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
    if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryBrand()) {
      return Maps.newHashMap();
    }
    List<Long> brandIds = result.stream().filter(e -> Objects.nonNull(e.getBrandId())).map(ProductResultDTO::getBrandId).collect(Collectors.toList());
    if (!CollectionUtils.isEmpty(brandIds)) {
      List<Brand> brandList = brandMapper.list(new Q().in("id", brandIds));
      return CollectionUtils.isEmpty(brandList) ? Maps.newHashMap() : brandList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
    }
    return Maps.newHashMap();
  }

  /**
   * Has no empty-id guard because it is only reached with a non-empty page; results are keyed by
   * mpId, first row winning.
   */
  private Map<Long, MpCalcUnitDTO> assembleCalculationUnit(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
    if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryCalc()) {
      return Maps.newHashMap();
    }
    MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
    mpCalcUnitDTO.setMpIds(result.stream().map(ProductResultDTO::getId).collect(Collectors.toList()));
    List<MpCalcUnitDTO> mpCalcUnitDTOS = calcUnitMapper.listByMpIds(mpCalcUnitDTO);
    return CollectionUtils.isEmpty(mpCalcUnitDTOS) ? Maps.newHashMap() : mpCalcUnitDTOS.stream().collect(Collectors.toMap(MpCalcUnitPO::getMpId, Function.identity(), (k1, k2) -> k1));
  }

  /**
   * Collecting into a set drops repeated spuIds; spec rows are keyed by their own id, which is
   * matched against each product's spuId.
   */
  private Map<Long, SpuSpecsPO> assembleSpuSpecs(ResultSwitch resultSwitch, Collection<ProductResultDTO> result) {
    if (Objects.nonNull(resultSwitch) && !resultSwitch.getQuerySpu()) {
      return Maps.newHashMap();
    }
    Set<Long> spuIds = result.stream().map(ProductResultDTO::getSpuId).collect(Collectors.toSet());
    if (!CollectionUtils.isEmpty(spuIds)) {
      List<SpuSpecsPO> spuSpecsPOS = spuSpecsMapper.list(new Q().in("id", spuIds));
      return CollectionUtils.isEmpty(spuSpecsPOS) ? Maps.newHashMap() : spuSpecsPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (k1, k2) -> k1));
    }
    return Maps.newHashMap();
  }


  /**
   * 装借商品媒体资源信息
   */
  private Map<Long, List<MerchantProdMediaPO>> assembleMediaMap(ResultSwitch resultSwitch, Collection<ProductResultDTO> productList) {
    // As with the other lookups, a null switch leaves media loading on.
    if (Objects.nonNull(resultSwitch) && !resultSwitch.getQueryMedia()) {
      return Maps.newHashMap();
    }
    List<Object> merchantProdIds = Lists.newArrayList();
    productList.forEach(e -> {
      // Products flagged for custom media use their own id; all others use refId, so their
      // pictures are read from the referenced product.
      if (Objects.equals(e.getCustomMediaFlag(), ProductConstant.YES)) {
        merchantProdIds.add(e.getId());
      } else {
        merchantProdIds.add(e.getRefId());
      }
    });
    if (CollectionUtils.isEmpty(merchantProdIds)) {
      return Maps.newHashMap();
    }
    // Rows come back sorted by picType ascending, and the merge below appends in stream order, so
    // each product's list keeps that order.
    List<MerchantProdMediaPO> medias = mediaMapper.list(new Q().in("merchantProdId", merchantProdIds).asc("picType"));
    if (!CollectionUtils.isEmpty(medias)) {
      // Groups media by merchantProdId; for example, three rows for id 5 merge into one list of
      // three.
      Map<Long, List<MerchantProdMediaPO>> mediaMap = medias.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, value -> Lists.newArrayList(value), (oldList, newList) -> {
        oldList.addAll(newList);
        return oldList;
      }));
      return mediaMap;
    }
    return Maps.newHashMap();
  }


  /**
   * Generic null guard that returns an error message, or null when input and data are both
   * present.
   */
  private <T> String inputCheck(InputDTO<T> inputDTO) {
    return (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) ? "入参不能为空" : null;
  }

  /**
   * Returns the first failing rule's message, or null when the request may run.
   */
  private String standardProductRequestValidator(InputDTO<StandardProductQueryRequest> inputDTO) {
    if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
      return "入参不能为空!";
    }
    StandardProductQueryRequest request = inputDTO.getData();
    // At least one criterion is required, and the update-time range counts only when both ends are
    // given; for example, a request with only updateTimeStart is rejected.
    if (CollectionUtils.isEmpty(request.getCodeList()) && StringUtils.isBlank(request.getChineseName())
      && StringUtils.isBlank(request.getChineseNameDim()) && StringUtils.isBlank(request.getMedicalManufacturer())
      && StringUtils.isBlank(request.getMedicalApprovalNumber()) && StringUtils.isBlank(request.getMedicalStandard())
      && StringUtils.isBlank(request.getMedicalGeneralName()) && StringUtils.isBlank(request.getMedicalGeneralNameDim())
      && Objects.isNull(request.getSpuId()) && StringUtils.isBlank(request.getBarcode())
      && (Objects.isNull(request.getUpdateTimeEnd()) || Objects.isNull(request.getUpdateTimeStart()))) {
      return "入参[标品id,商品名称,生产厂家,批准文号,规格,通用名,SPUID,条形码,更新时间范围]至少填一个!";
    }
    // More than 50 codes are rejected unless noLimit is exactly true; for example, 51 codes with
    // noLimit null fail, while 51 with noLimit true pass.
    if (!CollectionUtils.isEmpty(request.getCodeList())  && !ObjectUtil.equal(request.getNoLimit(), true) && request.getCodeList().size() > 50) {
      return "查询标品数量不能超过限制";
    }
    // A start later than the end is rejected; equal start and end are allowed because after() is
    // false for them.
    if (request.getUpdateTimeStart() != null && request.getUpdateTimeEnd() != null) {
      boolean after = request.getUpdateTimeStart().after(request.getUpdateTimeEnd());
      if (after) return "更新时间格式不对";
    }
    return null;
  }

}
