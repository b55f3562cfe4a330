package com.pelrerel.glasses.phone;

public final class R {
  public static final class id {
    public static int acount_error = 2131230779;

    public static int action_bar = 2131230784;

    public static int action_bar_back = 2131230786;

    public static int action_bar_close = 2131230787;

    public static int action_bar_right = 2131230789;

    public static int action_bar_title = 2131230793;

    public static int addtime_am_pm_wheelview = 2131230807;

    public static int addtime_hour_wheelview = 2131230808;

    public static int addtime_minute_wheelview = 2131230809;

    public static int aiAndNote = 2131230810;

    public static int ai_stop = 2131230811;

    public static int anZhuShuohua = 2131230817;

    public static int avi_footer_menubar = 2131230832;

    public static int bar_play_time = 2131230833;

    public static int bindingfail = 2131230839;

    public static int cancel = 2131230849;

    public static int cardTixin = 2131230852;

    public static int cardView = 2131230853;

    public static int catalog = 2131230855;

    public static int cbx_ai_voice = 2131230856;

    public static int cbx_live = 2131230857;

    public static int cbx_normal_voice = 2131230858;

    public static int check_box = 2131230867;

    public static int check_box1 = 2131230868;

    public static int check_box2 = 2131230869;

    public static int check_photo = 2131230870;

    public static int check_show_pws = 2131230871;

    public static int checkbox_agree = 2131230873;

    public static int clItem = 2131230877;

    public static int cl_alarm = 2131230878;

    public static int cl_empty_tips = 2131230879;

    public static int cl_header = 2131230880;

    public static int cl_item = 2131230881;

    public static int cl_media_0 = 2131230882;

    public static int cl_media_1 = 2131230883;

    public static int cl_media_2 = 2131230884;

    public static int cl_mode_bar = 2131230885;

    public static int cl_selector_menu = 2131230886;

    public static int cl_title_bar = 2131230887;

    public static int cl_type = 2131230888;

    public static int class_info = 2131230889;

    public static int content = 2131230903;

    public static int countent = 2131230909;

    public static int country_lvcountry = 2131230911;

    public static int ctlayout_yuyingzhiling = 2131230913;

    public static int ctv_custom_desc = 2131230914;

    public static int ctv_custom_opt = 2131230915;

    public static int ctv_custom_sub_tip = 2131230916;

    public static int ctv_expert_set = 2131230917;

    public static int ctv_voice_message_content = 2131230918;

    public static int ctv_voice_message_duration = 2131230919;

    public static int ctv_voice_message_time = 2131230920;

    public static int ctv_voice_message_title = 2131230921;

    public static int customTextViewLoading = 2131230925;

    public static int customTextViewMessage = 2131230926;

    public static int customTextViewTime = 2131230927;

    public static int cv_ai_cloud = 2131230929;

    public static int cv_auto_sync = 2131230930;

    public static int cv_chat = 2131230931;

    public static int cvt_record_title = 2131230932;

    public static int delete = 2131230939;

    public static int deviceView = 2131230947;

    public static int device_list = 2131230948;

    public static int dialog = 2131230949;

    public static int down_progress = 2131230958;

    public static int draggableButton = 2131230967;

    public static int edit_apikey = 2131230974;

    public static int edit_botid = 2131230975;

    public static int edit_content = 2131230976;

    public static int edit_expert_description = 2131230977;

    public static int edit_expert_name = 2131230978;

    public static int edit_expert_voice_shortcut = 2131230979;

    public static int edit_message_text = 2131230980;

    public static int edit_nickname = 2131230981;

    public static int edit_phone_num = 2131230982;

    public static int edit_problem = 2131230983;

    public static int edit_pws = 2131230984;

    public static int edit_title = 2131230987;

    public static int edit_url = 2131230988;

    public static int empty_view = 2131230991;

    public static int empty_view1 = 2131230992;

    public static int et_chat = 2131230998;

    public static int expert_description_len = 2131231002;

    public static int expert_image = 2131231003;

    public static int expert_info = 2131231004;

    public static int expert_list = 2131231005;

    public static int expert_name_len = 2131231006;

    public static int expert_voice_shortcut_len = 2131231007;

    public static int fileSyncView = 2131231009;

    public static int fl_btn_cloud = 2131231020;

