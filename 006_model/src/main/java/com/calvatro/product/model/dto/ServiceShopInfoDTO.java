/*
 * Carries a store's details between layers: code, name, province, city and region ids and names,
 * address, contact, coordinates as strings, daily opening and closing times, and the IP and MAC of
 * the creating and last updating user. It inherits from BasePO and is Serializable. Bean
 * Validation @Size limits on the text fields apply only when the object is validated, and the
 * accessors store and return values unchanged.
 */
package com.calvatro.product.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Size;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 门店信息表实体类
 */
@ApiModel(value = "门店信息表DTO")
public class ServiceShopInfoDTO extends BasePO implements Serializable {

  /**
   * 门店编码
   */
  @ApiModelProperty(value = "门店编码")
  private String shopCode;

  /**
   * 门店名称
   */
  @ApiModelProperty(value = "门店名称", notes = "最大长度：20")
  @Size(min = 0, max = 50, message = "门店名称输入不正确")
  private String shopName;

  /**
   * 省
   */
  @ApiModelProperty(value = "省id", notes = "最大长度：19")
  private Long provinceCode;

  /**
   * 省名称
   */
  @ApiModelProperty(value = "省名", notes = "最大长度：20")
  @Size(min = 0, max = 50, message = "省名输入不正确")
  private String provinceName;

  /**
   * 市
   */
  @ApiModelProperty(value = "市id", notes = "最大长度：19")
  private Long cityCode;

  /**
   * 市名称
   */
  @ApiModelProperty(value = "市名", notes = "最大长度：20")
  @Size(min = 0, max = 50, message = "市名输入不正确")
  private String cityName;

  /**
   * 县区
   */
  @ApiModelProperty(value = "区id", notes = "最大长度：19")
  private Long regionCode;

  /**
   * 县区名称
   */
  @ApiModelProperty(value = "区名", notes = "最大长度：20")
  @Size(min = 0, max = 50, message = "区名输入不正确")
  private String regionName;

  /**
   * 详细地址
   */
  @ApiModelProperty(value = "门店地址", notes = "最大长度：400")
  @Size(min = 0, max = 400, message = "门店地址输入不正确")
  private String detailAddress;

  /**
   * 联系电话
   */
  @ApiModelProperty(value = "联系电话", notes = "最大长度：255")
  @Size(min = 0, max = 255, message = "联系电话输入不正确")
  private String contactMobile;

  /**
   * 联系人姓名
   */
  @ApiModelProperty(value = "联系人姓名", notes = "最大长度：255")
  @Size(min = 0, max = 50, message = "联系人姓名输入不正确")
  private String contactName;

  /**
   * 经度
   */
  @ApiModelProperty(value = "经度", notes = "最大长度：255")
  @Size(min = 0, max = 255, message = "经度输入不正确")
  private String longitude;

  /**
   * 纬度
   */
  @ApiModelProperty(value = "维度", notes = "最大长度：255")
  @Size(min = 0, max = 255, message = "维度输入不正确")
  private String latitude;

  /**
   * 营业时间
   */
  @JsonFormat(pattern = "HH:mm", timezone = "GMT+8")
  @DateTimeFormat(pattern = "HH:mm")
  @ApiModelProperty(value = "营业时间", notes = "最大长度：26")
  private java.util.Date businessStartTime;

  /**
   * 营业时间
   */
  @JsonFormat(pattern = "HH:mm", timezone = "GMT+8")
  @DateTimeFormat(pattern = "HH:mm")
  @ApiModelProperty(value = "营业时间", notes = "最大长度：26")
  private java.util.Date businessEndTime;

  /**
   * 创建人IP
   */
  @ApiModelProperty(value = "创建人IP", notes = "最大长度：60")
  @Size(min = 0, max = 60, message = "创建人IP输入不正确")
  private String createUserIp;

  /**
   * 创建人MAC地址
   */
  @ApiModelProperty(value = "创建人MAC地址", notes = "最大长度：60")
  @Size(min = 0, max = 60, message = "创建人MAC地址输入不正确")
  private String createUserMac;

  /**
   * 最后修改人IP
   */
  @ApiModelProperty(value = "最后修改人IP", notes = "最大长度：60")
  @Size(min = 0, max = 60, message = "最后修改人IP输入不正确")
  private String updateUserIp;

