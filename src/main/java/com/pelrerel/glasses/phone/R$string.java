/*
 * Keeps 810 named int constants in one class that cannot be instantiated. Each field is public and
 * static and gets a fixed number when the class is initialized. Apart from its private constructor
 * the class has no method, so nothing here reads, computes or checks the values. Values rise
 * strictly in declaration order from 2131820571 to 2131821558, and 178 numbers in that range are
 * left unused, so every field has its own value and the listing follows value order. The fields
 * are not final, so any code can reassign one, and every later read anywhere then sees the new
 * number.
 */
package com.pelrerel.glasses.phone;

/** @noinspection unused*/
public final class R$string {
    /**
     * The only constructor is private, so code outside this class cannot create an instance. There
     * are no instance fields for an instance to hold, and every member is reached through the
     * class name as a static field.
     */
    private R$string() {}
    /**
     * Lowest value in the class; each later field is larger by at least one. The field is static
     * but not final, so it is not a compile-time constant. The compiler cannot inline it into
     * other classes, and it cannot be a case label in a switch statement, so code that branches on
     * these values has to compare them with if-else instead.
     */
    public static int about_us = 2131820571;

    /**
     * about_us and account_cancellation hold 2131820571 and 2131820572. From here through all_day
     * the values climb by exactly one per field, a run of 31 fields ending at 2131820601.
     */
    public static int account_cancellation = 2131820572;

    public static int account_has_not_yet_been_registered = 2131820573;

    public static int account_or_password_incorrect = 2131820574;

    public static int acount_rigest = 2131820575;

    public static int add = 2131820576;

    public static int add_success = 2131820577;

    public static int add_wifi = 2131820578;

    public static int after_account_deleted_the_account_deleted_device_bound_unbound = 2131820579;

    public static int after_logging_out_data_not_deleted_and_next_login_account = 2131820580;

    public static int agree = 2131820581;

    public static int agree_and_start = 2131820582;

    public static int ai_anser_size = 2131820583;

    public static int ai_answering = 2131820584;

    public static int ai_cloud_description = 2131820585;

    public static int ai_cloud_description_detail = 2131820586;

    public static int ai_cloud_driver = 2131820587;

    public static int ai_dialog = 2131820588;

    public static int ai_loading = 2131820589;

    public static int ai_loading_1 = 2131820590;

    public static int ai_note_delete_fail = 2131820591;

    public static int ai_note_delete_over = 2131820592;

    public static int ai_question_cat = 2131820593;

    public static int ai_question_comfort = 2131820594;

    public static int ai_question_lips = 2131820595;

    public static int ai_question_poem = 2131820596;

    public static int ai_question_snack = 2131820597;

    public static int ai_suji = 2131820598;

    public static int ailock_tips = 2131820599;

    public static int all = 2131820600;

    public static int all_day = 2131820601;

    /**
     * all_day holds 2131820601 and this field holds 2131820603, so 2131820602 is unused. Because
     * values strictly increase, no field in this class equals it, and a search by value for
     * 2131820602 finds nothing.
     */
    public static int apk_down_fail = 2131820603;

    public static int apk_down_success = 2131820604;

    /**
     * All fields, app_name included, are assigned in the static initializer in declaration order
     * when the class is first initialized. Reading any one of them therefore runs all 810
     * assignments once, before the read completes.
     */
    public static int app_name = 2131820605;

    public static int app_restart_instructions = 2131820606;

    public static int app_version = 2131820607;

    /**
     * app_version is 2131820607 and ask_ai is 2131820609, leaving 2131820608 unassigned. The
     * gapless run that starts here lasts 39 fields, up to blutoth_not_promisson at 2131820647.
     */
    public static int ask_ai = 2131820609;

    public static int ask_questions_large_models = 2131820610;

    public static int asr_error = 2131820611;

    public static int asr_net_error = 2131820612;

    public static int auto_sync = 2131820613;

    public static int auto_sync_desc = 2131820614;

    public static int bind_device = 2131820615;

    public static int bind_device_fail = 2131820616;

    public static int bind_device_fail_info = 2131820617;

    public static int bind_device_fail_info_huifu = 2131820618;

    public static int bind_device_fail_info_two = 2131820619;

    public static int bind_device_have_open_blutooth = 2131820620;

    public static int bind_device_have_open_class = 2131820621;

    public static int bind_device_hwo = 2131820622;

    public static int bind_device_jihuo = 2131820623;

    public static int bind_device_now = 2131820624;

    public static int bind_device_now_not_return = 2131820625;

    public static int bind_device_open_blutooth = 2131820626;

    public static int bind_device_open_class = 2131820627;

    public static int bind_device_retry = 2131820628;

    public static int binding = 2131820629;

    public static int blue_musice = 2131820630;

    public static int blue_retry_dialog_and = 2131820631;

    public static int blue_retry_dialog_content = 2131820632;

    public static int blue_retry_dialog_privacy_policy = 2131820633;

    public static int blue_retry_dialog_terms_and_conditions = 2131820634;

    public static int blue_retry_dialog_title = 2131820635;

    public static int blue_retry_dialog_title_agreement = 2131820636;

    public static int blue_retry_dialog_user_agreement = 2131820637;

    public static int blue_retry_dialog_welcome_message = 2131820638;

    /**
     * blue_tooth_is_close (2131820639) and blutooth_is_open (2131820646) are separate fields with
     * separate values. Java matches field names exactly, so code has to use the identifier exactly
     * as it is declared here.
     */
    public static int blue_tooth_is_close = 2131820639;

    /**
     * Each field in this class that has a counterpart ending in _light sits directly before it,
     * one number lower. For example, bluetooth_broadcast is 2131820640 and
     * bluetooth_broadcast_light is 2131820641. The same holds for bluetooth_wifi_connecting,
     * call_hang_up, charging, incoming_call_reminder, low_battery, memory_full, message_reminder,
     * pairing_complete, power_off, power_on_success, powering_on and wifi_transmitting.
     */
    public static int bluetooth_broadcast = 2131820640;

    public static int bluetooth_broadcast_light = 2131820641;

    public static int bluetooth_info = 2131820642;

