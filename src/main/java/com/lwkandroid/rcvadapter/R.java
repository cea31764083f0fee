package com.lwkandroid.rcvadapter;

public final class R
{
    private R()
    {
    }

    public static final class styleable
    {
        private styleable()
        {
        }

        public static final int[] RecyclerView = {16842948, 16842993, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968915, 2130969117, 2130969155, 2130969161};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

    public static final class string
    {
        private string()
        {
        }

        public static final int rcv_loadmore_fail = 2131689704;
        public static final int rcv_loadmore_loading = 2131689705;
        public static final int rcv_loadmore_nomoredata = 2131689706;
        public static final int rcv_loadmore_success = 2131689707;
    }

    public static final class layout
    {
        private layout()
        {
        }

        public static final int layout_rcvadapter_loadmore = 2131427690;
    }

    public static final class id
    {
        private id()
        {
        }

        public static final int item_touch_helper_previous_elevation = 2131296782;
        public static final int fl_rcv_loadmore_status = 2131296648;
        public static final int img_rcv_loadmore_status = 2131296726;
        public static final int ll_rcv_loadmore_content = 2131296990;
        public static final int pgb_rcv_loadmore_loading = 2131297121;
        public static final int tv_rcv_loadmore_status = 2131297807;
    }

    public static final class drawable
    {
        private drawable()
        {
        }

        public static final int rcvadapter_progressbar_circle = 2131231251;
        public static final int loadmore_fail = 2131231180;
        public static final int loadmore_success = 2131231181;
    }

    public static final class dimen
    {
        private dimen()
        {
        }

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165362;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165363;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165364;
    }

    public static final class attr
    {
        private attr()
        {
        }

        public static final int layoutManager = 2130968915;
        public static final int reverseLayout = 2130969117;
        public static final int spanCount = 2130969155;
        public static final int stackFromEnd = 2130969161;
    }
}
