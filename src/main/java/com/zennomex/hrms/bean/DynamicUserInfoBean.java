/*
 * Serializable record of a user's profile. Each value field is paired with a string edit flag
 * named after it plus "EditFlag", alongside a list of department name/number pairs and a list of
 * free-form extra properties. The class only stores what it is given; no method reads or
 * interprets the flags. Both nested types are Serializable, so the whole object graph can be
 * written with Java serialization as long as the lists hold only these types.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it and makes data serialized before the change unreadable.
 */
public class DynamicUserInfoBean implements Serializable {

	private String empName;
	private String  level;
    /**
     * Flags are kept as strings, not booleans; this class attaches no meaning to their values.
     */
    private String levelEditFlag;
    /**
     * Holds properties beyond the fixed fields; each Extra carries its own edit flag instead of a
     * parallel field here.
     */
    private List<Extra> extra;
	private String empNameEditFlag;
	private String email;
	private String emailEditFlag;
	/**
	 * The list and its elements are serialized with the outer object, which is why DeptNames
	 * implements Serializable; a non-serializable element would cause NotSerializableException.
	 */
	private List<DeptNames> deptNames;
	private String deptNamesEditFlag;
	private String empStatus;
	private String empStatusEditFlag;
	private String empCode;
	private String empCodeEditFlag;
	private String gender;
	private String genderEditFlag;
	private String positionName;
	private String positionNameEditFlag;
	private String mobile;
	private String mobileEditFlag;
	private String wxNumber;
	private String wxNumberEditFlag;
	private String avatar;
	private String avatarEditFlag;
	private String accountNumber;		//账号
	private String accountNumberEditFlag;
	private String userId;
	private String userIdEditFlag;

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEmpName() {
		return empName;
	}

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelEditFlag() {
        return levelEditFlag;
    }

    public void setLevelEditFlag(String levelEditFlag) {
        this.levelEditFlag = levelEditFlag;
    }

    public void setEmpNameEditFlag(String empNameEditFlag) {
		this.empNameEditFlag = empNameEditFlag;
	}

	public String getEmpNameEditFlag() {
		return empNameEditFlag;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setEmailEditFlag(String emailEditFlag) {
		this.emailEditFlag = emailEditFlag;
	}

	public String getEmailEditFlag() {
		return emailEditFlag;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through this
	 * object.
	 */
	public void setDeptNames(List<DeptNames> deptNames) {
		this.deptNames = deptNames;
	}

	public List<DeptNames> getDeptNames() {
		return deptNames;
	}

	public void setDeptNamesEditFlag(String deptNamesEditFlag) {
		this.deptNamesEditFlag = deptNamesEditFlag;
	}

	public String getDeptNamesEditFlag() {
		return deptNamesEditFlag;
	}

	public void setEmpStatus(String empStatus) {
		this.empStatus = empStatus;
	}

	public String getEmpStatus() {
		return empStatus;
	}

	public void setEmpStatusEditFlag(String empStatusEditFlag) {
		this.empStatusEditFlag = empStatusEditFlag;
	}

	public String getEmpStatusEditFlag() {
		return empStatusEditFlag;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCodeEditFlag(String empCodeEditFlag) {
		this.empCodeEditFlag = empCodeEditFlag;
	}

	public String getEmpCodeEditFlag() {
		return empCodeEditFlag;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public void setGenderEditFlag(String genderEditFlag) {
		this.genderEditFlag = genderEditFlag;
	}

	public String getGenderEditFlag() {
		return genderEditFlag;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionNameEditFlag(String positionNameEditFlag) {
		this.positionNameEditFlag = positionNameEditFlag;
	}

	public String getPositionNameEditFlag() {
		return positionNameEditFlag;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobileEditFlag(String mobileEditFlag) {
		this.mobileEditFlag = mobileEditFlag;
	}

	public String getMobileEditFlag() {
		return mobileEditFlag;
	}

	public void setWxNumber(String wxNumber) {
		this.wxNumber = wxNumber;
	}

	public String getWxNumber() {
		return wxNumber;
	}

	public void setWxNumberEditFlag(String wxNumberEditFlag) {
		this.wxNumberEditFlag = wxNumberEditFlag;
	}

	public String getWxNumberEditFlag() {
		return wxNumberEditFlag;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatarEditFlag(String avatarEditFlag) {
		this.avatarEditFlag = avatarEditFlag;
	}

	public String getAvatarEditFlag() {
		return avatarEditFlag;
	}



    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumberEditFlag(String accountNumberEditFlag) {
        this.accountNumberEditFlag = accountNumberEditFlag;
    }

    public String getAccountNumberEditFlag() {
        return accountNumberEditFlag;
    }

    public void setExtra(List<Extra> extra) {
        this.extra = extra;
    }

    /**
     * Returns the stored list itself; changes made through it alter this object.
     */
    public List<Extra> getExtra() {
        return extra;
    }

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserIdEditFlag(String userIdEditFlag) {
		this.userIdEditFlag = userIdEditFlag;
	}

	public String getUserIdEditFlag() {
		return userIdEditFlag;
	}

	/**
	 * Name/number pair for one department; Serializable so it can travel inside deptNames.
	 */
	public static class DeptNames implements Serializable{
		private String deptName;
		private String deptNumber;

		public void setDeptName(String deptName) {
			this.deptName = deptName;
		}

		public String getDeptName() {
			return deptName;
		}

		public void setDeptNumber(String deptNumber) {
			this.deptNumber = deptNumber;
		}

		public String getDeptNumber() {
			return deptNumber;
		}
	}
    /**
     * One name/value property with its own edit flag; lastValue is the only field that does not
     * survive serialization.
     */
    public static class Extra implements Serializable{
        private String propertyName;
        private String propertyValue;
        private String editFlag;
        /**
         * Being transient, lastValue is skipped by Java serialization and reads back as null after
         * deserialization, whatever it held before.
         */
        private transient String lastValue;

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyValue(String propertyValue) {
            this.propertyValue = propertyValue;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public void setEditFlag(String editFlag) {
            this.editFlag = editFlag;
        }

        public String getEditFlag() {
            return editFlag;
        }

		public String getLastValue() {
			return lastValue;
		}

		/**
		 * Set only by callers; nothing in this class fills it in.
		 */
		public void setLastValue(String lastValue) {
			this.lastValue = lastValue;
		}
    }
}
