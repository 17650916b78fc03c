package com.cydetec.alliance.common;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int SwipeBackLayoutStyle = 0x7f040000;
        public static final int alignContent = 0x7f040001;
        public static final int alignItems = 0x7f040002;
        public static final int anim_change = 0x7f040003;
        public static final int anim_restore = 0x7f040004;
        public static final int bottom_left_radius = 0x7f040005;
        public static final int bottom_right_radius = 0x7f040006;
        public static final int click_enable = 0x7f040007;
        public static final int colors = 0x7f040008;
        public static final int common_bold = 0x7f040009;
        public static final int common_click_enable = 0x7f04000a;
        public static final int common_corner_radius = 0x7f04000b;
        public static final int common_cs_bottom_divider_color = 0x7f04000c;
        public static final int common_cs_bottom_divider_left_margin = 0x7f04000d;
        public static final int common_cs_bottom_divider_right_margin = 0x7f04000e;
        public static final int common_cs_bottom_divider_top_margin = 0x7f04000f;
        public static final int common_cs_bottom_divider_visible = 0x7f040010;
        public static final int common_cs_item_height = 0x7f040011;
        public static final int common_cs_left_img_drawable = 0x7f040012;
        public static final int common_cs_left_img_visible = 0x7f040013;
        public static final int common_cs_main_title = 0x7f040014;
        public static final int common_cs_main_title_color = 0x7f040015;
        public static final int common_cs_main_title_drawable = 0x7f040016;
        public static final int common_cs_main_title_maxline = 0x7f040017;
        public static final int common_cs_right_img_drawable = 0x7f040018;
        public static final int common_cs_right_img_visible = 0x7f040019;
        public static final int common_cs_right_text = 0x7f04001a;
        public static final int common_custom_lineextra = 0x7f04001b;
        public static final int common_dash_gap = 0x7f04001c;
        public static final int common_dash_width = 0x7f04001d;
        public static final int common_dashline_color = 0x7f04001e;
        public static final int common_empty_pan_center_image = 0x7f04001f;
        public static final int common_empty_pan_style = 0x7f040020;
        public static final int common_empty_pan_sub_title = 0x7f040021;
        public static final int common_emptypan_main_title = 0x7f040022;
        public static final int common_indicator_gravity = 0x7f040023;
        public static final int common_indicator_visibility = 0x7f040024;
        public static final int common_isInfinite = 0x7f040025;
        public static final int common_isSecondary_full = 0x7f040026;
        public static final int common_is_bold = 0x7f040027;
        public static final int common_is_fill = 0x7f040028;
        public static final int common_isauto_scroll = 0x7f040029;
        public static final int common_num = 0x7f04002a;
        public static final int common_progress_color = 0x7f04002b;
        public static final int common_rating_background = 0x7f04002c;
        public static final int common_rating_height = 0x7f04002d;
        public static final int common_rating_width = 0x7f04002e;
        public static final int common_real_maxEms = 0x7f04002f;
        public static final int common_scroll_interval = 0x7f040030;
        public static final int common_secondaryProgress_color = 0x7f040031;
        public static final int common_space = 0x7f040032;
        public static final int common_stroke_alpha = 0x7f040033;
        public static final int common_stroke_color = 0x7f040034;
        public static final int common_stroke_width = 0x7f040035;
        public static final int common_tb_back_icon = 0x7f040036;
        public static final int common_tb_background = 0x7f040037;
        public static final int common_tb_checked_bg_color = 0x7f040038;
        public static final int common_tb_checked_text_color = 0x7f040039;
        public static final int common_tb_color = 0x7f04003a;
        public static final int common_tb_divider_visible = 0x7f04003b;
        public static final int common_tb_left_title = 0x7f04003c;
        public static final int common_tb_middle_title = 0x7f04003d;
        public static final int common_tb_right_title = 0x7f04003e;
        public static final int common_tb_round_radius = 0x7f04003f;
        public static final int common_tb_stroke_color = 0x7f040040;
        public static final int common_tb_title = 0x7f040041;
        public static final int common_tb_unchecked_bg_color = 0x7f040042;
        public static final int common_tb_unchecked_text_color = 0x7f040043;
        public static final int common_wheel_data = 0x7f040044;
        public static final int common_wheel_direction = 0x7f040045;
        public static final int common_wheel_item_count = 0x7f040046;
        public static final int common_wheel_item_index = 0x7f040047;
        public static final int common_wheel_item_same_size = 0x7f040048;
        public static final int common_wheel_item_space = 0x7f040049;
        public static final int common_wheel_style = 0x7f04004a;
        public static final int common_wheel_text_color = 0x7f04004b;
        public static final int common_wheel_text_color_current = 0x7f04004c;
        public static final int common_wheel_text_size = 0x7f04004d;
        public static final int corner_color = 0x7f04004e;
        public static final int count = 0x7f04004f;
        public static final int cover_length = 0x7f040050;
        public static final int cover_place = 0x7f040051;
        public static final int default_check = 0x7f040052;
        public static final int dividerDrawable = 0x7f040053;
        public static final int dividerDrawableHorizontal = 0x7f040054;
        public static final int dividerDrawableVertical = 0x7f040055;
        public static final int edge_flag = 0x7f040056;
        public static final int edge_size = 0x7f040057;
        public static final int failed_content = 0x7f040058;
        public static final int flChildSpacing = 0x7f040059;
        public static final int flChildSpacingForLastRow = 0x7f04005a;
        public static final int flFlow = 0x7f04005b;
        public static final int flMaxRows = 0x7f04005c;
        public static final int flRowSpacing = 0x7f04005d;
        public static final int flRtl = 0x7f04005e;
        public static final int flexDirection = 0x7f04005f;
        public static final int flexWrap = 0x7f040060;
        public static final int fromDegree = 0x7f040061;
        public static final int header_refresh_color = 0x7f040062;
        public static final int header_refresh_size = 0x7f040063;
        public static final int header_title = 0x7f040064;
        public static final int header_title_color = 0x7f040065;
        public static final int header_title_size = 0x7f040066;
        public static final int init_selected_index = 0x7f04006c;
        public static final int isClockwise = 0x7f04006d;
        public static final int is_show_indicator = 0x7f04006e;
        public static final int justifyContent = 0x7f04006f;
        public static final int layout_alignSelf = 0x7f040070;
        public static final int layout_flexBasisPercent = 0x7f040071;
        public static final int layout_flexGrow = 0x7f040072;
        public static final int layout_flexShrink = 0x7f040073;
        public static final int layout_maxHeight = 0x7f040074;
        public static final int layout_maxWidth = 0x7f040075;
        public static final int layout_minHeight = 0x7f040076;
        public static final int layout_minWidth = 0x7f040077;
        public static final int layout_order = 0x7f040078;
        public static final int layout_wrapBefore = 0x7f040079;
        public static final int left_img = 0x7f04007a;
        public static final int left_text = 0x7f04007b;
        public static final int loading_layout = 0x7f04007c;
        public static final int margin_between = 0x7f04007d;
        public static final int max = 0x7f04007e;
        public static final int network_error_content = 0x7f04007f;
        public static final int no_content_content = 0x7f040080;
        public static final int num = 0x7f040081;
        public static final int pstsDividerColor = 0x7f040082;
        public static final int pstsDividerPadding = 0x7f040083;
        public static final int pstsIndicatorColor = 0x7f040084;
        public static final int pstsIndicatorHeight = 0x7f040085;
        public static final int pstsScrollOffset = 0x7f040086;
        public static final int pstsShouldExpand = 0x7f040087;
        public static final int pstsTabBackground = 0x7f040088;
        public static final int pstsTabPaddingLeftRight = 0x7f040089;
        public static final int pstsTextAllCaps = 0x7f04008a;
        public static final int pstsUnderlineColor = 0x7f04008b;
        public static final int pstsUnderlineHeight = 0x7f04008c;
        public static final int qrcv_animTime = 0x7f04008d;
        public static final int qrcv_barcodeRectHeight = 0x7f04008e;
        public static final int qrcv_borderColor = 0x7f04008f;
        public static final int qrcv_borderSize = 0x7f040090;
        public static final int qrcv_cornerColor = 0x7f040091;
        public static final int qrcv_cornerLength = 0x7f040092;
        public static final int qrcv_cornerSize = 0x7f040093;
        public static final int qrcv_customScanCornerDrawable = 0x7f040094;
        public static final int qrcv_customScanLineDrawable = 0x7f040095;
        public static final int qrcv_isCenterVertical = 0x7f040096;
        public static final int qrcv_isOnlyDecodeScanBoxArea = 0x7f040097;
        public static final int qrcv_isScanLineReverse = 0x7f040098;
        public static final int qrcv_isShowDefaultScanLineDrawable = 0x7f040099;
        public static final int qrcv_isShowTipBackground = 0x7f04009a;
        public static final int qrcv_isShowTipTextAsSingleLine = 0x7f04009b;
        public static final int qrcv_isTipTextBelowRect = 0x7f04009c;
        public static final int qrcv_maskColor = 0x7f04009d;
        public static final int qrcv_qrCodeTipText = 0x7f04009e;
        public static final int qrcv_rectWidth = 0x7f04009f;
        public static final int qrcv_scanLineColor = 0x7f0400a0;
        public static final int qrcv_scanLineMargin = 0x7f0400a1;
        public static final int qrcv_scanLineSize = 0x7f0400a2;
        public static final int qrcv_tipBackgroundColor = 0x7f0400a3;
        public static final int qrcv_tipTextColor = 0x7f0400a4;
        public static final int qrcv_tipTextMargin = 0x7f0400a5;
        public static final int qrcv_tipTextSize = 0x7f0400a6;
        public static final int qrcv_toolbarHeight = 0x7f0400a7;
        public static final int qrcv_topOffset = 0x7f0400a8;
        public static final int rating_background = 0x7f0400a9;
        public static final int rating_height = 0x7f0400aa;
        public static final int rating_width = 0x7f0400ab;
        public static final int right_img = 0x7f0400ac;
        public static final int right_text = 0x7f0400ad;
        public static final int roundColor = 0x7f0400ae;
        public static final int roundProgressColor = 0x7f0400af;
        public static final int roundWidth = 0x7f0400b0;
        public static final int search_hint = 0x7f0400b1;
        public static final int selectedBg = 0x7f0400b2;
        public static final int selection_tabTextSize = 0x7f0400b3;
        public static final int shadow_bottom = 0x7f0400b4;
        public static final int shadow_left = 0x7f0400b5;
        public static final int shadow_right = 0x7f0400b6;
        public static final int showDivider = 0x7f0400b7;
        public static final int showDividerHorizontal = 0x7f0400b8;
        public static final int showDividerVertical = 0x7f0400b9;
        public static final int show_QRcode = 0x7f0400ba;
        public static final int show_back = 0x7f0400bb;
        public static final int space = 0x7f0400bc;
        public static final int style = 0x7f0400bd;
        public static final int sub_right_img = 0x7f0400be;
        public static final int sub_right_text = 0x7f0400bf;
        public static final int tag_margin = 0x7f0400c0;
        public static final int textColor = 0x7f0400c1;
        public static final int textIsDisplayable = 0x7f0400c2;
        public static final int textSize = 0x7f0400c3;
        public static final int text_default_color = 0x7f0400c4;
        public static final int text_left = 0x7f0400c5;
        public static final int text_middle = 0x7f0400c6;
        public static final int text_right = 0x7f0400c7;
        public static final int text_selected_color = 0x7f0400c8;
        public static final int text_size = 0x7f0400c9;
        public static final int title_array = 0x7f0400ca;
        public static final int title_res = 0x7f0400cb;
        public static final int top_left_radius = 0x7f0400cc;
        public static final int top_right_radius = 0x7f0400cd;
        public static final int type = 0x7f0400ce;
        public static final int unSelectedBg = 0x7f0400cf;
    }

    public static final class color {

        private color() {
        }

        public static final int ColorButtonDisable = 0x7f050000;
        public static final int ColorButtonPressed = 0x7f050001;
        public static final int ColorButtonRelease = 0x7f050002;
        public static final int accent_color = 0x7f050003;
        public static final int background = 0x7f050004;
        public static final int bg_picture_preview = 0x7f050005;
        public static final int bg_title = 0x7f050006;
        public static final int black = 0x7f050007;
        public static final int black_333333 = 0x7f050008;
        public static final int black_394043 = 0x7f050009;
        public static final int btn_green_pressed = 0x7f05000a;
        public static final int calc_radio_btn_text_selector = 0x7f05000b;
        public static final int chatui_background = 0x7f05000c;
        public static final int color_000000 = 0x7f05000d;
        public static final int color_00002a = 0x7f05000e;
        public static final int color_001d16 = 0x7f05000f;
        public static final int color_00ae66 = 0x7f050010;
        public static final int color_00bfff = 0x7f050011;
        public static final int color_030000 = 0x7f050012;
        public static final int color_03bf6d = 0x7f050013;
        public static final int color_0fff = 0x7f050014;
        public static final int color_14ff862d = 0x7f050015;
        public static final int color_1a00ae66 = 0x7f050016;
        public static final int color_1a03bf6d = 0x7f050017;
        public static final int color_1aff862d = 0x7f050018;
        public static final int color_22000000 = 0x7f050019;
        public static final int color_222222 = 0x7f05001a;
        public static final int color_26ff5633 = 0x7f05001b;
        public static final int color_26ff862d = 0x7f05001c;
        public static final int color_2D2D23 = 0x7f05001d;
        public static final int color_2d2d2d = 0x7f05001e;
        public static final int color_2db259 = 0x7f05001f;
        public static final int color_2e313b = 0x7f050020;
        public static final int color_2e313c = 0x7f050021;
        public static final int color_333333 = 0x7f050022;
        public static final int color_33be85 = 0x7f050023;
        public static final int color_33ffffff = 0x7f050024;
        public static final int color_394043 = 0x7f050025;
        public static final int color_39ac6a = 0x7f050026;
        public static final int color_3C424D = 0x7f050027;
        public static final int color_3c424d = 0x7f050028;
        public static final int color_3d414c = 0x7f050029;
        public static final int color_3d414d = 0x7f05002a;
        public static final int color_3e4148 = 0x7f05002b;
        public static final int color_41bc6a = 0x7f05002c;
        public static final int color_43464f = 0x7f05002d;
        public static final int color_45a3f2 = 0x7f05002e;
        public static final int color_4A4E59 = 0x7f05002f;
        public static final int color_4a4e59 = 0x7f050030;
        public static final int color_4d8c8c92 = 0x7f050031;
        public static final int color_50000000 = 0x7f050032;
        public static final int color_508CEE = 0x7f050033;
        public static final int color_555555 = 0x7f050034;
        public static final int color_585a62 = 0x7f050035;
        public static final int color_5EC5B2 = 0x7f050036;
        public static final int color_5f6476 = 0x7f050037;
        public static final int color_66000000 = 0x7f050038;
        public static final int color_662e313b = 0x7f050039;
        public static final int color_666666 = 0x7f05003a;
        public static final int color_66ffffff = 0x7f05003b;
        public static final int color_6F85FF = 0x7f05003c;
        public static final int color_6b7072 = 0x7f05003d;
        public static final int color_6c6c6c = 0x7f05003e;
        public static final int color_77000000 = 0x7f05003f;
        public static final int color_7c9cb1 = 0x7f050040;
        public static final int color_7eb1ef = 0x7f050041;
        public static final int color_9297A6 = 0x7f050042;
        public static final int color_9297A6_10 = 0x7f050043;
        public static final int color_9297a6 = 0x7f050044;
        public static final int color_9399A5 = 0x7f050045;
        public static final int color_992e313b = 0x7f050046;
        public static final int color_999297a6 = 0x7f050047;
        public static final int color_999999 = 0x7f050048;
        public static final int color_9a9297a6 = 0x7f050049;
        public static final int color_9a9eac = 0x7f05004a;
        public static final int color_9c9fa1 = 0x7f05004b;
        public static final int color_A4A4A4 = 0x7f05004c;
        public static final int color_DEDFE4 = 0x7f05004d;
        public static final int color_E4E6F0 = 0x7f05004e;
        public static final int color_EBF5FF = 0x7f05004f;
        public static final int color_F0F1F5 = 0x7f050050;
        public static final int color_FB784D = 0x7f050051;
        public static final int color_FF03BF6D = 0x7f050052;
        public static final int color_FF5F2E = 0x7f050053;
        public static final int color_a0a0a0 = 0x7f050054;
        public static final int color_a6010101 = 0x7f050055;
        public static final int color_aa000000 = 0x7f050056;
        public static final int color_aaaaaa = 0x7f050057;
        public static final int color_adadb1 = 0x7f050058;
        public static final int color_b2b2b2 = 0x7f050059;
        public static final int color_b2d3d3d3 = 0x7f05005a;
        public static final int color_b2ffffff = 0x7f05005b;
        public static final int color_bed5c7 = 0x7f05005c;
        public static final int color_c4c4c4 = 0x7f05005d;
        public static final int color_c9c9c9 = 0x7f05005e;
        public static final int color_cc2e313b = 0x7f05005f;
        public static final int color_cccccc = 0x7f050060;
        public static final int color_ccff614c = 0x7f050061;
        public static final int color_cdcfd0 = 0x7f050062;
        public static final int color_d5d5d5 = 0x7f050063;
        public static final int color_d8d8d8 = 0x7f050064;
        public static final int color_dddddd = 0x7f050065;
        public static final int color_de6843 = 0x7f050066;
        public static final int color_e4e6f0 = 0x7f050067;
        public static final int color_e5e5e5 = 0x7f050068;
        public static final int color_e5f8f0 = 0x7f050069;
        public static final int color_e603bf6d = 0x7f05006a;
        public static final int color_e6e6e6 = 0x7f05006b;
        public static final int color_e6ff5633 = 0x7f05006c;
        public static final int color_e6ff862d = 0x7f05006d;
        public static final int color_ecf8f0 = 0x7f05006e;
        public static final int color_ededed = 0x7f05006f;
        public static final int color_f0363c = 0x7f050070;
        public static final int color_f04134 = 0x7f050071;
        public static final int color_f0f0f0 = 0x7f050072;
        public static final int color_f0f1f5 = 0x7f050073;
        public static final int color_f1f0f5 = 0x7f050074;
        public static final int color_f1f1f1 = 0x7f050075;
        public static final int color_f2f2f2 = 0x7f050076;
        public static final int color_f5f5f5 = 0x7f050077;
        public static final int color_f66452 = 0x7f050078;
        public static final int color_f6e4e6 = 0x7f050079;
        public static final int color_f74f2d = 0x7f05007a;
        public static final int color_f7a533 = 0x7f05007b;
        public static final int color_f9f9f9 = 0x7f05007c;
        public static final int color_fa5741 = 0x7f05007d;
        public static final int color_fa7171 = 0x7f05007e;
        public static final int color_fafafa = 0x7f05007f;
        public static final int color_fb653a = 0x7f050080;
        public static final int color_fc5356 = 0x7f050081;
        public static final int color_fd644b = 0x7f050082;
        public static final int color_fd8d8e = 0x7f050083;
        public static final int color_fea545 = 0x7f050084;
        public static final int color_ff1515 = 0x7f050085;
        public static final int color_ff412612 = 0x7f050086;
        public static final int color_ff4545 = 0x7f050087;
        public static final int color_ff5633 = 0x7f050088;
        public static final int color_ff614c = 0x7f050089;
        public static final int color_ff7783 = 0x7f05008a;
        public static final int color_ff862d = 0x7f05008b;
        public static final int color_ff8971 = 0x7f05008c;
        public static final int color_ff8c3f = 0x7f05008d;
        public static final int color_ffd5cc = 0x7f05008e;
        public static final int color_ffdadada = 0x7f05008f;
        public static final int color_ffdf06 = 0x7f050090;
        public static final int color_ffeeea = 0x7f050091;
        public static final int color_fff005 = 0x7f050092;
        public static final int color_fff0f1f5 = 0x7f050093;
        public static final int color_ffff862d = 0x7f050094;
        public static final int color_ffffffff = 0x7f050095;
        public static final int common_titlebar_background = 0x7f050096;
        public static final int gray = 0x7f050097;
        public static final int gray_label = 0x7f050098;
        public static final int gray_little_label = 0x7f050099;
        public static final int gray_text = 0x7f05009a;
        public static final int green_00ae66 = 0x7f05009b;
        public static final int green_66 = 0x7f05009c;
        public static final int green_text_selector = 0x7f05009d;
        public static final int item_normal = 0x7f05009e;
        public static final int item_pressed = 0x7f05009f;
        public static final int item_selected = 0x7f0500a0;
        public static final int light_black_1 = 0x7f0500a1;
        public static final int line_login = 0x7f0500a2;
        public static final int list_divider = 0x7f0500a3;
        public static final int main_background = 0x7f0500a4;
        public static final int main_black = 0x7f0500a5;
        public static final int main_color = 0x7f0500a6;
        public static final int main_color_active = 0x7f0500a7;
        public static final int main_color_active_1A = 0x7f0500a8;
        public static final int main_divider = 0x7f0500a9;
        public static final int main_cydetec_green = 0x7f0500aa;
        public static final int main_mask_invalid_item = 0x7f0500ab;
        public static final int main_text = 0x7f0500ac;
        public static final int main_text_sub = 0x7f0500ad;
        public static final int new_deep_black = 0x7f0500ae;
        public static final int new_global_black = 0x7f0500af;
        public static final int new_green = 0x7f0500b0;
        public static final int new_light_black = 0x7f0500b1;
        public static final int new_light_green = 0x7f0500b2;
        public static final int new_mid_black = 0x7f0500b3;
        public static final int scan_box_mask = 0x7f0500b4;
        public static final int select_03bf6d_9297a6 = 0x7f0500b5;
        public static final int select_333333_999999_color = 0x7f0500b6;
        public static final int selection_tab_title = 0x7f0500b7;
        public static final int splash_black = 0x7f0500b8;
        public static final int sub_color = 0x7f0500b9;
        public static final int subtransparent = 0x7f0500ba;
        public static final int tab_bottom_selector = 0x7f0500bb;
        public static final int tag_corner_color = 0x7f0500bc;
        public static final int tips_background = 0x7f0500bd;
        public static final int transparent = 0x7f0500be;
        public static final int transparent_black = 0x7f0500bf;
        public static final int white = 0x7f0500c0;
        public static final int white_10 = 0x7f0500c1;
        public static final int white_15 = 0x7f0500c2;
        public static final int white_30 = 0x7f0500c3;
        public static final int white_40 = 0x7f0500c4;
        public static final int white_50 = 0x7f0500c5;
        public static final int white_60 = 0x7f0500c6;
        public static final int white_70 = 0x7f0500c7;
        public static final int white_FFFFFF = 0x7f0500c8;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int WheelItemSpace = 0x7f060000;
        public static final int WheelLabelTextSize = 0x7f060001;
        public static final int WheelPadding = 0x7f060002;
        public static final int WheelTextSize = 0x7f060003;
        public static final int dimen_10dp = 0x7f060004;
        public static final int dimen_11dp = 0x7f060005;
        public static final int dimen_12dp = 0x7f060006;
        public static final int dimen_13dp = 0x7f060007;
        public static final int dimen_14dp = 0x7f060009;
        public static final int dimen_15dp = 0x7f06000a;
        public static final int dimen_16dp = 0x7f06000b;
        public static final int dimen_17dp = 0x7f06000c;
        public static final int dimen_18dp = 0x7f06000d;
        public static final int dimen_19dp = 0x7f06000e;
        public static final int dimen_1dp = 0x7f06000f;
        public static final int dimen_200dp = 0x7f060010;
        public static final int dimen_20dp = 0x7f060011;
        public static final int dimen_21dp = 0x7f060012;
        public static final int dimen_22dp = 0x7f060013;
        public static final int dimen_23dp = 0x7f060014;
        public static final int dimen_24dp = 0x7f060015;
        public static final int dimen_25dp = 0x7f060016;
        public static final int dimen_26dp = 0x7f060017;
        public static final int dimen_27dp = 0x7f060018;
        public static final int dimen_28dp = 0x7f060019;
        public static final int dimen_29dp = 0x7f06001a;
        public static final int dimen_2dp = 0x7f06001b;
        public static final int dimen_30dp = 0x7f06001c;
        public static final int dimen_31dp = 0x7f06001d;
        public static final int dimen_32dp = 0x7f06001e;
        public static final int dimen_34dp = 0x7f060020;
        public static final int dimen_3dp = 0x7f060021;
        public static final int dimen_47dp = 0x7f060022;
        public static final int dimen_48dp = 0x7f060023;
        public static final int dimen_4dp = 0x7f060024;
        public static final int dimen_50dp = 0x7f060025;
        public static final int dimen_56dp = 0x7f060026;
        public static final int dimen_5dp = 0x7f060027;
        public static final int dimen_61dp = 0x7f060028;
        public static final int dimen_6dp = 0x7f060029;
        public static final int dimen_7dp = 0x7f06002a;
        public static final int dimen_80dp = 0x7f06002b;
        public static final int dimen_8dp = 0x7f06002c;
        public static final int dimen_9dp = 0x7f06002d;
        public static final int divider_width = 0x7f06002e;
        public static final int margin_1 = 0x7f06002f;
        public static final int margin_10 = 0x7f060030;
        public static final int margin_11 = 0x7f060031;
        public static final int margin_12 = 0x7f060032;
        public static final int margin_13 = 0x7f060033;
        public static final int margin_14 = 0x7f060034;
        public static final int margin_15 = 0x7f060035;
        public static final int margin_16 = 0x7f060036;
        public static final int margin_17 = 0x7f060037;
        public static final int margin_18 = 0x7f060038;
        public static final int margin_19 = 0x7f060039;
        public static final int margin_2 = 0x7f06003a;
        public static final int margin_20 = 0x7f06003b;
        public static final int margin_22 = 0x7f06003c;
        public static final int margin_24 = 0x7f06003d;
        public static final int margin_25 = 0x7f06003e;
        public static final int margin_26 = 0x7f06003f;
        public static final int margin_27 = 0x7f060040;
        public static final int margin_3 = 0x7f060041;
        public static final int margin_30 = 0x7f060042;
        public static final int margin_36 = 0x7f060043;
        public static final int margin_3p5 = 0x7f060044;
        public static final int margin_4 = 0x7f060045;
        public static final int margin_40 = 0x7f060046;
        public static final int margin_42 = 0x7f060047;
        public static final int margin_48 = 0x7f060048;
        public static final int margin_5 = 0x7f060049;
        public static final int margin_50 = 0x7f06004a;
        public static final int margin_56 = 0x7f06004b;
        public static final int margin_6 = 0x7f06004c;
        public static final int margin_7 = 0x7f06004d;
        public static final int margin_7_5 = 0x7f06004e;
        public static final int margin_8 = 0x7f06004f;
        public static final int margin_9 = 0x7f060050;
        public static final int material_07dp = 0x7f060051;
        public static final int material_100dp = 0x7f060052;
        public static final int material_10dp = 0x7f060053;
        public static final int material_15dp = 0x7f060054;
        public static final int material_168dp = 0x7f060055;
        public static final int material_16dp = 0x7f060056;
        public static final int material_18dp = 0x7f060057;
        public static final int material_190dp = 0x7f060058;
        public static final int material_1dp = 0x7f060059;
        public static final int material_200dp = 0x7f06005a;
        public static final int material_20dp = 0x7f06005b;
        public static final int material_24dp = 0x7f06005c;
        public static final int material_256dp = 0x7f06005d;
        public static final int material_2dp = 0x7f06005e;
        public static final int material_300dp = 0x7f06005f;
        public static final int material_32dp = 0x7f060060;
        public static final int material_3dp = 0x7f060061;
        public static final int material_40dp = 0x7f060062;
        public static final int material_45dp = 0x7f060063;
        public static final int material_48dp = 0x7f060064;
        public static final int material_4dp = 0x7f060065;
        public static final int material_50dp = 0x7f060066;
        public static final int material_55dp = 0x7f060067;
        public static final int material_56dp = 0x7f060068;
        public static final int material_62dp = 0x7f060069;
        public static final int material_64dp = 0x7f06006a;
        public static final int material_72dp = 0x7f06006b;
        public static final int material_75dp = 0x7f06006c;
        public static final int material_80dp = 0x7f06006d;
        public static final int material_85dp = 0x7f06006e;
        public static final int material_8dp = 0x7f06006f;
        public static final int material_90dp = 0x7f060070;
        public static final int padding_1 = 0x7f060071;
        public static final int padding_10 = 0x7f060072;
        public static final int padding_12 = 0x7f060073;
        public static final int padding_13 = 0x7f060074;
        public static final int padding_14 = 0x7f060075;
        public static final int padding_15 = 0x7f060076;
        public static final int padding_16 = 0x7f060077;
        public static final int padding_18 = 0x7f060078;
        public static final int padding_2 = 0x7f060079;
        public static final int padding_20 = 0x7f06007a;
        public static final int padding_3 = 0x7f06007b;
        public static final int padding_30 = 0x7f06007c;
        public static final int padding_4 = 0x7f06007d;
        public static final int padding_48 = 0x7f06007e;
        public static final int padding_4_5 = 0x7f06007f;
        public static final int padding_5 = 0x7f060080;
        public static final int padding_6 = 0x7f060081;
        public static final int padding_7 = 0x7f060082;
        public static final int padding_7_5 = 0x7f060083;
        public static final int padding_8 = 0x7f060084;
        public static final int textsize_10 = 0x7f060085;
        public static final int textsize_11 = 0x7f060086;
        public static final int textsize_12 = 0x7f060087;
        public static final int textsize_13 = 0x7f060088;
        public static final int textsize_14 = 0x7f060089;
        public static final int textsize_15 = 0x7f06008a;
        public static final int textsize_16 = 0x7f06008b;
        public static final int textsize_17 = 0x7f06008c;
        public static final int textsize_18 = 0x7f06008d;
        public static final int textsize_19 = 0x7f06008e;
        public static final int textsize_20 = 0x7f06008f;
        public static final int textsize_22 = 0x7f060090;
        public static final int textsize_24 = 0x7f060091;
        public static final int textsize_25 = 0x7f060092;
        public static final int textsize_32 = 0x7f060093;
        public static final int title_height = 0x7f060094;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int arrow_right = 0x7f070000;
        public static final int banner_point = 0x7f070001;
        public static final int bg_alert_content = 0x7f070002;
        public static final int bg_btn = 0x7f070003;
        public static final int bg_chat_album_number = 0x7f070004;
        public static final int bg_content = 0x7f070005;
        public static final int bg_feed_back_edit = 0x7f070006;
        public static final int bg_search_edit = 0x7f070007;
        public static final int bg_shadow = 0x7f070008;
        public static final int bg_tag_item = 0x7f070009;
        public static final int bg_top_popup_window = 0x7f07000a;
        public static final int browser_point_selected = 0x7f07000b;
        public static final int browser_point_unselected = 0x7f07000c;
        public static final int btn_back_normal = 0x7f07000d;
        public static final int btn_checkbox_checked = 0x7f07000e;
        public static final int btn_checkbox_normal = 0x7f07000f;
        public static final int btn_gallery_menu = 0x7f070010;
        public static final int btn_gray_normal = 0x7f070011;
        public static final int btn_green_selector = 0x7f070012;
        public static final int btn_red_normal = 0x7f070013;
        public static final int btn_red_pressed = 0x7f070014;
        public static final int button_bg = 0x7f070015;
        public static final int chat_place_default = 0x7f070016;
        public static final int circle_corner_green = 0x7f070017;
        public static final int common_bg_alert_content = 0x7f070018;
        public static final int common_bg_dialog_cancel = 0x7f070019;
        public static final int common_bg_dialog_item_bottom = 0x7f07001a;
        public static final int common_bg_dialog_sure = 0x7f07001b;
        public static final int common_bg_loading_dialog = 0x7f07001c;
        public static final int common_btn_dialig_cancel_selector = 0x7f07001d;
        public static final int common_btn_dialig_sure_selector = 0x7f07001e;
        public static final int common_dialog_item_bottom_selector = 0x7f07001f;
        public static final int common_icon_alert_prompt = 0x7f070020;
        public static final int common_item_selector = 0x7f070021;
        public static final int common_ui_bg_album_number = 0x7f070022;
        public static final int common_ui_green_text_selector = 0x7f070023;
        public static final int common_ui_icon_album_selected = 0x7f070024;
        public static final int common_ui_icon_album_unselected = 0x7f070025;
        public static final int common_ui_icon_arrow_down = 0x7f070026;
        public static final int common_ui_icon_arrow_left = 0x7f070027;
        public static final int common_ui_icon_arrow_right = 0x7f070028;
        public static final int common_ui_icon_gridview_picture_normal = 0x7f070029;
        public static final int common_ui_icon_refresh_arrow = 0x7f07002a;
        public static final int common_ui_item_selector = 0x7f07002b;
        public static final int connect_icon_checked = 0x7f07002c;
        public static final int connect_icon_unchecked = 0x7f07002d;
        public static final int edit_cursor_drawable = 0x7f07002e;
        public static final int edittext_greenline = 0x7f07002f;
        public static final int empty_style1 = 0x7f070030;
        public static final int empty_style2 = 0x7f070031;
        public static final int empty_style3 = 0x7f070032;
        public static final int empty_style4 = 0x7f070033;
        public static final int empty_style5 = 0x7f070034;
        public static final int empty_style6 = 0x7f070035;
        public static final int empty_style7 = 0x7f070036;
        public static final int entrust_msg_card_bg = 0x7f070037;
        public static final int house_nice_house_tab_selected = 0x7f070038;
        public static final int house_nice_house_tab_selector = 0x7f070039;
        public static final int house_nice_house_tab_unselected = 0x7f07003a;
        public static final int icon_account_normal = 0x7f07003b;
        public static final int icon_account_selected = 0x7f07003c;
        public static final int icon_account_selector = 0x7f07003d;
        public static final int icon_alert_happy = 0x7f07003e;
        public static final int icon_alert_prompt = 0x7f07003f;
        public static final int icon_arrow_down = 0x7f070040;
        public static final int icon_arrow_right = 0x7f070041;
        public static final int icon_back_normal = 0x7f070042;
        public static final int icon_chat = 0x7f070043;
        public static final int icon_chat_album_selected = 0x7f070044;
        public static final int icon_chat_album_unselected = 0x7f070045;
        public static final int icon_clear = 0x7f070046;
        public static final int icon_divider_vertial = 0x7f070047;
        public static final int icon_download = 0x7f070048;
        public static final int icon_downloading = 0x7f070049;
        public static final int icon_gridview_picture_normal = 0x7f07004a;
        public static final int icon_gridview_picture_placeholder = 0x7f07004b;
        public static final int icon_jingjiren_nan = 0x7f07004c;
        public static final int icon_jingjiren_nv = 0x7f07004d;
        public static final int icon_mark_point = 0x7f07004e;
        public static final int icon_paixu = 0x7f07004f;
        public static final int icon_paixu_up = 0x7f070050;
        public static final int icon_pause = 0x7f070051;
        public static final int icon_play = 0x7f070052;
        public static final int icon_refresh_arrow = 0x7f070053;
        public static final int icon_refresh_progress = 0x7f070054;
        public static final int icon_saomiao = 0x7f070055;
        public static final int icon_search = 0x7f070056;
        public static final int icon_search_clear = 0x7f070057;
        public static final int icon_seekbar_thumb = 0x7f070058;
        public static final int icon_triangle_down = 0x7f070059;
        public static final int icon_yonghu = 0x7f07005a;
        public static final int icon_zhuye = 0x7f07005b;
        public static final int img_avatar_new = 0x7f07005c;
        public static final int img_default_banner = 0x7f07005d;
        public static final int img_no_data = 0x7f07005e;
        public static final int img_no_net = 0x7f07005f;
        public static final int img_not_net = 0x7f070060;
        public static final int item_selector = 0x7f070061;
        public static final int lib_bg_btn_gray = 0x7f070062;
        public static final int lib_bg_loading_dialog = 0x7f070063;
        public static final int lib_default_ptr_rotate = 0x7f070064;
        public static final int lib_indicator_arrow = 0x7f070065;
        public static final int lib_indicator_bg_bottom = 0x7f070066;
        public static final int lib_indicator_bg_top = 0x7f070067;
        public static final int lib_qrcode_line = 0x7f070068;
        public static final int lib_tab_checkbox_left_bg = 0x7f070069;
        public static final int lib_tab_checkbox_left_checked_bg = 0x7f07006a;
        public static final int lib_tab_checkbox_middle_bg = 0x7f07006b;
        public static final int lib_tab_checkbox_middle_checked_bg = 0x7f07006c;
        public static final int lib_tab_checkbox_right_bg = 0x7f07006d;
        public static final int lib_tab_checkbox_right_checked_bg = 0x7f07006e;
        public static final int location_blue_point = 0x7f070070;
        public static final int logo_pointer_normal = 0x7f070071;
        public static final int logo_pointer_pressed = 0x7f070072;
        public static final int my_checkbox = 0x7f070073;
        public static final int pageview_pointer_normal = 0x7f070074;
        public static final int pageview_pointer_pressed = 0x7f070075;
        public static final int point_white = 0x7f070076;
        public static final int point_white_30 = 0x7f070077;
        public static final int radio_btn_left_normal = 0x7f070078;
        public static final int radio_btn_left_pressed = 0x7f070079;
        public static final int radio_btn_left_selector = 0x7f07007a;
        public static final int radio_btn_mid_normal = 0x7f07007b;
        public static final int radio_btn_mid_pressed = 0x7f07007c;
        public static final int radio_btn_mid_selector = 0x7f07007d;
        public static final int radio_btn_right_normal = 0x7f07007e;
        public static final int radio_btn_right_pressed = 0x7f07007f;
        public static final int radio_btn_right_selector = 0x7f070080;
        public static final int refresh = 0x7f070081;
        public static final int seekbar_style = 0x7f07008a;
        public static final int selected_indicator = 0x7f07008b;
        public static final int selector_indicator_second = 0x7f07008c;
        public static final int selector_tag_drawable_new = 0x7f07008d;
        public static final int shadow_bottom = 0x7f07008e;
        public static final int shadow_left = 0x7f07008f;
        public static final int shadow_right = 0x7f070090;
        public static final int share_icon_browser = 0x7f070091;
        public static final int share_icon_copy_link = 0x7f070092;
        public static final int share_icon_friend = 0x7f070093;
        public static final int share_icon_link = 0x7f070094;
        public static final int share_icon_qq = 0x7f070095;
        public static final int share_icon_qzone = 0x7f070096;
        public static final int share_icon_sms = 0x7f070097;
        public static final int share_icon_weibo = 0x7f070098;
        public static final int share_icon_weixin = 0x7f070099;
        public static final int superscript_single = 0x7f07009a;
        public static final int tab_group_select = 0x7f07009b;
        public static final int tab_group_unselect = 0x7f07009c;
        public static final int tab_selected = 0x7f07009d;
        public static final int tab_selected_line = 0x7f07009e;
        public static final int tab_view_right_drawable = 0x7f07009f;
        public static final int tag_gray_corner = 0x7f0700a0;
        public static final int tag_green_corner = 0x7f0700a1;
        public static final int title_back_black = 0x7f0700a2;
        public static final int title_item_selector = 0x7f0700a3;
        public static final int transparent_background = 0x7f0700a4;
        public static final int transparent_bg = 0x7f0700a5;
    }

    public static final class id {

        private id() {
        }

        public static final int Center = 0x7f080000;
        public static final int Center_Bottom = 0x7f080001;
        public static final int Center_Top = 0x7f080002;
        public static final int FILL = 0x7f080003;
        public static final int Gone = 0x7f080004;
        public static final int Left_Bottom = 0x7f080005;
        public static final int Left_Top = 0x7f080006;
        public static final int Right_Bottom = 0x7f080007;
        public static final int Right_Top = 0x7f080008;
        public static final int STROKE = 0x7f080009;
        public static final int Visible = 0x7f08000a;
        public static final int align = 0x7f08000b;
        public static final int all = 0x7f08000c;
        public static final int auto = 0x7f08000d;
        public static final int background = 0x7f08000e;
        public static final int base_dialog = 0x7f08000f;
        public static final int baseline = 0x7f080010;
        public static final int beginning = 0x7f080011;
        public static final int bottom = 0x7f080012;
        public static final int bottom_line = 0x7f080013;
        public static final int bottom_sheet_container = 0x7f080014;
        public static final int btnCancel = 0x7f080015;
        public static final int btnSubmit = 0x7f080016;
        public static final int btn_back = 0x7f080017;
        public static final int btn_cancel = 0x7f080018;
        public static final int btn_confirm = 0x7f080019;
        public static final int btn_menu = 0x7f08001a;
        public static final int btn_select = 0x7f08001b;
        public static final int btn_send = 0x7f08001c;
        public static final int btn_sure = 0x7f08001d;
        public static final int button_layout = 0x7f08001e;
        public static final int cancel = 0x7f08001f;
        public static final int center = 0x7f080020;
        public static final int checkbox = 0x7f080021;
        public static final int circles = 0x7f080022;
        public static final int clear_all = 0x7f080023;
        public static final int column = 0x7f080024;
        public static final int column_reverse = 0x7f080025;
        public static final int common_select_item_bottom_divider = 0x7f080026;
        public static final int common_ui_id_fragment_action_0 = 0x7f080027;
        public static final int container = 0x7f080028;
        public static final int ctb_title_bar = 0x7f080029;
        public static final int curved = 0x7f08002a;
        public static final int date_picker = 0x7f08002b;
        public static final int day = 0x7f08002c;
        public static final int divider = 0x7f08002d;
        public static final int divider_self_design = 0x7f08002e;
        public static final int divider_title = 0x7f08002f;
        public static final int drawable = 0x7f080030;
        public static final int ed_input = 0x7f080031;
        public static final int edittext = 0x7f080032;
        public static final int end = 0x7f080033;
        public static final int et_input = 0x7f080034;
        public static final int et_search_key = 0x7f080035;
        public static final int expandable_list_view = 0x7f080036;
        public static final int feedback_cancel_btn = 0x7f080037;
        public static final int feedback_check_iv = 0x7f080038;
        public static final int feedback_confirm_btn = 0x7f080039;
        public static final int feedback_content_tv = 0x7f08003a;
        public static final int feedback_other_tv = 0x7f08003b;
        public static final int feedback_recyclerview = 0x7f08003c;
        public static final int first_list = 0x7f08003e;
        public static final int fl_inner = 0x7f08003f;
        public static final int flex_end = 0x7f080040;
        public static final int flex_start = 0x7f080041;
        public static final int flexboxlayout = 0x7f080042;
        public static final int flyt_container = 0x7f080043;
        public static final int flyt_loading_bar = 0x7f080044;
        public static final int fragment_layout = 0x7f080045;
        public static final int gallery_folder_item_count_tv = 0x7f080046;
        public static final int gallery_folder_item_flag_iv = 0x7f080047;
        public static final int gallery_folder_item_name_tv = 0x7f080048;
        public static final int gallery_folder_item_root_view = 0x7f080049;
        public static final int gallery_folder_item_thumb_iv = 0x7f08004a;
        public static final int gallery_layout_category_btn = 0x7f08004b;
        public static final int gallery_layout_count_tv = 0x7f08004c;
        public static final int gallery_layout_preview_btn = 0x7f08004d;
        public static final int gallery_layout_rv = 0x7f08004e;
        public static final int gridview = 0x7f08004f;
        public static final int group_layout = 0x7f080050;
        public static final int group_name = 0x7f080051;
        public static final int horizontal = 0x7f080052;
        public static final int hour = 0x7f080053;
        public static final int ib_gallery_common = 0x7f080071;
        public static final int image = 0x7f080072;
        public static final int imageBrowser = 0x7f080073;
        public static final int imagebrowser_tv_holder = 0x7f080074;
        public static final int index_container = 0x7f080075;
        public static final int indicator = 0x7f080076;
        public static final int item_container = 0x7f080077;
        public static final int iv_arrow = 0x7f080078;
        public static final int iv_back = 0x7f080079;
        public static final int iv_category_cover = 0x7f08007a;
        public static final int iv_category_selector = 0x7f08007b;
        public static final int iv_chat = 0x7f08007c;
        public static final int iv_clear = 0x7f08007d;
        public static final int iv_ctrl = 0x7f08007e;
        public static final int iv_divider = 0x7f08007f;
        public static final int iv_divider_horizontal = 0x7f080080;
        public static final int iv_divider_vertical = 0x7f080081;
        public static final int iv_empty_image = 0x7f080082;
        public static final int iv_icon = 0x7f080083;
        public static final int iv_left_point = 0x7f080084;
        public static final int iv_mid_point = 0x7f080085;
        public static final int iv_no_data = 0x7f080086;
        public static final int iv_pic = 0x7f080087;
        public static final int iv_point = 0x7f080088;
        public static final int iv_right_point = 0x7f080089;
        public static final int iv_selectbox = 0x7f08008a;
        public static final int iv_stateview_icon = 0x7f08008c;
        public static final int iv_tab = 0x7f08008d;
        public static final int iv_watermark = 0x7f08008e;
        public static final int left = 0x7f08008f;
        public static final int left_condition_layout = 0x7f080090;
        public static final int left_identy = 0x7f080091;
        public static final int left_text = 0x7f080092;
        public static final int list = 0x7f080093;
        public static final int ll_button_container = 0x7f080094;
        public static final int ll_common_select_item = 0x7f080095;
        public static final int ll_content = 0x7f080096;
        public static final int ll_feed_button_back = 0x7f080097;
        public static final int ll_image_browser = 0x7f080098;
        public static final int ll_img = 0x7f080099;
        public static final int ll_item = 0x7f08009a;
        public static final int ll_left = 0x7f08009b;
        public static final int ll_loading = 0x7f08009c;
        public static final int ll_message_container = 0x7f08009d;
        public static final int ll_no_data = 0x7f08009e;
        public static final int ll_right = 0x7f08009f;
        public static final int ll_send = 0x7f0800a0;
        public static final int ll_state_view = 0x7f0800a1;
        public static final int ll_tab_checkbox = 0x7f0800a2;
        public static final int ll_text = 0x7f0800a3;
        public static final int ll_type = 0x7f0800a4;
        public static final int ll_view_container = 0x7f0800a5;
        public static final int loading = 0x7f0800a6;
        public static final int lv_content = 0x7f0800a7;
        public static final int lv_item_list = 0x7f0800a8;
        public static final int material = 0x7f0800a9;
        public static final int max = 0x7f0800aa;
        public static final int middle = 0x7f0800ab;
        public static final int middle_condition_layout = 0x7f0800ac;
        public static final int middle_identy = 0x7f0800ad;
        public static final int min = 0x7f0800ae;
        public static final int month = 0x7f0800af;
        public static final int no_data = 0x7f0800b0;
        public static final int no_follow = 0x7f0800b1;
        public static final int no_net = 0x7f0800b2;
        public static final int no_search_history = 0x7f0800b3;
        public static final int none = 0x7f0800b4;
        public static final int nowrap = 0x7f0800b5;
        public static final int number_picker = 0x7f0800b6;
        public static final int number_picker_2 = 0x7f0800b7;
        public static final int options1 = 0x7f0800b8;
        public static final int options2 = 0x7f0800b9;
        public static final int options3 = 0x7f0800ba;
        public static final int optionspicker = 0x7f0800bb;
        public static final int pager = 0x7f0800bc;
        public static final int pb_loading = 0x7f0800bd;
        public static final int point_container = 0x7f0800be;
        public static final int progressBar = 0x7f0800bf;
        public static final int progressBar1 = 0x7f0800c0;
        public static final int progress_layout = 0x7f0800c1;
        public static final int pull_to_refresh_image = 0x7f0800c2;
        public static final int pull_to_refresh_progress = 0x7f0800c3;
        public static final int pull_to_refresh_sub_text = 0x7f0800c4;
        public static final int pull_to_refresh_text = 0x7f0800c5;
        public static final int pv_photo = 0x7f0800c6;
        public static final int recyclerview = 0x7f0800c7;
        public static final int refresh = 0x7f0800c8;
        public static final int reset = 0x7f0800cb;
        public static final int right = 0x7f0800cc;
        public static final int right_condition_layout = 0x7f0800cd;
        public static final int right_container = 0x7f0800ce;
        public static final int right_identy = 0x7f0800cf;
        public static final int right_root = 0x7f0800d0;
        public static final int ring = 0x7f0800d1;
        public static final int rl_bottom_nav = 0x7f0800d2;
        public static final int rl_container = 0x7f0800d3;
        public static final int rl_dialog_title = 0x7f0800d5;
        public static final int rl_img_list = 0x7f0800d6;
        public static final int rl_search_bar = 0x7f0800d7;
        public static final int root_gallery_common = 0x7f0800d8;
        public static final int row = 0x7f0800d9;
        public static final int row_reverse = 0x7f0800da;
        public static final int rpb_loadding = 0x7f0800db;
        public static final int rv_category = 0x7f0800dc;
        public static final int rv_gallery = 0x7f0800dd;
        public static final int sb_progress = 0x7f0800de;
        public static final int scrollview = 0x7f0800df;
        public static final int search_edittext = 0x7f0800e0;
        public static final int second_list = 0x7f0800e1;
        public static final int select_layout_bottom_rl = 0x7f0800e2;
        public static final int selected_view = 0x7f0800e3;
        public static final int self_design = 0x7f0800e4;
        public static final int share_item_list = 0x7f0800e5;
        public static final int sl_container = 0x7f0800e6;
        public static final int space_around = 0x7f0800e7;
        public static final int space_between = 0x7f0800e8;
        public static final int statusbar = 0x7f0800e9;
        public static final int straight = 0x7f0800ea;
        public static final int stretch = 0x7f0800eb;
        public static final int style_5 = 0x7f0800ec;
        public static final int style_6 = 0x7f0800ed;
        public static final int style_7 = 0x7f0800ee;
        public static final int sub_right = 0x7f0800ef;
        public static final int sub_right_root = 0x7f0800f0;
        public static final int submit = 0x7f0800f1;
        public static final int sure = 0x7f0800f2;
        public static final int tabs = 0x7f0800f4;
        public static final int tabs_container = 0x7f0800f5;
        public static final int tag_container = 0x7f0800f6;
        public static final int text = 0x7f0800f7;
        public static final int textview = 0x7f0800f8;
        public static final int third_list = 0x7f0800f9;
        public static final int thrid_list = 0x7f0800fa;
        public static final int timepicker = 0x7f0800fb;
        public static final int title = 0x7f0800fc;
        public static final int title_bar = 0x7f0800fd;
        public static final int title_container = 0x7f0800fe;
        public static final int title_layout = 0x7f0800ff;
        public static final int title_red_point = 0x7f080100;
        public static final int tool_item_list = 0x7f080101;
        public static final int tv_ad = 0x7f080102;
        public static final int tv_cancel = 0x7f080103;
        public static final int tv_category_name = 0x7f080104;
        public static final int tv_category_pic_num = 0x7f080105;
        public static final int tv_close = 0x7f080106;
        public static final int tv_common_select_item_main_title = 0x7f080107;
        public static final int tv_common_select_item_right = 0x7f080108;
        public static final int tv_content = 0x7f080109;
        public static final int tv_describe = 0x7f08010a;
        public static final int tv_dialog_title = 0x7f08010b;
        public static final int tv_duration = 0x7f08010c;
        public static final int tv_gallery_category = 0x7f08010d;
        public static final int tv_image_index = 0x7f08010e;
        public static final int tv_index = 0x7f08010f;
        public static final int tv_input_limit = 0x7f080110;
        public static final int tv_item = 0x7f080111;
        public static final int tv_left = 0x7f080112;
        public static final int tv_loading = 0x7f080113;
        public static final int tv_main_title = 0x7f080114;
        public static final int tv_middle = 0x7f080115;
        public static final int tv_name = 0x7f080116;
        public static final int tv_no_data = 0x7f080117;
        public static final int tv_no_data_title = 0x7f080118;
        public static final int tv_number = 0x7f080119;
        public static final int tv_position = 0x7f08011a;
        public static final int tv_preview = 0x7f08011b;
        public static final int tv_refresh_hint = 0x7f08011c;
        public static final int tv_require = 0x7f08011d;
        public static final int tv_right = 0x7f08011e;
        public static final int tv_select = 0x7f08011f;
        public static final int tv_select_pic = 0x7f080120;
        public static final int tv_selected_num = 0x7f080121;
        public static final int tv_self_design_date = 0x7f080122;
        public static final int tv_send = 0x7f080123;
        public static final int tv_send_count = 0x7f080124;
        public static final int tv_stateview_hint = 0x7f080125;
        public static final int tv_stateview_retry = 0x7f080126;
        public static final int tv_sub_title = 0x7f080127;
        public static final int tv_tab = 0x7f080128;
        public static final int tv_tab_checkbox_left = 0x7f080129;
        public static final int tv_tab_checkbox_middle = 0x7f08012a;
        public static final int tv_tab_checkbox_right = 0x7f08012b;
        public static final int tv_take_photo = 0x7f08012c;
        public static final int tv_text = 0x7f08012d;
        public static final int tv_title = 0x7f08012e;
        public static final int tv_toast = 0x7f08012f;
        public static final int tv_total = 0x7f080130;
        public static final int tv_unit = 0x7f080131;
        public static final int tv_uploadIndex = 0x7f080132;
        public static final int tv_upload_sum = 0x7f080133;
        public static final int vertical = 0x7f080134;
        public static final int viewGroup = 0x7f080135;
        public static final int view_center = 0x7f080136;
        public static final int viewpager = 0x7f080137;
        public static final int viewstub = 0x7f080138;
        public static final int vp_image_browser = 0x7f080139;
        public static final int vp_photo_preview = 0x7f08013a;
        public static final int water_drop = 0x7f08013b;
        public static final int webview = 0x7f08013c;
        public static final int wheelview = 0x7f08013d;
        public static final int wheelview_left = 0x7f08013e;
        public static final int wheelview_middle = 0x7f08013f;
        public static final int wheelview_right = 0x7f080140;
        public static final int wrap = 0x7f080141;
        public static final int wrap_content = 0x7f080142;
        public static final int wrap_reverse = 0x7f080143;
        public static final int year = 0x7f080144;
    }

    public static final class string {

        private string() {
        }

        public static final int abandon = 0x7f0a0000;
        public static final int all_pictures = 0x7f0a0001;
        public static final int app_name = 0x7f0a0002;
        public static final int app_name_by_channel = 0x7f0a0003;

        public static final int back = 0x7f0a0004;
        public static final int blog_register_failed = 0x7f0a0006;

        public static final int camerafilm = 0x7f0a000a;
        public static final int clear_all = 0x7f0a000e;
        public static final int common_ui_all_pictures = 0x7f0a0010;
        public static final int common_ui_chat_send = 0x7f0a0011;
        public static final int common_ui_preview = 0x7f0a0012;
        public static final int common_ui_action_back = 0x7f0a000f;
        public static final int common_ui_sending_picture = 0x7f0a0014;
        public static final int common_ui_send_pic_number_limit = 0x7f0a0013;
        public static final int customer_feed = 0x7f0a0015;
        public static final int dialog_loading_data = 0x7f0a0019;
        public static final int empty_string = 0x7f0a001a;
        public static final int error_load_data_failed = 0x7f0a001b;
        public static final int error_no_net = 0x7f0a001d;
        public static final int error_no_search_data = 0x7f0a001e;
        public static final int house_paper_optional = 0x7f0a0022;
        public static final int house_rent_house_share_content = 0x7f0a0027;
        public static final int house_sell_house_share_content = 0x7f0a0029;
        public static final int house_sell_sms_share_content = 0x7f0a002a;
        public static final int is_loading = 0x7f0a002b;
        public static final int max = 0x7f0a002c;
        public static final int min = 0x7f0a002e;
        public static final int network_error = 0x7f0a0032;
        public static final int newhouse_net_busy = 0x7f0a0033;
        public static final int newhouse_no_data = 0x7f0a0034;
        public static final int newhouse_no_net = 0x7f0a0035;
        public static final int no_sms_service = 0x7f0a0037;
        public static final int no_support_browse = 0x7f0a0038;
        public static final int ok = 0x7f0a003b;
        public static final int preview = 0x7f0a0043;
        public static final int pull_to_refresh_complete = 0x7f0a0045;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a0046;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0047;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a0048;
        public static final int pull_to_refresh_no_more_default = 0x7f0a0049;
        public static final int pull_to_refresh_pull_label = 0x7f0a004a;
        public static final int pull_to_refresh_refreshing_label = 0x7f0a004b;
        public static final int pull_to_refresh_release_label = 0x7f0a004c;
        public static final int reset = 0x7f0a0051;
        public static final int save_to_clipbroad_success = 0x7f0a0055;
        public static final int scheme_lianjialink = 0x7f0a0056;
        public static final int select_from_album = 0x7f0a0057;
        public static final int self_design = 0x7f0a0058;
        public static final int send = 0x7f0a0059;
        public static final int send_pic_number_limit = 0x7f0a005a;
        public static final int send_pic_size_limit = 0x7f0a005b;
        public static final int send_pic_type_limit = 0x7f0a005c;
        public static final int share = 0x7f0a005d;
        public static final int share_cancel = 0x7f0a005e;
        public static final int share_failed = 0x7f0a005f;
        public static final int share_lack_data = 0x7f0a0060;
        public static final int share_success = 0x7f0a0061;
        public static final int share_url_error = 0x7f0a0062;
        public static final int str_click_refresh = 0x7f0a0064;
        public static final int str_no_data = 0x7f0a0065;
        public static final int str_no_follow_house = 0x7f0a0066;
        public static final int str_no_net = 0x7f0a0067;
        public static final int uninstall_wechat = 0x7f0a006a;
        public static final int update = 0x7f0a006c;
        public static final int weibo_share_unsupported = 0x7f0a006f;
        public static final int forbidden_copy = 0x7f0a0020;
        public static final int house_self_design_date = 0x7f0a0028;
        public static final int house_paper_size_hint = 0x7f0a0023;
        public static final int house_paper_upload_hint = 0x7f0a0025;
        public static final int borrow_info_prompt = 0x7f0a0007;
        public static final int paper_upload_failed_hint = 0x7f0a003c;
        public static final int photograph = 0x7f0a003d;
        public static final int please_choose = 0x7f0a003e;
        public static final int please_enter = 0x7f0a003f;
        public static final int please_fill_in = 0x7f0a0041;
        public static final int please_input_other_reason = 0x7f0a0042;
        public static final int recipients = 0x7f0a004d;
        public static final int cannot_empty = 0x7f0a000c;
        public static final int chat_reply_content_default = 0x7f0a000d;
        public static final int no_tele_prompt = 0x7f0a0039;
        public static final int min_value_cannot_be_empty = 0x7f0a002f;
        public static final int min_value_cannot_bigger_than_max = 0x7f0a0030;
        public static final int cancel = 0x7f0a000b;
        public static final int max_value_cannot_be_empty = 0x7f0a002d;
        public static final int please_enter_value_between = 0x7f0a0040;
        public static final int upload_current_progress = 0x7f0a006d;
        public static final int upload_total_progress = 0x7f0a006e;
        public static final int property_address_prompt = 0x7f0a0044;
        public static final int sure = 0x7f0a0068;
        public static final int delete_comfirm = 0x7f0a0017;
        public static final int remand = 0x7f0a004e;
        public static final int save = 0x7f0a0052;
        public static final int something_wrong = 0x7f0a0063;
        public static final int call_phone_list = 0x7f0a0008;
        public static final int call_prompt = 0x7f0a0009;
        public static final int bad_data_info = 0x7f0a0005;
        public static final int delete_owner_identify_comfirm = 0x7f0a0018;
        public static final int no_tele_service = 0x7f0a003a;
        public static final int unit_square_meter = 0x7f0a006b;
        public static final int house_import_already = 0x7f0a0021;
        public static final int house_please_import = 0x7f0a0026;
        public static final int file_upload_back_confirm = 0x7f0a001f;
        public static final int no_image_info = 0x7f0a0036;
        public static final int save_failed = 0x7f0a0053;
        public static final int save_success = 0x7f0a0054;
        public static final int error_no_data = 0x7f0a001c;
        public static final int turn = 0x7f0a0069;
        public static final int multichoice = 0x7f0a0031;
        public static final int data_empty = 0x7f0a0016;
        public static final int house_paper_upload_4g = 0x7f0a0024;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] AbstractWheelPicker = {
                0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047, 0x7f040048, 0x7f040049
                , 0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f0400d0, 0x7f0400d1
                , 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7
                , 0x7f0400d8, 0x7f0400d9};
        public static final int AbstractWheelPicker_common_wheel_data = 0;
        public static final int AbstractWheelPicker_common_wheel_direction = 1;
        public static final int AbstractWheelPicker_common_wheel_item_count = 2;
        public static final int AbstractWheelPicker_common_wheel_item_index = 3;
        public static final int AbstractWheelPicker_common_wheel_item_same_size = 4;
        public static final int AbstractWheelPicker_common_wheel_item_space = 5;
        public static final int AbstractWheelPicker_common_wheel_style = 6;
        public static final int AbstractWheelPicker_common_wheel_text_color = 7;
        public static final int AbstractWheelPicker_common_wheel_text_color_current = 8;
        public static final int AbstractWheelPicker_common_wheel_text_size = 9;
        public static final int AbstractWheelPicker_wheel_data = 10;
        public static final int AbstractWheelPicker_wheel_direction = 11;
        public static final int AbstractWheelPicker_wheel_item_count = 12;
        public static final int AbstractWheelPicker_wheel_item_index = 13;
        public static final int AbstractWheelPicker_wheel_item_same_size = 14;
        public static final int AbstractWheelPicker_wheel_item_space = 15;
        public static final int AbstractWheelPicker_wheel_style = 16;
        public static final int AbstractWheelPicker_wheel_text_color = 17;
        public static final int AbstractWheelPicker_wheel_text_color_current = 18;
        public static final int AbstractWheelPicker_wheel_text_size = 19;
        public static final int[] AutoScrollViewPage = {
                0x7f040023, 0x7f040024, 0x7f040025, 0x7f040029, 0x7f040030};
        public static final int AutoScrollViewPage_common_indicator_gravity = 0;
        public static final int AutoScrollViewPage_common_indicator_visibility = 1;
        public static final int AutoScrollViewPage_common_isInfinite = 2;
        public static final int AutoScrollViewPage_common_isauto_scroll = 3;
        public static final int AutoScrollViewPage_common_scroll_interval = 4;
        public static final int CommonDashLine[] = {
                0x010100c4, 0x7f04001c, 0x7f04001d, 0x7f04001e
        };
        public static final int CommonDashLine_android_orientation = 0;
        public static final int CommonDashLine_common_dash_gap = 1;
        public static final int CommonDashLine_common_dash_width = 2;
        public static final int CommonDashLine_common_dashline_color = 3;
        public static final int CommonEmptyPanel[] = {
                0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022
        };
        public static final int CommonEmptyPanel_common_empty_pan_center_image = 0;
        public static final int CommonEmptyPanel_common_empty_pan_style = 1;
        public static final int CommonEmptyPanel_common_empty_pan_sub_title = 2;
        public static final int CommonEmptyPanel_common_emptypan_main_title = 3;
        public static final int CommonHorizontalProgressBar[] = {
                0x01010136, 0x01010137, 0x01010138, 0x7f04000b, 0x7f040026
                , 0x7f04002b, 0x7f040031
        };
        public static final int CommonHorizontalProgressBar_android_max = 0;
        public static final int CommonHorizontalProgressBar_android_progress = 1;
        public static final int CommonHorizontalProgressBar_android_secondaryProgress = 2;
        public static final int CommonHorizontalProgressBar_common_corner_radius = 3;
        public static final int CommonHorizontalProgressBar_common_isSecondary_full = 4;
        public static final int CommonHorizontalProgressBar_common_progress_color = 5;
        public static final int CommonHorizontalProgressBar_common_secondaryProgress_color = 6;
        public static final int CommonItemSortView[] = {
                0x7f0400c5, 0x7f0400c6, 0x7f0400c7
        };
        public static final int CommonItemSortView_text_left = 0;
        public static final int CommonItemSortView_text_middle = 1;
        public static final int CommonItemSortView_text_right = 2;
        public static final int CommonPullToRefresh[] = {
                0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066
        };
        public static final int CommonPullToRefresh_header_refresh_color = 0;
        public static final int CommonPullToRefresh_header_refresh_size = 1;
        public static final int CommonPullToRefresh_header_title = 2;
        public static final int CommonPullToRefresh_header_title_color = 3;
        public static final int CommonPullToRefresh_header_title_size = 4;
        public static final int CommonRatingBar[] = {
                0x7f04000a, 0x7f04002a, 0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f040032
        };
        public static final int CommonRatingBar_common_click_enable = 0;
        public static final int CommonRatingBar_common_num = 1;
        public static final int CommonRatingBar_common_rating_background = 2;
        public static final int CommonRatingBar_common_rating_height = 3;
        public static final int CommonRatingBar_common_rating_width = 4;
        public static final int CommonRatingBar_common_space = 5;
        public static final int CommonSelectItem[] = {
                0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040010
                , 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015
                , 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a
        };
        public static final int CommonSelectItem_common_cs_bottom_divider_color = 0;
        public static final int CommonSelectItem_common_cs_bottom_divider_left_margin = 1;
        public static final int CommonSelectItem_common_cs_bottom_divider_right_margin = 2;
        public static final int CommonSelectItem_common_cs_bottom_divider_top_margin = 3;
        public static final int CommonSelectItem_common_cs_bottom_divider_visible = 4;
        public static final int CommonSelectItem_common_cs_item_height = 5;
        public static final int CommonSelectItem_common_cs_left_img_drawable = 6;
        public static final int CommonSelectItem_common_cs_left_img_visible = 7;
        public static final int CommonSelectItem_common_cs_main_title = 8;
        public static final int CommonSelectItem_common_cs_main_title_color = 9;
        public static final int CommonSelectItem_common_cs_main_title_drawable = 10;
        public static final int CommonSelectItem_common_cs_main_title_maxline = 11;
        public static final int CommonSelectItem_common_cs_right_img_drawable = 12;
        public static final int CommonSelectItem_common_cs_right_img_visible = 13;
        public static final int CommonSelectItem_common_cs_right_text = 14;
        public static final int CommonTabCheckBox[] = {
                0x7f040038, 0x7f040039, 0x7f04003c, 0x7f04003d, 0x7f04003e
                , 0x7f04003f, 0x7f040040, 0x7f040042, 0x7f040043
        };
        public static final int CommonTabCheckBox_common_tb_checked_bg_color = 0;
        public static final int CommonTabCheckBox_common_tb_checked_text_color = 1;
        public static final int CommonTabCheckBox_common_tb_left_title = 2;
        public static final int CommonTabCheckBox_common_tb_middle_title = 3;
        public static final int CommonTabCheckBox_common_tb_right_title = 4;
        public static final int CommonTabCheckBox_common_tb_round_radius = 5;
        public static final int CommonTabCheckBox_common_tb_stroke_color = 6;
        public static final int CommonTabCheckBox_common_tb_unchecked_bg_color = 7;
        public static final int CommonTabCheckBox_common_tb_unchecked_text_color = 8;
        public static final int CommonTextView[] = {
                0x7f040009, 0x7f04001b, 0x7f04002f
        };
        public static final int CommonTextView_common_bold = 0;
        public static final int CommonTextView_common_custom_lineextra = 1;
        public static final int CommonTextView_common_real_maxEms = 2;
        public static final int CommonTitleBar[] = {
                0x7f040036, 0x7f040037, 0x7f04003a, 0x7f04003b, 0x7f040041
        };
        public static final int CommonTitleBar_common_tb_back_icon = 0;
        public static final int CommonTitleBar_common_tb_background = 1;
        public static final int CommonTitleBar_common_tb_color = 2;
        public static final int CommonTitleBar_common_tb_divider_visible = 3;
        public static final int CommonTitleBar_common_tb_title = 4;
        public static final int CoverEditText[] = {
                0x7f040050, 0x7f040051
        };
        public static final int CoverEditText_cover_length = 0;
        public static final int CoverEditText_cover_place = 1;
        public static final int FlexboxLayout[] = {
                0x7f040001, 0x7f040002, 0x7f040053, 0x7f040054, 0x7f040055, 0x7f04005f
                , 0x7f040060, 0x7f04006f, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9
        };
        public static final int FlexboxLayout_alignContent = 0;
        public static final int FlexboxLayout_alignItems = 1;
        public static final int FlexboxLayout_dividerDrawable = 2;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static final int FlexboxLayout_dividerDrawableVertical = 4;
        public static final int FlexboxLayout_flexDirection = 5;
        public static final int FlexboxLayout_flexWrap = 6;
        public static final int FlexboxLayout_justifyContent = 7;
        public static final int FlexboxLayout_showDivider = 8;
        public static final int FlexboxLayout_showDividerHorizontal = 9;
        public static final int FlexboxLayout_showDividerVertical = 10;
        public static final int FlexboxLayout_Layout[] = {
                0x7f040070, 0x7f040071, 0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075
                , 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079
        };
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7;
        public static final int FlexboxLayout_Layout_layout_order = 8;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
        public static final int FlowLayout[] = {
                0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d, 0x7f04005e
        };
        public static final int FlowLayout_flChildSpacing = 0;
        public static final int FlowLayout_flChildSpacingForLastRow = 1;
        public static final int FlowLayout_flFlow = 2;
        public static final int FlowLayout_flMaxRows = 3;
        public static final int FlowLayout_flRowSpacing = 4;
        public static final int FlowLayout_flRtl = 5;
        public static final int LinkTitleBar[] = {
                0x7f04007a, 0x7f04007b, 0x7f0400ac, 0x7f0400ad, 0x7f0400bb, 0x7f0400be
                , 0x7f0400bf, 0x7f0400cb
        };
        public static final int LinkTitleBar_left_img = 0;
        public static final int LinkTitleBar_left_text = 1;
        public static final int LinkTitleBar_right_img = 2;
        public static final int LinkTitleBar_right_text = 3;
        public static final int LinkTitleBar_show_back = 4;
        public static final int LinkTitleBar_sub_right_img = 5;
        public static final int LinkTitleBar_sub_right_text = 6;
        public static final int LinkTitleBar_title_res = 7;
        public static final int MyRatingBar[] = {
                0x7f040007, 0x7f040081, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab, 0x7f0400bc
        };
        public static final int MyRatingBar_click_enable = 0;
        public static final int MyRatingBar_num = 1;
        public static final int MyRatingBar_rating_background = 2;
        public static final int MyRatingBar_rating_height = 3;
        public static final int MyRatingBar_rating_width = 4;
        public static final int MyRatingBar_space = 5;
        public static final int PagerSlidingTabStrip[] = {
                0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086, 0x7f040087
                , 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c
        };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static final int PointBrowser[] = {
                0x7f04004f, 0x7f040052, 0x7f0400b2, 0x7f0400cf
        };
        public static final int PointBrowser_count = 0;
        public static final int PointBrowser_default_check = 1;
        public static final int PointBrowser_selectedBg = 2;
        public static final int PointBrowser_unSelectedBg = 3;
        public static final int ProgressLayout[] = {
                0x7f040058, 0x7f04007c, 0x7f04007f, 0x7f040080
        };
        public static final int ProgressLayout_failed_content = 0;
        public static final int ProgressLayout_loading_layout = 1;
        public static final int ProgressLayout_network_error_content = 2;
        public static final int ProgressLayout_no_content_content = 3;
        public static final int PullRefreshLayout[] = {
                0x7f040008, 0x7f0400ce
        };
        public static final int PullRefreshLayout_colors = 0;
        public static final int PullRefreshLayout_type = 1;
        public static final int QRCodeView[] = {
                0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092
                , 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098
                , 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f04009d, 0x7f04009e
                , 0x7f04009f, 0x7f0400a0, 0x7f0400a1, 0x7f0400a2, 0x7f0400a3, 0x7f0400a4
                , 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400a8
        };
        public static final int QRCodeView_qrcv_animTime = 0;
        public static final int QRCodeView_qrcv_barcodeRectHeight = 1;
        public static final int QRCodeView_qrcv_borderColor = 2;
        public static final int QRCodeView_qrcv_borderSize = 3;
        public static final int QRCodeView_qrcv_cornerColor = 4;
        public static final int QRCodeView_qrcv_cornerLength = 5;
        public static final int QRCodeView_qrcv_cornerSize = 6;
        public static final int QRCodeView_qrcv_customScanCornerDrawable = 7;
        public static final int QRCodeView_qrcv_customScanLineDrawable = 8;
        public static final int QRCodeView_qrcv_isCenterVertical = 9;
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 10;
        public static final int QRCodeView_qrcv_isScanLineReverse = 11;
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 12;
        public static final int QRCodeView_qrcv_isShowTipBackground = 13;
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 14;
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 15;
        public static final int QRCodeView_qrcv_maskColor = 16;
        public static final int QRCodeView_qrcv_qrCodeTipText = 17;
        public static final int QRCodeView_qrcv_rectWidth = 18;
        public static final int QRCodeView_qrcv_scanLineColor = 19;
        public static final int QRCodeView_qrcv_scanLineMargin = 20;
        public static final int QRCodeView_qrcv_scanLineSize = 21;
        public static final int QRCodeView_qrcv_tipBackgroundColor = 22;
        public static final int QRCodeView_qrcv_tipTextColor = 23;
        public static final int QRCodeView_qrcv_tipTextMargin = 24;
        public static final int QRCodeView_qrcv_tipTextSize = 25;
        public static final int QRCodeView_qrcv_toolbarHeight = 26;
        public static final int QRCodeView_qrcv_topOffset = 27;
        public static final int RotationImageView[] = {
                0x7f040003, 0x7f040004
        };
        public static final int RotationImageView_anim_change = 0;
        public static final int RotationImageView_anim_restore = 1;
        public static final int RoundCornerFrameLayout[] = {
                0x7f040005, 0x7f040006, 0x7f04004e, 0x7f0400cc, 0x7f0400cd
        };
        public static final int RoundCornerFrameLayout_bottom_left_radius = 0;
        public static final int RoundCornerFrameLayout_bottom_right_radius = 1;
        public static final int RoundCornerFrameLayout_corner_color = 2;
        public static final int RoundCornerFrameLayout_top_left_radius = 3;
        public static final int RoundCornerFrameLayout_top_right_radius = 4;
        public static final int RoundCornerLinearLayout[] = {
                0x7f040005, 0x7f040006, 0x7f04004e, 0x7f0400cc, 0x7f0400cd
        };
        public static final int RoundCornerLinearLayout_bottom_left_radius = 0;
        public static final int RoundCornerLinearLayout_bottom_right_radius = 1;
        public static final int RoundCornerLinearLayout_corner_color = 2;
        public static final int RoundCornerLinearLayout_top_left_radius = 3;
        public static final int RoundCornerLinearLayout_top_right_radius = 4;
        public static final int RoundProgressBar[] = {
                0x7f040061, 0x7f04006d, 0x7f04007e, 0x7f0400ae, 0x7f0400af, 0x7f0400b0
                , 0x7f0400bd, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3
        };
        public static final int RoundProgressBar_fromDegree = 0;
        public static final int RoundProgressBar_isClockwise = 1;
        public static final int RoundProgressBar_max = 2;
        public static final int RoundProgressBar_roundColor = 3;
        public static final int RoundProgressBar_roundProgressColor = 4;
        public static final int RoundProgressBar_roundWidth = 5;
        public static final int RoundProgressBar_style = 6;
        public static final int RoundProgressBar_textColor = 7;
        public static final int RoundProgressBar_textIsDisplayable = 8;
        public static final int RoundProgressBar_textSize = 9;
        public static final int RoundTextView[] = {
                0x7f04000b, 0x7f040027, 0x7f040028, 0x7f040033, 0x7f040034, 0x7f040035
        };
        public static final int RoundTextView_common_corner_radius = 0;
        public static final int RoundTextView_common_is_bold = 1;
        public static final int RoundTextView_common_is_fill = 2;
        public static final int RoundTextView_common_stroke_alpha = 3;
        public static final int RoundTextView_common_stroke_color = 4;
        public static final int RoundTextView_common_stroke_width = 5;
        public static final int SearchTitleBar[] = {
                0x7f0400b1, 0x7f0400ba
        };
        public static final int SearchTitleBar_search_hint = 0;
        public static final int SearchTitleBar_show_QRcode = 1;
        public static final int SelectionTabGroup[] = {
                0x7f0400b3
        };
        public static final int SelectionTabGroup_selection_tabTextSize = 0;
        public static final int[] SwipeBackLayout = {
                0x7f040056, 0x7f040057, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6
        };
        public static final int SwipeBackLayout_edge_flag = 0;
        public static final int SwipeBackLayout_edge_size = 1;
        public static final int SwipeBackLayout_shadow_bottom = 2;
        public static final int SwipeBackLayout_shadow_left = 3;
        public static final int SwipeBackLayout_shadow_right = 4;
        public static final int[] TabsTitleBar = {
                0x7f04006c, 0x7f0400ca
        };
        public static final int TabsTitleBar_init_selected_index = 0;
        public static final int TabsTitleBar_title_array = 1;
        public static final int[] TagLayout = {
                0x7f0400c0
        };
        public static final int TagLayout_tag_margin = 0;
        public static final int[] WhiteTabHost = {
                0x7f04006e, 0x7f04007d, 0x7f0400c4, 0x7f0400c8, 0x7f0400c9
        };
        public static final int WhiteTabHost_is_show_indicator = 0;
        public static final int WhiteTabHost_margin_between = 1;
        public static final int WhiteTabHost_text_default_color = 2;
        public static final int WhiteTabHost_text_selected_color = 3;
        public static final int WhiteTabHost_text_size = 4;

    }

    public static final class anim {

        private anim() {
        }

        public static final int fade_in = 0x7f010000;
        public static final int fade_out = 0x7f010001;
        public static final int push_bottom_in = 0x7f010002;
        public static final int push_bottom_out = 0x7f010003;
        public static final int rotate_arror = 0x7f010004;
        public static final int slide_in_bottom = 0x7f010005;
        public static final int slide_in_from_bottom = 0x7f010006;
        public static final int slide_in_from_top = 0x7f010007;
        public static final int slide_out_bottom = 0x7f010008;
        public static final int slide_out_to_bottom = 0x7f010009;
        public static final int slide_out_to_top = 0x7f01000a;
    }

    public static final class style {

        private style() {
        }

        public static final int AnimBottom = 0x7f0b0001;
        public static final int ActivityBottomInOutAnim = 0x7f0b0000;
        public static final int AnimFade = 0x7f0b0002;
        public static final int SelectionTabGroup = 0x7f0b0003;
        public static final int SwipeBackLayout = 0x7f0b0004;
        public static final int Theme = 0x7f0b0005;
        public static final int Theme_NoTranslucnetStatus = 0x7f0b0006;
        public static final int Transparent = 0x7f0b0007;
        public static final int Widget = 0x7f0b0008;
        public static final int Widget_LinkTitlebar = 0x7f0b0009;
        public static final int Widget_WhiteTabsHost = 0x7f0b000a;
        public static final int dialog = 0x7f0b000b;
        public static final int dialog_all_transparent = 0x7f0b000c;
        public static final int dialog_at_bottom = 0x7f0b000d;
        public static final int dialog_at_bottom_ShowSoftInput = 0x7f0b000e;
        public static final int dialog_bottom = 0x7f0b000f;
        public static final int dialog_no_animation = 0x7f0b0010;
        public static final int divider = 0x7f0b0011;
        public static final int divider_vertical = 0x7f0b0012;
        public static final int edit = 0x7f0b0013;
        public static final int large_divider = 0x7f0b0014;
        public static final int link_divider = 0x7f0b0015;
        public static final int link_divider_vertical = 0x7f0b0016;
        public static final int no_animation = 0x7f0b0017;
        public static final int title_bar = 0x7f0b0018;
        public static final int title_item = 0x7f0b0019;
        public static final int tv_content_big = 0x7f0b001a;
        public static final int tv_content_big_bold = 0x7f0b001b;
        public static final int tv_content_normal = 0x7f0b001c;
        public static final int tv_content_small = 0x7f0b001d;
        public static final int tv_content_smaller = 0x7f0b001e;
        public static final int tv_green_16 = 0x7f0b001f;
        public static final int tv_green_big = 0x7f0b0020;
        public static final int tv_green_normal = 0x7f0b0021;
        public static final int tv_list_header = 0x7f0b0022;
        public static final int tv_negative_content = 0x7f0b0023;
        public static final int tv_positive_content = 0x7f0b0024;
        public static final int tv_prompt_normal = 0x7f0b0025;
        public static final int tv_prompt_small = 0x7f0b0026;
        public static final int tv_prompt_smaller = 0x7f0b0027;
        public static final int tv_sub_normal = 0x7f0b0028;
        public static final int tv_sub_single_normal = 0x7f0b0029;
        public static final int tv_sub_small = 0x7f0b002a;
        public static final int tv_sub_smaller = 0x7f0b002b;
        public static final int tv_title = 0x7f0b002c;
        public static final int tv_title_style = 0x7f0b002d;
        public static final int tv_white_big = 0x7f0b002e;
        public static final int tv_white_big2 = 0x7f0b002f;
        public static final int tv_white_normal = 0x7f0b0030;
        public static final int tv_white_small = 0x7f0b0031;
        public static final int tv_white_smaller = 0x7f0b0032;
    }

    public static final class animator {

        private animator() {
        }

        public static final int rotation_repeat = 0x7f020000;
    }

    public static final class array {

        private array() {
        }

        public static final int WheelArrayConstellation = 0x7f030000;
        public static final int WheelArrayDefault = 0x7f030001;
        public static final int WheelArrayZodiac = 0x7f030002;
        public static final int google_colors = 0x7f030004;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_gallery_im_preview = 0x7f090000;
        public static final int activity_gallery_select = 0x7f090001;
        public static final int banner_view_layout = 0x7f090002;
        public static final int bottom_btns_layout = 0x7f090003;
        public static final int bottom_sheet_layout = 0x7f090004;
        public static final int bottom_view_left = 0x7f090005;
        public static final int bottom_view_right = 0x7f090006;
        public static final int common_ui_album_item_gallery = 0x7f090007;
        public static final int common_ui_album_item_gallery_category = 0x7f090008;
        public static final int common_ui_dialog_album_folder = 0x7f090009;
        public static final int common_ui_dialog_alert = 0x7f09000a;
        public static final int common_ui_dialog_alert_list_item = 0x7f09000b;
        public static final int common_ui_fragment_action = 0x7f09000c;
        public static final int common_ui_fragment_album = 0x7f09000d;
        public static final int common_ui_fragment_preview_album = 0x7f09000e;
        public static final int common_ui_gallery_layout = 0x7f09000f;
        public static final int common_ui_house_image_browser = 0x7f090010;
        public static final int common_ui_image_browser_layout = 0x7f090011;
        public static final int common_ui_item_photo_preview = 0x7f090012;
        public static final int common_ui_item_sort_layout = 0x7f090013;
        public static final int common_ui_layout_refresh_header = 0x7f090014;
        public static final int common_ui_loading = 0x7f090015;
        public static final int common_ui_progress_bar = 0x7f090016;
        public static final int common_ui_pull_to_refresh_footer_vertical = 0x7f090017;
        public static final int common_ui_pull_to_refresh_header_horizontal = 0x7f090018;
        public static final int common_ui_pull_to_refresh_header_vertical = 0x7f090019;
        public static final int common_ui_scroll_page = 0x7f09001a;
        public static final int common_ui_select_item = 0x7f09001b;
        public static final int common_ui_state_view = 0x7f09001c;
        public static final int common_ui_status_panel = 0x7f09001d;
        public static final int common_ui_tab_checkbox = 0x7f09001e;
        public static final int common_ui_toast = 0x7f09001f;
        public static final int connect_feedback_dialog = 0x7f090020;
        public static final int connect_feedback_item = 0x7f090021;
        public static final int date_picker = 0x7f090022;
        public static final int description_textview = 0x7f090023;
        public static final int dialig_bottom_img_list_item = 0x7f090024;
        public static final int dialog_base_list = 0x7f090025;
        public static final int dialog_base_list_item = 0x7f090026;
        public static final int dialog_bottom_img_list = 0x7f090027;
        public static final int dialog_input = 0x7f090028;
        public static final int dialog_list_textitem = 0x7f090029;
        public static final int dialog_take_photo = 0x7f09002a;
        public static final int dialog_wheel_list = 0x7f09002b;
        public static final int double_list_picker_dialog = 0x7f09002c;
        public static final int enter_text_dialog = 0x7f09002d;
        public static final int filter_first_item = 0x7f09002e;
        public static final int filter_group_listview = 0x7f09002f;
        public static final int filter_second_item = 0x7f090030;
        public static final int fragment_chat_btn = 0x7f090031;
        public static final int fragment_photo_preview = 0x7f090032;
        public static final int fragment_radiogroup_pager = 0x7f090033;
        public static final int gallery_folder_item = 0x7f090034;
        public static final int group_tag_popwindow_layout = 0x7f090035;
        public static final int house_dialog_upload_house_paper = 0x7f090036;
        public static final int include_optionspicker = 0x7f090037;
        public static final int include_timepicker = 0x7f090038;
        public static final int item_tag = 0x7f090039;
        public static final int lib_dialog_alert = 0x7f09003a;
        public static final int lib_dialog_alert_list_item = 0x7f09003b;
        public static final int lib_link_list = 0x7f09003c;
        public static final int lib_list_content = 0x7f09003d;
        public static final int lib_progress_bar = 0x7f09003e;
        public static final int lib_view_footer = 0x7f09003f;
        public static final int list_group_title_item = 0x7f090040;
        public static final int list_picker_dialog = 0x7f090041;
        public static final int listview_popwindow = 0x7f090042;
        public static final int multichoice_popwindow = 0x7f090043;
        public static final int multichoice_popwindow_item = 0x7f090044;
        public static final int my_radio_button = 0x7f090045;
        public static final int old_base_container = 0x7f090046;
        public static final int picture_view_layout = 0x7f090047;
        public static final int pop_tags_layout = 0x7f090048;
        public static final int pop_window_three_list_layout = 0x7f090049;
        public static final int pop_window_two_list_layout = 0x7f09004a;
        public static final int popup_window_top_list = 0x7f09004b;
        public static final int popup_window_top_list_item = 0x7f09004c;
        public static final int popwindow_list_item = 0x7f09004d;
        public static final int progresslayout_load_failed = 0x7f09004e;
        public static final int progresslayout_loading = 0x7f09004f;
        public static final int progresslayout_no_data = 0x7f090050;
        public static final int progresslayout_no_data_copy = 0x7f090051;
        public static final int progresslayout_no_net = 0x7f090052;
        public static final int pw_options = 0x7f090053;
        public static final int pw_time = 0x7f090054;
        public static final int recycler_view_layout = 0x7f090055;
        public static final int select_tab_group_layout = 0x7f090062;
        public static final int self_design_date_layout = 0x7f090063;
        public static final int self_design_layout = 0x7f090064;
        public static final int share_dialog_layout = 0x7f090065;
        public static final int share_item_layout = 0x7f090066;
        public static final int tab_view = 0x7f090067;
        public static final int tags_select_dialog = 0x7f090068;
        public static final int tags_text_dialog = 0x7f090069;
        public static final int template_input_layout = 0x7f09006a;
        public static final int template_uploader_separator = 0x7f09006b;
        public static final int title_bar = 0x7f09006c;
        public static final int title_bar_search_cancel_textview = 0x7f09006d;
        public static final int title_bar_search_edittext = 0x7f09006e;
        public static final int title_bar_tabs_container_layout = 0x7f09006f;
        public static final int titlebar_tabs_item = 0x7f090070;
        public static final int triple_list_picker_dialog = 0x7f090071;
        public static final int view_image_browser = 0x7f090072;
        public static final int view_input_click_item = 0x7f090073;
        public static final int view_input_select_item = 0x7f090074;
        public static final int view_input_text_item = 0x7f090075;
        public static final int view_input_textarea_item = 0x7f090076;
        public static final int view_media_player = 0x7f090077;
        public static final int view_no_net = 0x7f090078;
        public static final int view_point = 0x7f090079;
        public static final int view_search_activity = 0x7f09007a;
        public static final int view_select_picture_griditem = 0x7f09007b;
        public static final int view_tab_bottom = 0x7f09007c;
        public static final int white_tab_host = 0x7f09007d;
        public static final int white_tab_item = 0x7f09007e;
        public static final int white_tab_pic_item = 0x7f09007f;
    }

}
