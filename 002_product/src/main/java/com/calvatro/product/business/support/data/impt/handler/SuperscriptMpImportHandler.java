/*
 * Imports spreadsheet rows that attach a superscript, given by code, to a merchant's product,
 * given by product code and merchant code. importData runs validate and then the protected
 * doImport. That method resolves the merchant codes allowed by the "merchantIds" parameter and
 * passes the rows in slices of 500 to the private doImport. Each slice resolves its codes to ids
 * in bulk and reports a row-numbered ExcelMsg for each row it cannot resolve. It skips links that
 * already exist and inserts the rest in one batch, so valid rows are written even when other rows
 * fail.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.base.SuperscriptMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.MpSuperscriptManage;
import com.calvatro.product.business.support.data.impt.model.SuperscriptMpImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.MerchantProdSuperscriptPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.SuperscriptPO;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 商品角标导入
 */
@Component
public class SuperscriptMpImportHandler implements IAsyncDataImportHandler<SuperscriptMpImportDTO> {

	@Resource
	private MerchantRpcService merchantRpcService;
	@Resource
	private ProductMapper productMapper;
	@Resource
	private SuperscriptMapper superscriptMapper;
	@Resource
	private MpSuperscriptManage mpSuperscriptManage;
	@Resource
	private IAsyncDataImportAware<SuperscriptMpImportDTO> dataImportAware;
	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;

	@Override
	public String getImportType() {
		return "superscriptMpImport";
	}

	@Override
	public IAsyncDataImportAware<SuperscriptMpImportDTO> getAsyncDataImportAware() {
		return dataImportAware;
	}

	@Override
	public List<ExcelMsg> importData(List<SuperscriptMpImportDTO> data, DataImportParam param) throws Exception {
		// validate here returns an empty list, so this branch always reaches doImport.
		List<ExcelMsg> errors = validate(data, param);
		if (errors.isEmpty()) {
			return doImport(data, param);
		}
		return errors;
	}

