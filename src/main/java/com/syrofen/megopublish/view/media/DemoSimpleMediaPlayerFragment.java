package com.syrofen.megopublish.view.media;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * A plain player page for the media URL in its arguments ("url", and "type" "1" for video).
 */
public class DemoSimpleMediaPlayerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		VideoView videoView = new VideoView(getActivity());
		String url = getArguments() != null ? (String) getArguments().getSerializable("url") : null;
		if (url != null) {
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
		return videoView;
	}
}