    public static int fl_btn_delete = 2131231021;

    public static int fl_btn_share = 2131231022;

    public static int fl_edite = 2131231023;

    public static int fl_filter = 2131231024;

    public static int fl_main = 2131231025;

    public static int fl_upload = 2131231026;

    public static int forgot_paswword_text = 2131231032;

    public static int fragment_container = 2131231033;

    public static int huifuchuchang = 2131231055;

    public static int hz_lay_summary = 2131231056;

    public static int icon = 2131231057;

    public static int icon_bar_right = 2131231058;

    public static int icon_blue_why_not = 2131231059;

    public static int icon_wifi = 2131231061;

    public static int id_jubao = 2131231062;

    public static int imageViewAvatarText = 2131231067;

    public static int input_code = 2131231075;

    public static int itv_temp_content = 2131231082;

    public static int ivClose = 2131231083;

    public static int ivConectLoding = 2131231084;

    public static int ivExpertOne = 2131231085;

    public static int ivExpertTwo = 2131231086;

    public static int iv_0_5x = 2131231087;

    public static int iv_1_5x = 2131231088;

    public static int iv_1x = 2131231089;

    public static int iv_2x = 2131231090;

    public static int iv_3x = 2131231091;

    public static int iv_add_expert = 2131231092;

    public static int iv_add_expert_icon = 2131231093;

    public static int iv_add_image = 2131231094;

    public static int iv_ai_send = 2131231095;

    public static int iv_ai_stop = 2131231096;

    public static int iv_all = 2131231097;

    public static int iv_app_pro = 2131231098;

    public static int iv_arrow = 2131231099;

    public static int iv_avatar = 2131231100;

    public static int iv_bar_play_state = 2131231101;

    public static int iv_bl = 2131231102;

    public static int iv_check_expert = 2131231103;

    public static int iv_check_photo = 2131231104;

    public static int iv_clear = 2131231105;

    public static int iv_close = 2131231106;

    public static int iv_cloud_0 = 2131231107;

    public static int iv_cloud_1 = 2131231108;

    public static int iv_cloud_2 = 2131231109;

    public static int iv_custom_select = 2131231110;

    public static int iv_delete = 2131231111;

    public static int iv_delete_one = 2131231112;

    public static int iv_delete_three = 2131231113;

    public static int iv_delete_two = 2131231114;

    public static int iv_diandian = 2131231115;

    public static int iv_dianliang = 2131231116;

    public static int iv_download = 2131231117;

    public static int iv_edite = 2131231118;

    public static int iv_expert_icon = 2131231119;

    public static int iv_fenge = 2131231120;

    public static int iv_float_button = 2131231121;

    public static int iv_glasses_pro = 2131231122;

    public static int iv_go_button = 2131231123;

    public static int iv_image = 2131231124;

    public static int iv_image1 = 2131231125;

    public static int iv_image1_close = 2131231126;

    public static int iv_image2 = 2131231127;

    public static int iv_image2_close = 2131231128;

    public static int iv_image3 = 2131231129;

    public static int iv_image3_close = 2131231130;

    public static int iv_img_0 = 2131231131;

    public static int iv_img_1 = 2131231132;

    public static int iv_img_2 = 2131231133;

    public static int iv_img_3 = 2131231134;

    public static int iv_img_4 = 2131231135;

    public static int iv_img_5 = 2131231136;

    public static int iv_img_6 = 2131231137;

    public static int iv_img_7 = 2131231138;

    public static int iv_img_8 = 2131231139;

    public static int iv_input_audio = 2131231140;

    public static int iv_input_text = 2131231141;

    public static int iv_is_conected = 2131231142;

    public static int iv_l = 2131231143;

    public static int iv_language = 2131231144;

    public static int iv_media_edite = 2131231145;

    public static int iv_media_filter = 2131231146;

    public static int iv_more = 2131231147;

    public static int iv_net_work = 2131231148;

    public static int iv_not_image = 2131231149;

    public static int iv_one = 2131231150;

    public static int iv_photo = 2131231151;

    public static int iv_play = 2131231152;

    public static int iv_preview = 2131231153;

    public static int iv_refresh_wifi = 2131231154;

    public static int iv_right_arrow = 2131231155;

