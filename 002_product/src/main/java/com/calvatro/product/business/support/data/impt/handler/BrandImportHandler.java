/*
 * Imports brand rows from a spreadsheet in two passes. validate checks every row for empty or
 * repeated names, repeated second-language names, length limits and repeated models, and it stores
 * each row's parsed model list on the item. If validate reports no errors, doImportWithTx compares
 * names and second-language names against existing brands. It then updates rows whose name already
 * exists, inserts new ones and links models to the inserted brands only.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandModelMapper;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.business.support.data.impt.model.BrandImportDTO;
import com.calvatro.product.business.utils.ExcelImportUtil;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandModelPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 品牌导入
 *
 */
@Component
public class BrandImportHandler implements IAsyncDataImportHandler<DataImportItem> {

	@Resource
	private BrandManage brandManage;

	@Resource
	private BrandMapper brandMapper;

	@Resource
	private BrandModelMapper brandModelMapper;

	@Resource
	private IAsyncDataImportAware<DataImportItem> dataImportAware;


	/**
	 * The fixed import type key that this handler answers to.
	 */
	@Override
	public String getImportType() {
		return "brandImport";
	}

	@Override
	public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
		return dataImportAware;
	}

	@Override
	public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
		// If any row fails validation, only those errors are returned and nothing is written.
		// Otherwise the per-row conflicts from doImportWithTx are returned, and by then the rows
		// without conflicts have already been written.
		List<ExcelMsg> errors = this.validate(data, param);
		if (errors.isEmpty()) {
			errors = doImportWithTx(data, param);
		}
		return errors;
	}

	/**
	 * 导入验证
	 *
	 * @param data
	 * @param dataImportParam
	 * @return
	 */
	public List<ExcelMsg> validate(List<DataImportItem> data, DataImportParam dataImportParam) {
		// Rows are checked in chunks of 500, and the duplicate lists span all chunks, so a
		// repeated name or nameLan2 is reported wherever the two rows fall.
		List<List<DataImportItem>> lists = ListUtils.partition(data, 500);
		List<ExcelMsg> errors = Lists.newArrayList();
		List<String> nameList = Lists.newArrayList();
		List<String> name2LanList = Lists.newArrayList();
		for (List<DataImportItem> list : lists) {
			for (DataImportItem item : list) {
				String nameI18n = ValidUtils.getFieldI18n(BrandDTO.class, "name");
				String name = item.getString("name");
				Integer row = item.getRow();
				// An empty name is reported as not-empty and is never added to nameList, so
				// several empty names never also produce repeat errors.
				if (StringUtils.isEmpty(name)) {
					errors.add(new ExcelMsg(row, nameI18n + Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
				} else {
					if (nameList.contains(name)) {
						errors.add(new ExcelMsg(row, nameI18n + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
					} else {
						nameList.add(name);
					}
				}

				String name2Lan = item.getString("nameLan2");
				// Blank nameLan2 values are not tracked, so many rows may leave it blank without a
				// repeat error. The length check below still applies to whitespace-only values.
				if (StringUtils.isNotBlank(name2Lan)) {
					if (name2LanList.contains(name2Lan)) {
						errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "nameLan2") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
					} else {
						name2LanList.add(name2Lan);
					}
				}

				// Limits are name 20, nameLan2 30, sourceCountry 20, introduce 500 and each model
				// 50 characters. Each exceeded limit adds its own error for the same row.
				if (Objects.nonNull(name) && name.length() > 20) {
					errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "name") + Messages.getMsg("code.string.limit", new Object[]{20})));
				}
				if (Objects.nonNull(name2Lan) && name2Lan.length() > 30) {
					errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "nameLan2") + Messages.getMsg("code.string.limit", new Object[]{30})));
				}
				String sourceCountry = item.getString("sourceCountry");
				if (Objects.nonNull(sourceCountry) && sourceCountry.length() > 20) {
					errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "sourceCountry") + Messages.getMsg("code.string.limit", new Object[]{20})));
				}
				String introduce = item.getString("introduce");
				if (Objects.nonNull(introduce) && introduce.length() > 500) {
					errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "introduce") + Messages.getMsg("code.string.limit", new Object[]{500})));
				}
				String models = item.getString("models");
				if (StringUtils.isNotEmpty(models)) {
					// Splits on ASCII or full-width semicolons, trims each part and keeps empty
					// parts. For example, "A; B；A" gives [A, B, A], whose set has 2 entries
					// against 3, so a repeat error is added. The list is stored on the item as
					// modelList, which doImportWithTx reads later, so validate must run first.
					List<String> modelList = Splitter.onPattern(";|；").trimResults().splitToList(models);
					item.put("modelList", modelList);
					if (new HashSet<String>(modelList).size() != modelList.size()) {
						errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "models") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
					}
					for (String s : modelList) {
						if (Objects.nonNull(s) && s.length() > 50) {
							errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "models") + Messages.getMsg("code.string.limit", new Object[]{50})));
						}
					}
				}
			}
		}
		return errors;
	}

	@SuppressWarnings("unused")
	private List<ExcelMsg> doImportWithTx(List<DataImportItem> data, DataImportParam dataImportParam) throws Exception {
		List<ExcelMsg> errors = Lists.newArrayList();
		if (!CollectionUtils.isEmpty(data)) {
			List<String> nameList = Lists.newArrayListWithCapacity(data.size());
			List<String> nameLan2List = Lists.newArrayListWithCapacity(data.size());
			for (DataImportItem item : data) {
				nameList.add(item.getString("name"));
				nameLan2List.add(item.getString("nameLan2"));
			}

			// Loads existing brands whose name matches any row. If the result holds duplicate
			// names, the first one is kept.
			Map<String, BrandPO> exists = brandManage.listPO(
					new Q("id", "name").in("name", nameList)
			).stream().collect(Collectors.toMap(BrandPO::getName, Function.identity(), (a, b) -> a));


			// Maps each existing nameLan2 to its brand id, so a row's nameLan2 can be checked
			// against the brand its name matches.
			Map<String,Long> existNameLan2=Maps.newHashMap();
			if(CollectionUtils.isNotEmpty(nameLan2List)){
				existNameLan2.putAll(brandManage.listPO(
						new Q("id", "nameLan2").in("nameLan2", nameLan2List)
				).stream().collect(Collectors.toMap(BrandPO::getNameLan2, BaseEntity::getId, (a, b) -> a)));
			}

			List<DataImportItem> updateList = Lists.newArrayList();
			List<DataImportItem> insertList = Lists.newArrayList();
			for (DataImportItem item : data) {
				String name = item.getString("name");
				String nameLan2 = item.getString("nameLan2");
				Integer row = item.getRow();
				boolean validated = true;
				boolean contains = false;
				// For example, take an existing brand with id 7, name X and nameLan2 Y. A row with
				// X and Y is an update of 7, and a row with X and a new nameLan2 is also an update
				// of 7. A row with Z and Y conflicts with brand 7 and is rejected. A row whose
				// nameLan2 matches another brand's id is rejected too.
				if (exists.containsKey(name)) {
					if(existNameLan2.containsKey(nameLan2)){
						if(!existNameLan2.get(nameLan2).equals(exists.get(name).getId())){
							validated = false;
						}
					}
					contains = true;
				} else {//判断是否和两方名字重复
					if (existNameLan2.containsKey(nameLan2)) {
						validated = false;
					}
				}

				if (!validated) {
					errors.add(new ExcelMsg(row, ValidUtils.getFieldI18n(BrandImportDTO.class, "nameLan2") + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
				} else if (contains) {
					// The boolean passed to initCommonField tells it whether the row is an update
					// (false) or an insert (true).
					ExcelImportUtil.initCommonField(item, false);
					updateList.add(item);
				} else {
					ExcelImportUtil.initCommonField(item, true);
					insertList.add(item);

				}
			}

			if (!CollectionUtils.isEmpty(updateList)) {
				// Each updated row gets the id of the brand matched by its name before the batch
				// update, so the update SQL can address it.
				for (DataImportItem item : updateList) {
					String name = item.getString("name");
					item.put("id", exists.get(name).getId());
				}
				this.brandManage.batchImportUpdateWithTx(dataImportParam.getUpdateSql(), updateList);
			}
			if (!CollectionUtils.isEmpty(insertList)) {
				// Inserts use the raw field maps of the items with the SQL supplied in the import
				// parameters.
				List<Map<String, Object>> result = insertList.stream().map(DataImportItem::getMap).collect(Collectors.toList());
				this.brandMapper.batchAddBySQL(dataImportParam.getInsertSql(), result);
				//关联机型
				List<BrandModelPO> brandModelList = new ArrayList<>();
				// Model links are built only for inserted rows. Each link uses the id held on the
				// item after the insert and the modelList stored by validate. Rows without models
				// pass a null list to setBrandModelList.
				for (DataImportItem item : insertList) {
					Long brandId = item.getLong("id");
					List<String> modelList = (List<String>) item.get("modelList");
					this.brandManage.setBrandModelList(brandModelList, brandId, modelList);
				}
				if (CollectionUtils.isNotEmpty(brandModelList)) {
					// All collected brand-model links are written in one batch, and only when at
					// least one was produced.
					brandModelMapper.batchAdd(new BatchInsertParam(brandModelList));
				}
			}

		}

		// These errors list only nameLan2 conflicts found against existing brands; an empty list
		// means every row was updated or inserted.
		return errors;
	}

}