	/**
	 * Processes one slice in two passes with bulk lookups between them, so the number of queries
	 * per slice stays fixed no matter how many rows it has.
	 */
	private List<ExcelMsg> doImport(List<SuperscriptMpImportDTO> list, int startRow, Map<String, MerchantOrgOutDTO> merchantMap) throws Exception {
		List<ExcelMsg> errors = new ArrayList<>();
		Set<Long> merchantIds = new HashSet<>(64);
		Set<String> productCodes = new HashSet<>(1024);
		Set<String> superscriptCodes = new HashSet<>(64);

		for (int i  = 0; i < list.size(); ++i) {
			SuperscriptMpImportDTO dto = list.get(i);
			productCodes.add(dto.getProductCode());
			superscriptCodes.add(dto.getSuperscriptCode());

			MerchantOrgOutDTO m = merchantMap.get(dto.getMerchantCode());
			// A row whose merchant code is outside the authorised set is reported here; the second
			// pass skips it without adding another merchant error.
			if (m == null) {
				errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("superscript.import.merchant.code")));
			} else {
				merchantIds.add(m.getMerchantId());
			}
		}

		final Map<String, Long> superscriptIdMap;
		if (!superscriptCodes.isEmpty()) {
			// Collectors.toMap throws IllegalStateException if two returned superscripts share a
			// code.
			superscriptIdMap = superscriptMapper.list(new Q("id", "code").in("code", superscriptCodes))
					.stream()
					.collect(Collectors.toMap(SuperscriptPO::getCode, BaseEntity::getId));
		} else {
			superscriptIdMap = Collections.emptyMap();
		}
		Set<Pair<Long, Long>> existingSuperscriptMps = new HashSet<>();
		final Map<String, Map<Long, MerchantProductPO>> productMap; {
			// With no resolvable merchant, for example when every row has an unknown merchant
			// code, the product query is skipped and every later lookup finds nothing.
			if (!productCodes.isEmpty() && !merchantIds.isEmpty()) {
				List<MerchantProductPO> products = newMerchantProductMapper.list(new Q("id", "code", "merchantId")
						.in("code", productCodes)
						.in("merchantId", merchantIds)
						.eq("dataType", MpCommonConstant.DATA_TYPE_MERCHANT)
						.neq("typeOfProduct", MpCommonConstant.TYPE_SERIALS));
				// Products are keyed by code and then by merchant id because one product code can
				// exist under several merchants, e.g. code "A" for merchants 1 and 2 gives {"A":
				// {1: p1, 2: p2}}; a repeated merchant id under one code makes toMap throw.
				productMap = products.stream().collect(Collectors.groupingBy(MerchantProductPO::getCode, Collectors.toMap(MerchantProductPO::getMerchantId, Function.identity())));

				if (!superscriptIdMap.isEmpty() && !products.isEmpty()) {
					// The query crosses every superscript of the slice with every product, so it
					// can return pairs no row needs; only membership in the set is used.
					existingSuperscriptMps.addAll(mpSuperscriptManage.list(new Q("superscriptId", "merchantProductId")
							.in("superscriptId", superscriptIdMap.values())
							.in("merchantProductId", products.stream().map(BaseEntity::getId).collect(Collectors.toList())))
							.stream()
							.map(mps -> Pair.of(mps.getSuperscriptId(), mps.getMerchantProductId()))
							.collect(Collectors.toSet()));
				}
			} else {
				productMap = Collections.emptyMap();
			}
		}

		List<MerchantProdSuperscriptPO> inserts = new ArrayList<>(list.size());
		for (int i = 0; i < list.size(); ++i) {
			SuperscriptMpImportDTO dto = list.get(i);
			Long superscriptId = superscriptIdMap.get(dto.getSuperscriptCode());
			// The superscript is checked before the merchant, so a row with both an unknown
			// superscript and an unknown merchant carries both messages.
			if (superscriptId == null) {
				errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("superscript.import.superscript.code")));
				continue;
			}

			MerchantOrgOutDTO m = merchantMap.get(dto.getMerchantCode());
			if (m == null) {
				continue;
			}
			// The empty-map default turns a missing product code into a null product instead of a
			// NullPointerException.
			MerchantProductPO p = productMap.getOrDefault(dto.getProductCode(), Collections.emptyMap()).get(m.getMerchantId());
			if (p == null) {
				errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("superscript.import.product.code")));
				continue;
			}
			// A superscript already linked to this product, or queued by an earlier row, is skipped
			// without an error.
			if (!existingSuperscriptMps.add(Pair.of(superscriptId, p.getId()))) {
				continue;
			}

			MerchantProdSuperscriptPO mps = new MerchantProdSuperscriptPO();
			mps.setSuperscriptId(superscriptId);
			mps.setMerchantProductId(p.getId());
			mps.setMerchantId(m.getMerchantId());
			mps.setMerchantName(m.getMerchantName());
			inserts.add(mps);
		}

		if (!inserts.isEmpty()) {
			// The whole slice is written in one call; an exception here leaves importData without
			// returning the errors collected so far.
			mpSuperscriptManage.batchAddWithTx(inserts);
		}
		return errors;
	}

	@Override
	public List<ExcelMsg> validate(List<SuperscriptMpImportDTO> data, DataImportParam dataImportParam) {
		return Collections.emptyList();
	}

	protected List<ExcelMsg> doImport(List<SuperscriptMpImportDTO> data, DataImportParam dataImportParam) throws Exception {
		Map<String, Object> params = dataImportParam.getParameters();
		// The caller must put a List<Long> under "merchantIds"; only merchants returned for these
		// ids are accepted.
		List<Long> authMerchantIds = (List<Long>) params.get("merchantIds");
		// Rows are matched by merchant code, and toMap throws if two returned merchants share a
		// code.
		Map<String, MerchantOrgOutDTO> merchantMap = merchantRpcService.queryStoreOrgById(authMerchantIds).stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantCode, Function.identity()));

		List<ExcelMsg> errors = new ArrayList<>();
		if (!CollectionUtils.isEmpty(data)) {
			// Slices are subList views of the input, e.g. 1200 rows give ranges 0–499, 500–999 and
			// 1000–1199, each resolved and inserted before the next starts.
			for (int i = 0; i < data.size(); i += 500) {
				List<SuperscriptMpImportDTO> list = data.subList(i, Math.min(data.size(), i + 500));
				errors.addAll(doImport(list, i + 1, merchantMap));
			}
		}
		return errors;
	}
}
