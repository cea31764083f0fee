package com.garlanix.jzgcarchoose;

public final class R {
    private R() {}

    public static final class attr {
        public static final int dividerWidth = 0x7f0400e5;

        private attr() {}
    }

    public static final class color {
        public static final int accent_1 = 0x7f060018;
        public static final int all_track_color = 0x7f06001b;
        public static final int background_1 = 0x7f06001e;
        public static final int bg_grey = 0x7f060029;
        public static final int bg_item_bule = 0x7f06002c;
        public static final int bg_item_green = 0x7f06002d;
        public static final int block_column_1 = 0x7f06003e;
        public static final int block_column_2 = 0x7f06003f;
        public static final int block_column_3 = 0x7f060040;
        public static final int blue_wathet_textcolor = 0x7f060048;
        public static final int body_text_1 = 0x7f060049;
        public static final int body_text_1_inverse = 0x7f06004a;
        public static final int body_text_2 = 0x7f06004b;
        public static final int body_text_2_inverse = 0x7f06004c;
        public static final int body_text_disabled = 0x7f06004d;
        public static final int categroy_title = 0x7f060059;
        public static final int dark_grey_text = 0x7f060072;
        public static final int dialog_bg_half_color = 0x7f06007e;
        public static final int dialog_text_color = 0x7f06007f;
        public static final int green_textcolor = 0x7f06009d;
        public static final int grey1 = 0x7f06009e;
        public static final int grey2 = 0x7f06009f;
        public static final int grey3 = 0x7f0600a0;
        public static final int grey4 = 0x7f0600a1;
        public static final int grey5 = 0x7f0600a2;
        public static final int hyperlink = 0x7f0600ba;
        public static final int light_grey_text = 0x7f0600c2;
        public static final int line_bg = 0x7f0600c9;
        public static final int list_click = 0x7f0600cb;
        public static final int main_bg = 0x7f0600cd;
        public static final int orange2 = 0x7f0600ee;
        public static final int radio_item_text_color = 0x7f060103;
        public static final int red = 0x7f060105;
        public static final int replace_blue1_color = 0x7f060109;
        public static final int table_row_green_color = 0x7f060121;
        public static final int table_row_grey_color = 0x7f060122;
        public static final int text_color_1 = 0x7f060128;
        public static final int text_green_normal = 0x7f06012e;
        public static final int text_item_title_black = 0x7f060130;
        public static final int text_item_title_grey = 0x7f060131;
        public static final int text_item_title_orange = 0x7f060132;
        public static final int text_listtitle_grey = 0x7f060134;
        public static final int text_orange_1 = 0x7f060136;
        public static final int title = 0x7f06013a;
        public static final int title_bg = 0x7f06013b;
        public static final int top_color = 0x7f06013f;
        public static final int transparencyaa = 0x7f060140;
        public static final int transparent = 0x7f060141;
        public static final int valuation_bg = 0x7f060143;
        public static final int whats_on_separator = 0x7f060147;
        public static final int white = 0x7f060148;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004a;
        public static final int activity_vertical_margin = 0x7f07004c;
        public static final int bottom_ellipsis_height = 0x7f07004f;
        public static final int bottom_text_size = 0x7f070050;
        public static final int carsource_item_title = 0x7f070053;
        public static final int default_padding_bottom = 0x7f07005f;
        public static final int default_padding_top = 0x7f070060;
        public static final int floating_label_text_size = 0x7f070096;
        public static final int inner_components_spacing = 0x7f0700ac;
        public static final int inner_padding_left = 0x7f0700ad;
        public static final int inner_padding_right = 0x7f0700ae;
        public static final int jzg_common_size = 0x7f0700b5;
        public static final int jzg_common_small_size = 0x7f0700b9;
        public static final int jzg_remit_btn_size = 0x7f0700bb;
        public static final int jzg_title_size = 0x7f0700bc;
        public static final int sale_item_height = 0x7f070110;
        public static final int sale_item_text_size = 0x7f070111;
        public static final int split_line = 0x7f070115;
        public static final int standard_padding = 0x7f070116;
        public static final int table_height = 0x7f070117;
        public static final int table_width = 0x7f070118;
        public static final int top_height = 0x7f07012b;
        public static final int valuation_item_right_width = 0x7f07012c;

        private dimen() {}
    }

