package com.dorvalor.plugin.a.h;

/**
 * Applies a config: it becomes the config in force, so the next refresh registers its actions.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(com.dorvalor.plugin.b.b config) {
        com.dorvalor.plugin.b.c.a(com.dorvalor.plugin.a.b.c.a().b()).a(config);
    }
}
