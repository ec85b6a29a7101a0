/*
 * Holds one colleague's detail record as private fields, each with a plain getter and setter, plus
 * a toString that prints them all. No setter validates, trims or converts its argument, so each
 * getter returns exactly the last value stored, or null for a String that was never set and 0 for
 * objectVersionNumber. The class implements Serializable and has only String and int fields, so
 * default Java serialization writes every field.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * unset. Values arrive only through the setters, in any order, since no setter reads another
 * field.
 */
public class ColleagueDetailBean implements Serializable {

  /**
   * Identifiers such as userId, empCode and departmentId are kept as Strings, so code comparing
   * two beans must use equals rather than ==, and a numeric-looking id like "0012" keeps its
   * leading zeros.
   */
  private String userId;
  private String empName;
  private String empCode;
  private String positionName;
  private String gender;
  private String departmentId;
  private String mobile;
  private String email;
  private String avatar;
  private String thumbnail;
  private String wxNumber;
  private String enableFlag;
  /**
   * The only primitive field: it starts at 0 rather than null, and toString prints it without
   * quotes.
   */
  private int objectVersionNumber;
  private String nativePlace;
  private String baseName;
  private String empStatus;
  private String unitName;
  private String rootUnitName;
  /**
   * The five namePinyin slots are independent fields; setting one leaves the others as they were,
   * and nothing here fills them from empName.
   */
  private String namePinyin1;
  private String namePinyin2;
  private String namePinyin3;
  private String namePinyin4;
  private String namePinyin5;
  /**
   * Same pattern as the namePinyin slots: five separate values, with no link between a slot here
   * and the namePinyin slot of the same number.
   */
  private String namePinyinCapital1;
  private String namePinyinCapital2;
  private String namePinyinCapital3;
  private String namePinyinCapital4;
  private String namePinyinCapital5;
  /**
   * Stored as one String; this class does not split or check it.
   */
  private String deptInfoPath;

  private String englishName;//英文名
  private String level;//级别
  private String telephone;//固定电话
  private String passport;//护照信息
  private String drivingLicense;//驾驶证信息
  private String medicalInsuranceAccount;//医保账户
  private String providentFundAccount;//公积金账号

  /**
   * Getters return the stored reference itself; Strings are immutable, so callers cannot alter the
   * bean through it.
   */
  public String getUserId() {
    return userId;
  }

  public String getEmpName() {
    return empName;
  }

  public String getEmpCode() {
    return empCode;
  }

  public String getPositionName() {
    return positionName;
  }

  public String getGender() {
    return gender;
  }

  public String getDepartmentId() {
    return departmentId;
  }

  public String getMobile() {
    return mobile;
  }

