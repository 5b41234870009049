/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which works only through its cloud: only the members this app calls. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out the SDK's services, all in this process: a chat-room message sent through
 * ChatRoomService comes back to every registered receive observer, as the cloud echoes a room
 * message to the room's members.
 */
public final class NIMClient {
    private static final List<Observer<List<ChatRoomMessage>>> RECEIVE_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        // No login is kept in this process, so logging out has nothing to end.
        SERVICES.put(AuthService.class, (AuthService) () -> {
        });
        SERVICES.put(ChatRoomServiceObserver.class, (ChatRoomServiceObserver) (observer, register) -> {
            if (!register) {
                RECEIVE_OBSERVERS.remove(observer);
            } else if (!RECEIVE_OBSERVERS.contains(observer)) {
                RECEIVE_OBSERVERS.add(observer);
            }
        });
        SERVICES.put(ChatRoomService.class, (ChatRoomService) (message, resend) -> {
            List<ChatRoomMessage> received = Collections.singletonList(message);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Observer<List<ChatRoomMessage>> observer : RECEIVE_OBSERVERS) {
                    observer.onEvent(received);
                }
            });
        });
    }

    private NIMClient() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            throw new IllegalArgumentException("no stand-in for " + serviceClass.getName());
        }
        return serviceClass.cast(service);
    }
}