    public static int iv_selectCheckBox = 2131231156;

    public static int iv_setting = 2131231157;

    public static int iv_share = 2131231158;

    public static int iv_tag_key_1 = 2131231159;

    public static int iv_tag_key_2 = 2131231160;

    public static int iv_three = 2131231161;

    public static int iv_topimage = 2131231162;

    public static int iv_two = 2131231163;

    public static int iv_video = 2131231164;

    public static int iv_voice_master = 2131231165;

    public static int iv_why_no_net = 2131231166;

    public static int iv_wifi = 2131231167;

    public static int iv_work_state = 2131231168;

    public static int iv_yingliang = 2131231169;

    public static int lineAiOne = 2131231179;

    public static int lineAiTwo = 2131231180;

    public static int lineDeviceIsBind = 2131231181;

    public static int lineDeviceState = 2131231182;

    public static int lineDeviceStateTwo = 2131231183;

    public static int lineEmpty = 2131231184;

    public static int lineGlasseSet = 2131231185;

    public static int lineMore = 2131231186;

    public static int lineVoiceAll = 2131231187;

    public static int line_0_5x = 2131231188;

    public static int line_1_5x = 2131231189;

    public static int line_1x = 2131231190;

    public static int line_2x = 2131231191;

    public static int line_3x = 2131231192;

    public static int line_Voice_master = 2131231193;

    public static int line_ai_cloud = 2131231194;

    public static int line_ai_input_audio = 2131231195;

    public static int line_ai_input_text = 2131231196;

    public static int line_ai_lingan = 2131231197;

    public static int line_ai_voice_duration = 2131231198;

    public static int line_all = 2131231199;

    public static int line_all_empty = 2131231200;

    public static int line_all_empty_cloud = 2131231201;

    public static int line_all_empty_local = 2131231202;

    public static int line_back = 2131231203;

    public static int line_bind_device = 2131231204;

    public static int line_bind_fail = 2131231205;

    public static int line_blue_music = 2131231206;

    public static int line_blue_net = 2131231207;

    public static int line_button = 2131231208;

    public static int line_camera_resolution = 2131231209;

    public static int line_check_photo = 2131231210;

    public static int line_close_ap = 2131231211;

    public static int line_conected = 2131231212;

    public static int line_content = 2131231213;

    public static int line_coze = 2131231214;

    public static int line_creat_expert = 2131231215;

    public static int line_current_version = 2131231216;

    public static int line_delete = 2131231217;

    public static int line_delete_acount = 2131231218;

    public static int line_device_boots = 2131231219;

    public static int line_device_conected = 2131231220;

    public static int line_dibu = 2131231221;

    public static int line_divide = 2131231222;

    public static int line_download = 2131231223;

    public static int line_edite = 2131231224;

    public static int line_error = 2131231225;

    public static int line_expert = 2131231226;

    public static int line_expert_add = 2131231227;

    public static int line_expert_one = 2131231228;

    public static int line_expert_shop = 2131231229;

    public static int line_expert_two = 2131231230;

    public static int line_fasong = 2131231231;

    public static int line_file_receve_success = 2131231232;

    public static int line_file_sync = 2131231233;

    public static int line_firmware_upgrade = 2131231234;

    public static int line_footerbar = 2131231235;

    public static int line_forgot_paswword = 2131231236;

    public static int line_glasse_setting = 2131231237;

    public static int line_glasses_bind = 2131231238;

    public static int line_glasses_info = 2131231239;

    public static int line_glasses_key = 2131231240;

    public static int line_glasses_mac = 2131231241;

    public static int line_glasses_model = 2131231242;

    public static int line_glasses_name = 2131231243;

    public static int line_glasses_nickname = 2131231244;

    public static int line_glasses_sn = 2131231245;

    public static int line_glasses_work = 2131231246;

    public static int line_gllary = 2131231247;

    public static int line_have_connecting = 2131231248;

    public static int line_have_download_file = 2131231249;

    public static int line_have_new_file = 2131231250;

    public static int line_help = 2131231251;

    public static int line_image = 2131231252;

    public static int line_install = 2131231253;

    public static int line_jihuo_device = 2131231254;

    public static int line_led_yd = 2131231255;

    public static int line_live = 2131231256;

    public static int line_loading1 = 2131231257;

