package com.velvodor.fenster;

/**
 * Wrapper class for all resources used in the library.
 */
@SuppressWarnings("all")
public final class R {

    public static final class id {
        public static final int progressshape=0x7f0e03fa;
        public static final int media_controller_root = 0x7f0e03e6;
        public static final int media_controller_loading_view = 0x7f0e03e5;
        public static final int media_controller_controls = 0x7f0e03ed;
        public static final int media_controller_bottom_root = 0x7f0e03e8;
        public static final int media_controller_bottom_area = 0x7f0e03e9;
        public static final int media_controller_progress = 0x7f0e03eb;
        public static final int media_controller_time_current = 0x7f0e03ea;
        public static final int media_controller_time = 0x7f0e03ec;
        public static final int media_controller_brightness = 0x7f0e03ee;
        public static final int media_controller_previous = 0x7f0e03ef;
        public static final int media_controller_pause = 0x7f0e03f0;
        public static final int media_controller_next = 0x7f0e03f1;
        public static final int media_controller_volume = 0x7f0e03f2;
        public static final int media_controller_touch_root = 0x7f0e03f3;
        public static final int volume_seekbar = 0x7f0e03f8;
        public static final int media_controller_changeView = 0x7f0e03f5;
        public static final int media_controller_controls_root = 0x7f0e03f6;
        public static final int media_controller_download = 0x7f0e03f7;
        public static final int media_content = 0x7f0e03f9;
        public static final int controllerframe = 0x7f0e03f4;
        public static final int media_controller_gestures_area = 0x7f0e03e7;

        public static final int play_video_texture = 0x7f0e0148;
        public static final int play_video_controller = 0x7f0e0149;
        public static final int play_video_loading = 0x7f0e0177;
		public static final int content_title = 0x7f0e027c;
		public static final int content_subtitle = 0x7f0e027e;
    }

	public static final class drawable {
		public static final int megopublish_audio_seekbar = 0x7f02011e;

        public static final int megopublish_theme2_video_down_sel = 0x7f020167;

        public static final int megopublish_theme2_video_play_sel = 0x7f020169;
        public static final int megopublish_theme2_video_pause_sel =0x7f020168;

		public static final int megopublish_media_play = 0x7f020155;
		public static final int megopublish_download_theme1 = 0x7f02013a;
		public static final int megopublish_ic_action_music_2 = 0x7f020151;
		public static final int megopublish_ic_action_bulb = 0x7f020150;

		//video preview
        public static final int megopublish_video_preview_play=0x7f020171;
        public static final int megopublish_video_preview_play_s=0x7f020172;
        public static final int megopublish_video_preview_pause=0x7f02016f;
        public static final int megopublish_video_preview_pause_s=0x7f020170;
        public static final int megopublish_video_preview_download=0x7f02016d;
        public static final int megopublish_video_preview_download_s=0x7f02016e;


		public static final int megopublish_media_volume = 0x7f020156;
		public static final int megopublish_volume_seekbar = 0x7f020173;

		public static final int megopublish_media_zoom = 0x7f020157;
    }

    public static final class layout {
        public static final int fragment_fenster_video = 0x7f030076;
        public static final int view_loading = 0x7f0301ab;
        public static final int view_media_controller = 0x7f0301ac;
        public static final int view_simple_media_controller = 0x7f0301ad;
        public static final int view_simple_media_controller_6= 0x7f0301af;
        public static final int view_simple_media_controller_2= 0x7f0301ae;
    }

    public static final class string {
        public static final int app_name = 0x7f07009c;
        public static final int play_error_message = 0x7f07013b;
        public static final int play_progressive_error_message = 0x7f07013c;
    }
}
