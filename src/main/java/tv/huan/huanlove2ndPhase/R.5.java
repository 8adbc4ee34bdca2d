package tv.huan.huanlove2ndPhase;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131296256;

        public static final int AppTheme = 2131296257;

        public static final int CustomDialog = 2131296264;
        public static final int CustomDialog1 = 2131296262;

        public static final int CustomProgressDialog = 2131296263;

        public static final int ProgressDialog = 2131296259;

        public static final int SearchConDialog = 2131296273;

        public static final int activity_theme = 2131296275;
        public static final int baodianPayDialog = 2131296258;
        public static final int base_radioButton = 2131296260;

        public static final int recommend_marqueen_text_style = 2131296261;
        public static final int recommend_nickname_style = 2131296265;
        public static final int recommend_tag_style = 2131296266;

        public static final int exitAppDialog = 2131296272;

        public static final int myRatingBar = 2131296274;
        public static final int recommend_tag_style1 = 2131296267;
        public static final int style_layout_qa_textView = 2131296270;
        public static final int style_layout_qa_textView_top = 2131296271;
        public static final int userinfo_pri_style = 2131296268;
        public static final int userinfo_pri_style1 = 2131296269;
    }

    public static final class styleable {
        public static final int FancyCoverFlow_actionDistance = 5;
        public static final int FancyCoverFlow_maxRotation = 3;
        public static final int FancyCoverFlow_scaleDownGravity = 4;
        public static final int FancyCoverFlow_unselectedAlpha = 0;
        public static final int FancyCoverFlow_unselectedSaturation = 1;
        public static final int FancyCoverFlow_unselectedScale = 2;
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_roundAsCircle = 15;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundingBorderColor = 23;
        public static final int GenericDraweeView_roundingBorderPadding = 24;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int ReflectionRelativeLayout_isfirst = 3;
        public static final int ReflectionRelativeLayout_islast = 4;
        public static final int ReflectionRelativeLayout_pos = 1;
        public static final int ReflectionRelativeLayout_value = 0;
        public static final int ReflectionRelativeLayout_waterreflection = 2;
        public static final int TvButton_animationType = 7;
        public static final int TvButton_boarder = 11;
        public static final int TvButton_boarderBottom = 14;
        public static final int TvButton_boarderBottomInt = 19;
        public static final int TvButton_boarderInt = 16;
        public static final int TvButton_boarderLeft = 13;
        public static final int TvButton_boarderLeftInt = 18;
        public static final int TvButton_boarderRight = 15;
        public static final int TvButton_boarderRightInt = 20;
        public static final int TvButton_boarderTop = 12;
        public static final int TvButton_boarderTopInt = 17;
        public static final int TvButton_cursorRes = 0;
        public static final int TvButton_cursorRes_1280 = 1;
        public static final int TvButton_cursorRes_1920 = 2;
        public static final int TvButton_cursorRes_2560 = 3;
        public static final int TvButton_cursorRes_3840 = 4;
        public static final int TvButton_delay = 10;
        public static final int TvButton_durationLarge = 8;
        public static final int TvButton_durationSmall = 9;
        public static final int TvButton_scalable = 5;
        public static final int TvButton_scale = 6;
        public static final int TvGridView_animationType = 7;
        public static final int TvGridView_boarder = 16;
        public static final int TvGridView_boarderBottom = 19;
        public static final int TvGridView_boarderBottomInt = 24;
        public static final int TvGridView_boarderInt = 21;
        public static final int TvGridView_boarderLeft = 18;
        public static final int TvGridView_boarderLeftInt = 23;
        public static final int TvGridView_boarderRight = 20;
        public static final int TvGridView_boarderRightInt = 25;
        public static final int TvGridView_boarderTop = 17;
        public static final int TvGridView_boarderTopInt = 22;
        public static final int TvGridView_columns = 26;
        public static final int TvGridView_cursorRes = 0;
        public static final int TvGridView_cursorRes_1280 = 1;
        public static final int TvGridView_cursorRes_1920 = 2;
        public static final int TvGridView_cursorRes_2560 = 3;
        public static final int TvGridView_cursorRes_3840 = 4;
        public static final int TvGridView_delay = 11;
        public static final int TvGridView_durationLarge = 8;
        public static final int TvGridView_durationSmall = 9;
        public static final int TvGridView_durationTranslate = 10;
        public static final int TvGridView_initFocus = 31;
        public static final int TvGridView_itemHeight = 30;
        public static final int TvGridView_itemWidth = 29;
        public static final int TvGridView_paddingLeft = 14;
        public static final int TvGridView_paddingTop = 15;
        public static final int TvGridView_scalable = 5;
        public static final int TvGridView_scale = 6;
        public static final int TvGridView_scrollDelay = 12;
        public static final int TvGridView_scrollDuration = 13;
        public static final int TvGridView_spaceHori = 27;
        public static final int TvGridView_spaceVert = 28;
        public static final int TvHorizontalGridView_animationType = 7;
        public static final int TvHorizontalGridView_boarder = 16;
        public static final int TvHorizontalGridView_boarderBottom = 19;
        public static final int TvHorizontalGridView_boarderBottomInt = 24;
        public static final int TvHorizontalGridView_boarderInt = 21;
        public static final int TvHorizontalGridView_boarderLeft = 18;
        public static final int TvHorizontalGridView_boarderLeftInt = 23;
        public static final int TvHorizontalGridView_boarderRight = 20;
        public static final int TvHorizontalGridView_boarderRightInt = 25;
        public static final int TvHorizontalGridView_boarderTop = 17;
        public static final int TvHorizontalGridView_boarderTopInt = 22;
        public static final int TvHorizontalGridView_cursorRes = 0;
        public static final int TvHorizontalGridView_cursorRes_1280 = 1;
        public static final int TvHorizontalGridView_cursorRes_1920 = 2;
        public static final int TvHorizontalGridView_cursorRes_2560 = 3;
        public static final int TvHorizontalGridView_cursorRes_3840 = 4;
        public static final int TvHorizontalGridView_delay = 11;
        public static final int TvHorizontalGridView_durationLarge = 8;
        public static final int TvHorizontalGridView_durationSmall = 9;
        public static final int TvHorizontalGridView_durationTranslate = 10;
        public static final int TvHorizontalGridView_initFocus = 31;
        public static final int TvHorizontalGridView_itemHeight = 30;
        public static final int TvHorizontalGridView_itemWidth = 29;
        public static final int TvHorizontalGridView_paddingLeft = 14;
        public static final int TvHorizontalGridView_paddingTop = 15;
        public static final int TvHorizontalGridView_rows = 26;
        public static final int TvHorizontalGridView_scalable = 5;
        public static final int TvHorizontalGridView_scale = 6;
        public static final int TvHorizontalGridView_scrollDelay = 12;
        public static final int TvHorizontalGridView_scrollDuration = 13;
        public static final int TvHorizontalGridView_spaceHori = 27;
        public static final int TvHorizontalGridView_spaceVert = 28;
        public static final int TvListView_animationType = 7;
        public static final int TvListView_boarder = 16;
        public static final int TvListView_boarderBottom = 19;
        public static final int TvListView_boarderBottomInt = 24;
        public static final int TvListView_boarderInt = 21;
        public static final int TvListView_boarderLeft = 18;
        public static final int TvListView_boarderLeftInt = 23;
        public static final int TvListView_boarderRight = 20;
        public static final int TvListView_boarderRightInt = 25;
        public static final int TvListView_boarderTop = 17;
        public static final int TvListView_boarderTopInt = 22;
        public static final int TvListView_cursorRes = 0;
        public static final int TvListView_cursorRes_1280 = 1;
        public static final int TvListView_cursorRes_1920 = 2;
        public static final int TvListView_cursorRes_2560 = 3;
        public static final int TvListView_cursorRes_3840 = 4;
        public static final int TvListView_delay = 11;
        public static final int TvListView_durationLarge = 9;
        public static final int TvListView_durationSmall = 10;
        public static final int TvListView_focusOption = 8;
        public static final int TvListView_initFocus = 29;
        public static final int TvListView_itemHeight = 28;
        public static final int TvListView_itemWidth = 27;
        public static final int TvListView_paddingLeft = 14;
        public static final int TvListView_paddingTop = 15;
        public static final int TvListView_scalable = 5;
        public static final int TvListView_scale = 6;
        public static final int TvListView_scrollDelay = 12;
        public static final int TvListView_scrollDuration = 13;
        public static final int TvListView_spaceVert = 26;
        public static final int TvLoadingBar_clockwise = 6;
        public static final int TvLoadingBar_delay = 1;
        public static final int TvLoadingBar_imageRes = 0;
        public static final int TvLoadingBar_period = 5;
        public static final int TvLoadingBar_textColor = 2;
        public static final int TvLoadingBar_textDisplayable = 4;
        public static final int TvLoadingBar_textSize = 3;
        public static final int TvMarqueeText_period = 2;
        public static final int TvMarqueeText_text = 0;
        public static final int TvMarqueeText_textStyle = 1;
        public static final int TvMarqueeText_vague = 3;
        public static final int TvProgressBar_backgroundColor = 0;
        public static final int TvProgressBar_max = 7;
        public static final int TvProgressBar_progressEndColor = 2;
        public static final int TvProgressBar_progressStartColor = 1;
        public static final int TvProgressBar_rectRadius = 4;
        public static final int TvProgressBar_roundWidth = 3;
        public static final int TvProgressBar_style = 9;
        public static final int TvProgressBar_textColor = 5;
        public static final int TvProgressBar_textDisplayable = 8;
        public static final int TvProgressBar_textSize = 6;
        public static final int TvRelativeLayoutAsGroup_animationType = 7;
        public static final int TvRelativeLayoutAsGroup_boarder = 14;
        public static final int TvRelativeLayoutAsGroup_boarderBottom = 17;
        public static final int TvRelativeLayoutAsGroup_boarderBottomInt = 22;
        public static final int TvRelativeLayoutAsGroup_boarderInt = 19;
        public static final int TvRelativeLayoutAsGroup_boarderLeft = 16;
        public static final int TvRelativeLayoutAsGroup_boarderLeftInt = 21;
        public static final int TvRelativeLayoutAsGroup_boarderRight = 18;
        public static final int TvRelativeLayoutAsGroup_boarderRightInt = 23;
        public static final int TvRelativeLayoutAsGroup_boarderTop = 15;
        public static final int TvRelativeLayoutAsGroup_boarderTopInt = 20;
        public static final int TvRelativeLayoutAsGroup_cursorRes = 0;
        public static final int TvRelativeLayoutAsGroup_cursorRes_1280 = 1;
        public static final int TvRelativeLayoutAsGroup_cursorRes_1920 = 2;
        public static final int TvRelativeLayoutAsGroup_cursorRes_2560 = 3;
        public static final int TvRelativeLayoutAsGroup_cursorRes_3840 = 4;
        public static final int TvRelativeLayoutAsGroup_delay = 11;
        public static final int TvRelativeLayoutAsGroup_durationLarge = 8;
        public static final int TvRelativeLayoutAsGroup_durationSmall = 9;
        public static final int TvRelativeLayoutAsGroup_durationTranslate = 10;
        public static final int TvRelativeLayoutAsGroup_initFocus = 26;
        public static final int TvRelativeLayoutAsGroup_itemHeight = 25;
        public static final int TvRelativeLayoutAsGroup_itemWidth = 24;
        public static final int TvRelativeLayoutAsGroup_paddingLeft = 12;
        public static final int TvRelativeLayoutAsGroup_paddingTop = 13;
        public static final int TvRelativeLayoutAsGroup_scalable = 5;
        public static final int TvRelativeLayoutAsGroup_scale = 6;
        public static final int TvRelativeLayout_animationType = 3;
        public static final int TvRelativeLayout_boarder = 7;
        public static final int TvRelativeLayout_boarderBottom = 10;
        public static final int TvRelativeLayout_boarderBottomInt = 15;
        public static final int TvRelativeLayout_boarderInt = 12;
        public static final int TvRelativeLayout_boarderLeft = 9;
        public static final int TvRelativeLayout_boarderLeftInt = 14;
        public static final int TvRelativeLayout_boarderRight = 11;
        public static final int TvRelativeLayout_boarderRightInt = 16;
        public static final int TvRelativeLayout_boarderTop = 8;
        public static final int TvRelativeLayout_boarderTopInt = 13;
        public static final int TvRelativeLayout_cursorRes = 0;
        public static final int TvRelativeLayout_delay = 6;
        public static final int TvRelativeLayout_durationLarge = 4;
        public static final int TvRelativeLayout_durationSmall = 5;
        public static final int TvRelativeLayout_scalable = 1;
        public static final int TvRelativeLayout_scale = 2;
        public static final int TvSubButton_animationType = 7;
        public static final int TvSubButton_boarder = 11;
        public static final int TvSubButton_boarderBottom = 14;
        public static final int TvSubButton_boarderBottomInt = 19;
        public static final int TvSubButton_boarderInt = 16;
        public static final int TvSubButton_boarderLeft = 13;
        public static final int TvSubButton_boarderLeftInt = 18;
        public static final int TvSubButton_boarderRight = 15;
        public static final int TvSubButton_boarderRightInt = 20;
        public static final int TvSubButton_boarderTop = 12;
        public static final int TvSubButton_boarderTopInt = 17;
        public static final int TvSubButton_cursorRes = 0;
        public static final int TvSubButton_cursorRes_1280 = 1;
        public static final int TvSubButton_cursorRes_1920 = 2;
        public static final int TvSubButton_cursorRes_2560 = 3;
        public static final int TvSubButton_cursorRes_3840 = 4;
        public static final int TvSubButton_delay = 10;
        public static final int TvSubButton_durationLarge = 8;
        public static final int TvSubButton_durationSmall = 9;
        public static final int TvSubButton_scalable = 5;
        public static final int TvSubButton_scale = 6;
        public static final int TvTabHost_animationType = 3;
        public static final int TvTabHost_cursorHeight = 16;
        public static final int TvTabHost_cursorMarginBottom = 20;
        public static final int TvTabHost_cursorMarginLeft = 17;
        public static final int TvTabHost_cursorMarginRight = 19;
        public static final int TvTabHost_cursorMarginTop = 18;
        public static final int TvTabHost_cursorRes = 0;
        public static final int TvTabHost_cursorWidth = 15;
        public static final int TvTabHost_delay = 7;
        public static final int TvTabHost_dividerHeight = 14;
        public static final int TvTabHost_durationLarge = 4;
        public static final int TvTabHost_durationScroll = 6;
        public static final int TvTabHost_durationSmall = 5;
        public static final int TvTabHost_scalable = 1;
        public static final int TvTabHost_scale = 2;
        public static final int TvTabHost_textColorDefault = 8;
        public static final int TvTabHost_textColorSelected = 9;
        public static final int TvTabHost_textSize = 10;
        public static final int TvTabHost_titleHeight = 12;
        public static final int TvTabHost_titleSpace = 13;
        public static final int TvTabHost_titleWidth = 11;
        public static final int mainUpView_isDrawUpRect = 1;
        public static final int mainUpView_isTvScreen = 0;
        public static final int mainUpView_shadowImageRes = 3;
        public static final int mainUpView_upImageRes = 2;
        public static final int reflectItemView_isReflect = 0;
        /**
         * Attributes that can be used with a FancyCoverFlow.
         *
         * @see {@link #FancyCoverFlow_unselectedAlpha}, {@link #FancyCoverFlow_unselectedSaturation},
         * {@link #FancyCoverFlow_unselectedScale}, {@link #FancyCoverFlow_actionDistance},
         * {@link #FancyCoverFlow_scaleDownGravity}, {@link #FancyCoverFlow_maxRotation}
         */
        public static final int[] FancyCoverFlow = {
                2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998
        };
        /**
         * Attributes that can be used with a GenericDraweeView.
         */
        public static final int[] GenericDraweeView = {
                2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
                2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980,
                2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
                2130771989, 2130771990, 2130771991, 2130771992
        };
        public static final int[] ReflectionRelativeLayout = {
                2130772004, 2130772005, 2130772006, 2130772007, 2130772008
        };
        /**
         * Attributes that can be used with a TvButton.
         */
        public static final int[] TvButton = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772015,
                2130772016, 2130772017, 2130772019, 2130772020, 2130772023, 2130772028, 2130772029, 2130772030,
                2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037
        };
        /**
         * Attributes that can be used with a TvGridView.
         */
        public static final int[] TvGridView = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772015,
                2130772016, 2130772017, 2130772019, 2130772020, 2130772022, 2130772023, 2130772024, 2130772025,
                2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
                2130772034, 2130772035, 2130772036, 2130772037, 2130772056, 2130772058, 2130772059, 2130772060,
                2130772061, 2130772073
        };
        /**
         * Attributes that can be used with a TvHorizontalGridView.
         */
        public static final int[] TvHorizontalGridView = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013,
                2130772015, 2130772016, 2130772017, 2130772019, 2130772020, 2130772022, 2130772023, 2130772024,
                2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
                2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772057, 2130772058, 2130772059,
                2130772060, 2130772061, 2130772073
        };
        /**
         * Attributes that can be used with a TvListView.
         */
        public static final int[] TvListView = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772015,
                2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772023, 2130772024, 2130772025,
                2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
                2130772034, 2130772035, 2130772036, 2130772037, 2130772059, 2130772060, 2130772061, 2130772073
        };
        /**
         * Attributes that can be used with a TvLoadingBar.
         */
        public static final int[] TvLoadingBar = {
                2130772014, 2130772023, 2130772044, 2130772047, 2130772049, 2130772053, 2130772054
        };
        /**
         * Attributes that can be used with a TvMarqueeText.
         */
        public static final int[] TvMarqueeText = {
                2130772043, 2130772050, 2130772053, 2130772055
        };
        /**
         * Attributes that can be used with a TvProgressBar.
         */
        public static final int[] TvProgressBar = {
                2130772038, 2130772039, 2130772040, 2130772041, 2130772042,
                2130772044, 2130772047, 2130772048, 2130772049, 2130772051
        };
        /**
         * Attributes that can be used with a TvRelativeLayout.
         */
        public static final int[] TvRelativeLayout = {
                2130772009, 2130772015, 2130772016, 2130772017, 2130772019,
                2130772020, 2130772023, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033,
                2130772034, 2130772035, 2130772036, 2130772037
        };
        /**
         * Attributes that can be used with a TvRelativeLayoutAsGroup.
         */
        public static final int[] TvRelativeLayoutAsGroup = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013,
                2130772015, 2130772016, 2130772017, 2130772019, 2130772020, 2130772022, 2130772023, 2130772026,
                2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034,
                2130772035, 2130772036, 2130772037, 2130772060, 2130772061, 2130772073
        };
        /**
         * Attributes that can be used with a TvSubButton.
         */
        public static final int[] TvSubButton = {
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772015,
                2130772016, 2130772017, 2130772019, 2130772020, 2130772023, 2130772028, 2130772029, 2130772030,
                2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037
        };
        /**
         * Attributes that can be used with a TvTabHost.
         */
        public static final int[] TvTabHost = {
                2130772009, 2130772015, 2130772016, 2130772017, 2130772019, 2130772020,
                2130772021, 2130772023, 2130772045, 2130772046, 2130772047, 2130772062, 2130772063, 2130772064,
                2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072
        };
        /**
         * Attributes that can be used with a mainUpView.
         */
        public static final int[] mainUpView = {
                2130772000, 2130772001, 2130772002, 2130772003
        };
        /**
         * Attributes that can be used with a reflectItemView.
         *
         * @see {@link #reflectItemView_isReflect}
         */
        public static final int[] reflectItemView = {
                2130771999
        };
    }
}
