/*
 * Stand-in for TopOn's ATSplashAdExtraInfo, the extra details of a splash dismissal. The splash stand-in
 * only ever ends by being dismissed after its show, so it carries nothing.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
