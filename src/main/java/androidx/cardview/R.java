package androidx.cardview;

public final class R {
    private R() {  // this is to prevent accidental instantiation
    }

    public static final class attr {
        private attr() {  // this is to prevent accidental instantiation
        }

        public static final int cardBackgroundColor = 0x7F030083;
        public static final int cardCornerRadius = 0x7F030084;
        public static final int cardElevation = 0x7F030085;
        public static final int cardMaxElevation = 0x7F030087;
        public static final int cardPreventCornerOverlap = 0x7F030088;
        public static final int cardUseCompatPadding = 0x7F030089;
        public static final int cardViewStyle = 0x7F03008A;
        public static final int contentPadding = 0x7F03010F;
        public static final int contentPaddingBottom = 0x7F030110;
        public static final int contentPaddingLeft = 0x7F030112;
        public static final int contentPaddingRight = 0x7F030113;
        public static final int contentPaddingTop = 0x7F030115;
    }

    public static final class color {
        private color() {  // this is to prevent accidental instantiation
        }

        public static final int cardview_dark_background = 0x7F05002B;
        public static final int cardview_light_background = 0x7F05002C;
        public static final int cardview_shadow_end_color = 0x7F05002D;
        public static final int cardview_shadow_start_color = 0x7F05002E;
    }

    public static final class dimen {
        private dimen() {  // this is to prevent accidental instantiation
        }

        public static final int cardview_compat_inset_shadow = 0x7F060053;
        public static final int cardview_default_elevation=0x7F060054;
        public static final int cardview_default_radius=0x7F060055;
    }

    public static final class style {
        private style() {  // this is to prevent accidental instantiation
        }

        public static final int Base_CardView = 0x7F10000E;
        public static final int CardView = 0x7F100112;
        public static final int CardView_Dark = 0x7F100113;
        public static final int CardView_Light = 0x7F100114;
    }

    public static final class styleable {
        private styleable() {  // this is to prevent accidental instantiation
        }

        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f030083, 0x7f030084,
                0x7f030085, 0x7f030087, 0x7f030088, 0x7f030089,
                0x7f03010f, 0x7f030110, 0x7f030112, 0x7f030113,
                0x7f030115
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;

        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;

        public static final int CardView_cardMaxElevation = 5;

        public static final int CardView_cardPreventCornerOverlap = 6;

        public static final int CardView_cardUseCompatPadding = 7;

        public static final int CardView_contentPadding = 8;

        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;

        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
