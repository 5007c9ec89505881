/*
 * Imports spreadsheet rows that each describe a combined product, made of a main SKU plus up to
 * four child SKUs with quantities, and stores them as new merchant products. importData first
 * calls addCheckParam, which queries existing codes and permitted categories once and stores them
 * on the parsed input. It then calls validate, which rejects bad rows and removes them from the
 * shared data list. Each remaining row becomes a merchant product, a product info, a combine
 * group, combine lines, a sale price and a base unit, all keyed by one generated id. The whole
 * batch is written in one manager call, and getCodeOrSkuCodes is the shared code lookup for both
 * validation and component id resolution.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.manage.mp.CombineMpImportManage;
import com.calvatro.product.business.manage.mp.base.CategoryApplyManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.CombineImportDTO;
import com.calvatro.product.model.dto.mp.CombineImportMpExcelDTO;
import com.calvatro.product.model.dto.mp.FastImportCreateMpExcelDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportFastCheckParamDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The generic type binds this handler to CombineImportMpExcelDTO rows; importData and
 * getImportType implement the handler interface.
 */
@Component("combineMpImportHandler")
public class CombineMpImportHandler implements IAsyncDataImportHandler<CombineImportMpExcelDTO> {

  private final Logger logger = LoggerFactory.getLogger(this.getClass());

  /**
   * Only returned by getAsyncDataImportAware; nothing else in this class uses it.
   */
  @Resource
  private IAsyncDataImportAware<CombineImportMpExcelDTO> asyncDataImportAware;

  @Autowired
  private CategoryMapper categoryMapper;

  @Autowired
  private CategoryApplyManage categoryApplyManage;

  @Autowired
  private ProductInfoMapper productInfoMapper;

  /**
   * Used only by getAutoAuditMerchantList to read the auto-audit merchant configuration.
   */
  @Resource
  private OscRpcService oscRpcService;

  @Resource
  private NewMerchantProductMapper newMerchantProductMapper;

  /**
   * Receives the whole assembled batch in a single call, so a failure there affects every row that
   * passed validation.
   */
  @Resource
  private CombineMpImportManage combineMpImportManage;

  /**
   * Second logger for the same class; the timing message in importData goes through this one and
   * the other messages use logger.
   */
  private static final Logger LOGGER = LoggerFactory.getLogger(CombineMpImportHandler.class);

  /**
   * 1-25个字符，包括英文、数字、/、*、-、+字符
   */
  private static final Pattern pattern = Pattern.compile("[\\/\\*\\-\\+a-zA-Z0-9]{1,25}$");

