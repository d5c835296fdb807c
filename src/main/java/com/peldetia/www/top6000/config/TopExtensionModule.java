package com.peldetia.www.top6000.config;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's input-bar extension module for conversations, registered in place of Rong's default
 * one (TopRongContext); it offers the default plugins.
 */
public class TopExtensionModule extends DefaultExtensionModule {
}