    public static int bluetooth_title = 2131820643;

    public static int bluetooth_wifi_connecting = 2131820644;

    public static int bluetooth_wifi_connecting_light = 2131820645;

    public static int blutooth_is_open = 2131820646;

    public static int blutoth_not_promisson = 2131820647;

    /**
     * blutoth_not_promisson is 2131820647 and button_end is 2131820658, so the ten values
     * 2131820648 through 2131820657 belong to no field here. The button_ fields then run without
     * gaps up to call_hang_up_light at 2131820671.
     */
    public static int button_end = 2131820658;

    public static int button_hi_flash_photo_start = 2131820659;

    public static int button_hi_flash_recording_end = 2131820660;

    public static int button_hi_flash_recording_start = 2131820661;

    public static int button_hi_flash_voice_end = 2131820662;

    public static int button_hi_flash_voice_start = 2131820663;

    public static int button_single_press_right = 2131820664;

    public static int button_start = 2131820665;

    public static int button_two_press_left = 2131820666;

    public static int button_two_press_right = 2131820667;

    public static int button_voice_close = 2131820668;

    public static int button_voice_start = 2131820669;

    public static int call_hang_up = 2131820670;

    public static int call_hang_up_light = 2131820671;

    /**
     * Seven values, 2131820672 to 2131820678, lie unused between call_hang_up_light and
     * call_recording. A value worked out as a neighbour of a field, such as call_hang_up_light
     * plus one, therefore names no field in this class.
     */
    public static int call_recording = 2131820679;

    public static int camara_promission_fail = 2131820680;

    public static int cancel_check_all = 2131820681;

    public static int cancle = 2131820682;

    public static int category_media_cloud = 2131820683;

    public static int change_account_email = 2131820684;

    /**
     * change_account_email ends at 2131820684 and charging starts at 2131820688, skipping three
     * values. charging and charging_light then form one of the consecutive pairs, 2131820688 and
     * 2131820689.
     */
    public static int charging = 2131820688;

    public static int charging_light = 2131820689;

    public static int chat_hint = 2131820690;

    public static int check_all = 2131820691;

    public static int check_bind_device = 2131820692;

    public static int check_expert = 2131820693;

    public static int check_ota_fail = 2131820694;

    public static int check_photo = 2131820695;

    public static int check_photo_fail = 2131820696;

    public static int check_problem_type = 2131820697;

    public static int check_update = 2131820698;

    public static int check_wifi = 2131820699;

    public static int chongfu = 2131820700;

    public static int class_info = 2131820701;

    /**
     * class_info is 2131820701 and click is 2131820703, so 2131820702 has no field.
     */
    public static int click = 2131820703;

    public static int click_again = 2131820704;

    public static int clock_in = 2131820705;

    public static int close = 2131820706;

    /**
     * close (2131820706) and close_wifihp_infi (2131820709) leave 2131820707 and 2131820708
     * unused. From here a 30-field run climbs without gaps to default_camera_resolution at
     * 2131820738.
     */
    public static int close_wifihp_infi = 2131820709;

    public static int cloud_driver_jinling = 2131820710;

    public static int cloud_file_count = 2131820711;

    public static int cloud_total_space = 2131820712;

    public static int code_error = 2131820713;

    public static int code_logitn = 2131820714;

    public static int code_send_fail = 2131820715;

    public static int code_send_success = 2131820716;

    public static int commit_report = 2131820717;

    public static int commit_report_info = 2131820718;

    public static int common_dialog_title = 2131820719;

    public static int conected_blue_musice = 2131820720;

    public static int conected_blue_musice_info = 2131820721;

    public static int conected_blue_musice_seting = 2131820722;

    public static int config_fail = 2131820723;

    public static int config_fail_info = 2131820724;

    public static int config_success = 2131820725;

    public static int confirm_account_cancellation = 2131820726;

    public static int connect_wifi = 2131820727;

    public static int connected_classes = 2131820728;

    public static int content_tab_cloud = 2131820729;

    public static int content_tab_local = 2131820730;

    public static int contrycode = 2131820731;

    public static int copry = 2131820732;

    public static int creat_expert = 2131820733;

    public static int create_my_expert_only = 2131820734;

    public static int current_version = 2131820735;

    public static int datafomate = 2131820736;

    public static int day = 2131820737;

    public static int default_camera_resolution = 2131820738;

    /**
     * delete is 2131820741, three past default_camera_resolution at 2131820738, so 2131820739 and
     * 2131820740 have no field.
     */
    public static int delete = 2131820741;

    public static int delete_acount = 2131820742;

    public static int delete_fail = 2131820743;

    public static int delete_photo = 2131820744;

    public static int delete_photo_info = 2131820745;

    /**
     * delete_recoding (2131820746) and delete_recording (2131820748) are different fields two
     * apart, as are delete_recoding_info (2131820747) and delete_recording_confirmation
     * (2131820749). Picking one of these near-identical names by mistake yields a different
     * number, so the exact declared name decides which value is used.
     */
    public static int delete_recoding = 2131820746;

    public static int delete_recoding_info = 2131820747;

    public static int delete_recording = 2131820748;

    public static int delete_recording_confirmation = 2131820749;

    public static int delete_success = 2131820750;

    public static int delete_suji = 2131820751;

    public static int delete_suji_info = 2131820752;

    public static int delete_vedio = 2131820753;

    public static int delete_vedio_info = 2131820754;

    /**
     * device_Hi, with an upper-case H, is an identifier distinct from any lower-case spelling. It
     * holds 2131820756, one past the unused 2131820755, and starts a 74-field gapless run ending
     * at downloading_firmware, 2131820829.
     */
    public static int device_Hi = 2131820756;

    public static int device_binded = 2131820757;

    public static int device_binded_info = 2131820758;

    public static int device_binding_instructions_1 = 2131820759;

    public static int device_binding_instructions_2 = 2131820760;

    public static int device_binding_mode = 2131820761;

    public static int device_bluetooth_connect = 2131820762;

    public static int device_bluetooth_share_info = 2131820763;

    public static int device_bluetooth_share_settings = 2131820764;

