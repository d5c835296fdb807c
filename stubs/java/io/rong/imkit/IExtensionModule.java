// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): a module told about the IM life cycle.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface IExtensionModule {
    void onInit(String appKey);

    void onConnect(String token);

    void onDisconnect();

    void onReceivedMessage(Message message);
}
