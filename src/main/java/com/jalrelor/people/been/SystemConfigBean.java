/*
 * Groups app configuration into one mutable tree: top-level fields hold login flags, ad entries,
 * version-upgrade info and four lists of MachineRecycleBeen, while nested static classes model the
 * switch, map-scale, learning, scale and craftsman groups. Values go in and out only through plain
 * setters and getters, with no validation, defaults or copying, so getters hand back the stored
 * objects and lists themselves. Several toString methods, the outer one included, render through
 * fastjson's JSON.toJSONString, which walks public getters; others concatenate fields by hand, and
 * two nested classes declare none.
 */
package com.jalrelor.people.been;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * A new instance has every reference null and every int 0; nothing here allocates the nested beans
 * or lists, so a getter returns null until its setter has run.
 */
public class SystemConfigBean {

    /**
     * Switch group; it holds its own EducationInfoBean, separate from the educationInfo field
     * below, and nothing here keeps the two in step.
     */
    private SwitchBean switchConfig;  //开关切换配置
    private MapScaleBean mapScale;  //地图配置
    /**
     * Top-level learning settings; a distinct reference from switchConfig's educationInfo, so
     * setting one leaves the other unchanged.
     */
    private EducationInfoBean educationInfo;
    private ScaleBean scale;

    /**
     * These four lists are typed as ArrayList rather than List, so their setters accept only
     * ArrayList instances; each getter returns the same list object, so changes made by a caller
     * show up in this config.
     */
    private ArrayList<MachineRecycleBeen>  craftsman;
    private ArrayList<MachineRecycleBeen>  machine;
    private ArrayList<MachineRecycleBeen>  household;
    private ArrayList<MachineRecycleBeen>  business;

    /**
     * Holds artisan and workman lists, typed as List, unlike the four ArrayList fields above.
     */
    private CraftsmanByTpeBean craftsmanByTpe;

    /**
     * Pairs a single commonScale value with a list of entries; toString embeds each entry's own
     * toString and prints null for an unset list.
     */
    public static class ScaleBean {
        private int           commonScale;
        private List<ScaleConfigListBean> scaleConfigList;

        public int getCommonScale() {
            return commonScale;
        }

        public List<ScaleConfigListBean> getScaleConfigList() {
            return scaleConfigList;
        }

        public void setCommonScale(int commonScale) {
            this.commonScale = commonScale;
        }

        public void setScaleConfigList(List<ScaleConfigListBean> scaleConfigList) {
            this.scaleConfigList = scaleConfigList;
        }

        @Override
        public String toString() {
            return "ScaleBean{" +
                    "commonScale=" + commonScale +
                    ", scaleConfigList=" + scaleConfigList +
                    '}';
        }

        /**
         * One entry of four stored values, max, mix, target and changeScale; nothing here relates
         * them to each other, they are kept exactly as set.
         */
        public static class ScaleConfigListBean {
            private int     max;
            private boolean changeScale;
            private int     mix;
            private int     target;

            @Override
            public String toString() {
                return "ScaleConfigListBean{" +
                        "max=" + max +
                        ", changeScale=" + changeScale +
                        ", mix=" + mix +
                        ", target=" + target +
                        '}';
            }

            public int getMax() {
                return max;
            }

            public int getMix() {
                return mix;
            }

            public int getTarget() {
                return target;
            }

            public boolean isChangeScale() {
                return changeScale;
            }

            public void setChangeScale(boolean changeScale) {
                this.changeScale = changeScale;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setMix(int mix) {
                this.mix = mix;
            }

            public void setTarget(int target) {
                this.target = target;
            }
        }
    }

    /**
     * 学习配置
     */
    public static class EducationInfoBean{
        /**
         * Holds 1, the int that getEducationSwitch can be compared with; no code in this class
         * performs that comparison.
         */
        public static final int EDUCATION_OPEN = 1;

        private int educationSwitch;
        private String educationAddress;

