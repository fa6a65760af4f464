package com.example.Hesabras;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int get=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int none=0x7f020003;
        public static final int pay=0x7f020004;
        public static final int remove=0x7f020005;
        public static final int top=0x7f020006;
        public static final int total=0x7f020007;
    }
    public static final class id {
        public static final int Add1=0x7f050003;
        public static final int Add2=0x7f05000a;
        public static final int add_Mablagh_text=0x7f050005;
        public static final int add_Mablagh_text2=0x7f05000c;
        public static final int add_shrh_text=0x7f050004;
        public static final int add_shrh_text2=0x7f05000b;
        public static final int add_tarikh_text=0x7f050006;
        public static final int add_tarikh_text2=0x7f05000d;
        public static final int tab1=0x7f050001;
        public static final int tab2=0x7f050008;
        public static final int tab3=0x7f05000f;
        public static final int tabHost=0x7f050000;
        public static final int tableLayout1=0x7f050007;
        public static final int tableLayout2=0x7f05000e;
        public static final int title_daryaft=0x7f050002;
        public static final int title_mohasebe=0x7f050010;
        public static final int title_pardakht=0x7f050009;
        public static final int total=0x7f050013;
        public static final int total_daryafti=0x7f050011;
        public static final int total_pardakhti=0x7f050012;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
