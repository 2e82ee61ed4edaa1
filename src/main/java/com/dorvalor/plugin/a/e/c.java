package com.dorvalor.plugin.a.e;

/**
 * Receives a loaded config.
 */
public interface c {
    void a(com.dorvalor.plugin.b.b config);
}