        /**
         * The field is educationAddress but the accessors are getAddress and setAddress, so
         * fastjson's toString output keys this value as address, not educationAddress.
         */
        public String getAddress() {
            return educationAddress;
        }

        public int getEducationSwitch() {
            return educationSwitch;
        }

        public void setAddress(String educationAddress) {
            this.educationAddress = educationAddress;
        }

        public void setEducationSwitch(int educationSwitch) {
            this.educationSwitch = educationSwitch;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Ad entries; getAdConfig returns this list itself, and null until setAdConfig runs.
     */
    private List<AdConfigBean> adConfig;

    public ScaleBean getScale() {
        return scale;
    }


    public SwitchBean getSwitchConfig() {
        return switchConfig;
    }
    public MapScaleBean getMapScale() {
        return mapScale;
    }
    public EducationInfoBean getEducationInfo() {
        return educationInfo;
    }
    public CraftsmanByTpeBean getCraftsmanByTpe() {
        return craftsmanByTpe;
    }  //工匠 工人



    /**
     * Top-level int flags; SwitchBean declares its own fields of the same names, read through
     * getAppleAuthX and getAKeyLoginX, which hold separate values.
     */
    private int appleAuth;  //苹果登录
    private int aKeyLogin;  //一键登录

    /**
     * Version upgrade settings; the outer class declares only a getter for this field, and
     * AndroidVersionUpdateBean itself has no setters.
     */
    private AndroidVersionUpdateBean androidVersionUpdate ; //版本升级配置

    public AndroidVersionUpdateBean getAndroidVersionUpdate() {
        return androidVersionUpdate;
    }

    /**
     * Returns the same aKeyLogin field as getaKeyLogin below.
     */
    public int getAKeyLogin() {
        return aKeyLogin;
    }

    public List<AdConfigBean> getAdConfig() {
        return adConfig;
    }
    public int getAppleAuth() {
        return appleAuth;
    }
    public ArrayList<MachineRecycleBeen> getBusiness() {
        return business;
    }
    public ArrayList<MachineRecycleBeen> getCraftsman() {
        return craftsman;
    }
    public ArrayList<MachineRecycleBeen> getHousehold() {
        return household;
    }
    public ArrayList<MachineRecycleBeen> getMachine() {
        return machine;
    }

    /**
     * Same value as getAKeyLogin; the two names differ only in the case of the letter after get.
     */
    public int getaKeyLogin() {
        return aKeyLogin;
    }

    public void setAKeyLogin(int aKeyLogin) {
        this.aKeyLogin = aKeyLogin;
    }

    public void setAdConfig(List<AdConfigBean> adConfig) {
        this.adConfig = adConfig;
    }

    public void setAppleAuth(int appleAuth) {
        this.appleAuth = appleAuth;
    }

    public void setBusiness(ArrayList<MachineRecycleBeen> business) {
        this.business = business;
    }

    public void setCraftsman(ArrayList<MachineRecycleBeen> craftsman) {
        this.craftsman = craftsman;
    }

    public void setHousehold(ArrayList<MachineRecycleBeen> household) {
        this.household = household;
    }

    public void setMachine(ArrayList<MachineRecycleBeen> machine) {
        this.machine = machine;
    }

    public void setCraftsmanByTpe(CraftsmanByTpeBean craftsmanByTpe) {
        this.craftsmanByTpe = craftsmanByTpe;
    }

    public void setScale(ScaleBean scale) {
        this.scale = scale;
    }
    public void setMapScale(MapScaleBean mapScale) {
        this.mapScale = mapScale;
    }
    public void setEducationInfo(EducationInfoBean educationInfo) {
        this.educationInfo = educationInfo;
    }
    public void setSwitchConfig(SwitchBean switchConfig) {
        this.switchConfig = switchConfig;
    }

    @Override
    public String toString() {
        // Serializes the whole tree, nested beans and lists included, through their getters, so
        // any getter added to these classes also changes this output.
        return JSON.toJSONString(this);
    }

    /**
     * 工匠与工人配置
     */
    public static class CraftsmanByTpeBean {

        /**
         * Both lists default to null; toString prints workman before artisan, the reverse of field
         * order, and shows null for an unset list.
         */
        private List<MachineRecycleBeen> artisan;
        private List<MachineRecycleBeen> workman;

        public List<MachineRecycleBeen> getArtisan() {
            return artisan;
        }

        public List<MachineRecycleBeen> getWorkman() {
            return workman;
        }

        public void setArtisan(List<MachineRecycleBeen> artisan) {
            this.artisan = artisan;
        }

        public void setWorkman(List<MachineRecycleBeen> workman) {
            this.workman = workman;
        }

        @Override
        public String toString() {
            return "CraftsmanByTpeBean{" +
                    "workman=" + workman +
                    ", artisan=" + artisan +
                    '}';
        }
    }

    /**
     * No setters or constructor are declared, so within this class versionCode stays 0 and status
     * stays null; versionCode is an int here, while VersionInfoBean keeps versionsCode as a
     * String.
     */
    public static class AndroidVersionUpdateBean{

        private int    versionCode;
        private String status;

        public String getStatus() {
            return status;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * Ad entry pairing a type name with an int status; it has no toString, so printing it directly
     * gives Object's default identity text, while the outer toString still renders it through its
     * getters.
     */
    public static class AdConfigBean {

        private String type;
        private int    status;

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Groups feature switches: three nested info beans plus four int flags; its appleAuth and
     * aKeyLogin are read and written through methods ending in X.
     */
    public static class SwitchBean {

        private EducationInfoBean educationInfo;
        private ProjectInfoBean   projectInfo;
        private CraftsmenInfoBean craftsmenInfo;
        private int appleAuth;
        private int  machineSwitch;
        private int  aKeyLogin;
        private int  useThirdDownloadStatus;

        /**
         * Returns this SwitchBean's own aKeyLogin, not the outer SystemConfigBean field of the
         * same name.
         */
        public int getAKeyLoginX() {
            return aKeyLogin;
        }

        /**
         * 学习
         */
        public EducationInfoBean getEducationInfo() {
            return educationInfo;
        }
        /**
         * 重点工程
         */
        public ProjectInfoBean getProjectInfo() {
            return projectInfo;
        }
        /**
         * 工匠
         */
        public CraftsmenInfoBean getCraftsmenInfo() {
            return craftsmenInfo;
        }
        /*
         * 获取苹果
         */
        public int getAppleAuthX() {
            return appleAuth;
        }

        public int getMachineSwitch() {
            return machineSwitch;
        }


        public int getUseThirdDownloadStatus() {
            return useThirdDownloadStatus;
        }

        public void setAKeyLoginX(int aKeyLogin) {
            this.aKeyLogin = aKeyLogin;
        }

        public void setEducationInfo(EducationInfoBean educationInfo) {
            this.educationInfo = educationInfo;
        }

        public void setProjectInfo(ProjectInfoBean projectInfo) {
            this.projectInfo = projectInfo;
        }

        public void setCraftsmenInfo(CraftsmenInfoBean craftsmenInfo) {
            this.craftsmenInfo = craftsmenInfo;
        }

        public void setAppleAuthX(int appleAuth) {
            this.appleAuth = appleAuth;
        }

        public void setMachineSwitch(int machineSwitch) {
            this.machineSwitch = machineSwitch;
        }

        public void setUseThirdDownloadStatus(int useThirdDownloadStatus) {
            this.useThirdDownloadStatus = useThirdDownloadStatus;
        }

        @Override
        public String toString() {
            // Renders the nested education, project and craftsmen beans through their getters
            // inside the same JSON text, not through their own toString methods.
            return JSON.toJSONString(this);
        }

        /**
         * Project switch plus two address strings; PROJECT_OPEN holds 1, the int that
         * projectSwitch can be compared with, though nothing here compares them.
         */
        public static class ProjectInfoBean {
            public static final int     PROJECT_OPEN = 1;

            private String projectAddress;
            private String projectSubscribeAddress;
            private int projectSwitch;

            public String getProjectAddress() {
                return projectAddress;
            }

            public String getProjectSubscribeAddress() {
                return projectSubscribeAddress;
            }

            public int getProjectSwitch() {
                return projectSwitch;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public void setProjectSubscribeAddress(String projectSubscribeAddress) {
                this.projectSubscribeAddress = projectSubscribeAddress;
            }

            public void setProjectSwitch(int projectSwitch) {
                this.projectSwitch = projectSwitch;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }

        /**
         * Unlike the education and project beans, its switch is a String and no open constant is
         * declared, so a check on it is a string comparison rather than an int match.
         */
        public static class CraftsmenInfoBean {

            private String craftsmenAddress;

            private String craftsmenUserAddress;

            private String craftsmenSwitch;



            public String getCraftsmenAddress() {
                return craftsmenAddress;
            }

            public String getCraftsmenSwitch() {
                return craftsmenSwitch;
            }

            public String getCraftsmenUserAddress() {
                return craftsmenUserAddress;
            }

            public void setCraftsmenAddress(String craftsmenAddress) {
                this.craftsmenAddress = craftsmenAddress;
            }

            public void setCraftsmenSwitch(String craftsmenSwitch) {
                this.craftsmenSwitch = craftsmenSwitch;
            }

            public void setCraftsmenUserAddress(String craftsmenUserAddress) {
                this.craftsmenUserAddress = craftsmenUserAddress;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }
    }

    /**
     * Three int values for the machine, craftsman and merchant categories, each 0 until set.
     */
    public static class MapScaleBean {
        private int machine;
        private int craftsman;
        private int merchant;

        /**
         * Explicit no-argument constructor, the only one, so instances start empty and are filled
         * through the setters.
         */
        public MapScaleBean() {
        }

        public int getCraftsman() {
            return craftsman;
        }

        public int getMachine() {
            return machine;
        }

        public int getMerchant() {
            return merchant;
        }

        public void setCraftsman(int craftsman) {
            this.craftsman = craftsman;
        }

        public void setMachine(int machine) {
            this.machine = machine;
        }

        public void setMerchant(int merchant) {
            this.merchant = merchant;
        }

        @Override
        public String toString() {
            return "MapScaleBean{" +
                    "machine=" + machine +
                    ", craftsman=" + craftsman +
                    ", merchant=" + merchant +
                    '}';
        }
    }

    /**
     * Entry with a type name, icon path, id, sort value and a String status; nothing here orders
     * entries by sort, the value is only stored.
     */
    public static class MachineBean {
        private String typeName;
        private String icoPath;
        private int id;
        private int sort;
        private String status;

        @Override
        public String toString() {
            return "MachineBean{" +
                    "typeName='" + typeName + '\'' +
                    ", icoPath='" + icoPath + '\'' +
                    ", id=" + id +
                    ", sort=" + sort +
                    ", status='" + status + '\'' +
                    '}';
        }

        public String getIcoPath() {
            return icoPath;
        }

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Same five fields and methods as MachineBean but a separate type, so a value of one cannot be
     * assigned to the other; toString differs only in its prefix.
     */
    public static class BusinessBean {

        private String typeName;
        private String icoPath;
        private int id;
        private int sort;
        private String status;

        @Override
        public String toString() {
            return "BusinessBean{" +
                    "typeName='" + typeName + '\'' +
                    ", icoPath='" + icoPath + '\'' +
                    ", id=" + id +
                    ", sort=" + sort +
                    ", status='" + status + '\'' +
                    '}';
        }

        public String getIcoPath() {
            return icoPath;
        }

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