    public static int device_bluetooth_wifi_info = 2131820765;

    public static int device_can_use_wifi = 2131820766;

    public static int device_close_hotspot = 2131820767;

    public static int device_cloud_access_only_via_wifi = 2131820768;

    public static int device_conection_file = 2131820769;

    public static int device_connect_wifi = 2131820770;

    public static int device_connected = 2131820771;

    public static int device_connected_wifi = 2131820772;

    public static int device_connection_success = 2131820773;

    public static int device_disconnected = 2131820774;

    public static int device_double_press = 2131820775;

    public static int device_edit_wifi = 2131820776;

    public static int device_factory_reset_instructions = 2131820777;

    public static int device_hotspot_step1 = 2131820778;

    public static int device_hotspot_step2 = 2131820779;

    public static int device_hotspot_step3 = 2131820780;

    public static int device_jump_to_settings_close_hotspot = 2131820781;

    public static int device_not_conect = 2131820782;

    public static int device_not_found = 2131820783;

    public static int device_not_found_info = 2131820784;

    public static int device_not_found_title = 2131820785;

    public static int device_not_saved_wifi = 2131820786;

    public static int device_off = 2131820787;

    public static int device_on = 2131820788;

    public static int device_peiwang = 2131820789;

    public static int device_peiwang_title = 2131820790;

    public static int device_power_cycle_instructions = 2131820791;

    public static int device_promission_needed = 2131820792;

    public static int device_repair_instructions = 2131820793;

    public static int device_reset_to_factory = 2131820794;

    public static int device_saved_wifi = 2131820795;

    public static int device_select_wifi = 2131820796;

    /**
     * device_shan_ji_tips_min (2131820797) and shan_ji_tips_min further down (2131821400) are two
     * separate fields. Reading or reassigning one has no effect on the other.
     */
    public static int device_shan_ji_tips_min = 2131820797;

    public static int device_single_press = 2131820798;

    public static int device_start_audio_recording_tips = 2131820799;

    public static int device_start_left = 2131820800;

    public static int device_start_right = 2131820801;

    public static int device_start_shanji = 2131820802;

    public static int device_start_shanji_tips = 2131820803;

    public static int device_start_video_recording_tips = 2131820804;

    public static int device_unbinding = 2131820805;

    public static int device_wifi_account = 2131820806;

    public static int device_wifi_check = 2131820807;

    public static int device_wifi_connected = 2131820808;

    public static int device_wifi_off = 2131820809;

    public static int device_wifi_password = 2131820810;

    public static int device_wifi_preference = 2131820811;

    public static int device_wifi_preference_info = 2131820812;

    public static int device_wifi_settings = 2131820813;

    public static int device_wifi_toggle = 2131820814;

    public static int device_wifi_toggle_info = 2131820815;

    public static int disagree = 2131820816;

    public static int double_press = 2131820817;

    public static int down_in_file_success = 2131820818;

    public static int down_in_phone = 2131820819;

    public static int down_in_phone_info = 2131820820;

    public static int down_in_phone_nowing = 2131820821;

    public static int down_in_wifi_conection = 2131820822;

    public static int down_in_wifi_error = 2131820823;

    public static int down_plese_open_class_wifi = 2131820824;

    public static int down_plese_open_wifi = 2131820825;

    public static int download_firmware = 2131820826;

    public static int download_to_cloud = 2131820827;

    public static int download_to_cloud_virtual = 2131820828;

    public static int downloading_firmware = 2131820829;

    /**
     * downloading_firmware is 2131820829 and dummy_button is 2131820831, so 2131820830 is unused.
     */
    public static int dummy_button = 2131820831;

    public static int dummy_content = 2131820832;

    public static int edit = 2131820833;

    public static int edit_name = 2131820834;

    public static int edit_note = 2131820835;

    public static int edit_wifi = 2131820836;

    public static int edite_recording_name = 2131820837;

    public static int edite_recording_text = 2131820838;

    public static int edite_suji_text = 2131820839;

    public static int email_address = 2131820840;

    public static int email_code_send_success = 2131820841;

    public static int enable_wifi = 2131820842;

    public static int enable_wifi_glasses = 2131820843;

    public static int end = 2131820844;

    /**
     * end is 2131820844 and error_connect_needed is 2131820846, so 2131820845 belongs to no field.
     */
    public static int error_connect_needed = 2131820846;

    public static int error_default_permission = 2131820847;

    public static int error_device_needed = 2131820848;

    public static int error_down_fail = 2131820849;

    public static int error_glass_location_needed = 2131820850;

    /**
     * error_glass_location_needed is 2131820850 and this field is 2131820852, skipping 2131820851.
     */
    public static int error_insufficient_memory = 2131820852;

    public static int error_insufficient_storage = 2131820853;

    public static int error_invalid_file = 2131820854;

    public static int error_location_device_needed = 2131820855;

    public static int error_location_needed = 2131820856;

    public static int error_low_battery = 2131820857;

    public static int error_package_checksum_failed = 2131820858;

    public static int error_package_mismatch = 2131820859;

    public static int error_scan_needed = 2131820860;

    public static int example = 2131820861;

    public static int example_tip1 = 2131820862;

    public static int example_tip2 = 2131820863;

    public static int example_tip3 = 2131820864;

    public static int example_tip4 = 2131820865;

    public static int example_tip5 = 2131820866;

    public static int example_tip6 = 2131820867;

    /**
     * example_tip6 holds 2131820867 and expert_aifuti holds 2131820877. The nine values 2131820868
     * through 2131820876 between the example_ and expert_ groups are unassigned.
     */
    public static int expert_aifuti = 2131820877;

    public static int expert_api_key_input_hint = 2131820878;

    public static int expert_api_key_label = 2131820879;

    public static int expert_apikey_input_hint = 2131820880;

    public static int expert_bot_id_input_hint = 2131820881;

    public static int expert_description_input_hint = 2131820882;

    public static int expert_description_label = 2131820883;

    public static int expert_icon_label = 2131820884;

    public static int expert_info = 2131820885;

    public static int expert_link_input_hint = 2131820886;

    public static int expert_link_label = 2131820887;