  @Override
  public List<ExcelMsg> importData(List<CombineImportMpExcelDTO> data, DataImportParam param) throws Exception {
    long timeStart = System.currentTimeMillis();//获取开始时间
    // Round-trips the raw parameter map through JSON to bind it onto ImportCreateMpInDTO;
    // uploadType, merchantId and dataType all come from here.
    ImportCreateMpInDTO input = JSON.parseObject(JSON.toJSONString(param.getParameters()), ImportCreateMpInDTO.class);
    Integer typeOfProduct = input.getUploadType();
    Long merchantId = input.getMerchantId();
    List<String> images = new ArrayList<>();
    List<MerchantProductPO> products = Lists.newArrayList();
    List<ProductInfoPO> productInfos = Lists.newArrayList();
    List<MpCombineGroupPO> mpCombineGroups = Lists.newArrayList();
    List<MpCombinePO> mpCombines = Lists.newArrayList();
    List<MerchantProductPricePO> merchantProductPrices = Lists.newArrayList();
    List<MpCalcUnitPO> mpCalcUnits = Lists.newArrayList();

    //校验所需数据查询回填在入参中
    ImportFastCheckParamDTO importFastCheckParamDTO = new ImportFastCheckParamDTO();
    // Must run before validate and before the build loop, because it stores the lookup results on
    // input. Both validate and buildProductInfoBase read input.getImportFastCheckParam() without a
    // null check.
    addCheckParam(importFastCheckParamDTO, data, input);

    //数据校验
    List<ExcelMsg> errors = this.validate(data, param, input);
    //数据组装
    for (CombineImportMpExcelDTO dto : data) {
      // By now validate has shrunk data to rows without errors. This one id is shared by the
      // merchant product (id, merchantProductId, parentId, refId), the product info id, the
      // group's merchantProductId, the price's merchantProductId and the unit's mpId, which links
      // the records of one row.
      Long uuid = UuidUtils.getUuid();
      //商家标品基础信息
      MerchantProductPO productVO = buildProductBase(dto, merchantId, uuid);
      products.add(productVO);
      //标品基础信息
      ProductInfoPO productInfo = buildProductInfoBase(dto, uuid, typeOfProduct, input);
      productInfos.add(productInfo);
      // The group gets its own id, which every MpCombinePO line of this row carries as
      // combineGroupId.
      Long combineGroupId = UuidUtils.getUuid();
      //拼品分组主表
      MpCombineGroupPO mpCombineGroup = buildMpCombineGroupBase(dto, merchantId, combineGroupId, uuid);
      mpCombineGroups.add(mpCombineGroup);
      //拼品分组从表(关联标品skuCode、单品数量)
      List<MpCombinePO> mpCombineVOS = buildMpCombineBase(dto, combineGroupId, input);
      mpCombines.addAll(mpCombineVOS);
      //可售价
      MerchantProductPricePO merchantProductPrice = buildMerchantProductPriceBase(dto, merchantId, uuid);
      merchantProductPrices.add(merchantProductPrice);
      //物理单位
      MpCalcUnitPO mpCalcUnitPO = buildMpCalcUnitBase(dto, uuid);
      mpCalcUnits.add(mpCalcUnitPO);
    }
    // All lists hold one entry per row in row order, except mpCombines, which holds a variable
    // number of merged lines per row.
    CombineImportDTO combineImportDTO = new CombineImportDTO(products, productInfos, mpCombineGroups, mpCombines, merchantProductPrices, mpCalcUnits);
    try {
      // All rows are written together. If this throws, the exception is logged and every row still
      // in data gets a 系统异常 message, so the whole remaining batch is reported as failed next to
      // any validation errors.
      combineMpImportManage.creatCombineMpWithTx(combineImportDTO);
    } catch (Exception e) {
      logger.error("combineMpImportManage.creatCombineMpWithTx处理异常 ", e);
      for (CombineImportMpExcelDTO dto : data) {
        errors.add(new ExcelMsg(dto.getRow(), "系统异常"));
      }
    }
    long timeEnd = System.currentTimeMillis();//获取结束时间
    // Integer division gives whole seconds, so a run of 1999 ms logs as 1s.
    long allTime = (timeEnd - timeStart) / 1000;
    LOGGER.info("本次解析{}条数据耗费时间：{}s", data.size(), allTime);
    // The same list is returned in both branches; the check only decides whether the summary lines
    // are logged.
    if (errors.size() == 0) {
      //无错误信息，可全量导入
      return errors;
    }
    logger.info("导入的数据共" + data.size() + "条");
    logger.info("失败条数" + errors);
    return errors;
  }

