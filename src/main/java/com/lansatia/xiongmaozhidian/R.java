package com.lansatia.xiongmaozhidian;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034196;
        public static final int purple_200 = 2131034390;
        public static final int purple_500 = 2131034391;
        public static final int purple_700 = 2131034392;
        public static final int teal_200 = 2131034407;
        public static final int teal_700 = 2131034408;
        public static final int white = 2131034493;

        private color() {
        }
    }

    public static final class drawable {
        public static final int corner = 2131165458;
        public static final int ic_launcher_background = 2131165556;
        public static final int ic_launcher_foreground = 2131165557;
        public static final int icon = 2131165562;
        public static final int push = 2131165605;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558409;
        public static final int ic_launcher_round = 2131558410;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755145;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ShortPlay = 2131821047;

        private style() {
        }
    }

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 2131951616;
        public static final int anythink_bk_tt_file_path = 2131951617;

        private xml() {
        }
    }
}