    public static final class drawable {
        public static final int jzgcarchoose_bg_loading = 0x7f0801a5;
        public static final int jzgcarchoose_bg_white = 0x7f0801a6;
        public static final int jzgcarchoose_def_img_2x = 0x7f0801a7;
        public static final int jzgcarchoose_delete = 0x7f0801a8;
        public static final int jzgcarchoose_ic_launcher = 0x7f0801a9;
        public static final int jzgcarchoose_jingzhengu = 0x7f0801aa;
        public static final int jzgcarchoose_layout_click = 0x7f0801ab;
        public static final int jzgcarchoose_refresh_loading = 0x7f0801ac;
        public static final int jzgcarchoose_shadow_long = 0x7f0801ad;
        public static final int jzgcarchoose_split_line1 = 0x7f0801ae;

        private drawable() {}
    }

    public static final class id {
        public static final int addexam_list_icon = 0x7f090043;
        public static final int addexam_list_item_price = 0x7f090044;
        public static final int addexam_list_item_priceHint = 0x7f090045;
        public static final int addexam_list_item_text = 0x7f090046;
        public static final int alpha = 0x7f09004e;
        public static final int car_image = 0x7f090098;
        public static final int car_name = 0x7f09009c;
        public static final int chooseLayout = 0x7f0900b3;
        public static final int index_car_index_list = 0x7f0901dc;
        public static final int index_car_list = 0x7f0901dd;
        public static final int index_car_type_drawer = 0x7f0901de;
        public static final int index_car_type_handle = 0x7f0901df;
        public static final int index_car_type_list_content = 0x7f0901e0;
        public static final int index_car_type_list_content_layout = 0x7f0901e1;
        public static final int index_car_yearstyle_content = 0x7f0901e2;
        public static final int index_car_yearstyle_content_layout = 0x7f0901e3;
        public static final int index_car_yearstyle_drawer = 0x7f0901e4;
        public static final int index_car_yearstyle_handle = 0x7f0901e5;
        public static final int load_img = 0x7f0902f8;
        public static final int load_text = 0x7f0902fc;
        public static final int query_car_left_back = 0x7f090388;
        public static final int regionThreeImg = 0x7f0903b0;
        public static final int textView = 0x7f090486;
        public static final int tv_title_center_text = 0x7f09062d;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0053;
        public static final int jzgcarchoose_addexam_list_item = 0x7f0b0158;
        public static final int jzgcarchoose_addexam_list_item_tag = 0x7f0b0159;
        public static final int jzgcarchoose_car_list_content = 0x7f0b015a;
        public static final int jzgcarchoose_custom_data_view = 0x7f0b015b;
        public static final int jzgcarchoose_query_car = 0x7f0b015c;
        public static final int jzgcarchoose_refresh_loading = 0x7f0b015d;

        private layout() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f0f0024;
        public static final int app_name = 0x7f0f0027;
        public static final int del_text = 0x7f0f006a;
        public static final int factory_car = 0x7f0f0076;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_YourApp_FloatLabel = 0x7f10013c;
        public static final int common_edit_input_style = 0x7f1001c2;
        public static final int common_edit_input_style_2 = 0x7f1001c3;
        public static final int common_grey_text_style = 0x7f1001c4;
        public static final int common_light_blue_text_style = 0x7f1001c5;
        public static final int common_light_grey_text_style = 0x7f1001c6;
        public static final int common_orange_text_style = 0x7f1001c7;
        public static final int common_text_size = 0x7f1001c9;
        public static final int common_white_text_style = 0x7f1001ca;
        public static final int dialog = 0x7f1001cb;
        public static final int dialog_hint = 0x7f1001cc;
        public static final int large_orange_text_style = 0x7f1001da;
        public static final int large_text_size = 0x7f1001db;
        public static final int small_dark_grey_text_style = 0x7f1001e2;
        public static final int small_green_text_style = 0x7f1001e3;
        public static final int small_grey_text_style = 0x7f1001e4;
        public static final int small_light_blue_text_style = 0x7f1001e5;
        public static final int small_orange_text_style = 0x7f1001e6;
        public static final int small_text_size = 0x7f1001e7;
        public static final int small_white_text_style = 0x7f1001e8;
        public static final int view_discover_filter_textStyle = 0x7f1001ff;
        public static final int view_discover_light_grey = 0x7f100200;
        public static final int xlarge_green_text_style = 0x7f100201;
        public static final int xlarge_orange_text_style = 0x7f100202;
        public static final int xlarge_text_size = 0x7f100203;

        private style() {}
    }

    public static final class styleable {
        public static final int JzgCarChooseHorizontalListView_android_divider = 1;
        public static final int JzgCarChooseHorizontalListView_android_fadingEdgeLength = 0;
        public static final int JzgCarChooseHorizontalListView_android_requiresFadingEdge = 2;
        public static final int JzgCarChooseHorizontalListView_dividerWidth = 3;
        public static final int[] JzgCarChooseHorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f0400e5
        };

        private styleable() {}
    }
}
