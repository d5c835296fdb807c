// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the kit's own module (nothing to add here).
package io.rong.imkit;

import io.rong.imlib.model.Message;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public void onInit(String appKey) {
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onReceivedMessage(Message message) {
    }
}
