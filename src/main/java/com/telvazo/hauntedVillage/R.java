package com.telvazo.hauntedVillage;

public final class R {
    public static final class array {
        public static final int entry_cameraType=2131230720;
        public static final int entry_hitparticle=2131230726;
        public static final int entry_skybox=2131230722;
        public static final int entry_skyboxPremium=2131230724;
        public static final int value_cameraType=2131230721;
        public static final int value_hitparticle=2131230727;
        public static final int value_skybox=2131230723;
        public static final int value_skyboxPremium=2131230725;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=2131034113;
        public static final int gray=2131034114;
        public static final int holo=2131034115;
        public static final int holo_gray=2131034116;
        public static final int holo_textcolor=2131034117;
        public static final int white=2131034112;
    }
    public static final class dimen {
        public static final int com_facebook_picker_divider_width=2131099648;
    }
    public static final class drawable {
        public static final int appgratis_confirm_gallery3d=2130837504;
        public static final int appgratis_gallery3d=2130837505;
        public static final int appgratis_gallery3d_return=2130837506;
        public static final int appgratis_return=2130837507;
        public static final int facebook_icon=2130837508;
        public static final int gallerypicker_back_button=2130837509;
        public static final int gallerypicker_ver3_back=2130837510;
        public static final int gallerypicker_ver3_back_down=2130837511;
        public static final int haunted_settings_banner=2130837512;
        public static final int ic_launcher=2130837513;
        public static final int icon=2130837514;
        public static final int particle_button=2130837515;
        public static final int particle_button_down=2130837516;
        public static final int selector_button=2130837517;
        public static final int settings_shop_01=2130837518;
        public static final int spinner_background=2130837519;
        public static final int thumb=2130837520;
    }
    public static final class id {
        public static final int button1=2131361800;
        public static final int button2=2131361801;
        public static final int checkBox1=2131361805;
        public static final int editText1=2131361804;
        public static final int imageButton1=2131361792;
        public static final int imageButton2=2131361793;
        public static final int imageView1=2131361802;
        public static final int linearLayout1=2131361799;
        public static final int point=2131361806;
        public static final int relative=2131361796;
        public static final int relativeLayout1=2131361803;
        public static final int root=2131361794;
        public static final int scrollView1=2131361795;
        public static final int textView1=2131361797;
        public static final int textView2=2131361798;
    }
    public static final class layout {
        public static final int layout_appgratis=2130903040;
        public static final int layout_appgratis2=2130903041;
        public static final int layout_credit=2130903042;
        public static final int layout_facebook=2130903043;
        public static final int layout_gratisok=2130903044;
        public static final int layout_mypreference=2130903045;
        public static final int layout_promo=2130903046;
        public static final int layout_rating=2130903047;
        public static final int layout_settings=2130903048;
        public static final int pref_spendpoints=2130903049;
        public static final int prefitem_facebook=2130903050;
    }
    public static final class string {
        public static final int app_description=2131165185;
        public static final int app_id=2131165256;
        public static final int app_name=2131165184;
        public static final int defaultValue_skybox=2131165226;
        public static final int doubleTapSummary=2131165189;
        public static final int doubleTapTitle=2131165188;
        public static final int hint=2131165248;
        public static final int inapp_error_invencheck=2131165245;
        public static final int inapp_error_purchase=2131165246;
        public static final int inapp_error_setup=2131165244;
        public static final int item_bought=2131165247;
        public static final int label_facebook_title=2131165254;
        public static final int label_rate_title=2131165255;
        public static final int message_gratisUnlock=2131165251;
        public static final int message_notEnoughMobPoints=2131165252;
        public static final int message_premiumSpell=2131165253;
        public static final int pickerMessage=2131165249;
        public static final int points_available=2131165239;
        public static final int rotateSummary=2131165187;
        public static final int settings_SponsorPage_descr=2131165209;
        public static final int settings_SponsorPage_title=2131165208;
        public static final int settings_cameraMode=2131165192;
        public static final int settings_cameraMode_descr=2131165193;
        public static final int settings_cameraType=2131165194;
        public static final int settings_cameraType_descr=2131165195;
        public static final int settings_category_About=2131165220;
        public static final int settings_category_camera=2131165217;
        public static final int settings_category_effect=2131165218;
        public static final int settings_category_fullversionSpell=2131165212;
        public static final int settings_category_fullversionSpell_key=2131165215;
        public static final int settings_category_general=2131165216;
        public static final int settings_category_magicSettings=2131165210;
        public static final int settings_category_magicSettings_key=2131165213;
        public static final int settings_category_magicShop=2131165211;
        public static final int settings_category_magicShop_key=2131165214;
        public static final int settings_category_misc=2131165219;
        public static final int settings_credit=2131165225;
        public static final int settings_effect_0=2131165228;
        public static final int settings_effect_1=2131165229;
        public static final int settings_effect_2=2131165230;
        public static final int settings_effect_3=2131165231;
        public static final int settings_effect_4=2131165232;
        public static final int settings_effect_5=2131165233;
        public static final int settings_effect_6=2131165234;
        public static final int settings_effect_7=2131165235;
        public static final int settings_effect_8=2131165236;
        public static final int settings_effect_9=2131165237;
        public static final int settings_effect_descr=2131165238;
        public static final int settings_facebook_descr=2131165224;
        public static final int settings_facebook_title=2131165223;
        public static final int settings_ghost_descr=2131165207;
        public static final int settings_ghost_title=2131165206;
        public static final int settings_magicEquip_descr=2131165201;
        public static final int settings_magicEquip_title=2131165200;
        public static final int settings_magicShop_descr=2131165199;
        public static final int settings_magicShop_title=2131165198;
        public static final int settings_premium_descr=2131165222;
        public static final int settings_premium_title=2131165221;
        public static final int settings_skeletonRunner_descr=2131165205;
        public static final int settings_skeletonRunner_title=2131165204;
        public static final int settings_sky_descr=2131165197;
        public static final int settings_sky_title=2131165196;
        public static final int settings_spendPoint_descr=2131165203;
        public static final int settings_spendPoint_title=2131165202;
        public static final int simulateSwipeSummary=2131165191;
        public static final int simulateSwipeTitle=2131165190;
        public static final int themetip_doubleTap=2131165241;
        public static final int toast_app_unlocked=2131165240;
        public static final int toast_autoSceneFalse=2131165242;
        public static final int toast_fireworkGray=2131165243;
        public static final int unlocked=2131165250;
        public static final int value_default_cameraType=2131165227;
        public static final int wallpaper_settings=2131165186;
    }
    public static final class style {
        public static final int AppBaseTheme=2131296256;
        public static final int AppTheme=2131296257;
        public static final int appgratis_pop=2131296258;
    }
    public static final class xml {
        public static final int wallpaper=2130968576;
        public static final int wallpaper_settings=2130968577;
        public static final int wallpaper_settings_premium=2130968578;
    }
}
