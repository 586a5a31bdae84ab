package com.quadaria.sdk;

public final class R {
    public static final class color {
        public static final int sdk37wanwan_transparent_background=0x7f040000;
    }
    public static final class dimen {
        public static final int dimen_10dp=0x7f050004;
        public static final int dimen_13dp=0x7f050005;
        public static final int dimen_140dp=0x7f050010;
        public static final int dimen_15dp=0x7f050006;
        public static final int dimen_16sp=0x7f05001d;
        public static final int dimen_1dp=0x7f050000;
        public static final int dimen_20dp=0x7f050007;
        public static final int dimen_20sp=0x7f05001e;
        public static final int dimen_24sp=0x7f05001f;
        public static final int dimen_26dp=0x7f050008;
        public static final int dimen_2dp=0x7f050001;
        public static final int dimen_30dp=0x7f050009;
        public static final int dimen_31dp=0x7f05000a;
        public static final int dimen_3dp=0x7f050002;
        public static final int dimen_40dp=0x7f05000c;
        public static final int dimen_48dp=0x7f05000d;
        public static final int dimen_53dp=0x7f05000e;
        public static final int dimen_60dp=0x7f05000f;
        public static final int dimen_6dp=0x7f050003;
        public static final int dimen_h_13dp=0x7f050012;
        public static final int dimen_h_20dp=0x7f050013;
        public static final int dimen_h_31dp=0x7f050016;
        public static final int dimen_h_3dp=0x7f050011;
        public static final int dimen_h_40dp=0x7f050014;
        public static final int dimen_h_48dp=0x7f050015;
        public static final int dimen_h_53dp=0x7f050017;
        public static final int dimen_input_margin=0x7f05000b;
        public static final int dimen_w_10dp=0x7f050018;
        public static final int dimen_w_13dp=0x7f050019;
        public static final int dimen_w_140dp=0x7f05001c;
        public static final int dimen_w_26dp=0x7f05001a;
        public static final int dimen_w_53dp=0x7f05001b;
    }
    public static final class drawable {
        public static final int sdk37wanwan_bg=0x7f020099;
        public static final int sdk37wanwan_cancel=0x7f02009a;
        public static final int sdk37wanwan_cancel_focus=0x7f02009b;
        public static final int sdk37wanwan_cancle_selector=0x7f02009c;
        public static final int sdk37wanwan_checkbox=0x7f02009d;
        public static final int sdk37wanwan_checkbox_focus=0x7f02009e;
        public static final int sdk37wanwan_checkbox_selector=0x7f02009f;
        public static final int sdk37wanwan_delete=0x7f0200a0;
        public static final int sdk37wanwan_delete_focus=0x7f0200a1;
        public static final int sdk37wanwan_delete_selector=0x7f0200a2;
        public static final int sdk37wanwan_ljzc=0x7f0200a3;
        public static final int sdk37wanwan_ljzc_focus=0x7f0200a4;
        public static final int sdk37wanwan_login=0x7f0200a5;
        public static final int sdk37wanwan_login_focus=0x7f0200a6;
        public static final int sdk37wanwan_login_selector=0x7f0200a7;
        public static final int sdk37wanwan_password=0x7f0200a8;
        public static final int sdk37wanwan_register=0x7f0200a9;
        public static final int sdk37wanwan_register_focus=0x7f0200aa;
        public static final int sdk37wanwan_register_now_selector=0x7f0200ab;
        public static final int sdk37wanwan_register_selector=0x7f0200ac;
        public static final int sdk37wanwan_ren=0x7f0200ad;
        public static final int sdk37wanwan_suo=0x7f0200ae;
        public static final int sdk37wanwan_username=0x7f0200af;
        public static final int sdk37wanwan_xl=0x7f0200b0;
    }
    public static final class id {
        public static final int sdk37wanwan_backname=0x7f0a0138;
        public static final int sdk37wanwan_checkbox=0x7f0a012e;
        public static final int sdk37wanwan_loading=0x7f0a013b;
        public static final int sdk37wanwan_login_btn=0x7f0a012f;
        public static final int sdk37wanwan_login_error_textview=0x7f0a012b;
        public static final int sdk37wanwan_login_password=0x7f0a012d;
        public static final int sdk37wanwan_login_username=0x7f0a012c;
        public static final int sdk37wanwan_register=0x7f0a013a;
        public static final int sdk37wanwan_register_error_textview=0x7f0a0135;
        public static final int sdk37wanwan_register_password=0x7f0a0139;
        public static final int sdk37wanwan_register_username=0x7f0a0137;
        public static final int sdk37wanwan_text=0x7f0a0129;
        public static final int sdk37wanwan_to_register_btn=0x7f0a0130;
        public static final int sdk37wanwan_topbar=0x7f0a012a;
        public static final int sdk37wanwan_topbar_back=0x7f0a0131;
        public static final int sdk37wanwan_topbar_title=0x7f0a0132;
        public static final int sdk37wanwan_username=0x7f0a0136;
        public static final int sdk37wanwan_webView=0x7f0a0133;
        public static final int sdk37wanwan_web_close=0x7f0a0134;
    }
    public static final class layout {
        public static final int sdk37wanwan_list_item=0x7f030016;
        public static final int sdk37wanwan_loading=0x7f030017;
        public static final int sdk37wanwan_login=0x7f030018;
        public static final int sdk37wanwan_login_top_bar=0x7f030019;
        public static final int sdk37wanwan_pay=0x7f03001a;
        public static final int sdk37wanwan_pay_top_bar=0x7f03001b;
        public static final int sdk37wanwan_register=0x7f03001c;
        public static final int sdk37wanwan_register_top_bar=0x7f03001d;
    }
    public static final class string {
        public static final int sdk37wanwan_app_name=0x7f060000;
        public static final int sdk37wanwan_autologin=0x7f060006;
        public static final int sdk37wanwan_cancle=0x7f060007;
        public static final int sdk37wanwan_close=0x7f060008;
        public static final int sdk37wanwan_email_error=0x7f060013;
        public static final int sdk37wanwan_email_name=0x7f060001;
        public static final int sdk37wanwan_error_no_internet=0x7f060014;
        public static final int sdk37wanwan_have_token=0x7f060016;
        public static final int sdk37wanwan_ifyouhaveid=0x7f06001d;
        public static final int sdk37wanwan_input_null=0x7f060010;
        public static final int sdk37wanwan_login=0x7f060009;
        public static final int sdk37wanwan_login_success=0x7f060018;
        public static final int sdk37wanwan_no_token=0x7f060015;
        public static final int sdk37wanwan_order_error=0x7f06001a;
        public static final int sdk37wanwan_password=0x7f060002;
        public static final int sdk37wanwan_password_error=0x7f06000f;
        public static final int sdk37wanwan_password_hint=0x7f060005;
        public static final int sdk37wanwan_pay=0x7f060012;
        public static final int sdk37wanwan_register=0x7f06000a;
        public static final int sdk37wanwan_register_fail=0x7f06001e;
        public static final int sdk37wanwan_register_now=0x7f06000b;
        public static final int sdk37wanwan_register_password_format_error=0x7f06000e;
        public static final int sdk37wanwan_register_relogin=0x7f06001f;
        public static final int sdk37wanwan_register_success=0x7f060017;
        public static final int sdk37wanwan_register_username_format_error=0x7f06000d;
        public static final int sdk37wanwan_retry=0x7f06001c;
        public static final int sdk37wanwan_return_null=0x7f06001b;
        public static final int sdk37wanwan_same_input=0x7f060011;
        public static final int sdk37wanwan_token_timeout=0x7f060019;
        public static final int sdk37wanwan_username=0x7f060003;
        public static final int sdk37wanwan_username_error=0x7f06000c;
        public static final int sdk37wanwan_username_hint=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int FullHeightDialog=0x7f070002;
        public static final int sdk37wanwan_Dialog_Fullscreen=0x7f070003;
    }
}
