package com.braritec.quickaction;

public final class R {
    public static final class string {
        public static int app_name=0x7f060000;
    }
    public static final class layout {
        public static int action_item_horizontal=0x7f030001;
        public static int action_item_vertical=0x7f030002;
        public static int horiz_separator=0x7f030006;
        public static int main=0x7f030007;
        public static int popup_horizontal=0x7f030008;
        public static int popup_vertical=0x7f030009;
    }
    public static final class id {
        public static int btn1=0x7f0d0009;
        public static int btn2=0x7f0d000a;
        public static int btn3=0x7f0d000b;
        public static int iv_icon=0x7f0d0003;
        public static int scroller=0x7f0d000c;
        public static int tracks=0x7f0d000d;
        public static int tv_title=0x7f0d0004;
    }
    public static final class drawable {
        public static int action_item_btn=0x7f020000;
        public static int action_item_selected=0x7f020001;
        public static int arrow_down=0x7f020002;
        public static int arrow_up=0x7f020003;
        public static int icon=0x7f02000a;
        public static int menu_cancel=0x7f02000d;
        public static int menu_down_arrow=0x7f02000e;
        public static int menu_eraser=0x7f02000f;
        public static int menu_info=0x7f020010;
        public static int menu_ok=0x7f020011;
        public static int menu_search=0x7f020012;
        public static int menu_up_arrow=0x7f020013;
        public static int popup=0x7f020018;
    }
    public static final class anim {
        public static int disappear=0x7f040000;
        public static int grow_from_bottom=0x7f040001;
        public static int grow_from_bottomleft_to_topright=0x7f040002;
        public static int grow_from_bottomright_to_topleft=0x7f040003;
        public static int grow_from_top=0x7f040004;
        public static int grow_from_topleft_to_bottomright=0x7f040005;
        public static int grow_from_topright_to_bottomleft=0x7f040006;
        public static int pump_bottom=0x7f040007;
        public static int pump_top=0x7f040008;
        public static int rail=0x7f040009;
        public static int shrink_from_bottom=0x7f04000b;
        public static int shrink_from_bottomleft_to_topright=0x7f04000c;
        public static int shrink_from_bottomright_to_topleft=0x7f04000d;
        public static int shrink_from_top=0x7f04000e;
        public static int shrink_from_topleft_to_bottomright=0x7f04000f;
        public static int shrink_from_topright_to_bottomleft=0x7f040010;
    }
    public static final class style {
        public static int Animations=0x7f070000;
        public static int Animations_PopDownMenu=0x7f070001;
        public static int Animations_PopDownMenu_Center=0x7f070002;
        public static int Animations_PopDownMenu_Left=0x7f070003;
        public static int Animations_PopDownMenu_Reflect=0x7f070005;
        public static int Animations_PopDownMenu_Right=0x7f070004;
        public static int Animations_PopUpMenu=0x7f070006;
        public static int Animations_PopUpMenu_Center=0x7f070007;
        public static int Animations_PopUpMenu_Left=0x7f070008;
        public static int Animations_PopUpMenu_Reflect=0x7f07000a;
        public static int Animations_PopUpMenu_Right=0x7f070009;
    }
}