    public static int line_loading2 = 2131231258;

    public static int line_loading3 = 2131231259;

    public static int line_lowpower = 2131231260;

    public static int line_main = 2131231261;

    public static int line_message = 2131231262;

    public static int line_mian = 2131231263;

    public static int line_my_expert = 2131231264;

    public static int line_new_receve = 2131231265;

    public static int line_new_version = 2131231266;

    public static int line_no_wifi = 2131231267;

    public static int line_note = 2131231268;

    public static int line_openai = 2131231269;

    public static int line_opera_tips = 2131231270;

    public static int line_photo = 2131231271;

    public static int line_photo_empty = 2131231272;

    public static int line_quxiao = 2131231273;

    public static int line_recording_durationo = 2131231274;

    public static int line_reminder_forget_off = 2131231275;

    public static int line_select_contry = 2131231276;

    public static int line_service_record = 2131231277;

    public static int line_set_glasse_valume = 2131231278;

    public static int line_setting_wake_word = 2131231279;

    public static int line_sikao = 2131231280;

    public static int line_store = 2131231281;

    public static int line_time = 2131231282;

    public static int line_title_edite = 2131231283;

    public static int line_update_acount = 2131231284;

    public static int line_user_acount = 2131231285;

    public static int line_video = 2131231286;

    public static int line_video_empty = 2131231287;

    public static int line_voice_ai = 2131231288;

    public static int line_voice_ai_setting = 2131231289;

    public static int line_voice_normal = 2131231290;

    public static int line_voice_shortcut = 2131231291;

    public static int line_voices = 2131231292;

    public static int line_wear_detection = 2131231293;

    public static int line_wifi = 2131231294;

    public static int line_wifi_preference = 2131231295;

    public static int line_xieyi = 2131231296;

    public static int line_yindao = 2131231297;

    public static int line_yingliang = 2131231298;

    public static int line_yinsi = 2131231299;

    public static int ling_pro_time = 2131231301;

    public static int ll_bottom = 2131231304;

    public static int ll_btn_all = 2131231305;

    public static int ll_btn_audio = 2131231306;

    public static int ll_btn_default = 2131231307;

    public static int ll_btn_delete = 2131231308;

    public static int ll_btn_edit = 2131231309;

    public static int ll_btn_image = 2131231310;

    public static int ll_btn_share = 2131231311;

    public static int ll_btn_video = 2131231312;

    public static int ll_clock = 2131231313;

    public static int ll_connect_wifi = 2131231314;

    public static int ll_copy = 2131231315;

    public static int ll_duration = 2131231316;

    public static int ll_edit = 2131231317;

    public static int ll_expert_set = 2131231318;

    public static int ll_header = 2131231319;

    public static int ll_mid = 2131231320;

    public static int ll_new = 2131231321;

    public static int ll_play_time = 2131231322;

    public static int ll_recording_indicator = 2131231323;

    public static int ll_recording_player = 2131231324;

    public static int ll_shanji = 2131231325;

    public static int ll_temp_message_container = 2131231326;

    public static int ll_translate = 2131231327;

    public static int ll_translate_func = 2131231328;

    public static int ll_view = 2131231329;

    public static int ll_voice_master = 2131231330;

    public static int llayout_time_info = 2131231331;

    public static int lowpower_switch = 2131231340;

    public static int main = 2131231343;

    public static int mainLayout = 2131231344;

    public static int mediaAndCloudView = 2131231372;

    public static int menu_copy = 2131231374;

    public static int menu_report = 2131231375;

    public static int menu_select_text = 2131231376;

    public static int messageProgress = 2131231378;

    public static int messageTextView = 2131231380;

    public static int nameTextView = 2131231414;

    public static int navigation_dashboard = 2131231423;

    public static int navigation_home = 2131231425;

    public static int navigation_notifications = 2131231426;

    public static int not_recive_code = 2131231437;

    public static int ok_button = 2131231443;

    public static int ok_cancle = 2131231444;

    public static int pb_seeker = 2131231473;

    public static int photo_view = 2131231479;

    public static int play_seekbar = 2131231481;

    public static int progressBar = 2131231488;

    public static int progressBar1 = 2131231489;

    public static int progressBar2 = 2131231490;