  /**
   * 最后修改人MAC
   */
  @ApiModelProperty(value = "最后修改人MAC", notes = "最大长度：60")
  @Size(min = 0, max = 60, message = "最后修改人MAC输入不正确")
  private String updateUserMac;

  private int row;

  /**
   * shopCode carries no size or null rule, so any string, including an empty one or null, passes
   * validation.
   */
  public String getShopCode() {
    return shopCode;
  }

  public void setShopCode(String shopCode) {
    this.shopCode = shopCode;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public String getShopName() {
    return this.shopName;
  }

  /**
   * Province, city and region each come as a Long id plus a name. The ids have no validation rule,
   * and each name has a 50-character limit.
   */
  public void setProvinceCode(Long provinceCode) {
    this.provinceCode = provinceCode;
  }

  public Long getProvinceCode() {
    return this.provinceCode;
  }

  public void setProvinceName(String provinceName) {
    this.provinceName = provinceName;
  }

  public String getProvinceName() {
    return this.provinceName;
  }

  public void setCityCode(Long cityCode) {
    this.cityCode = cityCode;
  }

  public Long getCityCode() {
    return this.cityCode;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getCityName() {
    return this.cityName;
  }

  public void setRegionCode(Long regionCode) {
    this.regionCode = regionCode;
  }

  public Long getRegionCode() {
    return this.regionCode;
  }

  public void setRegionName(String regionName) {
    this.regionName = regionName;
  }

  public String getRegionName() {
    return this.regionName;
  }

  /**
   * The address may be up to 400 characters, the widest limit in this class.
   */
  public void setDetailAddress(String detailAddress) {
    this.detailAddress = detailAddress;
  }

  public String getDetailAddress() {
    return this.detailAddress;
  }

  /**
   * The phone is limited to 255 characters and is not checked for format.
   */
  public void setContactMobile(String contactMobile) {
    this.contactMobile = contactMobile;
  }

  public String getContactMobile() {
    return this.contactMobile;
  }

  /**
   * The contact name is limited to 50 characters.
   */
  public void setContactName(String contactName) {
    this.contactName = contactName;
  }

  public String getContactName() {
    return this.contactName;
  }

  /**
   * Coordinates are kept as strings of up to 255 characters. Nothing here parses them, so callers
   * that need numbers must convert them and handle bad text.
   */
  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getLongitude() {
    return this.longitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getLatitude() {
    return this.latitude;
  }

  /**
   * Only hours and minutes are bound: Spring reads request parameters as HH:mm, and Jackson reads
   * and writes JSON as HH:mm in GMT+8. A stored date part is therefore dropped on output, and
   * parsed values fall on 1 January 1970. For example, JSON 09:30 becomes 09:30 GMT+8 on that day,
   * which is 01:30 UTC.
   */
  public void setBusinessStartTime(java.util.Date businessStartTime) {
    this.businessStartTime = businessStartTime;
  }

  public java.util.Date getBusinessStartTime() {
    return this.businessStartTime;
  }

  /**
   * The closing time uses the same HH:mm binding, and nothing here checks that it is later than
   * the opening time.
   */
  public void setBusinessEndTime(java.util.Date businessEndTime) {
    this.businessEndTime = businessEndTime;
  }

  public java.util.Date getBusinessEndTime() {
    return this.businessEndTime;
  }

  /**
   * The four audit fields, the creator's and last updater's IP and MAC, each allow up to 60
   * characters.
   */
  public void setCreateUserIp(String createUserIp) {
    this.createUserIp = createUserIp;
  }

  public String getCreateUserIp() {
    return this.createUserIp;
  }

  public void setCreateUserMac(String createUserMac) {
    this.createUserMac = createUserMac;
  }

  public String getCreateUserMac() {
    return this.createUserMac;
  }

  /**
   * The updater's IP and MAC are separate from the creator's, so an edit can set these while
   * leaving the create values untouched.
   */
  public void setUpdateUserIp(String updateUserIp) {
    this.updateUserIp = updateUserIp;
  }

  public String getUpdateUserIp() {
    return this.updateUserIp;
  }

  public void setUpdateUserMac(String updateUserMac) {
    this.updateUserMac = updateUserMac;
  }

  public String getUpdateUserMac() {
    return this.updateUserMac;
  }

}
