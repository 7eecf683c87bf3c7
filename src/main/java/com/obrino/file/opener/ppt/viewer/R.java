package com.obrino.file.opener.ppt.viewer;

public final class R {
    private R() {}
    public static final class color {
        public static int black=0x7f060037;
        public static int btnBackground1=0x7f06004b;
        public static int btnBackground2=0x7f06004c;
        public static int btnHowerColor=0x7f06004d;
        public static int colorAccent=0x7f060058;
        public static int colorTransparent=0x7f060059;
        public static int lightOragne=0x7f0600c1;
        public static int orangeDark=0x7f06035e;
        public static int orangeLight=0x7f06035f;
        public static int purple_200=0x7f06037c;
        public static int purple_500=0x7f06037d;
        public static int purple_700=0x7f06037e;
        public static int teal_200=0x7f060399;
        public static int teal_700=0x7f06039a;
        public static int white=0x7f0603d5;
        private color() {}
    }
    public static final class drawable {
        public static int app_icon=0x7f0800a2;
        public static int back_btn_icon=0x7f0800a5;
        public static int btn_fav_icon=0x7f0800b1;
        public static int btn_gradient=0x7f0800b2;
        public static int delete_icon=0x7f0800da;
        public static int exit_app_icon=0x7f0800e4;
        public static int fav_icon_star=0x7f0800e8;
        public static int group_heartt=0x7f0800f1;
        public static int heartbroken=0x7f0800f3;
        public static int ic_baseline_star_rate_24=0x7f080138;
        public static int ic_fav_new=0x7f080164;
        public static int ic_home_header_new=0x7f08017b;
        public static int ic_home_text_new=0x7f08017c;
        public static int ic_launcher_background=0x7f080180;
        public static int ic_launcher_foreground=0x7f080181;
        public static int ic_menu=0x7f080187;
        public static int ic_menu_button_new=0x7f080188;
        public static int ic_ppt_new=0x7f08019d;
        public static int ic_splash_bg_new=0x7f0801bc;
        public static int ic_splash_header=0x7f0801bd;
        public static int ic_start_new=0x7f0801c4;
        public static int love_image=0x7f0801e4;
        public static int main_background=0x7f0801f0;
        public static int main_background1=0x7f0801f1;
        public static int main_gradient=0x7f0801f2;
        public static int main_icon=0x7f0801f3;
        public static int menu_icon=0x7f0801fe;
        public static int more_apps_icon=0x7f0801ff;
        public static int navigation_bckgrnd=0x7f080228;
        public static int ppt_btn_img1=0x7f08023d;
        public static int ppt_icon=0x7f08023e;
        public static int privacy_policy_icon=0x7f080240;
        public static int search_icon=0x7f080251;
        public static int share_icon=0x7f080256;
        public static int star_icon=0x7f080258;
        public static int star_unfill=0x7f080259;
        public static int three_dots_icon=0x7f08025e;
        public static int transparent=0x7f080263;
        public static int white_bg_round=0x7f080269;
        private drawable() {}
    }
    public static final class id {
        public static int adView=0x7f09007e;
        public static int ad_advertiser=0x7f09007f;
        public static int ad_app_icon=0x7f090080;
        public static int ad_body=0x7f090081;
        public static int ad_call_to_action=0x7f090082;
        public static int ad_headline=0x7f090083;
        public static int ad_media=0x7f090084;
        public static int ad_price=0x7f090085;
        public static int ad_stars=0x7f090086;
        public static int ad_store=0x7f090087;
        public static int adsLayout=0x7f09009b;
        public static int allPPTS=0x7f0900a2;
        public static int appname=0x7f0900b5;
        public static int btn1=0x7f0900df;
        public static int btn2=0x7f0900e0;
        public static int btn3=0x7f0900e1;
        public static int btn4=0x7f0900e2;
        public static int btn5=0x7f0900e3;
        public static int btnAddFavMenu=0x7f0900e4;
        public static int btnCancel=0x7f0900e5;
        public static int btnDeleteMenu=0x7f0900e6;
        public static int btnFavourite=0x7f0900e7;
        public static int btnNo=0x7f0900e8;
        public static int btnOK=0x7f0900e9;
        public static int btnPptxFile=0x7f0900ea;
        public static int btnRemoveFavMenu=0x7f0900eb;
        public static int btnRenameMenu=0x7f0900ec;
        public static int btnSearch=0x7f0900ed;
        public static int btnSearchFav=0x7f0900ee;
        public static int btnShareMenu=0x7f0900ef;
        public static int btnYes=0x7f0900f0;
        public static int btn_per=0x7f0900f5;
        public static int cardView1=0x7f0900ff;
        public static int cardView4=0x7f090100;
        public static int drawer=0x7f090211;
        public static int etRename=0x7f09023c;
        public static int favPPTS=0x7f090245;
        public static int favbtnImage=0x7f090247;
        public static int file_name=0x7f09024b;
        public static int frameLayout=0x7f090271;
        public static int heading_txt=0x7f09028f;
        public static int heari_imageview=0x7f090290;
        public static int ic_menu=0x7f090298;
        public static int icon=0x7f090299;
        public static int image=0x7f0902a8;
        public static int iv_header=0x7f0902cb;
        public static int iv_ppt_text=0x7f0902cc;
        public static int iv_splash_header=0x7f0902cd;
        public static int mainFrame=0x7f0902ef;
        public static int nav_exit=0x7f090342;
        public static int nav_moreapp=0x7f090344;
        public static int nav_privacy=0x7f090345;
        public static int nav_share=0x7f090346;
        public static int navigation_View=0x7f090347;
        public static int noDataLabel=0x7f090355;
        public static int no_btn=0x7f090358;
        public static int openFavBtn=0x7f090376;
        public static int openpptBtn=0x7f090385;
        public static int optionMenu=0x7f090387;
        public static int pptbtnImahe=0x7f0903c9;
        public static int presentationTitle=0x7f0903cb;
        public static int progressBar=0x7f0903e4;
        public static int progressBar2=0x7f0903e5;
        public static int progress_bar=0x7f0903e6;
        public static int rate_us=0x7f090453;
        public static int recycler_view_layout=0x7f09046d;
        public static int renameField=0x7f090478;
        public static int sliderImageviewLayout=0x7f0904df;
        public static int slider_btns=0x7f0904e0;
        public static int splashImage=0x7f0904ed;
        public static int text=0x7f090542;
        public static int textView6=0x7f090549;
        public static int textYes=0x7f09054a;
        public static int tvTitle=0x7f0905bd;
        public static int yes_btn=0x7f0905e3;
        private id() {}
    }
    public static final class layout {
        public static int activity_main=0x7f0c001f;
        public static int activity_permission_class=0x7f0c0020;
        public static int activity_show_all_pptx=0x7f0c0021;
        public static int activity_show_favourites=0x7f0c0022;
        public static int activity_splash=0x7f0c0023;
        public static int activity_start=0x7f0c0024;
        public static int ad_banner_bottom=0x7f0c0025;
        public static int add_layout=0x7f0c0026;
        public static int delete_dialogue=0x7f0c005a;
        public static int exit_dialogue=0x7f0c0077;
        public static int feedback_dialog_box=0x7f0c0079;
        public static int layout_actiobar_main=0x7f0c00ac;
        public static int layout_actionbar_favourites=0x7f0c00ad;
        public static int layout_actionbar_showallppt=0x7f0c00ae;
        public static int native_ad_small=0x7f0c00e6;
        public static int navigation_header=0x7f0c00e7;
        public static int rating_dialog_box=0x7f0c010e;
        public static int rename_dialogue=0x7f0c0115;
        public static int view_all_pptx=0x7f0c0136;
        public static int view_favourites=0x7f0c013d;
        private layout() {}
    }
    public static final class menu {
        public static int drawer_menu=0x7f0e001e;
        public static int favourites_menu=0x7f0e001f;
        public static int navigation_menu=0x7f0e002f;
        public static int search_menu=0x7f0e0034;
        public static int search_menu_fav=0x7f0e0035;
        public static int view_ppt_menu=0x7f0e003d;
        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f0f0000;
        public static int ic_launcher_foreground=0x7f0f0001;
        public static int ic_launcher_round=0x7f0f0002;
        private mipmap() {}
    }
    public static final class string {
        public static int allow_permission=0x7f12004c;
        public static int app_id=0x7f120099;
        public static int app_name=0x7f12009a;
        public static int app_open=0x7f12009b;
        public static int banner_ad_id=0x7f12009f;
        public static int close_drawer=0x7f1200bc;
        public static int interstitial_ad_id=0x7f120216;
        public static int laoding_text=0x7f120219;
        public static int more_options=0x7f120255;
        public static int name=0x7f120294;
        public static int native_ad_id=0x7f120295;
        public static int open_drawer=0x7f1202b1;
        public static int permissionnote=0x7f1202f2;
        public static int please_wait=0x7f1202f3;
        public static int sure_i_d_like_to=0x7f120390;
        private string() {}
    }
    public static final class style {
        public static int AppTheme=0x7f13001a;
        public static int AppThemeMain=0x7f13001c;
        public static int Base_Theme_VMPPTViewerAppNew=0x7f13008e;
        public static int Theme_VMPPTViewerAppNew=0x7f130329;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules=0x7f150000;
        public static int data_extraction_rules=0x7f150001;
        public static int file_path=0x7f150002;
        private xml() {}
    }
}