  /**
   * Returns one ExcelMsg per failing row, with all of that row's messages concatenated. It also
   * removes failing rows from data in place, which is how importData knows which rows to build.
   */
  public List<ExcelMsg> validate(List<CombineImportMpExcelDTO> data, DataImportParam dataImportParam,
      ImportCreateMpInDTO input) {
    List<ExcelMsg> errors = Lists.newArrayList();
    List<CombineImportMpExcelDTO> failedData = new ArrayList<>();
    // Codes already used by product info records; a row whose own code appears here is rejected as
    // an existing standard product.
    List<String> productCodeList = input.getImportFastCheckParam().getProductInfoList().stream()
        .map(e -> e.getCode()).collect(Collectors.toList());
    // Comes from getCodeOrSkuCodes on the row codes, so its meaning follows input's dataType:
    // either this merchant's products, or product infos plus merchant products of the given source
    // type.
    List<String> codeList = input.getImportFastCheckParam().getExCodeList().stream()
        .map(e -> e.getCode()).collect(Collectors.toList());
    // Category codes the merchant may use; a row whose categoryCode is outside this list is
    // rejected.
    List<String> categoryList = input.getImportFastCheckParam().getCategoryList().stream()
        .map(e -> e.getCategoryCode()).collect(Collectors.toList());
    // Holds the first row seen for each code. Later rows with the same code are flagged while the
    // first is still validated normally: codes A, B, A leave rows one and two checked and mark row
    // three 重复数据.
    List<CombineImportMpExcelDTO> list = new ArrayList<>();
    for (CombineImportMpExcelDTO dto : data) {
        String errorsMessage = "";
        //商家商品编码
        List<String> collect = list.stream().map(CombineImportMpExcelDTO::getCode).distinct().collect(Collectors.toList());
        if (!collect.contains(dto.getCode())) {
          list.add(dto);
        } else {
          errorsMessage += "重复数据";
        }
        // The required-field message is added only when the row is not already a duplicate, so a
        // duplicate row with blanks reports just 重复数据.
        if ((StrUtil.isEmpty(dto.getCode()) || StrUtil.isEmpty(dto.getChineseName())
            || StrUtil.isEmpty(dto.getGroupName()) || StrUtil.isEmpty(dto.getSalePrice())
            || StrUtil.isEmpty(dto.getMainSkuCode()) || StrUtil.isEmpty(dto.getMainSkuCodeNum()))
            && errorsMessage.equals("")) {
          errorsMessage += "必填项不能为空";
        }
        // Runs regardless of earlier messages. ReUtil.isMatch needs the whole code to match, so
        // AB-12/3 passes, while AB 12 or a 26-character code fails.
        if (!ReUtil.isMatch(pattern, dto.getCode())) {
          errorsMessage += "只支持输入“英文字符、数字、/、*、-、+”，长度不超过25位";
        }

        // The detailed checks run only when no duplicate, missing-field or format message exists,
        // so they always see a non-empty code, price and main SKU.
        if (StrUtil.isEmpty(errorsMessage)) {
          BigDecimal a;
          try {
            a = new BigDecimal(dto.getSalePrice());
          } catch (NumberFormatException e) {
            // An unparseable price becomes zero, which then fails the 0.01 minimum and gets the
            // same message as an out-of-range number.
            a = BigDecimal.ZERO;
          }
          BigDecimal b = new BigDecimal("0.01");
          //可售价
          if (a.compareTo(b) < 0 || a.scale() > 2 || a
              .compareTo(new BigDecimal("9999999.00")) > 0) {
            errorsMessage += "请输入数字，最多2位小数";
          }
          //主品
          if (checkSubSku(dto.getMainSkuCode(), dto.getMainSkuCodeNum())) {
            errorsMessage += "主品数量请输入正整数";
          }
          //子品1
          else if (checkSubSku(dto.getChildSkuCode1(), dto.getChildSkuCodeNum1())) {
            errorsMessage += "子品数量1请输入正整数";
          }
          //子品2
          else if (checkSubSku(dto.getChildSkuCode2(), dto.getChildSkuCodeNum2())) {
            errorsMessage += "子品数量2请输入正整数";
          }
          //子品3
          else if (checkSubSku(dto.getChildSkuCode3(), dto.getChildSkuCodeNum3())) {
            errorsMessage += "子品数量3请输入正整数";
          }
          //子品4
          else if (checkSubSku(dto.getChildSkuCode4(), dto.getChildSkuCodeNum4())) {
            errorsMessage += "子品数量4请输入正整数";
          }
          //主品、子品编码是否存在
          for (String skuCode : Lists.newArrayList(dto.getMainSkuCode(), dto.getChildSkuCode1(),
              dto.getChildSkuCode2(), dto.getChildSkuCode3(), dto.getChildSkuCode4())) {
            if (StrUtil.isNotEmpty(skuCode) && getCodeOrSkuCodes(Lists.newArrayList(skuCode), input).isEmpty()) {
              errorsMessage += "商品编码" + skuCode + "不存在";
            }
          }
          //商家编码商品是否存在
          if (codeList.contains(dto.getCode())) {
            errorsMessage += "已创建对应的商家商品";
          }
          //标品编码是否存在
          if (productCodeList.contains(dto.getCode())) {
            errorsMessage += "已创建对应的标品";
          }
          //标品分类ID
          if (!categoryList.contains(dto.getCategoryCode())) {
            errorsMessage += "商品分类ID不存在或无此商品分类执行权限";
          }
        }

        if (StringUtils.isNotBlank(errorsMessage)) {
          failedData.add(dto);
          errors.add(new ExcelMsg(dto.getRow(), errorsMessage));
          continue;
        }
    }
    // Changes the caller's list: afterwards data holds only rows without messages, and importData
    // iterates that reduced list.
    data.removeAll(failedData);
    logger.info("导入的数据共" + data.size() + "条");
    return errors;
  }

