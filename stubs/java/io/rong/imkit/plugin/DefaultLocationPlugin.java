/*
 * Stand-in for RongCloud IM 2.x, used by HandExtenModule: sends the device's last known location
 * as a LocationMessage to the open conversation.
 */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.LocationMessage;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(ConversationFragment fragment) {
        LocationManager manager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) {
            Toast.makeText(fragment.getActivity(), "无法获取当前位置", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.send(LocationMessage.obtain(location.getLatitude(), location.getLongitude(),
                location.getLatitude() + "," + location.getLongitude()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
