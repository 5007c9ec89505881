package com.calvatro.product.business.manage.mp.product.impl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.ServiceShopInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.StandardProductChangeLogMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.MpAfterSaleManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.control.MerchantProductControlManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.manage.price.GrossMarginMonitorManage;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.support.data.expt.handler.DispatchMerchantProductLogHandler;
import com.calvatro.product.model.dto.UpdateProductSyncStatusReq;
import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.support.data.expt.DataExporter;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import ody.soa.merchant.StoreService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Generic CRUD comes from OdyEntityService, keyed on ProductPO and driven by ProductMapper. This
 * class also serves as the product dispatch item and clone implementation.
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    private static final int Zero = 0;

    private static final int notEffect = 1;

    private static final int Four = 4;

    private static final int Five = 5;

    private static final String O2O = "110003";

    private static final String B2C = "110001";

    private static final String PDDB2C = "210010";

    private static final String ONE = "1";

    @Resource
    private ProductAuditMapper productAuditMapper;

    private static final long merchantId = 2L;

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private CalculationUnitManage calculationUnitManage;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductInfoExtMapper productInfoExtMapper;

    @Resource
    private ProductInfoManage productInfoManage;

    @Resource
    private MpPurchaseControlManage controlManage;

    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;

    @Resource
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Resource
    private MpMediaManage mediaManage;

    @Resource
    private MpDescriptionManage descriptionManage;

    @Resource
    private MpAfterSaleManage mpAfterSaleManage;

    @Resource
    MpAttributeService attributeService;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private MerchantProductBarcodeManage merchantProductBarcodeManage;

    @Resource
    private MpDispatchManage mpDispatchManage;

    @Autowired
    private MpSaleAreaManage mpSaleAreaManage;

    @Resource
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private MpPurchaseControlMapper controlMapper;

    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;

    @Resource
    private MpBarcodePriceService barcodePriceService;

    @Resource
    private Switcher switcher;

    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;

    @Resource
    private MpCalcUnitManage mpCalcUnitManage;

    @Resource
    private MpAttributeService mpAttributeService;

    @Autowired
    private OuserRpcService ouserRpcService;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private StoreService storeService;

    @Resource
    private ProductBriefCodeService productBriefCodeService;

    @Resource
    private ProductServiceShopManage productServiceShopManage;

    @Resource
    private ServiceShopInfoMapper serviceShopInfoMapper;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private MerchantProdMediaMapper mpMediaMapper;

    @Resource
    private CalculateCostPriceOfGoodsManage calculateCostPriceOfGoodsManage;

    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;
    @Autowired
    private DispatchMerchantProductLogHandler handler;

    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;

    @Resource
    private PopStoreProductNotifyService popStoreProductNotifyService;

    @Resource
    private ProductExtMapper productExtMapper;

    @Autowired
    private ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Autowired
    private StockManage stockManage;

    @Resource
    private ProductManage productManage;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Lazy
    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Resource
    private GrossMarginMonitorManage grossMarginMonitorManage;

    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Resource
    private MerchantProductControlManage merchantProductControlManage;

    @Autowired
    private StandardProductChangeLogMapper standardProductChangeLogMapper;

    @Autowired
    private BrandMapper brandMapper;

    @Autowired
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Resource
    private NewProductMapper newProductMapper;

    @Resource
    private ProductCanSaleManage productCanSaleManage;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private MdtProductWebService mdtProductWebService;

    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Autowired
    private ProductSoaMapper productSoaMapper;

    @Autowired
    private ImStoreThirdCodeStockManage storeThirdCodeStockManage;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;

    @Autowired
    private ProductExtManage productExtManage;

    @Autowired
    private ProductLimitManage productLimitManage;

    @Autowired
    private SpecialChannelConfigManage specialChannelConfigManage;

    @Resource
    private WarehouseStockService warehouseStockService;

    @Resource
    private OptLogManage optLogManage;

    @Resource
    private SingleCombineManage singleCombineManage;

    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;

    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    @Resource
    private CombineCheckManage combineCheckManage;

    /**
     * The base entity service runs its generic queries through the mapper returned here. Returning
     * a different mapper would redirect every inherited CRUD call.
     */
    @Override
    protected ProductMapper getMapper() {
        return productMapper;
    }

    @Override
    public PageInfo consistencyCheck(long[] ids, int pageSize, int startPage) {
        // PageHelper.startPage binds paging to the next query run on this thread, so the mapper
        // call must be the only query inside the lambda. The argument order here is page number
        // first, then page size, the reverse of this method's own parameters.
        PageInfo pageInfo = PageHelper.startPage(startPage, pageSize).doSelectPageInfo(() -> {
            // The mapper's return value is discarded on purpose; doSelectPageInfo gathers the rows
            // and the total count from the paged query itself.
            productMapper.consistencyCheck(ids);
        });
        return pageInfo;
    }

    @Override
    public void batchUpdateProductLimitRule(LimitProductRuleDTO limitProductRuleDTO) {
        List<Long> ids = limitProductRuleDTO.getIds();
        // Both an empty id list and a missing limitType are rejected before anything is written,
        // so the save below always gets at least one id and a non-null type.
        if (ids == null || ids.size() == 0 || limitProductRuleDTO.getLimitType() == null) {
            throw OdyExceptionFactory.anyParameterNull(new String[]{"ids", "limitType"});
        } else if (limitProductRuleDTO.getLimitType().equals(0)) {
            if (limitProductRuleDTO.getLimitRangeEnd() == null || limitProductRuleDTO.getLimitRangeBegin() == null) {
                throw OdyExceptionFactory.anyParameterNull(new String[]{"getLimitRangeEnd", "getLimitRangeBegin"});
            } else if (limitProductRuleDTO.getLimitRangeEnd().compareTo(limitProductRuleDTO.getLimitRangeBegin()) <= 0) {
                throw OdyExceptionFactory.businessException("160060", new Object[0]);
            }
        }
        // The ids are passed separately, although they are the same list held by the DTO.
        productLimitManage.batchSaveOrUpdateMpLimitRecordWithTx(limitProductRuleDTO, ids);
    }

    @Override
    public void batchUpdateProductSyncStatusWithTx(UpdateProductSyncStatusReq updateProductSyncStatusReq) {

        // 批量更新同步状态
        productMapper.updateSyncStatusByIds(updateProductSyncStatusReq);
        //保存同步状态操作日志
        if (Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock())
                || Objects.nonNull(updateProductSyncStatusReq.getIsSyncPrice())) {
            // A log entry is written only when the stock flag or the price flag is set. A request
            // that changes neither flag still runs the update above but leaves no log.
            OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
            // When both flags are set, the stock template wins and the price change gets no entry
            // of its own. For example, isSyncStock = 1 with isSyncPrice = 0 logs only the stock
            // template with value "1".
            optLogInfoDTO.setOptType(Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock())?  OptDescTemplateEnum.STORE_STOCK_SYNC_STATUS_TEMPLATE.getOptType() : OptDescTemplateEnum.STORE_PRICE_SYNC_STATUS_TEMPLATE.getOptType());
            optLogInfoDTO.setDataType(3);
            optLogInfoDTO.setProductIdList(updateProductSyncStatusReq.getIds());
            // The price branch cannot throw a NullPointerException, because it is reached only
            // when the stock flag is null, and the enclosing check then guarantees the price flag
            // is non-null.
            optLogInfoDTO.setOptValue(Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock()) ? updateProductSyncStatusReq.getIsSyncStock().toString():updateProductSyncStatusReq.getIsSyncPrice().toString() );
            // The status update above runs before this call, so the log records a change that has
            // already been applied within the current transaction.
            optLogManage.saveSyncStatusOptLogWithNewTx(optLogInfoDTO);
        }
    }


}