    public static int expert_name_apikey = 2131820888;

    public static int expert_name_input_hint = 2131820889;

    public static int expert_name_label = 2131820890;

    public static int expert_name_url = 2131820891;

    public static int expert_source_coze = 2131820892;

    public static int expert_source_label = 2131820893;

    public static int expert_source_openai = 2131820894;

    public static int expert_url_input_hint = 2131820895;

    public static int expert_voice_commands_input_hint = 2131820896;

    /**
     * Three values, 2131820897 to 2131820899, sit unused between expert_voice_commands_input_hint
     * and this field.
     */
    public static int feature_recording_master = 2131820900;

    public static int file_device_fail = 2131820901;

    public static int file_down_fail = 2131820902;

    public static int file_down_fail_1 = 2131820903;

    public static int file_down_fail_2 = 2131820904;

    public static int file_down_fail_3 = 2131820905;

    public static int file_down_fail_4 = 2131820906;

    public static int file_down_fail_message = 2131820907;

    public static int file_download_file = 2131820908;

    public static int file_download_success = 2131820909;

    public static int file_promission_fail = 2131820910;

    public static int files_new_num = 2131820911;

    public static int firmware_doload_success = 2131820912;

    public static int firmware_upgrade = 2131820913;

    public static int firmware_upgrade_down = 2131820914;

    public static int firmware_upgrade_failed = 2131820915;

    public static int firmware_upgrade_installing = 2131820916;

    public static int firmware_upgrade_notes = 2131820917;

    public static int firmware_upgrade_restart_message = 2131820918;

    public static int firmware_upgrade_started = 2131820919;

    public static int firmware_upgrade_success = 2131820920;

    public static int firmware_upgrade_wifi_prompt = 2131820921;

    public static int flash_note_capsule = 2131820922;

    public static int footer_menu_gally = 2131820923;

    public static int footer_menu_home = 2131820924;

    public static int footer_menu_neirong = 2131820925;

    public static int footer_menu_setting = 2131820926;

    public static int footer_menu_shop = 2131820927;

    /**
     * forget_pws (2131820928) and forgot_pawword (2131820929) are adjacent but separate fields, so
     * the two names cannot be swapped for each other.
     */
    public static int forget_pws = 2131820928;

    public static int forgot_pawword = 2131820929;

    public static int free_space_description = 2131820930;

    public static int free_space_description_detail = 2131820931;

    public static int friday = 2131820932;

    public static int gallry_data = 2131820933;

    public static int gallry_data_time = 2131820934;

    public static int get_file_fail = 2131820935;

    public static int get_file_fail_wifidis = 2131820936;

    public static int get_my_glasses = 2131820937;

    public static int glasse_has_open_and_blue_led = 2131820938;

    public static int glasses_ap_openfail = 2131820939;

    public static int glasses_daiji = 2131820940;

    public static int glasses_daofang = 2131820941;

    public static int glasses_is_open = 2131820942;

    public static int glasses_luxiang = 2131820943;

    public static int glasses_luyin = 2131820944;

    public static int glasses_net_little = 2131820945;

    public static int glasses_net_no = 2131820946;

    public static int glasses_net_ok = 2131820947;

    public static int glasses_network_info_connection_failed = 2131820948;

    public static int glasses_network_info_instructions = 2131820949;

    public static int glasses_network_info_troubleshooting = 2131820950;

    public static int glasses_network_info_turn_on_hotspot = 2131820951;

    public static int glasses_network_info_unable_to_connect = 2131820952;

    public static int glasses_volume = 2131820953;

    public static int go_home = 2131820954;

    public static int go_open_bluetoth = 2131820955;

    public static int goto_app = 2131820956;

    public static int haode = 2131820957;

    public static int has_reset_device = 2131820958;

    public static int have_been_saved = 2131820959;

    public static int have_save_photo = 2131820960;

    public static int have_send_code = 2131820961;

    public static int have_send_email_code = 2131820962;

    public static int help_app_problem = 2131820963;

    public static int help_glasses_problem = 2131820964;

    public static int help_user = 2131820965;

    /**
     * help_user holds 2131820965 and home_ai_lingan holds 2131820967, so 2131820966 is unused.
     * This single gap splits an otherwise continuous stretch from feature_recording_master at
     * 2131820900 to home_media_not at 2131820973.
     */
    public static int home_ai_lingan = 2131820967;

    public static int home_aimessage_not = 2131820968;

    public static int home_bind_device = 2131820969;

    public static int home_content_elf = 2131820970;

    public static int home_content_media = 2131820971;

    public static int home_luyinbeiwang = 2131820972;

    public static int home_media_not = 2131820973;

    /**
     * home_media_not is 2131820973 and image_not_uplod is 2131820975, skipping 2131820974.
     */
    public static int image_not_uplod = 2131820975;

    public static int image_preview_format = 2131820976;

    public static int image_upload_fail = 2131820977;

    public static int image_upload_fail_bigimage = 2131820978;

    public static int image_upload_fail_typeimage = 2131820979;

    public static int images = 2131820980;

    /**
     * images is 2131820980 and incoming_call_reminder is 2131820982, so 2131820981 is unused.
     * incoming_call_reminder pairs with its _light field at 2131820983.
     */
    public static int incoming_call_reminder = 2131820982;

    public static int incoming_call_reminder_light = 2131820983;

    /**
     * After incoming_call_reminder_light at 2131820983, the value 2131820984 is skipped.
     */
    public static int input_canot_null = 2131820985;

    public static int input_code = 2131820986;

    public static int input_email_address = 2131820987;

    public static int input_new_email_address = 2131820988;

    public static int input_new_pasword = 2131820989;

    /**
     * input_new_pasword (2131820989), input_pasword (2131820990), input_pawword (2131820991) and
     * please_input_psw (2131821248) are four separate fields with four values. Code has to name
     * the exact one it needs.
     */
    public static int input_pasword = 2131820990;

    public static int input_pawword = 2131820991;

    public static int input_pwd_format = 2131820992;

    public static int input_regest_phone_num = 2131820993;

    public static int input_regest_phone_num_2 = 2131820994;

