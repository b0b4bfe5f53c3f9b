package com.hz.video.sdk.video;

/**
 * The short video tab: the rewarded short video stream.
 */
public class VideoShortFragment extends VideoFragment {
}
