package jp.telteza;

public final class R {
    public static final class anim {
        public static int blink=0x7f040000;
        public static int bounce=0x7f040001;
        public static int bounce_out=0x7f040002;
        public static int fade_in=0x7f040003;
        public static int fade_out=0x7f040004;
        public static int fadein=0x7f040005;
        public static int fadeout=0x7f040006;
        public static int flip=0x7f040007;
        public static int move=0x7f040008;
        public static int scale_down=0x7f040009;
        public static int scale_up=0x7f04000a;
        public static int slide_down=0x7f04000b;
        public static int slide_up=0x7f04000c;
        public static int slidefrombottom_down=0x7f04000d;
        public static int slidefrombottom_up=0x7f04000e;
        public static int slidefromtop_down=0x7f04000f;
        public static int slidefromtop_up=0x7f040010;
        public static int styles=0x7f040011;
        public static int together=0x7f040012;
        public static int zoom_in=0x7f040013;
        public static int zoom_out=0x7f040014;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static int padding_large=0x7f060002;
        public static int padding_medium=0x7f060001;
        public static int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static int beadlogo=0x7f020000;
        public static int ic_action_search=0x7f020001;
        public static int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static int Button01=0x7f090000;
        public static int button1=0x7f090003;
        public static int button300x250=0x7f090001;
        public static int button480x480=0x7f090002;
    }
    public static final class layout {
        public static int activity_main=0x7f030000;
    }
    public static final class raw {
        public static int helveticabold=0x7f050000;
    }
    public static final class string {
        public static int already_registered=0x7f070002;
        public static int app_name=0x7f070000;
        public static int error_config=0x7f070001;
        public static int gcm_deleted=0x7f070008;
        public static int gcm_error=0x7f070006;
        public static int gcm_message=0x7f070005;
        public static int gcm_recoverable_error=0x7f070007;
        public static int gcm_registered=0x7f070003;
        public static int gcm_unregistered=0x7f070004;
        public static int options_clear=0x7f070010;
        public static int options_exit=0x7f070011;
        public static int options_register=0x7f07000e;
        public static int options_unregister=0x7f07000f;
        public static int server_register_error=0x7f07000c;
        public static int server_registered=0x7f07000a;
        public static int server_registering=0x7f070009;
        public static int server_unregister_error=0x7f07000d;
        public static int server_unregistered=0x7f07000b;
    }
    public static final class style {
        public static int AppTheme=0x7f080000;
        public static int FadeDialogAnimation=0x7f080003;
        public static int PauseDialog=0x7f080001;
        public static int PauseDialogAnimation=0x7f080002;
        public static int SlidefromBottomDialogAnimation=0x7f080005;
        public static int SlidefromTopDialogAnimation=0x7f080004;
    }
}
