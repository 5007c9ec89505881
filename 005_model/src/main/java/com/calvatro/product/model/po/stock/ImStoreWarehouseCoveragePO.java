/*
 * Records one area that a store warehouse covers for a merchant, as country, province, city and
 * district codes held as strings. The constructor stamps create and update times and the company
 * id from SystemContext. equalsForSaveOrUpdate compares two coverage rows on warehouse, merchant,
 * the four area codes and availability. This lets a caller tell whether an incoming row matches an
 * existing one without relying on Object.equals, which this class leaves as inherited.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.BasePO;

import java.sql.Timestamp;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseCoveragePO extends BasePO{


        private static final long serialVersionUID = 2447173739257558234L;
        private Long storeWarehouseId;
        private Long merchantId;
        /**
         * 覆盖国家
         */
        private String countryCode;
        /**
         * 覆盖省
         */
        private String provinceCode;
        /**
         * 覆盖市
         */
        private String cityCode;
        /**
         * 覆盖区
         */
        private String districtCode;

		/**
		 * The company id is whatever SystemContext returns when the object is built, not when it
		 * is later saved. Unlike the warehouse and channel classes, no version number is set here.
		 */
		public ImStoreWarehouseCoveragePO() {
			this.setCreateTime(new Timestamp(System.currentTimeMillis()));
			this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
			this.setCompanyId(SystemContext.getCompanyId());
		}

	/**
         * @return the storeWarehouseId
         */
        public Long getStoreWarehouseId() {
            return storeWarehouseId;
        }

        /**
         * @param storeWarehouseId
         *            the storeWarehouseId to set
         */
        public void setStoreWarehouseId(Long storeWarehouseId) {
            this.storeWarehouseId = storeWarehouseId;
        }

        /**
         * @return the countryCode
         */
        public String getCountryCode() {
            return countryCode;
        }

        /**
         * @param countryCode
         *            the countryCode to set
         */
        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        /**
         * @return the provinceCode
         */
        public String getProvinceCode() {
            return provinceCode;
        }

        /**
         * @param provinceCode
         *            the provinceCode to set
         */
        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        /**
         * @return the cityCode
         */
        public String getCityCode() {
            return cityCode;
        }

        /**
         * @param cityCode
         *            the cityCode to set
         */
        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * @return the districtCode
         */
        public String getDistrictCode() {
            return districtCode;
        }

        /**
         * @param districtCode
         *            the districtCode to set
         */
        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

		public Long getMerchantId() {
			return merchantId;
		}

		public void setMerchantId(Long merchantId) {
			this.merchantId = merchantId;
		}

		/**
		 * Checks fields in a fixed order and returns false on a null argument or at the first
		 * mismatch. Every value is read from this object and compared with equals, so a null in
		 * any of this object's seven values throws NullPointerException. A null on the argument's
		 * side simply gives false. Example: two rows equal in everything but cityCode "0101"
		 * versus "0102" pass the warehouse, merchant, country and province checks, then return
		 * false at the city check. The generic bound only lets subclasses be passed in.
		 */
		public <T extends ImStoreWarehouseCoveragePO> boolean equalsForSaveOrUpdate(T page){
			if(page == null){
				return false;
			}

			if(!this.getStoreWarehouseId().equals(page.getStoreWarehouseId())){
				return false;
			}
			if(!this.getMerchantId().equals(page.getMerchantId())){
				return false;
			}
			if(!this.getCountryCode().equals(page.getCountryCode())){
				return false;
			}
			if(!this.getProvinceCode().equals(page.getProvinceCode())){
				return false;
			}
			if(!this.getCityCode().equals(page.getCityCode())){
				return false;
			}
			if(!this.getDistrictCode().equals(page.getDistrictCode())){
				return false;
			}
			if(!this.getIsAvailable().equals(page.getIsAvailable())){
				return false;
			}

			return true;
		}

}
