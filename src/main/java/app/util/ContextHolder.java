package app.util;

import android.content.Context;

import d.h.m3;

/**
 * Only holds the given context.
 */
public class ContextHolder implements m3.u {
    public Context context;

    public ContextHolder(Context appContext) {
        this.context = appContext;
    }

}