    public static int input_wifi_pasword = 2131820995;

    public static int input_you_acount = 2131820996;

    /**
     * input_you_acount is 2131820996 and lang_cn is 2131820998, so 2131820997 has no field. The
     * gapless run that starts here reaches lowpower at 2131821031.
     */
    public static int lang_cn = 2131820998;

    public static int lang_desc = 2131820999;

    public static int lang_en = 2131821000;

    public static int lang_ja = 2131821001;

    public static int lang_none = 2131821002;

    public static int later = 2131821003;

    public static int latest_version = 2131821004;

    public static int led_btn_tips = 2131821005;

    public static int led_indicator_description = 2131821006;

    public static int led_yd = 2131821007;

    public static int left_glasses = 2131821008;

    public static int live_beta = 2131821009;

    public static int locaal_net_work_info = 2131821010;

    public static int locaal_net_work_title = 2131821011;

    public static int local_suji = 2131821012;

    public static int location = 2131821013;

    public static int location_promission_needed = 2131821014;

    public static int login = 2131821015;

    public static int login_error = 2131821016;

    public static int login_error_not_rigist = 2131821017;

    public static int login_out = 2131821018;

    public static int login_send_check_code = 2131821019;

    public static int login_time_out = 2131821020;

    public static int login_user_phone_num = 2131821021;

    public static int login_user_xieyi = 2131821022;

    public static int login_user_yinsi = 2131821023;

    public static int login_user_yu = 2131821024;

    public static int login_user_yudu = 2131821025;

    public static int logout = 2131821026;

    public static int lopower_info = 2131821027;

    public static int low_battery = 2131821028;

    public static int low_battery_light = 2131821029;

    public static int low_battery_upgrade_warning = 2131821030;

    public static int lowpower = 2131821031;

    /**
     * lowpower holds 2131821031 and media_down_fail holds 2131821070, leaving 38 values,
     * 2131821032 through 2131821069, unassigned.
     */
    public static int media_down_fail = 2131821070;

    public static int media_fmt_hours = 2131821071;

    public static int media_fmt_minutes = 2131821072;

    public static int media_fmt_seconds = 2131821073;

    public static int media_simple_year_day_format = 2131821074;

    public static int media_simple_year_format = 2131821075;

    public static int media_this_year_format = 2131821076;

    public static int media_today = 2131821077;

    public static int media_today_format = 2131821078;

    public static int media_upload_fail = 2131821079;

    public static int media_yesterday = 2131821080;

    public static int media_yesterday_format = 2131821081;

    public static int meiti = 2131821082;

    public static int memory_full = 2131821083;

    public static int memory_full_light = 2131821084;

    public static int message_reminder = 2131821085;

    public static int message_reminder_light = 2131821086;

    /**
     * monday (2131821087) has no value relation to note_clock_monday (2131821195). The plain
     * weekday fields are spread through the class by name, such as tuesday at 2131821489, rather
     * than kept together.
     */
    public static int monday = 2131821087;

    public static int month = 2131821088;

    public static int most_used = 2131821089;

    /**
     * most_used ends at 2131821089 and multiple_choice starts at 2131821152, so the 62 values
     * 2131821090 through 2131821151 are unused. This is the widest space between neighbouring
     * fields in the class.
     */
    public static int multiple_choice = 2131821152;

    public static int multiple_selection = 2131821153;

    public static int my_acount = 2131821154;

    public static int my_cloud_overview = 2131821155;

    public static int my_expert = 2131821156;

    public static int my_expert_shop = 2131821157;

    /**
     * my_expert_shop is 2131821157 and need_audio_promission is 2131821161, skipping three values.
     */
    public static int need_audio_promission = 2131821161;

    public static int network_and_vpn_requirements = 2131821162;

    public static int network_connection_required = 2131821163;

    public static int network_for_glasses = 2131821164;

    public static int new_mobile_number = 2131821165;

    public static int new_receve = 2131821166;

    public static int new_version = 2131821167;

    public static int next = 2131821168;

    public static int nick_name_save_fail = 2131821169;

    public static int no_ai_voice = 2131821170;

    public static int no_data = 2131821171;

    public static int no_have_liulanqi = 2131821172;

    public static int no_image = 2131821173;

    public static int no_memory = 2131821174;

    public static int no_memory_info = 2131821175;

    public static int no_repeate = 2131821176;

    public static int no_resource = 2131821177;

    public static int no_update_available = 2131821178;

    public static int no_video = 2131821179;

    public static int normal = 2131821180;

    public static int not_chongfu = 2131821181;

    public static int not_conected = 2131821182;

    public static int not_file_permission = 2131821183;

    public static int not_find_device = 2131821184;

    public static int not_recive_code = 2131821185;

    public static int not_recive_code_sms = 2131821186;

    public static int not_recive_code_sms_info = 2131821187;

    public static int not_recive_email_code = 2131821188;

    public static int not_recive_email_code_sms_info = 2131821189;

    /**
     * not_recive_email_code_sms_info is 2131821189 and not_xiaohongshu is 2131821191, skipping
     * 2131821190.
     */
    public static int not_xiaohongshu = 2131821191;

    /**
     * note_clock_Saturday, with an upper-case S, comes before note_clock_delete because upper-case
     * letters sort before lower-case ones. Its value, 2131821192, is likewise one lower than
     * note_clock_delete's 2131821193. The other note_clock_ weekday fields use lower-case names.
     */
    public static int note_clock_Saturday = 2131821192;

    public static int note_clock_delete = 2131821193;

    public static int note_clock_friday = 2131821194;

    public static int note_clock_monday = 2131821195;

    public static int note_clock_sunday = 2131821196;

    public static int note_clock_thursday = 2131821197;

    public static int note_clock_tuesday = 2131821198;

    public static int note_clock_wednesday = 2131821199;

    public static int note_detail = 2131821200;

    public static int note_select_title = 2131821201;

    public static int note_simple_format = 2131821202;

    public static int notification_new_additions = 2131821203;

    /**
     * notification_new_additions is 2131821203 and only_choice is 2131821206, so 2131821204 and
     * 2131821205 are unused.
     */
    public static int only_choice = 2131821206;

