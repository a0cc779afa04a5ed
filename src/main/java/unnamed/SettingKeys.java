package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class SettingKeys {
        public static final String settingKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey07 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static final String settingKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String settingKey09 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static final int settingIntA = ServiceRouter.getInstance().getAppServiceImpl().getSettingIntA();
        public static final String settingKey10 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey10();
        public static final String settingKey11 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey11();
        public static final String settingKey12 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey12();
        public static final String settingKey13 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey13();
        public static final String settingKey14 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey14();
        public static final String settingKey15 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey15();
        public static final String settingKey16 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey16();
        public static final String settingKey17 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey17();
        public static final String settingKey18 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey18();
        public static final String settingKey19 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey19();
        public static final String settingKey20 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey20();
        public static final String settingKey21 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey21();
        public static final String settingKey22 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey22();
        public static final String settingKey23 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey23();
        public static final String settingKey24 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey24();
        public static final String settingKey25 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey25();
        public static final String settingKey26 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey26();
        public static final String settingKey27 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey27();
        public static final String settingKey28 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey28();
        public static final String settingKey29 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey29();
        public static final String settingKey30 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey30();
        public static final String settingKey31 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey31();
        public static final String settingKey32 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey32();
        public static final String settingKey33 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey33();
        public static final String settingKey34 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey34();
        public static final String settingKey35 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey35();
        public static final String settingKey36 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey36();
        public static final String settingKey37 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey37();
        public static final String settingKey38 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey38();
        public static final String settingKey39 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey39();
        public static final String settingKey40 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey40();
        public static final int settingIntB = ServiceRouter.getInstance().getAppServiceImpl().getSettingIntB();
        public static final String settingKey41 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey41();
        public static final String settingKey42 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey42();
        public static final String settingKey43 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey43();
        public static final String settingKey44 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey44();
        public static final String settingKey45 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey45();
        public static final String settingKey46 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey46();
        public static final String settingKey47 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey47();
        public static final String settingKey48 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey48();
        public static final String settingKey49 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey49();
        public static final String settingKey50 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey50();
        public static final String settingKey51 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey51();
        public static final String settingKey52 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey52();
        public static final String settingKey53 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey53();
        public static final String settingKey54 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey54();
        public static final String settingKey55 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey55();
        public static final String settingKey56 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey56();
        public static final String settingKey57 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey57();
        public static final String settingKey58 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey58();
        public static final String settingKey59 = ServiceRouter.getInstance().getAppServiceImpl().getSettingKey59();
}
