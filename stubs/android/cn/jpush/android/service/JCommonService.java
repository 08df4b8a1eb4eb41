/*
 * Stand-in for JPush's common service (cn.jpush.android.service.JCommonService); the real SDK needs
 * native jcore and JPush's servers. An empty Service that the app's jpush/PushService extends.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
