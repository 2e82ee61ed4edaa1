package com.dorvalor.plugin.a;

/**
 * The config's receiver: like the private-action receiver, it hands each action it receives to the
 * SDK's event entry.
 */
public class b_2 extends c_2 {
}