    public static int progressBar3 = 2131231491;

    public static int progress_bar = 2131231492;

    public static int progress_circular = 2131231493;

    public static int progress_loading_message = 2131231495;

    public static int progress_voice_master = 2131231496;

    public static int pwd_error = 2131231497;

    public static int radio_button_1 = 2131231499;

    public static int radio_button_2 = 2131231500;

    public static int re_rescan = 2131231502;

    public static int recordingIndicator = 2131231503;

    public static int recycleV = 2131231505;

    public static int recycleView = 2131231506;

    public static int recycle_ai_voice_duration = 2131231507;

    public static int recycle_custom_select = 2131231508;

    public static int recycle_gllary = 2131231509;

    public static int recycle_lang = 2131231510;

    public static int regist_expert = 2131231511;

    public static int rel_action_bar = 2131231512;

    public static int rel_add = 2131231513;

    public static int rel_one = 2131231514;

    public static int rel_three = 2131231515;

    public static int rel_two = 2131231516;

    public static int relativeLayoutMessageText = 2131231517;

    public static int relative_ai_send_btn = 2131231518;

    public static int relay_temp_message = 2131231519;

    public static int reminder_forget_off_switch = 2131231520;

    public static int report_type_1 = 2131231522;

    public static int report_type_2 = 2131231523;

    public static int report_type_3 = 2131231524;

    public static int report_type_4 = 2131231525;

    public static int report_type_5 = 2131231526;

    public static int report_type_6 = 2131231527;

    public static int rl_expert = 2131231535;

    public static int rl_expert_one = 2131231536;

    public static int rl_expert_two = 2131231537;

    public static int rl_image1 = 2131231538;

    public static int rl_image2 = 2131231539;

    public static int rl_image3 = 2131231540;

    public static int rl_shop = 2131231541;

    public static int rl_user = 2131231542;

    public static int rl_voice_info = 2131231543;

    public static int rlay_voice_master = 2131231544;

    public static int rlv_voice = 2131231545;

    public static int rol_tv_voice_master_temp = 2131231546;

    public static int rv_chat = 2131231552;

    public static int rv_clock = 2131231553;

    public static int rv_cloud = 2131231554;

    public static int rv_local = 2131231555;

    public static int rv_media = 2131231556;

    public static int rv_note = 2131231557;

    public static int scroll_temp_message = 2131231567;

    public static int scroll_voice_master_detail = 2131231568;

    public static int seekbar = 2131231580;

    public static int send_code = 2131231584;

    public static int share = 2131231585;

    public static int shopView = 2131231588;

    public static int sidrbar = 2131231593;

    public static int srlRefresh = 2131231620;

    public static int srl_cloud = 2131231626;

    public static int srl_local = 2131231627;

    public static int srl_voice = 2131231629;

    public static int swipeRefreshLayout = 2131231643;

    public static int switch_localNetWork = 2131231644;

    public static int swt_custom = 2131231645;

    public static int tabMode_0 = 2131231647;

    public static int tabMode_1 = 2131231648;

    public static int tab_chat = 2131231649;

    public static int textSize = 2131231666;

    public static int text_cancle = 2131231671;

    public static int text_edite = 2131231672;

    public static int text_edite_num = 2131231673;

    public static int titleIcon = 2131231686;

    public static int titleText2 = 2131231687;

    public static int titleTextView = 2131231688;

    public static int tvAiCountOne = 2131231702;

    public static int tvAiCountTwo = 2131231703;

    public static int tvCancel = 2131231704;

    public static int tvCopy = 2131231705;

    public static int tvCurrentTime = 2131231706;

    public static int tvExpertOne = 2131231707;

    public static int tvExpertTwo = 2131231708;

    public static int tvImageNameOne = 2131231709;

    public static int tvImageNameTwo = 2131231710;

    public static int tvReport = 2131231711;

    public static int tvTotalDuration = 2131231712;

    public static int tv_0_5x = 2131231713;

    public static int tv_1_5x = 2131231714;

    public static int tv_1x = 2131231715;

    public static int tv_2x = 2131231716;

    public static int tv_3x = 2131231717;

    public static int tv_add = 2131231718;

    public static int tv_address = 2131231719;

    public static int tv_ai_ansnering = 2131231720;