    public static int open_num = 2131821207;

    public static int open_wchat = 2131821208;

    public static int ota_timeout = 2131821209;

    public static int ota_update = 2131821210;

    public static int ota_update_battery = 2131821211;

    public static int ota_update_battery_info = 2131821212;

    public static int ota_update_install_info = 2131821213;

    public static int ota_update_install_title = 2131821214;

    public static int ota_update_install_toase = 2131821215;

    public static int ota_update_title = 2131821216;

    public static int ota_update_version = 2131821217;

    public static int ota_uploading = 2131821218;

    public static int pairing_complete = 2131821219;

    public static int pairing_complete_light = 2131821220;

    public static int password_contains_characters_and_digits_text = 2131821221;

    public static int password_logint = 2131821222;

    /**
     * password_logint ends at 2131821222 and this field is 2131821228, skipping five values.
     */
    public static int pause_music_when_removed = 2131821228;

    public static int peiwang = 2131821229;

    public static int peiwang_fail = 2131821230;

    /**
     * peiwang_fail is 2131821230 and phone_num is 2131821238, leaving seven values unused. From
     * here an 80-field run climbs without gaps to search_device at 2131821317.
     */
    public static int phone_num = 2131821238;

    public static int photo_and_video = 2131821239;

    public static int photo_down_fail = 2131821240;

    public static int photo_down_success = 2131821241;

    public static int photo_info = 2131821242;

    public static int photo_title = 2131821243;

    public static int photo_watermark = 2131821244;

    public static int photo_xiangchangp = 2131821245;

    public static int please_input_acoutn = 2131821246;

    public static int please_input_new_psw = 2131821247;

    public static int please_input_psw = 2131821248;

    public static int plelse_conection_wifi = 2131821249;

    public static int plese_check_wifi = 2131821250;

    public static int plese_input_phone_num = 2131821251;

    public static int plese_input_problem = 2131821252;

    public static int plesses_retry_alater = 2131821253;

    public static int plz_select_files = 2131821254;

    public static int plz_select_files_cloud = 2131821255;

    public static int power_off = 2131821256;

    public static int power_off_light = 2131821257;

    public static int power_on_success = 2131821258;

    public static int power_on_success_light = 2131821259;

    public static int powering_on = 2131821260;

    public static int powering_on_light = 2131821261;

    public static int press_and_release_instructions = 2131821262;

    public static int press_and_release_instructions2 = 2131821263;

    public static int press_left_button_twice = 2131821264;

    public static int press_to_speak = 2131821265;

    public static int problem_info = 2131821266;

    public static int problem_time = 2131821267;

    public static int promisson_close_toast = 2131821268;

    public static int promisson_get_fail = 2131821269;

    public static int promisson_set = 2131821270;

    public static int promisson_title = 2131821271;

    public static int promisson_wifi_info = 2131821272;

    public static int promisson_wifi_title = 2131821273;

    public static int publish_to_store = 2131821274;

    public static int queding = 2131821275;

    public static int queren = 2131821276;

    public static int quick_capture = 2131821277;

    public static int re_send_code = 2131821278;

    public static int re_send_code_1 = 2131821279;

    public static int recoding_promisson = 2131821280;

    public static int record_ai_audio = 2131821281;

    public static int record_ai_audio_tip = 2131821282;

    public static int record_audio = 2131821283;

    public static int record_audio_tip = 2131821284;

    public static int record_live = 2131821285;

    public static int record_live_tip = 2131821286;

    public static int record_number = 2131821287;

    public static int record_type_ai = 2131821288;

    public static int record_video = 2131821289;

    public static int recording = 2131821290;

    public static int refresh_fail_bluetooth_not_conect = 2131821291;

    public static int release_to_cancel = 2131821292;

    public static int release_to_send_slide_to_cancel = 2131821293;

    public static int remind_me = 2131821294;

    public static int reminder_forget_off = 2131821295;

    public static int reminder_recording_in_progress = 2131821296;

    public static int rename = 2131821297;

    public static int report = 2131821298;

    public static int report_commit = 2131821299;

    public static int report_reason_bias = 2131821300;

    public static int report_reason_fake = 2131821301;

    public static int report_reason_illegal = 2131821302;

    public static int report_reason_low_quality = 2131821303;

    public static int report_reason_other = 2131821304;

    public static int report_reason_privacy = 2131821305;

    public static int reset_device = 2131821306;

    public static int reset_device_info_1 = 2131821307;

    public static int reset_device_info_2_1 = 2131821308;

    public static int reset_device_info_2_2 = 2131821309;

    public static int retry = 2131821310;

    public static int right_button = 2131821311;

    public static int right_glasses = 2131821312;

    public static int saturday = 2131821313;

    public static int save = 2131821314;

    public static int save_fail = 2131821315;

    public static int scan_again = 2131821316;

    public static int search_device = 2131821317;

    /**
     * search_device is 2131821317 and searching_device is 2131821320, so 2131821318 and 2131821319
     * are unused. Two more small gaps follow within the next four fields.
     */
    public static int searching_device = 2131821320;

    public static int searching_device_info = 2131821321;

    /**
     * searching_device_info is 2131821321 and select_count is 2131821324, skipping 2131821322 and
     * 2131821323.
     */
    public static int select_count = 2131821324;

    public static int select_country_title = 2131821325;

    /**
     * select_country_title is 2131821325 and this field is 2131821327, skipping 2131821326.
     */
    public static int selected_count = 2131821327;

    public static int send_check_code = 2131821328;

    public static int service_record = 2131821329;

    public static int service_request_not_responded_please_again_later = 2131821330;

    public static int set_fail_bluetooth_not_conect = 2131821331;

    public static int set_glasses_net_work = 2131821332;

    public static int set_glasses_net_work_info = 2131821333;

    public static int setting_ai_cloud = 2131821334;

    public static int setting_ai_voice = 2131821335;

    public static int setting_answer_call = 2131821336;

    public static int setting_camera_resolution = 2131821337;

    public static int setting_camera_setup = 2131821338;

    public static int setting_decrease_volume = 2131821339;

