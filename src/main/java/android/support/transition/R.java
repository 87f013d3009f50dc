package android.support.transition;

public final class R {
    public static final class Id {
        public static final int action_container = 0x7f0a0036;
        public static final int action_divider = 0x7f0a0038;
        public static final int action_image = 0x7f0a0039;
        public static final int action_text = 0x7f0a003f;
        public static final int actions = 0x7f0a0040;
        public static final int async = 0x7f0a00d0;
        public static final int blocking = 0x7f0a013b;
        public static final int chronometer = 0x7f0a0267;
        public static final int forever = 0x7f0a0437;
        public static final int ghost_view = 0x7f0a04b2;
        public static final int icon = 0x7f0a053c;
        public static final int icon_group = 0x7f0a053d;
        public static final int info = 0x7f0a055b;
        public static final int italic = 0x7f0a0564;
        public static final int line1 = 0x7f0a05f0;
        public static final int line3 = 0x7f0a05f1;
        public static final int normal = 0x7f0a06a3;
        public static final int notification_background = 0x7f0a06ac;
        public static final int notification_main_column = 0x7f0a06ae;
        public static final int notification_main_column_container = 0x7f0a06af;
        public static final int parent_matrix = 0x7f0a070b;
        public static final int right_icon = 0x7f0a07da;
        public static final int right_side = 0x7f0a07db;
        public static final int save_image_matrix = 0x7f0a07f9;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type = 0x7f0a07fb;
        public static final int tag_transition_group = 0x7f0a091e;
        public static final int text = 0x7f0a0933;
        public static final int text2 = 0x7f0a0934;
        public static final int time = 0x7f0a0958;
        public static final int title = 0x7f0a0962;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position = 0x7f0a098b;
        public static final int transition_scene_layoutid_cache = 0x7f0a098c;
        public static final int transition_transform = 0x7f0a098d;

        static {
            save_non_transition_alpha = 0x7f0a07fa;
            transition_current_scene = 0x7f0a0988;
            transition_layout_save = 0x7f0a0989;
        }
    }
}
