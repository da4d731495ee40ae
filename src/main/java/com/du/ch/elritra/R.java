package com.du.ch.elritra;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int buttonBarButtonStyle = 2130771968;
        public static final int buttonBarStyle = 2130771969;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int cz_loading_l = 2130837504;
        public static final int cz_loading_p = 2130837505;
        public static final int short_elritra_home_page = 2130837506;
        public static final int zj_h5icon = 2130837507;
    }

    public static final class string {
        private string() {
        }

        public static final int zj_h5_vname = 2130903040;
        public static final int zj_shortcut_name = 2130903041;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2130968576;
        public static final int AppTheme = 2130968577;
        public static final int ButtonBar = 2130968578;
        public static final int ButtonBarButton = 2130968579;
        public static final int FullscreenTheme = 2130968580;
        public static final int zj_svip_short = 2130968581;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131099648;
        public static final int elritra_short_sys = 2131099649;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ButtonBarContainerTheme = {2130771968,
                2130771969};
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 1;
    }
}
