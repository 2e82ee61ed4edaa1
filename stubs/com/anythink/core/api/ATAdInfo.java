// Stand-in for the TopOn ad SDK's ad info: a plain type.
package com.anythink.core.api;

public class ATAdInfo {
}