    public static int tv_ai_cloud = 2131231721;

    public static int tv_ainot_text = 2131231722;

    public static int tv_alarm_period = 2131231723;

    public static int tv_alarm_time = 2131231724;

    public static int tv_app_version = 2131231725;

    public static int tv_audio_location = 2131231726;

    public static int tv_audio_name = 2131231727;

    public static int tv_audio_type = 2131231728;

    public static int tv_auto_sync = 2131231729;

    public static int tv_auto_sync_desc = 2131231730;

    public static int tv_bind_device = 2131231731;

    public static int tv_bind_modle = 2131231732;

    public static int tv_blue_music = 2131231733;

    public static int tv_btn_cancel = 2131231734;

    public static int tv_cancel = 2131231735;

    public static int tv_center = 2131231736;

    public static int tv_chat_text = 2131231737;

    public static int tv_check_all = 2131231738;

    public static int tv_check_photo = 2131231739;

    public static int tv_check_update = 2131231740;

    public static int tv_close_ap = 2131231741;

    public static int tv_cloud_description = 2131231742;

    public static int tv_cloud_file_count = 2131231743;

    public static int tv_cloud_label = 2131231744;

    public static int tv_cloud_total_space = 2131231745;

    public static int tv_code_loging = 2131231746;

    public static int tv_conect = 2131231747;

    public static int tv_confirm = 2131231748;

    public static int tv_country = 2131231749;

    public static int tv_create_time = 2131231750;

    public static int tv_custom_opt = 2131231751;

    public static int tv_data_type = 2131231752;

    public static int tv_date = 2131231753;

    public static int tv_delete = 2131231754;

    public static int tv_device_name = 2131231755;

    public static int tv_device_not_conect = 2131231756;

    public static int tv_dianliang = 2131231757;

    public static int tv_downloadTitle = 2131231758;

    public static int tv_duration_0 = 2131231759;

    public static int tv_duration_1 = 2131231760;

    public static int tv_duration_2 = 2131231761;

    public static int tv_empty_text = 2131231762;

    public static int tv_end = 2131231763;

    public static int tv_error_message = 2131231764;

    public static int tv_expert_image = 2131231765;

    public static int tv_expert_info = 2131231766;

    public static int tv_expert_name = 2131231767;

    public static int tv_expert_shortcut = 2131231768;

    public static int tv_file_recevesize = 2131231769;

    public static int tv_files_num = 2131231770;

    public static int tv_footer_menu_bar = 2131231771;

    public static int tv_forgot_pws = 2131231772;

    public static int tv_free_space_label = 2131231773;

    public static int tv_glass_lowpower = 2131231774;

    public static int tv_glass_volume = 2131231775;

    public static int tv_glasses_key = 2131231776;

    public static int tv_go_home = 2131231777;

    public static int tv_hishanji = 2131231778;

    public static int tv_info = 2131231779;

    public static int tv_input_phone = 2131231780;

    public static int tv_inputpasword = 2131231781;

    public static int tv_is_new_version = 2131231782;

    public static int tv_language = 2131231783;

    public static int tv_left = 2131231784;

    public static int tv_location = 2131231785;

    public static int tv_login = 2131231786;

    public static int tv_login_error = 2131231787;

    public static int tv_login_out = 2131231788;

    public static int tv_logout = 2131231789;

    public static int tv_media_count = 2131231790;

    public static int tv_more = 2131231791;

    public static int tv_my_cloud_label = 2131231792;

    public static int tv_name = 2131231793;

    public static int tv_net_work = 2131231794;

    public static int tv_new_version = 2131231795;

    public static int tv_new_verson_info = 2131231796;

    public static int tv_next = 2131231797;

    public static int tv_not_find_device = 2131231798;

    public static int tv_now_version = 2131231799;

    public static int tv_num = 2131231800;

    public static int tv_one = 2131231801;

    public static int tv_pasword_loging = 2131231802;

    public static int tv_play = 2131231803;

    public static int tv_play_time = 2131231804;

    public static int tv_play_time_all = 2131231805;

    public static int tv_pro_time = 2131231806;

    public static int tv_progress = 2131231807;

    public static int tv_promission_tip = 2131231808;

    public static int tv_pws_login = 2131231809;

    public static int tv_receves_success = 2131231810;

