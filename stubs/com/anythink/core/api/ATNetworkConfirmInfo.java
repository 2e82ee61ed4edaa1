// Stand-in for the TopOn ad SDK's download confirmation info: a plain type.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