    public static int setting_delete_device = 2131821340;

    public static int setting_device_mac = 2131821341;

    public static int setting_device_model = 2131821342;

    public static int setting_device_name = 2131821343;

    public static int setting_device_sn = 2131821344;

    public static int setting_device_unbind_instruction_1 = 2131821345;

    public static int setting_device_unbind_instruction_2 = 2131821346;

    public static int setting_device_unbind_instruction_3 = 2131821347;

    public static int setting_device_unbind_warning = 2131821348;

    public static int setting_glasses_info = 2131821349;

    public static int setting_glasses_manager = 2131821350;

    public static int setting_glasses_nickname = 2131821351;

    public static int setting_glasses_setup = 2131821352;

    public static int setting_hang_up_call = 2131821353;

    public static int setting_help = 2131821354;

    public static int setting_increase_volume = 2131821355;

    public static int setting_instruction_info = 2131821356;

    public static int setting_my_acount = 2131821357;

    public static int setting_my_message = 2131821358;

    public static int setting_next_song = 2131821359;

    public static int setting_nickname_info = 2131821360;

    public static int setting_pawword = 2131821361;

    public static int setting_phone = 2131821362;

    public static int setting_previous_song = 2131821363;

    public static int setting_recodingname = 2131821364;

    public static int setting_recodingname_info = 2131821365;

    public static int setting_record_audio = 2131821366;

    public static int setting_record_button_info = 2131821367;

    public static int setting_record_time_hours = 2131821368;

    public static int setting_record_time_minutes = 2131821369;

    public static int setting_record_time_seconds = 2131821370;

    public static int setting_recording_duration = 2131821371;

    public static int setting_resolution_1080p_30fps = 2131821372;

    public static int setting_resolution_720p_30fps = 2131821373;

    public static int setting_resolution_720p_60fps = 2131821374;

    public static int setting_resolution_high_quality = 2131821375;

    public static int setting_resolution_save_space = 2131821376;

    public static int setting_resolution_sport = 2131821377;

    public static int setting_shoot = 2131821378;

    public static int setting_start_recording = 2131821379;

    public static int setting_start_shooting = 2131821380;

    public static int setting_start_take_photo = 2131821381;

    public static int setting_stop_recording = 2131821382;

    public static int setting_stop_shooting = 2131821383;

    public static int setting_switch_song = 2131821384;

    public static int setting_take_photo = 2131821385;

    public static int setting_toggle_on = 2131821386;

    public static int setting_unbind_device = 2131821387;

    public static int setting_voice_info = 2131821388;

    public static int setting_voice_shortcut = 2131821389;

    public static int setting_volume = 2131821390;

    public static int setting_wake_word = 2131821391;

    public static int setting_wake_word_sample = 2131821392;

    public static int setting_wake_word_switch = 2131821393;

    public static int setting_wifi = 2131821394;

    public static int setting_yindao = 2131821395;

    public static int settings_shortcut = 2131821396;

    public static int settings_shortcut_key = 2131821397;

    public static int shan_hi_flash_help = 2131821398;

    public static int shan_ji_tips = 2131821399;

    public static int shan_ji_tips_min = 2131821400;

    public static int share = 2131821401;

    /**
     * The pelrerel fields, 2131821402 to 2131821406, come after share and before single_press,
     * although by spelling they would come before share. Declaration order here follows the
     * numbers, not the names, so a new field placed by name alone can break the rising order the
     * rest of the class keeps.
     */
    public static int pelrerel = 2131821402;

    public static int pelrerel_acount = 2131821403;

    public static int pelrerel_ai_glasse_a1 = 2131821404;

    public static int pelrerel_app_record = 2131821405;

    public static int pelrerel_ui = 2131821406;

    /**
     * pelrerel_ui is 2131821406 and single_press is 2131821409, so 2131821407 and 2131821408 are
     * unused.
     */
    public static int single_press = 2131821409;

    public static int slide_behind = 2131821410;

    public static int slide_forward = 2131821411;

    public static int sorry_idont_know = 2131821412;

    public static int speed_0_5x = 2131821413;

    public static int speed_1_5x = 2131821414;

    public static int speed_2x = 2131821415;

    public static int speed_3x = 2131821416;

    /**
     * speed_3x is 2131821416 and this field is 2131821419, skipping two values. The srl_footer_
     * fields then take 2131821419 to 2131821425 and the srl_header_ fields take 2131821426 to
     * 2131821433, with no gap between the two groups.
     */
    public static int srl_footer_failed = 2131821419;

    public static int srl_footer_finish = 2131821420;

    public static int srl_footer_loading = 2131821421;

    public static int srl_footer_nothing = 2131821422;

    public static int srl_footer_pulling = 2131821423;

    public static int srl_footer_refreshing = 2131821424;

    public static int srl_footer_release = 2131821425;

    public static int srl_header_failed = 2131821426;

    public static int srl_header_finish = 2131821427;

    public static int srl_header_loading = 2131821428;

    public static int srl_header_pulling = 2131821429;

    public static int srl_header_refreshing = 2131821430;

    public static int srl_header_release = 2131821431;

    public static int srl_header_secondary = 2131821432;

    public static int srl_header_update = 2131821433;

    public static int ssl_error_message = 2131821434;

    public static int ssl_error_retry = 2131821435;

    public static int ssl_error_title = 2131821436;

    public static int start = 2131821437;

    public static int start_ai = 2131821438;

    public static int start_camera = 2131821439;

    public static int start_device_unbind = 2131821440;

    public static int start_format = 2131821441;

    /**
     * start_format is 2131821441 and str_new is 2131821443, skipping 2131821442.
     */
    public static int str_new = 2131821443;

    public static int submit = 2131821444;

    public static int success = 2131821445;

    public static int suji_delete_tips = 2131821446;

    public static int suji_delete_title = 2131821447;

    public static int sunday = 2131821448;

    public static int sys_update_aigen = 2131821449;

    public static int system_setting = 2131821450;

    /**
     * system_setting is 2131821450 and tab_ai_memory is 2131821452, skipping 2131821451.
     */
    public static int tab_ai_memory = 2131821452;

