package com.m4399.upgrade;

public final class R {

    public static final class string {
        public static final int app_name=0x7f06011c;

        public static final int game_download_count_unit_below_ten_thousand=0x7f06025e;
        public static final int game_download_count_unit_more_then_ten_thousand_v1=0x7f06025f;
        public static final int game_download_count_unit_more_then_ten_thousand_v2=0x7f060260;

        public static final int game_download_status_continue=0x7f060261;

        public static final int game_download_status_download=0x7f060262;
        public static final int game_download_status_downloading=0x7f060263;
        public static final int game_download_status_error=0x7f060264;
        public static final int game_download_status_file_unavailable=0x7f060265;
        public static final int game_download_status_finish=0x7f060266;
        public static final int game_download_status_install=0x7f060267;
        public static final int game_download_status_installing=0x7f060268;
        public static final int game_download_status_liuliang_contine=0x7f060269;
        public static final int game_download_status_patch=0x7f06026a;
        public static final int game_download_status_pause=0x7f06026b;
        public static final int game_download_status_paused=0x7f06026c;
        public static final int game_download_status_pausing=0x7f06026d;
        public static final int game_download_status_play=0x7f06026e;
        public static final int game_download_status_retry=0x7f06026f;
        public static final int game_download_status_return_play=0x7f060270;
        public static final int game_download_status_sdcard_not_enough=0x7f060271;
        public static final int game_download_status_unpacking=0x7f060272;
        public static final int game_download_status_unpackppk=0x7f060273;
        public static final int game_download_status_unpackppkFail=0x7f060274;
        public static final int game_download_status_upgrade=0x7f060275;
        public static final int game_download_status_wait=0x7f060276;
        public static final int game_download_status_wait_net=0x7f060277;
        public static final int game_download_status_waiting=0x7f060278;
    }

    public static final class drawable {
        public static final int ic_launcher=0x7f020561;
    }
}