  public String getEmail() {
    return email;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getWxNumber() {
    return wxNumber;
  }

  public String getEnableFlag() {
    return enableFlag;
  }

  /**
   * Returns 0 both for a bean whose setter was never called and for one set to 0 explicitly; the
   * two cases can't be told apart here.
   */
  public int getObjectVersionNumber() {
    return objectVersionNumber;
  }

  public String getNativePlace() {
    return nativePlace;
  }

  public String getBaseName() {
    return baseName;
  }

  public String getEmpStatus() {
    return empStatus;
  }

  public String getUnitName() {
    return unitName;
  }

  /**
   * rootUnitName and unitName are separate values; nothing here derives one from the other.
   */
  public String getRootUnitName() {
    return rootUnitName;
  }

  public String getNamePinyin1() {
    return namePinyin1;
  }

  public String getNamePinyin2() {
    return namePinyin2;
  }

  public String getNamePinyin3() {
    return namePinyin3;
  }

  public String getNamePinyin4() {
    return namePinyin4;
  }

  public String getNamePinyin5() {
    return namePinyin5;
  }

  public String getNamePinyinCapital1() {
    return namePinyinCapital1;
  }

  public String getNamePinyinCapital2() {
    return namePinyinCapital2;
  }

  public String getNamePinyinCapital3() {
    return namePinyinCapital3;
  }

  public String getNamePinyinCapital4() {
    return namePinyinCapital4;
  }

  public String getNamePinyinCapital5() {
    return namePinyinCapital5;
  }

  /**
   * Setters store null, empty or blank strings as given, and later getters and toString see the
   * same value.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setEmpName(String empName) {
    this.empName = empName;
  }

  public void setEmpCode(String empCode) {
    this.empCode = empCode;
  }

  public void setPositionName(String positionName) {
    this.positionName = positionName;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public void setWxNumber(String wxNumber) {
    this.wxNumber = wxNumber;
  }

  public void setEnableFlag(String enableFlag) {
    this.enableFlag = enableFlag;
  }

  /**
   * Takes any int, including negative values; no range is enforced.
   */
  public void setObjectVersionNumber(int objectVersionNumber) {
    this.objectVersionNumber = objectVersionNumber;
  }

  public void setNativePlace(String nativePlace) {
    this.nativePlace = nativePlace;
  }

  public void setBaseName(String baseName) {
    this.baseName = baseName;
  }

  public void setEmpStatus(String empStatus) {
    this.empStatus = empStatus;
  }

  public void setUnitName(String unitName) {
    this.unitName = unitName;
  }

  public void setRootUnitName(String rootUnitName) {
    this.rootUnitName = rootUnitName;
  }

  public void setNamePinyin1(String namePinyin1) {
    this.namePinyin1 = namePinyin1;
  }

  public void setNamePinyin2(String namePinyin2) {
    this.namePinyin2 = namePinyin2;
  }

  public void setNamePinyin3(String namePinyin3) {
    this.namePinyin3 = namePinyin3;
  }

  public void setNamePinyin4(String namePinyin4) {
    this.namePinyin4 = namePinyin4;
  }

  public void setNamePinyin5(String namePinyin5) {
    this.namePinyin5 = namePinyin5;
  }

  public void setNamePinyinCapital1(String namePinyinCapital1) {
    this.namePinyinCapital1 = namePinyinCapital1;
  }

  public void setNamePinyinCapital2(String namePinyinCapital2) {
    this.namePinyinCapital2 = namePinyinCapital2;
  }

  public void setNamePinyinCapital3(String namePinyinCapital3) {
    this.namePinyinCapital3 = namePinyinCapital3;
  }

  public void setNamePinyinCapital4(String namePinyinCapital4) {
    this.namePinyinCapital4 = namePinyinCapital4;
  }

  public void setNamePinyinCapital5(String namePinyinCapital5) {
    this.namePinyinCapital5 = namePinyinCapital5;
  }

  /**
   * This and the remaining accessor pairs follow the same store-and-return pattern as the ones
   * above, only grouped getter-before-setter.
   */
  public String getDeptInfoPath() {
    return deptInfoPath;
  }

  public void setDeptInfoPath(String deptInfoPath) {
    this.deptInfoPath = deptInfoPath;
  }

  public String getEnglishName() {
    return englishName;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public String getPassport() {
    return passport;
  }

  public void setPassport(String passport) {
    this.passport = passport;
  }

  public String getDrivingLicense() {
    return drivingLicense;
  }

  public void setDrivingLicense(String drivingLicense) {
    this.drivingLicense = drivingLicense;
  }

  public String getMedicalInsuranceAccount() {
    return medicalInsuranceAccount;
  }

  public void setMedicalInsuranceAccount(String medicalInsuranceAccount) {
    this.medicalInsuranceAccount = medicalInsuranceAccount;
  }

  public String getProvidentFundAccount() {
    return providentFundAccount;
  }

  public void setProvidentFundAccount(String providentFundAccount) {
    this.providentFundAccount = providentFundAccount;
  }

  @Override
  public String toString() {
    // Built with string concatenation in field declaration order. Each String field is wrapped in
    // single quotes, so an unset one prints as userId='null', while objectVersionNumber is printed
    // bare, as objectVersionNumber=0 on a fresh bean. Every field appears, including mobile,
    // email, passport and account values, so any log or display of this string carries them as
    // well.
    return "ColleagueDetailBean{" +
        "userId='" + userId + '\'' +
        ", empName='" + empName + '\'' +
        ", empCode='" + empCode + '\'' +
        ", positionName='" + positionName + '\'' +
        ", gender='" + gender + '\'' +
        ", departmentId='" + departmentId + '\'' +
        ", mobile='" + mobile + '\'' +
        ", email='" + email + '\'' +
        ", avatar='" + avatar + '\'' +
        ", thumbnail='" + thumbnail + '\'' +
        ", wxNumber='" + wxNumber + '\'' +
        ", enableFlag='" + enableFlag + '\'' +
        ", objectVersionNumber=" + objectVersionNumber +
        ", nativePlace='" + nativePlace + '\'' +
        ", baseName='" + baseName + '\'' +
        ", empStatus='" + empStatus + '\'' +
        ", unitName='" + unitName + '\'' +
        ", rootUnitName='" + rootUnitName + '\'' +
        ", namePinyin1='" + namePinyin1 + '\'' +
        ", namePinyin2='" + namePinyin2 + '\'' +
        ", namePinyin3='" + namePinyin3 + '\'' +
        ", namePinyin4='" + namePinyin4 + '\'' +
        ", namePinyin5='" + namePinyin5 + '\'' +
        ", namePinyinCapital1='" + namePinyinCapital1 + '\'' +
        ", namePinyinCapital2='" + namePinyinCapital2 + '\'' +
        ", namePinyinCapital3='" + namePinyinCapital3 + '\'' +
        ", namePinyinCapital4='" + namePinyinCapital4 + '\'' +
        ", namePinyinCapital5='" + namePinyinCapital5 + '\'' +
        ", deptInfoPath='" + deptInfoPath + '\'' +
        ", englishName='" + englishName + '\'' +
        ", level='" + level + '\'' +
        ", telephone='" + telephone + '\'' +
        ", passport='" + passport + '\'' +
        ", drivingLicense='" + drivingLicense + '\'' +
        ", medicalInsuranceAccount='" + medicalInsuranceAccount + '\'' +
        ", providentFundAccount='" + providentFundAccount + '\'' +
        '}';
  }
}
