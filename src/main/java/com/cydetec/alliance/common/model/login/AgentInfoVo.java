/*
 * Carries the signed-in agent or user profile: token, contact data, organization, position, city,
 * task and team figures, plus nested store, mark and setting objects. It can move between Android
 * components through Parcelable and be stored through Java serialization. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from
 * that stream. Constant groups give the position codes, sex codes, user types and team states that
 * the string and int fields hold.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AgentInfoVo implements Parcelable, Serializable {
    public static final String TAG = "AgentInoVo";

    @Expose
    public String token;
    @Expose
    public String usercode;

    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String sex; // =M
    @Expose
    public String mobile;
    @Expose
    public String homePhone;
    @Expose
    public String compPhone;
    @Expose
    public String avatar;
    @Expose
    public String orgName;
    @Expose
    public String positionCode; // =764
    @Expose
    public String positionName;
    @Expose
    public String level;
    @Expose
    public String compCode; // =A
    @Expose
    public String cityCode; // =BJ
    @Expose
    public String cityName; // =北京
    /**
     * USER_TYPE and the TYPE_WORKMATE/TYPE_CUSTOMER pair both use 1 and 2, so either set can be
     * compared against this field.
     */
    @Expose
    public int type; // =1或者2 —>  AgentInfoVo.USER_TYPE
    @Expose
    public int isOnline;
    @Expose
    public PushSettingVo setting;   // 首页状态图标
    @Expose
    public boolean isModifyAvatar; // 是否可以修改头像
    /**
     * BATTLE_TEAM_NOT_OPEN below adds the value -1 alongside 0 and 1.
     */
    @Expose
    public int battleTeamStatus; // 参加战队状态 1-已经加入 0-未参加 不展示
    @Expose
    public String battleTeamText;
    @Expose
    public StoreInfo storeInfo;
    @Expose
    public MarkInfo markInfo;
    @Expose
    public String taskExp;
    @Expose
    public int taskLevel;
    @Expose
    public String taskLevelTitle;
    @Expose
    public int taskStoreRank;
    @Expose
    public String taskHomepageUrl;

    public String compName;
    public boolean unMarkVocation;
    public String email;
    public String displayMobile;
    public String remark;
    public boolean blockStatus; // 黑名单
    public boolean self;
    @Expose
    public boolean isAccompany;// 是否陪看 1-我是陪看 0-不是
    @Expose
    public int dealCnt;
    @Expose
    public int showCnt;// 带看数量
    public String addInfo;

    public String firstChatTime;//首次沟通时间

    // 个人信息
    public String directManagerId; // 直接经理Id
    public String directManagerName; // 直接经理姓名

    public String orgCode;
    public String officeAddress;

    /**
     * A non-static inner class, so creating one in code needs an enclosing AgentInfoVo instance;
     * OPEN and CLOSE give the two status values 1 and -1.
     */
    public class StoreInfo implements Serializable {

        public static final int OPEN = 1;
        public static final int CLOSE = -1;

        public int status; // 状态值
        public String url; // 点击后打开的页面地址
        public String text; // 显示的文字
    }

    /**
     * Also a non-static inner class; all four values are kept as display strings.
     */
    public class HouseBean implements Serializable {
        public String roomCnt;// 房子数目 室
        public String bizcircleName;//商圈名称
        public String priceChange;// 价格变化文案
        public String surveyUrl;// 甲醛检测地址
    }

    public interface USER_TYPE {
        int cydetec_agent = 1;// 合作经纪人
        int cydetec_user = 2;// 居间客户
    }

    /**
     * The position constants are strings to match the String positionCode field; compare them with
     * equals, not ==.
     */
    public static final String POSITION_RENT = "784";
    public static final String POSITION_SUM = "785";
    public static final String POSITION_BUY = "761";
    public static final String POSITION_MANAGER = "765";
    public static final String POSITION_RENT_MANAGER = "764";

    public static final String SEX_MAN = "M";
    public static final String SEX_FEMALE = "F";

    public static final int TYPE_WORKMATE = 1;
    public static final int TYPE_CUSTOMER = 2;

    public static final int BATTLE_TEAM_NOT_OPEN = -1; // 战队还未开启
    public static final int BATTLE_TEAM_NO_IN = 0; // 未加入战队
    public static final int BATTLE_TEAM_ALREADY_IN = 1; // 已经加入战队

    /**
     * houseSurvey and avatarHD are not written to the Parcel, nor are storeInfo and markInfo, so
     * after unparcelling they are null.
     */
    public HouseBean houseSurvey;
    public String avatarHD;


    public AgentInfoVo() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names; reordering or adding a field on one side only shifts every later read.
     */
    protected AgentInfoVo(Parcel in) {
        token = in.readString();
        usercode = in.readString();
        id = in.readString();
        name = in.readString();
        sex = in.readString();
        mobile = in.readString();
        homePhone = in.readString();
        compPhone = in.readString();
        avatar = in.readString();
        orgName = in.readString();
        positionCode = in.readString();
        positionName = in.readString();
        level = in.readString();
        compCode = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        type = in.readInt();
        // Booleans travel as one byte: any non-zero byte reads back as true.
        isAccompany = in.readByte() != 0;
        isOnline = in.readInt();
        self = in.readByte() != 0;
        email = in.readString();
        addInfo = in.readString();
        blockStatus = in.readByte() != 0;
        unMarkVocation = in.readByte() != 0;
        displayMobile = in.readString();
        firstChatTime = in.readString();
        remark = in.readString();
        showCnt = in.readInt();
        dealCnt = in.readInt();
        taskExp = in.readString();
        taskLevel = in.readInt();
        taskLevelTitle = in.readString();
        taskStoreRank = in.readInt();
        taskHomepageUrl = in.readString();
        // PushSettingVo goes through Java serialization inside the Parcel, so it must stay
        // Serializable; a null setting reads back as null.
        setting = (PushSettingVo) in.readSerializable();
        isModifyAvatar = in.readByte() != 0;
        battleTeamStatus = in.readInt();
        battleTeamText = in.readString();
        directManagerId = in.readString();
        directManagerName = in.readString();
        orgCode = in.readString();
        compName = in.readString();
        officeAddress = in.readString();
    }

    /**
     * Writes in the same order the Parcel constructor reads; any field added to the class must be
     * added in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(usercode);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(mobile);
        dest.writeString(homePhone);
        dest.writeString(compPhone);
        dest.writeString(avatar);
        dest.writeString(orgName);
        dest.writeString(positionCode);
        dest.writeString(positionName);
        dest.writeString(level);
        dest.writeString(compCode);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeInt(type);
        // Writes 1 for true and 0 for false, matching the != 0 test when reading.
        dest.writeByte((byte) (isAccompany ? 1 : 0));
        dest.writeInt(isOnline);
        dest.writeByte((byte) (self ? 1 : 0));
        dest.writeString(email);
        dest.writeString(addInfo);
        dest.writeByte((byte) (blockStatus ? 1 : 0));
        dest.writeByte((byte) (unMarkVocation ? 1 : 0));
        dest.writeString(displayMobile);
        dest.writeString(firstChatTime);
        dest.writeString(remark);
        dest.writeInt(showCnt);
        dest.writeInt(dealCnt);
        dest.writeString(taskExp);
        dest.writeInt(taskLevel);
        dest.writeString(taskLevelTitle);
        dest.writeInt(taskStoreRank);
        dest.writeString(taskHomepageUrl);
        dest.writeSerializable(setting);
        dest.writeByte((byte) (isModifyAvatar ? 1 : 0));
        dest.writeInt(battleTeamStatus);
        dest.writeString(battleTeamText);
        dest.writeString(directManagerId);
        dest.writeString(directManagerName);
        dest.writeString(orgCode);
        dest.writeString(compName);
        dest.writeString(officeAddress);
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild instances from a Parcel and allocate typed arrays of the given
     * size.
     */
    public static final Creator<AgentInfoVo> CREATOR = new Creator<AgentInfoVo>() {
        @Override
        public AgentInfoVo createFromParcel(Parcel in) {
            return new AgentInfoVo(in);
        }

        @Override
        public AgentInfoVo[] newArray(int size) {
            return new AgentInfoVo[size];
        }
    };
}