    public static int tv_reply = 2131231811;

    public static int tv_reset = 2131231812;

    public static int tv_retry = 2131231813;

    public static int tv_right = 2131231814;

    public static int tv_rigister = 2131231815;

    public static int tv_search = 2131231816;

    public static int tv_selected_count = 2131231817;

    public static int tv_pelrerel = 2131231818;

    public static int tv_sikao_info = 2131231819;

    public static int tv_start = 2131231820;

    public static int tv_start_time = 2131231821;

    public static int tv_storage_label = 2131231822;

    public static int tv_storage_space = 2131231823;

    public static int tv_submit = 2131231824;

    public static int tv_sys_setting = 2131231825;

    public static int tv_tab_ainote = 2131231826;

    public static int tv_tab_cloud = 2131231827;

    public static int tv_tab_local = 2131231828;

    public static int tv_tab_lock = 2131231829;

    public static int tv_tab_summarize = 2131231830;

    public static int tv_tab_transcription = 2131231831;

    public static int tv_take_photo = 2131231832;

    public static int tv_temp_message_content = 2131231833;

    public static int tv_text = 2131231834;

    public static int tv_three = 2131231835;

    public static int tv_time = 2131231836;

    public static int tv_tips = 2131231837;

    public static int tv_title = 2131231838;

    public static int tv_toast = 2131231839;

    public static int tv_translate_language = 2131231840;

    public static int tv_two = 2131231841;

    public static int tv_unbind_device = 2131231842;

    public static int tv_update = 2131231843;

    public static int tv_update_quding = 2131231844;

    public static int tv_user_acount = 2131231845;

    public static int tv_verify = 2131231846;

    public static int tv_version = 2131231847;

    public static int tv_verson = 2131231848;

    public static int tv_video_time = 2131231849;

    public static int tv_voice_content = 2131231850;

    public static int tv_voice_duration = 2131231851;

    public static int tv_voice_master_name = 2131231852;

    public static int tv_voice_off_on = 2131231853;

    public static int tv_voice_summary = 2131231854;

    public static int tv_weixin = 2131231855;

    public static int tv_wifi_state = 2131231856;

    public static int tv_wifissid = 2131231857;

    public static int tv_work_state = 2131231858;

    public static int tv_xianchang = 2131231859;

    public static int tv_yifasong = 2131231860;

    public static int tv_yingliang = 2131231861;

    public static int useWifiTitle = 2131231867;

    public static int v_add = 2131231868;

    public static int v_alarm_switch = 2131231869;

    public static int v_back = 2131231870;

    public static int v_btn_back = 2131231871;

    public static int v_btn_back_image = 2131231872;

    public static int v_btn_description = 2131231873;

    public static int v_btn_more = 2131231874;

    public static int v_cloud_0 = 2131231875;

    public static int v_cloud_1 = 2131231876;

    public static int v_cloud_2 = 2131231877;

    public static int v_divider = 2131231878;

    public static int v_icon_0 = 2131231879;

    public static int v_icon_1 = 2131231880;

    public static int v_icon_2 = 2131231881;

    public static int v_image = 2131231882;

    public static int v_mid_line = 2131231883;

    public static int v_selector = 2131231884;

    public static int v_selector_0 = 2131231885;

    public static int v_selector_1 = 2131231886;

    public static int v_selector_2 = 2131231887;

    public static int v_switch_ai_cloud = 2131231888;

    public static int v_switch_auto_sync = 2131231889;

    public static int v_tick_all = 2131231890;

    public static int v_tick_audio = 2131231891;

    public static int v_tick_image = 2131231892;

    public static int v_tick_video = 2131231893;

    public static int videoView = 2131231895;

    public static int viewReport = 2131231896;

    public static int view_pager = 2131231898;

    public static int voice_shortcut_switch = 2131231906;

    public static int volumeSeekbar = 2131231907;

    public static int wake_word_switch = 2131231908;

    public static int watermark_switch = 2131231909;

    public static int wear_detection_switch = 2131231910;

    public static int webview = 2131231911;

    public static int wifi_list = 2131231913;

    public static int xieyi = 2131231924;

    public static int yinsi = 2131231925;

    public static int your_fragment = 2131231926;

    private id() {
    }
  }
}
