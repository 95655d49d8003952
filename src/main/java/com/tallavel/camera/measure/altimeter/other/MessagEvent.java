package com.tallavel.camera.measure.altimeter.other;

/**
 * Posted on EventBus when the help pager's last page is tapped; CameraTopBar closes the pager.
 */
public class MessagEvent {
}
