package com.selvenex;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int rotate_loader=0x7f04000a;
        public static final int shrink_from_bottom=0x7f04000b;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000c;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000d;
        public static final int shrink_from_top=0x7f04000e;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000f;
        public static final int shrink_from_topright_to_bottomleft=0x7f040010;
    }
    public static final class attr {
        /** <p>Must be a reference to an existing content holder resource</p>
         */
        public static final int as=0x7f010008;
        /** <p>Must be a reference to an existing content holder resource</p>
         */
        public static final int column=0x7f010009;
        /** <p>Must be a reference to a content holder resource alias</p>
         */
        public static final int from=0x7f010006;
        /** <p>Must be a reference to an static content creator resource</p>
         */
        public static final int fromValue=0x7f01000a;
        public static final int layout=0x7f010005;
        public static final int selection=0x7f010003;
        public static final int sortOrder=0x7f010004;
        /** <p>Must be a reference to a content holder resource alias</p>
         */
        public static final int to=0x7f010007;
        /** <p>Must be a reference to an static content creator resource</p>
         */
        public static final int toValue=0x7f01000b;
        public static final int txtText=0x7f010001;
        public static final int txtTitle=0x7f010000;
        public static final int uri=0x7f010002;
        /** <p>May be a fully qualified classname or a classname alias</p>
         */
        public static final int withClass=0x7f01000d;
        /** <p>May be a string containing a content creator expression</p>
         */
        public static final int withExpression=0x7f01000c;
    }
    public static final class array {
        public static final int sLanguageCodes=0x7f080001;
        public static final int sLanguages=0x7f080000;
    }
    public static final class bool {
        public static final int has_two_panes=0x7f0b0000;
    }
    public static final class color {
        public static final int black=0x7f090001;
        public static final int counter_background_end=0x7f090009;
        public static final int counter_background_start=0x7f090008;
        public static final int gray=0x7f090004;
        public static final int green=0x7f090002;
        public static final int orange=0x7f090005;
        public static final int orange_light=0x7f090006;
        public static final int sp_bar_bg=0x7f090003;
        public static final int white=0x7f090000;
        public static final int yellow=0x7f090007;
    }
    public static final class dimen {
        /**  Action bar
         */
        public static final int action_bar_height=0x7f0a000c;
        /**  Buttons 
         */
        public static final int button_height=0x7f0a000d;
        /**  Paddings, margins
         */
        public static final int main_margin=0x7f0a0000;
        public static final int main_padding=0x7f0a0001;
        public static final int main_padding_big=0x7f0a0002;
        /**  Text size 
         */
        public static final int text_size_micro=0x7f0a0003;
        public static final int text_size_small=0x7f0a0004;
        public static final int text_size_medium=0x7f0a0005;
        public static final int text_size_large=0x7f0a0006;
        /**  Photos
         */
        public static final int photo_size_small=0x7f0a0007;
        public static final int photo_size_medium=0x7f0a0008;
        public static final int photo_size_large=0x7f0a0009;
        public static final int photo_width=0x7f0a000a;
        public static final int photo_height=0x7f0a000b;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int arrow_down=0x7f020002;
        public static final int arrow_up=0x7f020003;
        public static final int btn_green_selector=0x7f020004;
        public static final int btn_orange_light_selector=0x7f020005;
        public static final int btn_orange_selector=0x7f020006;
        public static final int counter_background=0x7f020007;
        public static final int empty_imageview=0x7f020008;
        public static final int facebook=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int logo_icon=0x7f02000b;
        public static final int main_bg=0x7f02000c;
        public static final int menu_cancel=0x7f02000d;
        public static final int menu_down_arrow=0x7f02000e;
        public static final int menu_eraser=0x7f02000f;
        public static final int menu_info=0x7f020010;
        public static final int menu_ok=0x7f020011;
        public static final int menu_search=0x7f020012;
        public static final int menu_up_arrow=0x7f020013;
        public static final int new_apps=0x7f020014;
        public static final int news=0x7f020015;
        public static final int ok=0x7f020016;
        public static final int other_icon=0x7f020017;
        public static final int popup=0x7f020018;
        public static final int progress_spinner=0x7f020019;
        public static final int ratingbar_red=0x7f02001a;
        public static final int star_gray=0x7f02001b;
        public static final int star_orange=0x7f02001c;
        public static final int stub_photo=0x7f02001d;
        public static final int stub_photo_black=0x7f02001e;
        public static final int tab_gray=0x7f02001f;
        public static final int tab_green=0x7f020020;
        public static final int tab_selector=0x7f020021;
        public static final int tab_top_selector=0x7f020022;
        public static final int top=0x7f020023;
        public static final int twitter=0x7f020024;
        /**  ListViews, text views, etc.
         */
        public static final int txt_bg=0x7f020025;
        public static final int update=0x7f020026;
        public static final int view_divider=0x7f020027;
        public static final int vkontakte=0x7f020028;
    }
    public static final class id {
        public static final int btn1=0x7f0d0009;
        public static final int btn2=0x7f0d000a;
        public static final int btn3=0x7f0d000b;
        public static final int btnDownload=0x7f0d003b;
        public static final int btnHome=0x7f0d001d;
        public static final int btnMore=0x7f0d001f;
        public static final int btnNew=0x7f0d0027;
        public static final int btnNews=0x7f0d0028;
        public static final int btnReady=0x7f0d0035;
        public static final int btnSend=0x7f0d0024;
        public static final int btnShare=0x7f0d002c;
        public static final int btnTop=0x7f0d0029;
        public static final int btnUpdate=0x7f0d0026;
        public static final int button_post=0x7f0d0002;
        public static final int cbPush=0x7f0d0034;
        public static final int date=0x7f0d001a;
        public static final int description=0x7f0d001c;
        public static final int fDetail=0x7f0d0006;
        public static final int fItems=0x7f0d0005;
        public static final int gImages=0x7f0d003d;
        public static final int galleryItem=0x7f0d0036;
        public static final int icon_big=0x7f0d0021;
        public static final int image=0x7f0d001b;
        public static final int imgCurrent=0x7f0d0037;
        public static final int imgLoad=0x7f0d0014;
        public static final int imgPhoto=0x7f0d000e;
        public static final int indicator=0x7f0d0007;
        public static final int item_layout=0x7f0d0018;
        public static final int item_logout=0x7f0d003e;
        public static final int iv_icon=0x7f0d0003;
        public static final int l1=0x7f0d0039;
        public static final int lActionBar=0x7f0d0000;
        public static final int lBottom=0x7f0d002b;
        public static final int lHeader=0x7f0d0010;
        public static final int lInfo=0x7f0d002d;
        public static final int lMark=0x7f0d0038;
        public static final int main=0x7f0d0025;
        public static final int message=0x7f0d0001;
        public static final int pager=0x7f0d0008;
        public static final int rtbRating=0x7f0d0017;
        public static final int scrollA=0x7f0d002a;
        public static final int scroller=0x7f0d000c;
        public static final int spLanguage=0x7f0d0033;
        public static final int tabHost=0x7f0d003c;
        public static final int title=0x7f0d0019;
        public static final int tracks=0x7f0d000d;
        public static final int tv_title=0x7f0d0004;
        public static final int txtAppTitle=0x7f0d001e;
        public static final int txtCategory=0x7f0d0032;
        public static final int txtComment=0x7f0d0023;
        public static final int txtDate=0x7f0d0012;
        public static final int txtDeveloper=0x7f0d002f;
        public static final int txtDownloads=0x7f0d0030;
        public static final int txtInterface=0x7f0d002e;
        public static final int txtMark=0x7f0d000f;
        public static final int txtName=0x7f0d0022;
        public static final int txtPlatform=0x7f0d003a;
        public static final int txtSize=0x7f0d0015;
        public static final int txtStatus=0x7f0d0016;
        public static final int txtTabTitle=0x7f0d0020;
        public static final int txtText=0x7f0d0013;
        public static final int txtTitle=0x7f0d0011;
        public static final int txtUpdate=0x7f0d0031;
    }
    public static final class layout {
        public static final int ac_share=0x7f030000;
        public static final int action_item_horizontal=0x7f030001;
        public static final int action_item_vertical=0x7f030002;
        public static final int feed_layout=0x7f03001e;
        public static final int feed_one_pane=0x7f030003;
        public static final int feed_two_pane=0x7f030004;
        public static final int fragment_pager=0x7f030005;
        public static final int horiz_separator=0x7f030006;
        public static final int main=0x7f030007;
        public static final int popup_horizontal=0x7f030008;
        public static final int popup_vertical=0x7f030009;
        public static final int row_dashboard=0x7f03000a;
        public static final int row_feed=0x7f03000b;
        public static final int row_image=0x7f03000c;
        public static final int row_soft=0x7f03000d;
        public static final int rss_feed_item=0x7f03000e;
        public static final int soft_layout=0x7f03001f;
        public static final int soft_one_pane=0x7f03000f;
        public static final int soft_two_pane=0x7f030010;
        public static final int sp_action_bar=0x7f030011;
        public static final int tab_image_indicator=0x7f030012;
        public static final int view_about=0x7f030013;
        public static final int view_comment=0x7f030014;
        public static final int view_dashboard=0x7f030015;
        public static final int view_description=0x7f030016;
        public static final int view_feed=0x7f030017;
        public static final int view_info=0x7f030018;
        public static final int view_menu=0x7f030019;
        public static final int view_photo_gallery=0x7f03001a;
        public static final int view_soft=0x7f03001b;
        public static final int view_tab_header=0x7f03001c;
        public static final int view_top=0x7f03001d;
    }
    public static final class menu {
        public static final int menu_facebook_twitter=0x7f0c0000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int button_post=0x7f06003b;
        public static final int facebook_logged_out=0x7f06002f;
        public static final int facebook_post_already_existed=0x7f06002e;
        public static final int facebook_post_published=0x7f06002c;
        public static final int facebook_post_publishing_failed=0x7f06002d;
        public static final int menu_logout=0x7f06003c;
        public static final int sAbout=0x7f060015;
        public static final int sAboutText1=0x7f060021;
        public static final int sAboutText2=0x7f060022;
        public static final int sAllTop=0x7f06003d;
        public static final int sAppName=0x7f060001;
        public static final int sCategory=0x7f06000d;
        public static final int sComment=0x7f060013;
        public static final int sDay=0x7f06001f;
        public static final int sDescription=0x7f060007;
        public static final int sDeveloper=0x7f06000c;
        public static final int sDisablePush=0x7f060017;
        public static final int sDownload=0x7f06000f;
        public static final int sDownloads=0x7f060009;
        public static final int sEnablePush=0x7f060016;
        public static final int sEnglish=0x7f06001c;
        public static final int sFaceBook=0x7f060026;
        public static final int sFeeds=0x7f060002;
        public static final int sImageIOError=0x7f060023;
        public static final int sImageOutOfMemoryError=0x7f060024;
        public static final int sImageSaved=0x7f060014;
        public static final int sImageUnknownError=0x7f060025;
        public static final int sInfo=0x7f060006;
        public static final int sInterface=0x7f06000b;
        public static final int sLanguage=0x7f060019;
        public static final int sMark=0x7f060010;
        public static final int sMonth=0x7f06001e;
        public static final int sName=0x7f060012;
        public static final int sNew=0x7f060004;
        public static final int sOdnoklassniki=0x7f060029;
        public static final int sReady=0x7f060020;
        public static final int sRussian=0x7f06001a;
        public static final int sSend=0x7f060011;
        public static final int sSettings=0x7f060018;
        public static final int sShare=0x7f06000e;
        public static final int sStatus=0x7f060008;
        public static final int sTop=0x7f060003;
        public static final int sTwitter=0x7f060027;
        public static final int sUkrainian=0x7f06001b;
        public static final int sUpdate=0x7f060005;
        public static final int sUpdated=0x7f06000a;
        public static final int sVkontakte=0x7f060028;
        public static final int sWeek=0x7f06001d;
        public static final int toast_facebook_auth_fail=0x7f06002b;
        public static final int toast_facebook_auth_success=0x7f06002a;
        public static final int toast_twitter_auth_fail=0x7f060031;
        public static final int toast_twitter_auth_success=0x7f060030;
        public static final int toast_vkontakte_auth_fail=0x7f060037;
        public static final int toast_vkontakte_auth_success=0x7f060036;
        public static final int twitter_logged_out=0x7f060035;
        public static final int twitter_post_already_existed=0x7f060034;
        public static final int twitter_post_published=0x7f060032;
        public static final int twitter_post_publishing_failed=0x7f060033;
        public static final int vkontakte_logged_out=0x7f06003a;
        public static final int vkontakte_post_published=0x7f060038;
        public static final int vkontakte_post_publishing_failed=0x7f060039;
    }
    public static final class style {
        public static final int Animations=0x7f070000;
        public static final int Animations_PopDownMenu=0x7f070001;
        public static final int Animations_PopDownMenu_Center=0x7f070002;
        public static final int Animations_PopDownMenu_Left=0x7f070003;
        public static final int Animations_PopDownMenu_Reflect=0x7f070005;
        public static final int Animations_PopDownMenu_Right=0x7f070004;
        public static final int Animations_PopUpMenu=0x7f070006;
        public static final int Animations_PopUpMenu_Center=0x7f070007;
        public static final int Animations_PopUpMenu_Left=0x7f070008;
        public static final int Animations_PopUpMenu_Reflect=0x7f07000a;
        public static final int Animations_PopUpMenu_Right=0x7f070009;
        public static final int DashboardButton=0x7f07000b;
        public static final int GreenButtonStyle=0x7f07000d;
        public static final int GreenText=0x7f070011;
        public static final int GreyButtonStyle=0x7f07000c;
        public static final int MainText=0x7f07000f;
        public static final int OrangeText=0x7f070010;
        /**  Theme
         */
        public static final int SelveNexTheme=0x7f070013;
        public static final int TitleText=0x7f07000e;
        public static final int myRatingBar=0x7f070012;
    }
    public static final class styleable {
        /** The ContentAdapter attributes,
         used by a view which requires data retrieved
         with a Content Provider.
         */
        public static final int[] CursorAdapter={
            0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005
        };
        /** Content holder in a layout resource or item layout.
         A content holder identifies which view will receive the
         fetched item data, represented as an alias for the view,
         which can be referred with the name of an intermediate
         attribute which defines the relationship between the view
         and the fetched data.
         */
        public static final int[] CursorAdapter_BindItem={
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int CursorAdapter_BindItem_as=2;
        public static final int CursorAdapter_BindItem_from=0;
        public static final int CursorAdapter_BindItem_to=1;
        /** Static content used during an item creation with a content provider,
         replacing the fetched data when evaluated.
         */
        public static final int[] CursorAdapter_MapItem={
            0x7f01000a, 0x7f01000b
        };
        public static final int CursorAdapter_MapItem_fromValue=0;
        public static final int CursorAdapter_MapItem_toValue=1;
        /** Data to be retrieved and returned by a content query,
         to be bound to an alias available on the parents
         ListAdapter instance.
         */
        public static final int[] CursorAdapter_SelectItem={
            0x7f010009
        };
        public static final int CursorAdapter_SelectItem_column=0;
        public static final int CursorAdapter_layout=3;
        public static final int CursorAdapter_selection=1;
        public static final int CursorAdapter_sortOrder=2;
        public static final int[] CursorAdapter_TransformItem={
            0x7f01000c, 0x7f01000d
        };
        public static final int CursorAdapter_TransformItem_withClass=1;
        public static final int CursorAdapter_TransformItem_withExpression=0;
        public static final int CursorAdapter_uri=0;
    }
    public static final class xml {
        public static final int rss_feed=0x7f050000;
    }
}