    public static int tab_chat = 2131821453;

    public static int tab_filter = 2131821454;

    public static int tab_more = 2131821455;

    public static int tab_schedule = 2131821456;

    public static int tab_select = 2131821457;

    public static int tab_summarize = 2131821458;

    public static int tab_sync = 2131821459;

    public static int tab_transcription = 2131821460;

    public static int take_photo = 2131821461;

    public static int take_photo_promission = 2131821462;

    public static int template_concise = 2131821463;

    public static int template_customized = 2131821464;

    public static int template_detailed = 2131821465;

    /**
     * template_detailed is 2131821465 and thursday is 2131821467, skipping 2131821466. From here
     * 92 fields run without a gap to the end of the class.
     */
    public static int thursday = 2131821467;

    public static int tiaoguo = 2131821468;

    public static int time_out = 2131821469;

    public static int title_activity_splash = 2131821470;

    public static int title_dashboard = 2131821471;

    public static int title_home = 2131821472;

    public static int title_notifications = 2131821473;

    public static int title_open_blue = 2131821474;

    public static int title_setting = 2131821475;

    public static int tixin = 2131821476;

    public static int to_update = 2131821477;

    public static int toast_info = 2131821478;

    public static int toast_title = 2131821479;

    public static int today_fomat = 2131821480;

    public static int today_free_space = 2131821481;

    public static int tongyi_code = 2131821482;

    public static int tongyi_model_record = 2131821483;

    public static int touch_decrease_volume = 2131821484;

    public static int touch_increase_volume = 2131821485;

    public static int touch_off = 2131821486;

    public static int touch_on = 2131821487;

    /**
     * ts_pelrerel_ai_glasse_a1 (2131821488) and pelrerel_ai_glasse_a1 (2131821404) are separate
     * fields. The prefix makes a different identifier with a different value.
     */
    public static int ts_pelrerel_ai_glasse_a1 = 2131821488;

    public static int tuesday = 2131821489;

    public static int unbind_device_fail = 2131821490;

    public static int unbind_dialog_ok = 2131821491;

    public static int unbind_dialog_one = 2131821492;

    public static int unbind_dialog_two = 2131821493;

    public static int understand_ok = 2131821494;

    public static int understood = 2131821495;

    /**
     * unit_hours, unit_minutes and unit_seconds (2131821496 to 2131821498) are separate from
     * setting_record_time_hours through _seconds (2131821368 to 2131821370) and from
     * media_fmt_hours through _seconds (2131821071 to 2131821073). Each trio has its own values,
     * so swapping one trio for another changes every number used.
     */
    public static int unit_hours = 2131821496;

    public static int unit_minutes = 2131821497;

    public static int unit_seconds = 2131821498;

    public static int update = 2131821499;

    public static int update_acount = 2131821500;

    public static int update_code = 2131821501;

    public static int update_new = 2131821502;

    public static int upgrade = 2131821503;

    public static int upgrade_completed = 2131821504;

    public static int upgrade_in_progress = 2131821505;

    public static int upgrade_notice = 2131821506;

    public static int upgrade_qian = 2131821507;

    public static int upload_to_cloud = 2131821508;

    public static int uploaded_images_yesterday = 2131821509;

    public static int user_regester = 2131821510;

    public static int verify = 2131821511;

    /**
     * video (2131821512) and videos (2131821513) are adjacent, distinct fields that differ only by
     * a trailing letter.
     */
    public static int video = 2131821512;

    public static int videos = 2131821513;

    public static int voice_all = 2131821514;

    public static int voice_master_audio_none = 2131821515;

    public static int voice_master_config = 2131821516;

    public static int voice_master_record_button_info = 2131821517;

    public static int voice_master_record_duration = 2131821518;

    public static int voice_master_record_finished = 2131821519;

    public static int voice_master_recording = 2131821520;

    public static int voice_master_share_file_none = 2131821521;

    public static int voice_master_title = 2131821522;

    public static int voice_shortcut = 2131821523;

    public static int voice_summarize_fail_tip = 2131821524;

    public static int voice_summarize_tip = 2131821525;

    public static int voice_summarizeing_tip = 2131821526;

    public static int voice_translate_fail_tip = 2131821527;

    public static int voice_translate_support_tip = 2131821528;

    public static int voice_translate_tip = 2131821529;

    public static int voice_translateing_tip = 2131821530;

    public static int voice_wake_up = 2131821531;

    public static int wake_up_ai_info = 2131821532;

    public static int wake_up_command = 2131821533;

    public static int wake_up_phrase = 2131821534;

    public static int wchat_not_install = 2131821535;

    public static int wear_detection = 2131821536;

    public static int wear_recognition = 2131821537;

    public static int wednesday = 2131821538;

    public static int weixin_call = 2131821539;

    public static int welcome_text1 = 2131821540;

    public static int welcome_text2 = 2131821541;

    public static int welcome_title = 2131821542;

    public static int what_is_ai_cloud = 2131821543;

    public static int whether_to_quit = 2131821544;

    public static int wifi_conect_fail = 2131821545;

    public static int wifi_conect_fail_info = 2131821546;

    public static int wifi_conect_success = 2131821547;

    public static int wifi_list_fetch_fail = 2131821548;

    public static int wifi_list_scanning = 2131821549;

    public static int wifi_scan_fail_bluetooth_not_connected = 2131821550;

    public static int wifi_transmitting = 2131821551;

    public static int wifi_transmitting_light = 2131821552;

    public static int xieyi_dialog_cancle = 2131821553;

    public static int xieyi_dialog_count = 2131821554;

    public static int xieyi_dialog_ok = 2131821555;

    public static int year = 2131821556;

    public static int yi_shendu_sikao = 2131821557;

    /**
     * Highest value in the class. Counting from about_us at 2131820571, the range holds 2131821558
     * - 2131820571 + 1 = 988 numbers, of which 810 are used by fields and 178 are not. All values
     * are positive and below Integer.MAX_VALUE, which lies 15662089 above this one, so adding more
     * than that to this value overflows to a negative int.
     */
    public static int yunpanjinlininfo = 2131821558;

}
