/*
 * Stand-in for TopOn's ATNetworkConfirmInfo, the download-confirm details a network hands to onDownloadConfirm.
 * The TopOn stand-ins start no downloads, so it carries nothing.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