  /**
   * 校验子品码已填写时，子品数量是否不是正整数
   *
   * @param skuCode
   * @param skuCodeNum
   * @return
   */
  private boolean checkSubSku(String skuCode, String skuCodeNum) {
    // True means an error: a filled code paired with a quantity that is not a positive integer. An
    // empty code leaves its quantity unchecked.
    return StrUtil.isNotEmpty(skuCode)
        && (!NumberUtil.isInteger(skuCodeNum) || Integer.parseInt(skuCodeNum) <= 0);
  }

  /**
   * 添加校验需要的数据
   *
   * @param importFastCheckParamDTO
   * @param data
   * @param input
   */
  public void addCheckParam(ImportFastCheckParamDTO importFastCheckParamDTO,
      List<CombineImportMpExcelDTO> data, ImportCreateMpInDTO input) {
    //查询商家商品or精选商品数据
    List<String> codes = data.stream().map(CombineImportMpExcelDTO::getCode).distinct().collect(Collectors.toList());
    // Looks up the import's own row codes; validate turns this result into codeList.
    List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);
    importFastCheckParamDTO.setExCodeList(exCodeList);
    //标品：按编码查询
    List<ProductInfoPO> productInfoPOS = productInfoMapper
        .list(new Q("id", "code").in("code", codes));
    // A null mapper result is replaced by an empty list so that validate can stream it.
    importFastCheckParamDTO.setProductInfoList(Optional.ofNullable(productInfoPOS).orElse(new ArrayList<>()));
    // Category codes are read through the FastImportCreateMpExcelDTO getter, which compiles
    // because the combine row type is assignable to it.
    List<String> CategoryCodes = data.stream().map(FastImportCreateMpExcelDTO::getCategoryCode).distinct().collect(Collectors.toList());
    List<CategoryPO> categoryByCodeAndMerchantId = getCategoryByCodeAndMerchantId(input, CategoryCodes);
    importFastCheckParamDTO.setCategoryList(categoryByCodeAndMerchantId);
    // Publishes all three lookups on input; validate and buildProductInfoBase depend on this
    // state.
    input.setImportFastCheckParam(importFastCheckParamDTO);
  }

  /**
   * Maps codes to ProductPO records under the current dataType. An empty or null code list returns
   * an empty list without querying.
   */
  private List<ProductPO> getCodeOrSkuCodes(List<String> codes, ImportCreateMpInDTO input) {
    if (CollectionUtils.isEmpty(codes)) {
      return new ArrayList<>();
    }
    String dataType = "dataType";
    QueryParam q = new Q("id", "code").in("code", codes);
    List<ProductPO> productPOS = new ArrayList<>();
    //商家商品
    if (Objects.equals(input.getDataType(), MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode())) {
      q.eq("merchantId", input.getMerchantId());
      q.eq(dataType, MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
      List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(q);
      if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
        productPOS = merchantProductPOS.stream().map(vo -> {
          ProductPO po = new ProductPO();
          BeanUtils.copyProperties(vo, po);
          return po;
        }).collect(Collectors.toList());
      }
    } else {
      // Otherwise the product info table is queried first, before sourceType is added to the
      // shared q.
      List<ProductInfoPO> productInfoPOS = productInfoMapper.list(q);
      if (CollectionUtils.isNotEmpty(productInfoPOS)) {
        productPOS = productInfoPOS.stream().map(vo -> {
          ProductPO po = new ProductPO();
          // Set before the copy, so a matching property on ProductInfoPO would replace the 0,
          // because BeanUtils.copyProperties runs afterwards.
          po.setTypeOfProduct(0);
          BeanUtils.copyProperties(vo, po);
          return po;
        }).collect(Collectors.toList());
      }
      // q is changed in place, so this second query keeps the code filter and adds the sourceType
      // condition. Moving this line above the product info query would filter that query as well.
      q.eq("sourceType", MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
      List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(q);
      if (CollectionUtils.isNotEmpty(merchantProductPOS)) {
        List<ProductPO> merchantPoList = merchantProductPOS.stream().map(vo -> {
          ProductPO po = new ProductPO();
          BeanUtils.copyProperties(vo, po);
          return po;
        }).collect(Collectors.toList());
        // Product info matches come first in the result, so callers that take get(0) prefer a
        // product info id when both tables hold the code.
        productPOS.addAll(merchantPoList);
      }
    }
    return productPOS;
  }

    /**
     * 创建商家商品-基础信息
     *
     * @param dto
     * @param merchantId
     * @param uuid
     * @return
     * @throws Exception
     */
  private MerchantProductPO buildProductBase(CombineImportMpExcelDTO dto, Long merchantId, Long uuid) throws Exception {
    MerchantProductPO product = new MerchantProductPO();
    product.setId(uuid);
    product.setMerchantId(merchantId);
    product.setMerchantProductId(uuid);
    product.setCode(dto.getCode());
    product.setParentId(uuid);
    product.setChannelCode("-1");
    product.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
    // Status starts at 0 and is raised only for merchants on the auto-audit list.
    product.setStatus(0);
    product.setRefId(uuid);
    product.setStoreId(-1L);
    product.setDataType(2);
    product.setTypeOfProduct(4);
    product.setPriceLevel(2);//默认零售
    product.setIsSyncStock(1);//同步库存
    product.setIsSyncPrice(1);//同步价格
    product.setIsShow(1);
    product.setWarehouseType(1);
    product.setThirdMerchantProductCode(dto.getCode());
    // dataType was set to 2 just above, so whether this branch runs depends on
    // MERCHANT_PRODUCT_DATA_TYPE_2 having that code.
    if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(product.getDataType())) {
        // Fetched through the RPC configuration service for every row built, not once per import.
        List<Long> autoAuditMerchantList = this.getAutoAuditMerchantList();
        if (CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(product.getMerchantId())) {
            //商家商品直接审核
            product.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        }
    }
    return product;
  }

  /**
   * 创建标品基础信息
   *
   * @param dto
   * @param uuid
   * @param typeOfProduct
   * @param input
   * @return
   */
  private ProductInfoPO buildProductInfoBase(CombineImportMpExcelDTO dto, Long uuid, Integer typeOfProduct, ImportCreateMpInDTO input) {
    ProductInfoPO productInfo = new ProductInfoPO();
    //标品基础信息
    productInfo.setId(uuid);
    productInfo.setType(1);
    productInfo.setCode(dto.getCode());
    productInfo.setChineseName(dto.getChineseName());
    productInfo.setIsInnerSupplier(0);//是否为自营供应商商品，0-否，1-是 -1 无供应商 默认非自营
    productInfo.setWarehouseType(1);//拼品为实物商品 默认实物
    productInfo.setUseType(0);//销售维护类型，0-自营，1-代销
    productInfo.setIsDeleted(0);
    productInfo.setBpIsDeleted(0);
    productInfo.setVersionNo(1);
    productInfo.setCompanyId(CommonConstant.COMPANY_ID);
    productInfo.setWarehouseType(1);
    // uploadType 2 gives combineType 0 and any other value gives 2. uploadType must be non-null,
    // because the comparison unboxes it.
    productInfo.setCombineType(typeOfProduct == 2 ? 0 : 2);//是否拼品 0 标品
    // validate already rejected rows whose categoryCode is not in this list, so get(0) finds an
    // element here. If several entries share the code, the first one's id is used.
    List<CategoryPO> collect = input.getImportFastCheckParam().getCategoryList().stream()
        .filter(x -> x.getCategoryCode().equals(dto.getCategoryCode()))
        .collect(Collectors.toList());
    productInfo.setCategoryId(collect.get(0).getId());
    // Optional text fields are copied only when present; otherwise the PO keeps its own value.
    if (dto.getEnglishName() != null) {
      productInfo.setEnglishName(dto.getEnglishName());
    }
    if (dto.getSubtitle() != null) {
      productInfo.setSubtitle(dto.getSubtitle());
    }
    if (dto.getSubtitleLan2() != null) {
      productInfo.setSubtitleLan2(dto.getSubtitleLan2());
    }
    if (dto.getArtNo() != null) {
      productInfo.setArtNo(dto.getArtNo());
    }
    productInfo.setCanSale(1);
    return productInfo;
  }

  /**
   * 创建拼品分组主表
   *
   * @param dto
   * @param merchantId
   * @param combineGroupId
   * @param uuid
   * @return
   */
  private MpCombineGroupPO buildMpCombineGroupBase(CombineImportMpExcelDTO dto, Long merchantId, Long combineGroupId, Long uuid) {
    MpCombineGroupPO mpCombineGroup = new MpCombineGroupPO();
    mpCombineGroup.setId(combineGroupId);
    mpCombineGroup.setMerchantId(merchantId);
    mpCombineGroup.setMerchantProductId(uuid);
    mpCombineGroup.setGroupName(dto.getGroupName());
    mpCombineGroup.setIsRepeatSame(0);
    mpCombineGroup.setIsDeleted(0);
    mpCombineGroup.setVersionNo(1);
    mpCombineGroup.setCompanyId(CommonConstant.COMPANY_ID);
    return mpCombineGroup;
  }

  /**
   * 创建拼品分组从表(关联标品skuCode、单品数量)
   *
   * @param dto
   * @param combineGroupId
   * @param input
   * @return
   */
  private List<MpCombinePO> buildMpCombineBase(CombineImportMpExcelDTO dto, Long combineGroupId, ImportCreateMpInDTO input) {
    //主品
    List<MpCombinePO> mpCombines = Lists.newArrayList();
    MpCombinePO mpCombine = new MpCombinePO();
    mpCombine.setCombineGroupId(combineGroupId);
    List<String> codes = new ArrayList<>();
    codes.add(dto.getMainSkuCode());
    List<ProductPO> exCodeList = getCodeOrSkuCodes(codes, input);
    // validate rejects rows whose main code is not found, so this empty branch only skips adding
    // the line.
    if (exCodeList.size() == 0) {
      //该数据没有mainSkuCode
    } else {
      mpCombine.setSubMpId(exCodeList.get(0).getId());
      // The quantity is parsed without a guard, relying on validate having checked that each
      // filled code has a positive integer quantity.
      mpCombine.setSubNum(Integer.valueOf(dto.getMainSkuCodeNum()));
      mpCombine.setIsDeleted(0);
      mpCombine.setVersionNo(1);
      mpCombine.setCompanyId(CommonConstant.COMPANY_ID);
      mpCombine.setSetMaster(0);
      //是否主打款 1是0否
      mpCombine.setSetMaster(1);
      mpCombines.add(mpCombine);
    }
    //非主品落表

    //子品1
    if (StrUtil.isNotEmpty(dto.getChildSkuCode1())) {
      List<String> codes1 = new ArrayList<>();
      codes1.add(dto.getChildSkuCode1());
      List<ProductPO> exCodeList1 = getCodeOrSkuCodes(codes1, input);
      if (exCodeList1.size() == 0) {
        //子品1不存在
      } else {
        MpCombinePO mpCombine1 = new MpCombinePO();
        mpCombine1.setCombineGroupId(combineGroupId);
        mpCombine1.setSubMpId(exCodeList1.get(0).getId());
        mpCombine1.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum1()));
        mpCombine1.setIsDeleted(0);
        mpCombine1.setVersionNo(1);
        mpCombine1.setCompanyId(CommonConstant.COMPANY_ID);
        mpCombine1.setSetMaster(0);
        mpCombines.add(mpCombine1);
      }
    }
    //子品2
    if (StrUtil.isNotEmpty(dto.getChildSkuCode2())) {
      List<String> codes2 = new ArrayList<>();
      codes2.add(dto.getChildSkuCode2());
      List<ProductPO> exCodeList2 = getCodeOrSkuCodes(codes2, input);
      if (exCodeList2.size() == 0) {
        //子品2不存在
      } else {
        MpCombinePO mpCombine2 = new MpCombinePO();
        mpCombine2.setCombineGroupId(combineGroupId);
        mpCombine2.setSubMpId(exCodeList2.get(0).getId());
        mpCombine2.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum2()));
        mpCombine2.setIsDeleted(0);
        mpCombine2.setVersionNo(1);
        mpCombine2.setCompanyId(CommonConstant.COMPANY_ID);
        mpCombine2.setSetMaster(0);
        mpCombines.add(mpCombine2);
      }
    }
    //子品3
    if (StrUtil.isNotEmpty(dto.getChildSkuCode3())) {
      List<String> codes3 = new ArrayList<>();
      codes3.add(dto.getChildSkuCode3());
      List<ProductPO> exCodeList3 = getCodeOrSkuCodes(codes3, input);
      if (exCodeList3.size() == 0) {
        //子品3不存在
      } else {
        MpCombinePO mpCombine3 = new MpCombinePO();
        mpCombine3.setCombineGroupId(combineGroupId);
        mpCombine3.setSubMpId(exCodeList3.get(0).getId());
        mpCombine3.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum3()));
        mpCombine3.setIsDeleted(0);
        mpCombine3.setVersionNo(1);
        mpCombine3.setCompanyId(CommonConstant.COMPANY_ID);
        mpCombine3.setSetMaster(0);
        mpCombines.add(mpCombine3);
      }
    }
    //子品4
    if (StrUtil.isNotEmpty(dto.getChildSkuCode4())) {
      List<String> codes4 = new ArrayList<>();
      codes4.add(dto.getChildSkuCode4());
      List<ProductPO> exCodeList4 = getCodeOrSkuCodes(codes4, input);
      if (exCodeList4.size() == 0) {
        //子品4不存在
      } else {
        MpCombinePO mpCombine4 = new MpCombinePO();
        mpCombine4.setCombineGroupId(combineGroupId);
        mpCombine4.setSubMpId(exCodeList4.get(0).getId());
        mpCombine4.setSubNum(Integer.valueOf(dto.getChildSkuCodeNum4()));
        mpCombine4.setIsDeleted(0);
        mpCombine4.setVersionNo(1);
        mpCombine4.setCompanyId(CommonConstant.COMPANY_ID);
        mpCombine4.setSetMaster(0);
        mpCombines.add(mpCombine4);
      }
    }
    //拼品组件不能重复，重复的合并数量
    List<MpCombinePO> newMpCombines = new ArrayList<>();
    // Lines are merged by resolved subMpId, with quantities summed into the first occurrence. Main
    // A x2 plus child-1 A x3 become one line A x5 that keeps the main line's setMaster 1;
    // different codes that resolve to the same id merge the same way.
    for (MpCombinePO po : mpCombines) {
      List<Long> collect = newMpCombines.stream().map(MpCombinePO::getSubMpId).distinct().collect(Collectors.toList());
      if (!collect.contains(po.getSubMpId())) {
        newMpCombines.add(po);
      } else {
        // get() cannot fail here, because the id was just found in collect.
        MpCombinePO first = newMpCombines.stream().filter(item -> (item.getSubMpId().equals(po.getSubMpId()))).findFirst().get();
        first.setSubNum(first.getSubNum() + po.getSubNum());
      }
    }
    return newMpCombines;
  }

  /**
   * 创建可售价
   *
   * @param dto
   * @param merchantId
   * @param uuid
   * @return
   */
  private MerchantProductPricePO buildMerchantProductPriceBase(CombineImportMpExcelDTO dto, Long merchantId, Long uuid) {
    MerchantProductPricePO merchantProductPriceVO = new MerchantProductPricePO();
    // The sale price string is parsed again; validate has already limited it to 0.01 to 9999999.00
    // with at most two decimals.
    merchantProductPriceVO.setSalePriceWithTax(new BigDecimal(dto.getSalePrice()));
    merchantProductPriceVO.setMerchantProductId(uuid);
    merchantProductPriceVO.setMerchantId(merchantId);
    // Purchase and market prices are fixed at zero, so the gross profit rate below is computed
    // from the sale price against a zero purchase price.
    merchantProductPriceVO.setPurchasePriceWithTax(BigDecimal.valueOf(0L));//进货价
    merchantProductPriceVO.setMarketPrice(BigDecimal.valueOf(0L));//市场价
    merchantProductPriceVO.setStoreId(-1L);//所有门店
    merchantProductPriceVO.setUpdateTime(new Date());
    merchantProductPriceVO.setIsDeleted(0);
    merchantProductPriceVO.setVersionNo(1);
    merchantProductPriceVO.setCompanyId(CommonConstant.COMPANY_ID);
    // dataType comes from the session's platform id, not from input.
    merchantProductPriceVO.setDataType(SessionHelper.getPlatformId());
    merchantProductPriceVO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(merchantProductPriceVO.getSalePriceWithTax(), merchantProductPriceVO.getPurchasePriceWithTax()));
    return merchantProductPriceVO;
  }

  /**
   * 创建物理单位
   *
   * @param dto
   * @param uuid
   * @return
   */
  private MpCalcUnitPO buildMpCalcUnitBase(CombineImportMpExcelDTO dto, Long uuid) {
    MpCalcUnitPO mpCalcUnitPO = new MpCalcUnitPO();
    // One standard unit per product with a conversion rate of 1, keyed by the shared per-row id.
    mpCalcUnitPO.setMpId(uuid);
    mpCalcUnitPO.setIsStandard(1);
    mpCalcUnitPO.setConversionRate(BigDecimal.valueOf(1L));
    mpCalcUnitPO.setIsDeleted(0);
    mpCalcUnitPO.setVersionNo(1);
    mpCalcUnitPO.setCompanyId(CommonConstant.COMPANY_ID);
    return mpCalcUnitPO;
  }

  /**
   * 按分类编码查询商家可用的商品分类
   *
   * @return
   */

  public List<CategoryPO> getCategoryByCodeAndMerchantId(
      ImportCreateMpInDTO importCreateMpInDTO, List<String> CategoryCodes) {
    // An empty code list returns an empty result without querying.
    if (CollectionUtils.isEmpty(CategoryCodes)) {
      return new ArrayList<>();
    }
    List<CategoryPO> returnPo = new ArrayList<>();
    Long merchantId = importCreateMpInDTO.getMerchantId();
    CategoryVO categoryVO = new CategoryVO();
    categoryVO.setCategoryCodes(CategoryCodes);
    // The same CategoryVO is reused for every query below; only fullIdPath changes between applied
    // categories.
    categoryVO.setType(1);
    // getDataType() is dereferenced directly, so input must carry a dataType. In
    // MERCHANT_PRODUCT_DATA_TYPE_1 mode the codes are looked up once, without the merchant's
    // category applications.
    if (importCreateMpInDTO.getDataType()
        .equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
      List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
      if (listMerchantCategory != null && !CollectionUtils.isEmpty(listMerchantCategory)) {
        return listMerchantCategory;
      }
      return returnPo;
    }
    // In other modes the merchant's category applications set the scope. A merchant with no
    // applications gets an empty list, so every row then fails the category check in validate.
    CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
    categoryApplyVO.setMerchantId(merchantId);
    List<CategoryApplyVO> resultList = this.categoryApplyManage
        .listCategoryApply(categoryApplyVO);
    if (CollectionUtils.isEmpty(resultList)) {
      return returnPo;
    }
    for (CategoryApplyVO citem : resultList) {
      Long categoryId = citem.getCategoryId();
      // Each applied categoryId becomes the fullIdPath of a separate query, and all results are
      // appended to returnPo.
      categoryVO.setFullIdPath(categoryId.toString());
      List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
      if (listMerchantCategory != null && !CollectionUtils.isEmpty(listMerchantCategory)) {
        returnPo.addAll(listMerchantCategory);
      }
    }
    return returnPo;
  }

  public IAsyncDataImportAware<CombineImportMpExcelDTO> getAsyncDataImportAware() {
    return asyncDataImportAware;
  }

  @Override
  public String getImportType() {
    // Fixed key that identifies this import type.
    return "combineMpImport";
  }

  /**
   * 获取自动审核的商家id列表
   *
   * @return
   */
  private List<Long> getAutoAuditMerchantList() {
    List<Long> result = Lists.newArrayList();
    // The configuration value is parsed as a JSON array of merchant ids, so [1001,1002] gives two
    // Long values. A missing or blank value yields an empty list, which leaves every imported
    // product at status 0.
    PageInfo pageInfo = this.oscRpcService.getPageInfo("MERCHANT_PRODUCT_AUTO_AUDIT_MERCHANT_LIST");
    if (Objects.nonNull(pageInfo) && StringUtils.isNotBlank(pageInfo.getValue())) {
        result = JSONArray.parseArray(pageInfo.getValue(), Long.class);
    }
    return result;
  }
}
