// Stand-in for the TopOn ad SDK's splash dismissal info: a plain type.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
