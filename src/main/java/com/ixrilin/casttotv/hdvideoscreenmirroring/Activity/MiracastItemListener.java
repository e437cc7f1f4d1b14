/*
 * Keeps a reference to the brand-list screen and is passed to ConnectAdapter as its
 * ConnectClickListener; it adds nothing beyond its constructor.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import app.adapters.ConnectAdapter;

public class MiracastItemListener implements ConnectAdapter.ConnectClickListener {
    public final HD_Activity_ConnectMiracast activity;

    public MiracastItemListener(HD_Activity_ConnectMiracast connectMiracastActivity) {
        this.activity = connectMiracastActivity;
    }

}
